/*
 * One row of a mixed list: a header row uses only name, and a course row carries its data in
 * liveSubject; type defaults to 0 when it is never set.
 */
package com.draremex.android.test.domain;

/**
 * 直播预告列表的一行：type 1 为月份标题，0 为课程
 */
public class LiveNoticeForNew {
	private int type;
	private String name;
	private LiveSubject liveSubject;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LiveSubject getLiveSubject() {
		return liveSubject;
	}

	public void setLiveSubject(LiveSubject liveSubject) {
		this.liveSubject = liveSubject;
	}
}
