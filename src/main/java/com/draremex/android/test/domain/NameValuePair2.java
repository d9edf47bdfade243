/*
 * Pairs a name with a value, both set only by the constructor, and orders pairs by name.
 */
package com.draremex.android.test.domain;

public class NameValuePair2 implements Comparable<NameValuePair2> {

	private String name;
	private String value;

	public NameValuePair2() {
		super();
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public NameValuePair2(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	/**
	 * Compares names only, using String.compareTo. A null name, which the no-arg constructor
	 * leaves behind, throws NullPointerException.
	 */
	@Override
	public int compareTo(NameValuePair2 another) {
		return this.getName().compareTo(another.getName());
	}

}
