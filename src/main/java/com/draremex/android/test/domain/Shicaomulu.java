/*
 * Read-only getters over a catalogue entry; count and bianhao come back as Strings, and image
 * comes back as an AVFile.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * 实操目录的一项：标题、说明、数量、图标与课程编号
 */
@AVClassName("Shicaomulu")
public class Shicaomulu extends BaseBean {

	public String getTitle() {
		return getString("title");
	}

	public String getDesc() {
		return getString("desc");
	}

	public String getCount() {
		return getString("count");
	}

	public AVFile getImage() {
		return getAVFile("image");
	}

	public String getBianhao() {
		return getString("bianhao");
	}
}
