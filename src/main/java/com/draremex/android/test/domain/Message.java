/*
 * ORMLite row for a stored push message; the caller sets the primary key, so saving a second
 * message with the same id targets the same row instead of adding a new one.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的推送消息，id 为 uid 加内容
 */
@DatabaseTable(tableName = "message")
public class Message {
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String uid;
	@DatabaseField
	private String content;
	@DatabaseField
	private long time;

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
