/*
 * Wraps a Level cloud object and exposes only its "identity" field, as a String.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 试题难度等级
 */
@AVClassName("Level")
public class Level extends BaseBean {

	public String getIdentity() {
		return getString("identity");
	}
}
