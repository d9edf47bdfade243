/*
 * Supplies a uid column that ORMLite also maps into every subclass's table.
 */
package cn.dalmevia.android.downloader.domain;

import com.j256.ormlite.field.DatabaseField;

public class BaseDBBean {
	@DatabaseField
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
