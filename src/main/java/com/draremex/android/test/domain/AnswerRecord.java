/*
 * Holds one answer record as a mutable bean: course and pass numbers, the answering User, chapter,
 * knowledge-point and skill ids, correctness flags, the user's choice, a time and a level. Each
 * field is read and written through its own getter and setter with no checks or conversions. The
 * class is Serializable, so a whole record can be passed around or stored as one serialized
 * object.
 */
package com.draremex.android.test.domain;

import java.io.Serializable;

public class AnswerRecord implements Serializable {
	private Integer courseId;
	private Integer passId;
	/**
	 * Holds a whole User object, not an id value. Java serialization of the record writes it too,
	 * so a non-null User must itself be serializable.
	 */
	private User userId;
	private String chaptername;
	private String chapterid;
	private String konwledgePointid;
	private String skillobjectid;
	/**
	 * The three correctness flags are Boolean wrappers, so each reads back null until its setter
	 * is called, and unboxing that null into a boolean throws NullPointerException.
	 */
	private Boolean isRight;
	private Boolean isErrors;
	private Boolean isExamRight;
	private String userobjectid;
	private String subjectobjectid;
	/**
	 * Boxed Long, null until set; it is stored and returned exactly as given, with no unit
	 * conversion.
	 */
	private Long time;
	private String userchoose;
	private String level;

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getPassId() {
		return passId;
	}

	public void setPassId(Integer passId) {
		this.passId = passId;
	}

	public User getUserId() {
		return userId;
	}

	public void setUserId(User userId) {
		this.userId = userId;
	}

	/**
	 * Reads isRight. The getter and setter pairs for the three flags drop the "is" prefix of their
	 * field names.
	 */
	public Boolean getRight() {
		return isRight;
	}

	public void setRight(Boolean isRight) {
		this.isRight = isRight;
	}

	public Boolean getErrors() {
		return isErrors;
	}

	public void setErrors(Boolean isErrors) {
		this.isErrors = isErrors;
	}

	public Boolean getExamRight() {
		return isExamRight;
	}

	public void setExamRight(Boolean isExamRight) {
		this.isExamRight = isExamRight;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public String getUserobjectid() {
		return userobjectid;
	}

	public void setUserobjectid(String userobjectid) {
		this.userobjectid = userobjectid;
	}

	public String getSubjectobjectid() {
		return subjectobjectid;
	}

	public void setSubjectobjectid(String subjectobjectid) {
		this.subjectobjectid = subjectobjectid;
	}

	public String getUserchoose() {
		return userchoose;
	}

	public void setUserchoose(String userchoose) {
		this.userchoose = userchoose;
	}

	public String getChaptername() {
		return chaptername;
	}

	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}

	public String getChapterid() {
		return chapterid;
	}

	public void setChapterid(String chapterid) {
		this.chapterid = chapterid;
	}

	public String getKonwledgePointid() {
		return konwledgePointid;
	}

	public void setKonwledgePointid(String konwledgePointid) {
		this.konwledgePointid = konwledgePointid;
	}

	public String getSkillobjectid() {
		return skillobjectid;
	}

	public void setSkillobjectid(String skillobjectid) {
		this.skillobjectid = skillobjectid;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
