/*
 * Thin helpers that build an Intent for a screen class and start it from a Context or an Activity.
 */
package com.draremex.android.test.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens for the base activity and fragment.
 */
public class IntentUtils {

	public static void openActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void openActivityNewTask(Context context, Class<?> cls) {
		openIntentNewTask(context, new Intent(context, cls));
	}

	/**
	 * finish runs after startActivity, so the current screen leaves the back stack and the new one
	 * takes its place.
	 */
	public static void openActivityAndFinish(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		activity.finish();
	}

	public static void openActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openIntent(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public static void openIntentNewTask(Context context, Intent intent) {
		// Adds FLAG_ACTIVITY_NEW_TASK to the caller's own intent, which is needed when starting
		// from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
