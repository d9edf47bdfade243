/*
 * Holds the text fields of a Redbag cloud object: userule, url, price, valuedate, usetype,
 * getusetype and winners. Every value, price included, is a String kept only in a Java field. None
 * of these accessors reads or writes the stored server data, so a caller must fill the fields
 * before they are read.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * @comment 活动红包bean类
 */
@AVClassName("Redbag")
public class RedbagBean extends BaseBean {

	private String userule;

	private String url;

	private String price;

	private String valuedate;

	private String usetype;

	private String getusetype;

	private String winners;

	public String getUserule() {
		return userule;
	}

	public void setUserule(String userule) {
		this.userule = userule;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getValuedate() {
		return valuedate;
	}

	public void setValuedate(String valuedate) {
		this.valuedate = valuedate;
	}

	public String getUsetype() {
		return usetype;
	}

	public void setUsetype(String usetype) {
		this.usetype = usetype;
	}

	public String getGetusetype() {
		return getusetype;
	}

	public void setGetusetype(String getusetype) {
		this.getusetype = getusetype;
	}

	public String getWinners() {
		return winners;
	}

	public void setWinners(String winners) {
		this.winners = winners;
	}

}
