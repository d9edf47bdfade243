// Stand-in for the helpdesk demo's CommonUtils: makes a random visitor account name.
package com.easemob.helpdeskdemo.utils;

import java.util.Random;

public class CommonUtils {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random random = new Random();

	public static String getRandomAccount() {
		StringBuilder name = new StringBuilder("visitor");
		for (int i = 0; i < 10; i++) {
			name.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return name.toString();
	}
}
