/*
 * Wraps a stored Ad object with three slots, suffixed one, two and three, each made of a picture,
 * a URL and a show flag. Setters and getters meet through the stored key that has the same name as
 * the property.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Ad")
public class Ad extends BaseBean{
	/**
	 * These fields keep the last value each setter was given, but no getter in this class reads
	 * them.
	 */
	private AVFile picone;
	private Boolean showone;
	private Boolean showtwo;
	private Boolean showthree;

	/**
	 * Pictures and URLs are read from the stored object, and their setters put them there.
	 */
	public AVFile getPicone() {
		return getAVFile("picone");
	}

	public void setPicone(AVFile picone) {
		this.picone = picone;
		put("picone", picone);
	}

	private String urlone;

	public String getUrlone() {
		return getString("urlone");
	}

	/**
	 * A flag that was never stored reads as false, as do isShowtwo and isShowthree.
	 */
	public boolean isShowone() {
		return getBoolean("showone");
	}

	/**
	 * The primitive is boxed when it is put, so a flag set here reads back exactly as given.
	 */
	public void setShowone(boolean showone) {
		this.showone = showone;
		put("showone", showone);
	}
	public boolean isShowtwo() {
		return getBoolean("showtwo");
	}

	public void setShowtwo(boolean showtwo) {
		this.showtwo = showtwo;
		put("showtwo", showtwo);
	}
	public boolean isShowthree() {
		return getBoolean("showthree");
	}

	public void setShowthree(boolean showthree) {
		this.showthree = showthree;
		put("showthree", showthree);
	}

	public void setUrlone(String urlone) {
		this.urlone = urlone;
		put("urlone", urlone);
	}

	private AVFile pictwo;



	public AVFile getPictwo() {
		return getAVFile("pictwo");
	}

	public void setPictwo(AVFile pictwo) {
		this.pictwo = pictwo;
		put("pictwo", pictwo);
	}

	private String urltwo;

	public String getUrltwo() {
		return getString("urltwo");
	}

	public void setUrltwo(String urltwo) {
		this.urltwo = urltwo;
		put("urltwo", urltwo);
	}

	private AVFile picthree;

	public AVFile getPicthree() {
		return getAVFile("picthree");
	}

	public void setPicthree(AVFile picthree) {
		this.picthree = picthree;
		put("picthree", picthree);
	}

	private String urlthree;

	public String getUrlthree() {
		return getString("urlthree");
	}

	public void setUrlthree(String urlthree) {
		this.urlthree = urlthree;
		put("urlthree", urlthree);
	}


}
