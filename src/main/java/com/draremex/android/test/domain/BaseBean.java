/*
 * Common base of the domain beans: an AVObject that is also Serializable, adding an ORMLite isSync
 * column that starts at 0 and an in-memory query flag.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseBean extends AVObject implements Serializable{

	@DatabaseField
	private int isSync = 0;
	private boolean query;

	public boolean isQuery() {
		return query;
	}

	public void setQuery(boolean query) {
		this.query = query;
	}

	public int getIsSync() {
		return isSync;
	}

	public void setIsSync(int isSync) {
		this.isSync = isSync;
	}

}
