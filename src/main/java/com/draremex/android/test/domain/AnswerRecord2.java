/*
 * ORMLite row holding one answer string plus the objectid and kemu it belongs to.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 多题型练习的本地作答记录，按科目(kemu)保存，id 为小题下标
 */
@DatabaseTable(tableName = "answerrecord2")
public class AnswerRecord2 {
	/**
	 * The caller assigns this key rather than the database, and kemu is not part of it, so the
	 * same index under two kemu values maps to one row.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private String objectid;
	@DatabaseField
	private String answer;
	@DatabaseField
	private String kemu;

	public void setId(int id) {
		this.id = id;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setKemu(String kemu) {
		this.kemu = kemu;
	}
}
