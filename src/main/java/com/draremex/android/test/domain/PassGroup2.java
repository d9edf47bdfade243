/*
 * Groups passes under a stage; passes starts as an empty list and has no setter, so it is never
 * null, and callers add Pass items straight into the list that getPasses returns.
 */
package com.draremex.android.test.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个阶段下的关卡；name 为阶段名，indexId、style 取自阶段关卡
 */
public class PassGroup2 {
	private String name;
	private int indexId;
	private int style;
	private List<Pass> passes = new ArrayList<Pass>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndexId() {
		return indexId;
	}

	public void setIndexId(int indexId) {
		this.indexId = indexId;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public List<Pass> getPasses() {
		return passes;
	}
}
