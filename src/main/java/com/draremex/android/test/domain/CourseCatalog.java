/*
 * Names a catalog and holds a list of ShicaoKecheng entries. It is Serializable, so serializing it
 * also writes the list and every entry in it.
 */
package com.draremex.android.test.domain;

import java.io.Serializable;
import java.util.List;

public class CourseCatalog implements Serializable {
	private String name;
	/**
	 * The setter keeps the caller's list reference and the getter returns that same reference, so
	 * a change made through either one shows in both.
	 */
	private List<ShicaoKecheng> shicaokecheng_lList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ShicaoKecheng> getShicaokecheng_lList() {
		return shicaokecheng_lList;
	}

	public void setShicaokecheng_lList(List<ShicaoKecheng> shicaokecheng_lList) {
		this.shicaokecheng_lList = shicaokecheng_lList;
	}

}
