/*
 * Splits a string at each dash, or turns each dash into a dot.
 */
package com.draremex.android.test.base.utils;

public class DashUtils {
	
	public static String[] splitByDash(String input) {
		return input.split("-");
	}
	
	public static String replaceDashWithDot(String input) {
		return input.replaceAll("-", ".");
	}

}
