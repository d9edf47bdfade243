/*
 * Wraps an AccountCode cloud object: the code comes from field "code", and setUser puts the
 * binding under "user" but saves nothing.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 直播课程账号，领取后与用户绑定
 */
@AVClassName("AccountCode")
public class AccountCode extends BaseBean {

	public String getCode() {
		return getString("code");
	}

	public void setUser(User user) {
		put("user", user);
	}
}
