/*
 * Holds a city name and its list of exam date strings; getTime hands back the stored list itself,
 * so changes made by callers show up here.
 */
package com.draremex.android.test.domain;

import java.util.List;

/**
 * 省份下的考试城市及其考试日期(yyyy-MM-dd)
 */
public class City {
	private String name;
	private List<String> time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getTime() {
		return time;
	}

	public void setTime(List<String> time) {
		this.time = time;
	}
}
