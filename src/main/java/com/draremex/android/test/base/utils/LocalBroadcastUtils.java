/*
 * Sends in-process broadcasts through one LocalBroadcastManager, which is fetched from the first
 * context passed and reused for every later call.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastUtils {

	private static LocalBroadcastManager broadcastManager;

	public static void sendLocalBroadcast(Context cxt, Intent intent) {
		if (broadcastManager == null) {
			broadcastManager = LocalBroadcastManager.getInstance(cxt);
		}
		broadcastManager.sendBroadcast(intent);
	}
}
