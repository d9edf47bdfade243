/*
 * Links a user to a live course under "livecourseid" in a "HavedLiveCourse" record, together with
 * status, zfzt, qudao and xiangxi values. Their setters keep a field and put the value, and their
 * getters return the field. Only the course and user getters read stored entries.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavedLiveCourse")
public class HavedLiveCourse extends BaseBean{
	private Integer status;
	private String zfzt;
	/**
	 * Defaults to -1 and is never put, so this value lives only in this instance.
	 */
	private int type = -1;
	private User user;
	private String xiangxi;
	private String qudao;

	
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
		put("zfzt", zfzt);
	}
	public Integer getStatus() {
		return status;
	}
	public String getQudao() {
		return qudao;
	}
	public void setQudao(String qudao) {
		this.qudao = qudao;
		put("qudao", qudao);
	}
	public void setStatus(Integer status) {
		this.status = status;
		put("status", status);
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public LiveCourse getLivecourseid() {
		return (LiveCourse) getAVObject("livecourseid");  
	}
	public void setLivecourseid(LiveCourse livecourse) {
		put("livecourseid", livecourse);
	}
	public User getUser() {
		return (User) getAVObject("user");  
	}
	public void setUser(User user) {
		this.user = user;
		put("user", user);
	}
	public String getXiangxi() {
		return xiangxi;
	}
	public void setXiangxi(String xiangxi) {
		this.xiangxi = xiangxi;
		put("xiangxi", xiangxi);
	}
	
}
