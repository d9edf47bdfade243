/*
 * Keeps a single imei string for the "imeidata" record, both in a field and as a stored entry.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("imeidata")
public class Imei  extends BaseBean{
	
	private String imei;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
		put("imei", imei);
	}
	
	

}
