/*
 * Thin wrappers over android.util.Log under a shared tag; String.valueOf logs a null message as
 * "null".
 */
package cn.dalmevia.android.downloader.utils;

import android.util.Log;

/**
 * 下载模块日志
 */
public class Logs {
	private static final String TAG = "Downloader";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	/**
	 * A call with two Strings picks this overload rather than the format one, so the first String
	 * is taken as the tag.
	 */
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/**
	 * Each "{}" in the format takes the next argument, in order.
	 */
	public static void d(String format, Object... args) {
		Log.d(TAG, format(format, args));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	private static String format(String format, Object... args) {
		StringBuilder sb = new StringBuilder();
		int start = 0;
		// Extra arguments are dropped and extra placeholders stay literal: ("a{}b{}", 1) gives
		// "a1b{}".
		for (Object arg : args) {
			int idx = format.indexOf("{}", start);
			if (idx < 0) {
				break;
			}
			sb.append(format, start, idx).append(arg);
			start = idx + 2;
		}
		sb.append(format.substring(start));
		return sb.toString();
	}
}
