/*
 * Read-only getters over a notice; enddate is returned as a raw string without parsing, and index
 * is read as an int through getInt.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 小贷推送：标题、内容、链接，截止日期(yyyy-MM-dd)前有效，index 递增
 */
@AVClassName("XiaodaiNotice")
public class XiaodaiNotice extends BaseBean {

	public String getTitle() {
		return getString("title");
	}

	public String getContent() {
		return getString("content");
	}

	public String getUrl() {
		return getString("url");
	}

	public String getEnddate() {
		return getString("enddate");
	}

	public int getIndex() {
		return getInt("index");
	}
}
