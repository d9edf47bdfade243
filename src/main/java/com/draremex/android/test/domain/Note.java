/*
 * Maps one row of the ORMLite table Notes: text content, a show flag, two int style values and a
 * string index, each read and written through plain accessors.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Notes")
public class Note implements Serializable {

	/**
	 * The database generates this id on insert, so a new note holds 0 until ORMLite creates the
	 * row and fills the id in.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String content;
	@DatabaseField
	private boolean isshow;
	@DatabaseField
	private int style;
	@DatabaseField
	private int showstyle;
	@DatabaseField
	private String index;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public int getShowstyle() {
		return showstyle;
	}

	public void setShowstyle(int showstyle) {
		this.showstyle = showstyle;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isshow() {
		return isshow;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
