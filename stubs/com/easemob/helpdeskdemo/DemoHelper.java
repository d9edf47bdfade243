// Stand-in for the helpdesk demo's DemoHelper: remembers the chat account that last logged in.
package com.easemob.helpdeskdemo;

public class DemoHelper {

	private static final DemoHelper instance = new DemoHelper();

	private String currentUserName;
	private String currentPassword;

	public static DemoHelper getInstance() {
		return instance;
	}

	public void setCurrentUserName(String currentUserName) {
		this.currentUserName = currentUserName;
	}

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}
}
