/*
 * Reads the screen size in pixels and the status bar height from the current resources.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {
	private static int screenWidth;
	private static int screenHeight;

	/**
	 * Caches the size at call time; the getters below read live metrics, which follow the current
	 * orientation.
	 */
	public static void init(Context context) {
		screenWidth = getScreenWidth(context);
		screenHeight = getScreenHeight(context);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the system status_bar_height dimension by name and gives 0 when it is not
		// found.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
