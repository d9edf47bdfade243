/*
 * Carries a chapter's name and id together with int counts of knowledge points and subjects,
 * stored and returned unchanged by plain accessors.
 */
package com.draremex.android.test.domain;

public class ChapterProgress {
	private String name;
	private String chapterid;
	/**
	 * Both counts are primitives, so they read 0 until set and can never hold null.
	 */
	private int knowledge_count;
	private int subject_count;

	public String getChapterid() {
		return chapterid;
	}

	public void setChapterid(String chapterid) {
		this.chapterid = chapterid;
	}

	public int getKnowledge_count() {
		return knowledge_count;
	}

	public void setKnowledge_count(int knowledge_count) {
		this.knowledge_count = knowledge_count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSubject_count() {
		return subject_count;
	}

	public void setSubject_count(int subject_count) {
		this.subject_count = subject_count;
	}

}
