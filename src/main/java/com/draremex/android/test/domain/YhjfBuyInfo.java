/*
 * Read-only getters; type and paper are both Strings, and paper means different things depending
 * on type, so type has to be checked before paper is used.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * 优惠课程包中的一项；type "1" 时 paper 为试卷id，"2" 时为科目
 */
@AVClassName("YhjfBuyInfo")
public class YhjfBuyInfo extends BaseBean {

	public String getName() {
		return getString("name");
	}

	public String getContent() {
		return getString("content");
	}

	public AVFile getPic() {
		return getAVFile("pic");
	}

	public String getType() {
		return getString("type");
	}

	public String getPaper() {
		return getString("paper");
	}
}
