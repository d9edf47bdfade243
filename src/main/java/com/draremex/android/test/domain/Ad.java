package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Ad")
public class Ad extends BaseBean{
	private AVFile picone;
	private Boolean showone;
	private Boolean showtwo;
	private Boolean showthree;

	/**
	 * Pictures are read from the stored object, but their setters only set private fields, so a
	 * set picture is not returned by its getter.
	 */
	public AVFile getPicone() {
		return getAVFile("picone");
	}

	public void setPicone(AVFile picone) {
		this.picone = picone;
	}

	private String urlone;

	/**
	 * URLs live only in private fields and are never written to the stored object.
	 */
	public String getUrlone() {
		return urlone;
	}

	/**
	 * Unboxes a Boolean field; calling this before the matching setter throws
	 * NullPointerException, as do isShowtwo and isShowthree.
	 */
	public boolean isShowone() {
		return showone;
	}

	public void setShowone(boolean showone) {
		this.showone = showone;
	}
	public boolean isShowtwo() {
		return showtwo;
	}

	public void setShowtwo(boolean showtwo) {
		this.showtwo = showtwo;
	}
	public boolean isShowthree() {
		return showthree;
	}

	public void setShowthree(boolean showthree) {
		this.showthree = showthree;
	}

	public void setUrlone(String urlone) {
		this.urlone = urlone;
	}

	private AVFile pictwo;



	public AVFile getPictwo() {
		return getAVFile("pictwo");
	}

	public void setPictwo(AVFile pictwo) {
		this.pictwo = pictwo;
	}

	private String urltwo;

	public String getUrltwo() {
		return urltwo;
	}

	public void setUrltwo(String urltwo) {
		this.urltwo = urltwo;
	}

	private AVFile picthree;

	public AVFile getPicthree() {
		return getAVFile("picthree");
	}

	public void setPicthree(AVFile picthree) {
		this.picthree = picthree;
	}

	private String urlthree;

	public String getUrlthree() {
		return urlthree;
	}

	public void setUrlthree(String urlthree) {
		this.urlthree = urlthree;
	}


}
