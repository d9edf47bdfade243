/*
 * Holds one exam paper both as a cloud-stored object of class Paper and as a row of the local
 * TestPaper table kept through ORMLite. Fields marked for the database are the table columns, with
 * paperobjecetid as the key, while the rest live only in memory. Every accessor works on its Java
 * field, except getTestpaper, which reads the linked paper from the stored server data.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @comment 试卷bean类
 */
@AVClassName("Paper")
@DatabaseTable(tableName = "TestPaper")
public class Paper extends BaseBean {

	@DatabaseField
	private String content;// 内容

	private TestPaper testpaper;

	@DatabaseField
	private Integer examCount;

	@DatabaseField
	private Integer price;

	@DatabaseField
	private Integer score;

	/**
	 * The isbuyed and isfinished flags, indexId, Type and userscore have no column, so a paper
	 * loaded from the table has both flags false and those Integers null until something sets
	 * them.
	 */
	private boolean isbuyed;

	@DatabaseField
	private Integer answerTime;

	private Integer indexId;

	@DatabaseField
	private Integer parentId;

	private Integer Type;

	private boolean isfinished = false;

	/**
	 * Primary key of the local table, so each paper saved there needs its own non-null id.
	 */
	@DatabaseField(id = true)
	private String paperobjecetid;

	private AVObject object = null;

	private Integer userscore;

	public boolean isbuyed() {
		return isbuyed;
	}

	public void setIsbuyed(boolean isbuyed) {
		this.isbuyed = isbuyed;
	}

	public Paper() {
		super();
		this.isbuyed = false;
	}

	/**
	 * Reads the stored 'testpaper' pointer rather than the testpaper field, and the cast requires
	 * that pointer to be a TestPaper.
	 */
	public TestPaper getTestpaper() {
		TestPaper paper = (TestPaper) this.getAVObject("testpaper");
		return paper;
	}

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	public String getPaperobjecetid() {
		return paperobjecetid;
	}

	public void setPaperobjecetid(String paperobjecetid) {
		this.paperobjecetid = paperobjecetid;
	}

	public Integer getUserscore() {
		return userscore;
	}

	public void setUserscore(Integer userscore) {
		this.userscore = userscore;
	}

	public boolean isfinished() {
		return isfinished;
	}

	public void setIsfinished(boolean isfinished) {
		this.isfinished = isfinished;
	}

	public Integer getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(Integer answerTime) {
		this.answerTime = answerTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getExamCount() {
		return examCount;
	}

	public void setExamCount(Integer examCount) {
		this.examCount = examCount;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Integer getIndexId() {
		return indexId;
	}

	public void setIndexId(Integer indexId) {
		this.indexId = indexId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

}
