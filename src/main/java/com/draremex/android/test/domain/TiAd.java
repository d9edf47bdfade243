/*
 * Exposes the ad image as an AVFile from "pic" and its link as a String from "url".
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * 练习报告页的广告图与链接
 */
@AVClassName("TiAd")
public class TiAd extends BaseBean {

	public AVFile getPic() {
		return getAVFile("pic");
	}

	public String getUrl() {
		return getString("url");
	}
}
