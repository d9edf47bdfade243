/*
 * Groups a title with a list of LiveSubject; the getter returns the stored list itself, and it
 * stays null until setLiveSubjects is called.
 */
package com.draremex.android.test.domain;

import java.util.List;

/**
 * 直播预告中按月份分组的课程
 */
public class LiveNotice {
	private String title;
	private List<LiveSubject> liveSubjects;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<LiveSubject> getLiveSubjects() {
		return liveSubjects;
	}

	public void setLiveSubjects(List<LiveSubject> liveSubjects) {
		this.liveSubjects = liveSubjects;
	}
}
