/*
 * Groups a list of Pass entries under a name, along with int type, style and indexidforbt values.
 */
package com.draremex.android.test.domain;

import java.util.ArrayList;
import java.util.List;

public class PassGroup {
	private String name;

	/**
	 * Starts as an empty ArrayList, so entries can be added to a new group without a null check.
	 * setPasslist replaces it with the caller's list, which may be null.
	 */
	private List<Pass> passlist = new ArrayList<Pass>();
	private int type;
	private int indexidforbt;
	private int style;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getIndexidforbt() {
		return indexidforbt;
	}

	public void setIndexidforbt(int indexidforbt) {
		this.indexidforbt = indexidforbt;
	}

	public List<Pass> getPasslist() {
		return passlist;
	}

	public void setPasslist(List<Pass> passlist) {
		this.passlist = passlist;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
