/*
 * Combines cloud fields, read through getString, getInt and getDouble and written through put,
 * with plain Java fields that are never put into the cloud object. As a result style, right, wrong
 * and position start at their defaults on every new instance and are never saved with it.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 关卡。name、indexId 等读写云端字段；style、right、wrong、position 只是列表显示用的本地状态
 */
@AVClassName("Pass")
public class Pass extends BaseBean {
	// 1 已通过，2 当前关，3 未解锁
	private int style;
	private String right;
	private String wrong;
	/**
	 * position is an int and defaults to 0, which cannot be told apart from a genuine first
	 * position.
	 */
	private int position;

	public String getName() {
		return getString("name");
	}

	public void setName(String name) {
		put("name", name);
	}

	public int getIndexId() {
		return getInt("indexId");
	}

	public void setIndexId(int indexId) {
		put("indexId", indexId);
	}

	public String getSubject() {
		return getString("subject");
	}

	public int getExamCount() {
		return getInt("examCount");
	}

	public int getProgress() {
		return getInt("progress");
	}

	public Double getRightprogress() {
		return getDouble("rightprogress");
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getWrong() {
		return wrong;
	}

	public void setWrong(String wrong) {
		this.wrong = wrong;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
