/*
 * Maps one row of the ORMLite table Paper, keyed by paperid. The row has int fields num, radian
 * and right, and string fields rightscore, sumscore and title.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "Paper")
public class PaperInfo implements Serializable {
	@DatabaseField
	private int num;
	/**
	 * With id = true, paperid is the primary key and is supplied by the caller rather than
	 * generated. It has to be set before the row is saved, and two papers with the same paperid
	 * map to the same row.
	 */
	@DatabaseField(id = true)
	private String paperid;
	@DatabaseField
	private int radian;
	@DatabaseField
	private int right;
	/**
	 * Both scores are kept as strings, so any arithmetic on them needs parsing first.
	 */
	@DatabaseField
	private String rightscore;
	@DatabaseField
	private String sumscore;
	@DatabaseField
	private String title;

	public int getRadian() {
		return radian;
	}

	public void setRadian(int radian) {
		this.radian = radian;
	}

	public String getRightscore() {
		return rightscore;
	}

	public void setRightscore(String rightscore) {
		this.rightscore = rightscore;
	}

	public String getSumscore() {
		return sumscore;
	}

	public void setSumscore(String sumscore) {
		this.sumscore = sumscore;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getPaperid() {
		return paperid;
	}

	public void setPaperid(String paperid) {
		this.paperid = paperid;
	}

}
