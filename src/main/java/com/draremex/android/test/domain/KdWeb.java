/*
 * Holds a url and a yqcode for the "qrweb" record in plain fields only; neither setter puts its
 * value into the stored object.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("qrweb")
public class KdWeb extends BaseBean{
	
	private String url;
	private String yqcode;

	public String getYqcode() {
		return yqcode;
	}

	public void setYqcode(String yqcode) {
		this.yqcode = yqcode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	

}
