/*
 * Typed getters over a Liveforyx cloud object; dates and start and end times come back as raw
 * strings, and nothing is parsed here.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 一场直播（直播间）：日期、起止时间(HH:mm)、直播间类型与直播号
 */
@AVClassName("Liveforyx")
public class Liveforyx extends BaseBean {

	public String getName() {
		return getString("name");
	}

	public String getType() {
		return getString("type");
	}

	public String getDate() {
		return getString("date");
	}

	public String getStart_time() {
		return getString("start_time");
	}

	public String getEnd_time() {
		return getString("end_time");
	}

	public String getLiveid() {
		return getString("liveid");
	}

	public String getLivepass() {
		return getString("livepass");
	}

	public String getTeachersay() {
		return getString("teachersay");
	}

	public boolean getIsbuyexist() {
		return getBoolean("isbuyexist");
	}

	/**
	 * The result of getAVObject is taken as GongnengForyx through type inference, so the pointer
	 * stored in gnA, and in gnB below, has to be of that class.
	 */
	public GongnengForyx getGnA() {
		return getAVObject("gnA");
	}

	public GongnengForyx getGnB() {
		return getAVObject("gnB");
	}

	public LiveCourse getLivecourse() {
		return getAVObject("livecourse");
	}
}
