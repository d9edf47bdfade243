/*
 * Backs the "HaveYhjf" record, which links a user, a YhjfInfo under "yhjf" and a live course under
 * "livecourseid", plus beizhu and zfzt strings. The three references are read from stored entries,
 * while the beizhu and zfzt getters return the fields their setters also put.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HaveYhjf")
public class HavedYhjf extends BaseBean{
	
	private String beizhu;
	private User user;
	private String zfzt;
	
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
		put("zfzt", zfzt);
		}
	public YhjfInfo getYhjf() {
		return (YhjfInfo) getAVObject("yhjf");  
	}
	public void setYhjf(YhjfInfo yhjf) {
		put("yhjf", yhjf);
	}
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
		put("beizhu", beizhu);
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
}
