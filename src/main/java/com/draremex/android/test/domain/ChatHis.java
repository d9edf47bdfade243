/*
 * ORMLite row for one chat line, tied to a live subject by livesubjectid and carrying the sender
 * name, the text and a long time value.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的回放聊天记录
 */
@DatabaseTable(tableName = "chathis")
public class ChatHis {
	/**
	 * The database assigns this key on insert, so two identical chat lines are stored as two
	 * separate rows.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String livesubjectid;
	@DatabaseField
	private String username;
	@DatabaseField
	private String content;
	@DatabaseField
	private long time;

	public void setLivesubjectid(String livesubjectid) {
		this.livesubjectid = livesubjectid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
