/*
 * Holds a name and a salary text, both Strings set through setters.
 */
package com.draremex.android.test.domain;

/**
 * 岗位薪资范围的一项
 */
public class Salary {
	private String name;
	private String salary;

	public void setName(String name) {
		this.name = name;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}
}
