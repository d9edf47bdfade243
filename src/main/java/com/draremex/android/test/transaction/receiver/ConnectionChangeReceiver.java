/*
 * Starts the video record sync on any received broadcast, but only while the network is available.
 * SyncTaskwrapper skips the start if a sync is already running.
 */
package com.draremex.android.test.transaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.test.transaction.task.SyncTaskwrapper;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			SyncTaskwrapper.start(context);
		}
	}

}
