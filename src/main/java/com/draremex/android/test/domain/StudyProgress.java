/*
 * Tracks progress through a course as a StudyProgress cloud object and extends AVObject directly.
 * The setters for chapterId, courseId, knowledgePointId and userId write both the Java field and
 * the stored server data. The setters for chapterName and knowledgePointString set only the field,
 * so those values are never put into the stored data. Every getter returns the field alone.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/** 课程进度表
 * */
@AVClassName("StudyProgress")
public class StudyProgress extends AVObject{

	private Integer chapterId;

	private String chapterName;

	private Integer courseId;

	private Integer knowledgePointId;

	private String knowledgePointString;

	private String userId;

	public Integer getChapterId( ) {
		return chapterId;
	}

	public void setChapterId( Integer chapterId ) {
		this.put("chapterId",chapterId);
		this.chapterId = chapterId;
	}

	public String getChapterName( ) {
		return chapterName;
	}

	/**
	 * Only the field changes here, and the stored data receives no chapterName.
	 */
	public void setChapterName( String chapterName ) {
		this.chapterName = chapterName;
	}

	public Integer getCourseId( ) {
		return courseId;
	}

	public void setCourseId( Integer courseId ) {
		this.put("courseId",courseId);
		this.courseId = courseId;
	}

	public Integer getKnowledgePointId( ) {
		return knowledgePointId;
	}

	public void setKnowledgePointId( Integer knowledgePointId ) {
		this.put("knowledgePointId",knowledgePointId);
		this.knowledgePointId = knowledgePointId;
	}

	public String getKnowledgePointString( ) {
		return knowledgePointString;
	}

	/**
	 * As with chapterName, only the field is set, so knowledgePointString exists solely in memory.
	 */
	public void setKnowledgePointString( String knowledgePointString ) {
		this.knowledgePointString = knowledgePointString;
	}

	public String getUserId( ) {
		return userId;
	}

	public void setUserId( String userId ) {
		this.put("userId",userId);
		this.userId = userId;
	}
}
