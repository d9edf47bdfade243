/*
 * Exposes the patch file stored in this record's "apatch" field as an AVFile.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * 按应用版本发布的热修复补丁包
 */
@AVClassName("Andfix")
public class Andfix extends BaseBean {

	public AVFile getApatch() {
		return getAVFile("apatch");
	}
}
