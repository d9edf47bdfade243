/*
 * Describes one item of the cloud class Yuehoujifen through BaseBean, mixing plain Java fields
 * with one value kept in the bean's key-value data. Only the paper list goes through getList and
 * put, under the key paper. Every other field is an ordinary Java field whose setter makes no put
 * call.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

@AVClassName("Yuehoujifen")
public class YhjfInfo extends BaseBean {
	private String name;
	private String bianhao;
	/**
	 * price is a boxed Integer, but getPrice returns int, so calling it before setPrice unboxes
	 * null and throws NullPointerException.
	 */
	private Integer price;
	/**
	 * isshow is a boxed Boolean that reads null until set, unlike the primitives isopen and
	 * isclick, which start false.
	 */
	private Boolean isshow;
	private String endtime;
	private boolean isopen;
	private String righttitle;
	private String subtitle;
	private boolean isclick;
	private String isCourse;
	private String liveCourse;

	public Boolean getIsshow() {
		return isshow;
	}

	public void setIsshow(Boolean isshow) {
		this.isshow = isshow;
	}

	public boolean isopen() {
		return isopen;
	}

	public void setIsopen(boolean isopen) {
		this.isopen = isopen;
	}

	public String getRighttitle() {
		return righttitle;
	}

	public void setRighttitle(String righttitle) {
		this.righttitle = righttitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isclick() {
		return isclick;
	}

	public void setIsclick(boolean isclick) {
		this.isclick = isclick;
	}

	public String getIsCourse() {
		return isCourse;
	}

	public void setIsCourse(String isCourse) {
		this.isCourse = isCourse;
	}

	public String getLiveCourse() {
		return liveCourse;
	}

	public void setLiveCourse(String liveCourse) {
		this.liveCourse = liveCourse;
	}

	/**
	 * Reads back whatever list was last stored under the key paper; no Java field backs it.
	 */
	public List<YhjfBuyInfo> getPaper() {
		return getList("paper");
	}

	public void setPaper(List<YhjfBuyInfo> paper) {
		put("paper", paper);
	}

	/**
	 * isbuy starts false and index starts at 0, and neither is passed to put.
	 */
	private boolean isbuy = false;

	public boolean isbuy() {
		return isbuy;
	}

	public void setIsbuy(boolean isbuy) {
		this.isbuy = isbuy;
	}

	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBianhao() {
		return bianhao;
	}

	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

}
