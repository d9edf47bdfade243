/*
 * Backs an "Invitecode" record in which type, invitecode and user go into the stored object and
 * their getters read them back. Account, statute and edp are plain fields that are never stored.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Invitecode")
public class Invitecode extends BaseBean{
	
	private String type;
	private String invitecode;
	private String account;
	private String statute;
	private String edp;
	private User user;

	public User getUser() {
		// Passing User.class asks the library for the user as that subclass, so no cast is needed
		// here.
		return getAVUser("user"
				,User.class);
	}
	public void setUser(User user) {
		this.user = user;
		put("user", user);
	}
	public String getType() {
		return getString("type");
	}
	public void setType(String type) {
		put("type", type);
	}
	public String getInvitecode() {
		return getString("invitecode");
	}
	public void setInvitecode(String invitecode) {
		put("invitecode", invitecode);
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getStatute() {
		return statute;
	}
	public void setStatute(String statute) {
		this.statute = statute;
	}
	public String getEdp() {
		return edp;
	}
	public void setEdp(String edp) {
		this.edp = edp;
	}
	
}
