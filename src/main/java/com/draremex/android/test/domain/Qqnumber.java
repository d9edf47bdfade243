/*
 * Links a qqnumber string to a User and to Liveforyx and PrimaryLiveforyx records in the cloud
 * class QqNumber. Every getter and setter goes straight through the stored server data under the
 * keys user, qqnumber, liveforyx and primaryliveforyx.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 学生QQ表
 * 
 */
@AVClassName("QqNumber")
public class Qqnumber extends BaseBean {

	private User user;

	private Liveforyx liveforyx;

	private PrimaryLiveforyx primaryLiveforyx;

	private String qqnumber;

	public User getUser() {
		User object = (User) this.getAVObject("user");
		return object;
	}

	public void setUser(User user) {
		this.put("user", user);
	}

	public String getQqnumber() {
		return this.getString("qqnumber");
	}

	public void setQqnumber(String qqnumber) {
		this.put("qqnumber", qqnumber);
	}

	public Liveforyx getLiveforyx() {
		Liveforyx object = (Liveforyx) this.getAVObject("liveforyx");
		return object;
	}

	public void setLiveforyx(Liveforyx liveforyx) {
		this.put("liveforyx", liveforyx);
	}

	/**
	 * Uses the all-lowercase key 'primaryliveforyx', the same key setPrimaryLiveforyx writes.
	 */
	public PrimaryLiveforyx getPrimaryLiveforyx() {
		PrimaryLiveforyx object = (PrimaryLiveforyx) this
				.getAVObject("primaryliveforyx");
		return object;
	}

	public void setPrimaryLiveforyx(PrimaryLiveforyx liveforyx) {
		this.put("primaryliveforyx", liveforyx);
	}

}
