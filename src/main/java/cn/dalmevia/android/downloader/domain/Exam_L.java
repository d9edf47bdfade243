/*
 * Maps one row of the ORMLite table exam, keyed by testpaperid, with the uid column inherited from
 * BaseDBBean; RecordDBHelper's onCreate creates this table.
 */
package cn.dalmevia.android.downloader.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "exam")
public class Exam_L extends BaseDBBean {

	/**
	 * As the id field, testpaperid is the primary key, so ORMLite lookups, updates and deletes by
	 * id match on it, and two rows cannot share a value.
	 */
	@DatabaseField(id = true)
	private String testpaperid;
	@DatabaseField
	private String content;

	@DatabaseField
	private String description;

	@DatabaseField
	private String knowledgeid;
	@DatabaseField
	private int score;
	@DatabaseField
	private int usersore;
	@DatabaseField
	private int examcount;
	@DatabaseField
	private String tag;
	@DatabaseField
	private String courseid;
	@DatabaseField
	private int answertime;
	@DatabaseField
	private int price;
	@DatabaseField
	private int rightsub;
	@DatabaseField
	private int rate;
	@DatabaseField
	private long examtime;
	/**
	 * The column default is false, which matches the Java default of this primitive field, so a
	 * new object and an insert that leaves out this column both give false.
	 */
	@DatabaseField(defaultValue = "false")
	private boolean isdown;

	public String getTestpaperid() {
		return testpaperid;
	}

	public void setTestpaperid(String testpaperid) {
		this.testpaperid = testpaperid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getKnowledgeid() {
		return knowledgeid;
	}

	public void setKnowledgeid(String knowledgeid) {
		this.knowledgeid = knowledgeid;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getUsersore() {
		return usersore;
	}

	public void setUsersore(int usersore) {
		this.usersore = usersore;
	}

	public int getExamcount() {
		return examcount;
	}

	public void setExamcount(int examcount) {
		this.examcount = examcount;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getCourseid() {
		return courseid;
	}

	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}

	public int getAnswertime() {
		return answertime;
	}

	public void setAnswertime(int answertime) {
		this.answertime = answertime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRightsub() {
		return rightsub;
	}

	public void setRightsub(int rightsub) {
		this.rightsub = rightsub;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public long getExamtime() {
		return examtime;
	}

	public void setExamtime(long l) {
		this.examtime = l;
	}

	/**
	 * ORMLite reads and writes the field directly, so the getter name does not affect the column,
	 * which takes the field name isdown.
	 */
	public boolean isdown() {
		return isdown;
	}

	public void setIsdown(boolean isdown) {
		this.isdown = isdown;
	}
}
