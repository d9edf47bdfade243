/*
 * Describes one record of the cloud class youhuiquan. Some setters write both a Java field and a
 * put key, while others write only the field.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("youhuiquan")
public class Youhuiquan extends BaseBean {
	private String code;
	private Integer leixing;
	private String userid;
	private HavedLiveCourse havelivecourse;
	private String exchangeid;
	private LiveCourse livecourse;

	/**
	 * Reads the livecourse key through getAVObject, while setLiveCourse sets only the Java field,
	 * so the two do not read and write the same place.
	 */
	public LiveCourse getLiveCourse() {
		return getAVObject("livecourse");
	}

	public void setLiveCourse(LiveCourse livecourse) {
		this.livecourse = livecourse;
	}

	public HavedLiveCourse getHavelivecourse() {
		return havelivecourse;
	}

	/**
	 * Writes both the field and the key havelivecourse, so the getter and the stored data agree.
	 * setExchangeid and setUserid follow the same pattern, while setCode and setLeixing set only
	 * their fields.
	 */
	public void setHavelivecourse(HavedLiveCourse lc) {
		this.havelivecourse = lc;
		put("havelivecourse", lc);
	}

	public String getExchangeid() {
		return exchangeid;
	}

	public void setExchangeid(String exchangeid) {
		this.exchangeid = exchangeid;
		put("exchangeid", exchangeid);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getLeixing() {
		return leixing;
	}

	public void setLeixing(Integer leixing) {
		this.leixing = leixing;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
		put("userid", userid);
	}

}
