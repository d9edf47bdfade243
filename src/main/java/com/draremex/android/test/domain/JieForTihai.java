/*
 * Reads a section's name and index from cloud fields; index comes back as a String, not a number.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 题海练习的节
 */
@AVClassName("JieForTihai")
public class JieForTihai extends BaseBean {

	public String getName() {
		return getString("name");
	}

	public String getIndex() {
		return getString("index");
	}
}
