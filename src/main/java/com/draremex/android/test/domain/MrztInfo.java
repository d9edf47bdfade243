/*
 * ORMLite row for the daily question, keyed by a caller-set id, so a second answer saved under the
 * same id targets the existing row.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 每日一题的答题记录，以日期为id；answerquestions 1 为答对，2 为答错
 */
@DatabaseTable(tableName = "mrztinfo")
public class MrztInfo {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String date;
	@DatabaseField
	private Integer courseId;
	/**
	 * This is a boxed Integer, so it is null until it is set, which is distinct from both the 1
	 * and 2 outcomes.
	 */
	@DatabaseField
	private Integer answerquestions;

	public void setId(String id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getAnswerquestions() {
		return answerquestions;
	}

	public void setAnswerquestions(Integer answerquestions) {
		this.answerquestions = answerquestions;
	}
}
