// Stand-in for the live SDK's DisplayMetricsUtil: dp to pixels for the context's screen density.
package com.gensee.utils;

import android.content.Context;

public class DisplayMetricsUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
