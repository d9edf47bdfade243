/*
 * Read-only getters over a sub-question's cloud fields; indexes is read as an int and everything
 * else as a String, and which of fenlu or optionA to optionD matter depends on type.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 综合题(NewSubject)中的一道小题；type "1" 分录题，"2" 填空题，其余为选择题
 */
@AVClassName("NewSubjectItem")
public class NewSubjectItem extends BaseBean {

	public int getIndexes() {
		return getInt("indexes");
	}

	public String getType() {
		return getString("type");
	}

	public String getTitle() {
		return getString("title");
	}

	public String getAnswer() {
		return getString("answer");
	}

	public String getJiexi() {
		return getString("jiexi");
	}

	public String getFenlu() {
		return getString("fenlu");
	}

	public String getOptionA() {
		return getString("optionA");
	}

	public String getOptionB() {
		return getString("optionB");
	}

	public String getOptionC() {
		return getString("optionC");
	}

	public String getOptionD() {
		return getString("optionD");
	}
}
