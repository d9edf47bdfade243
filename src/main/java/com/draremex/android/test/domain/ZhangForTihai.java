/*
 * Combines cloud getters with a local isshow flag that is never put into the cloud object, so it
 * starts false on each new instance; getPaper returns the "paper" list typed as JieForTihai.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

/**
 * 题海练习的章；paper 为其下的节(JieForTihai)，isshow 为列表中是否展开
 */
@AVClassName("ZhangForTihai")
public class ZhangForTihai extends BaseBean {
	private boolean isshow;

	public String getName() {
		return getString("name");
	}

	public String getIndex() {
		return getString("index");
	}

	public String getCourseid() {
		return getString("courseid");
	}

	public List<JieForTihai> getPaper() {
		return getList("paper");
	}

	public boolean isshow() {
		return isshow;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}
}
