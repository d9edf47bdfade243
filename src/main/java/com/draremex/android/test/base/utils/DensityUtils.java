/*
 * Converts dp to pixels; the three public names do the same thing.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;

/**
 * dp to pixels with the screen density, rounded.
 */
public class DensityUtils {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds the result: 3 dp at density 1.5 is 4.5, giving 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
