/*
 * Links a paper, a user and a "xiangxi" string in a "HavePaper" record, and each setter both keeps
 * a field and puts the value. getPaper and getUser read the stored entries, while getXiangxi
 * returns only the field.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("HavePaper")
public class HavePaper extends BaseBean{
	
	Paper paper;
	private User user;
	private String xiangxi;

	public void setPaper(Paper papers) {
		this.paper=papers;
		put("paper", papers);
	}
	
	public Paper getPaper() {  
		return (Paper) getAVObject("paper");  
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
