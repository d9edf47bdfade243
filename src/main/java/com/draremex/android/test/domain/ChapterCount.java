/*
 * Carries a chapter's name and id with two int counts, one for knowledge points and one for
 * subjects, each read and written through plain accessors.
 */
package com.draremex.android.test.domain;

public class ChapterCount {
	private String name;
	/**
	 * The field name is capitalized, so setChapterid assigns it without "this" because the
	 * parameter name differs only in case.
	 */
	private String Chapterid;
	/**
	 * Both counts are ints and read 0 when never set.
	 */
	private int knowledge_count;
	private int subject_count;

	public String getChapterid() {
		return Chapterid;
	}

	public void setChapterid(String chapterid) {
		Chapterid = chapterid;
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
