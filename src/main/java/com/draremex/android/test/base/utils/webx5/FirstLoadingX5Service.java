/*
 * Calls QbSdk.preInit on the IntentService worker thread for each intent it receives, so this
 * setup runs off the main thread; the service stops itself once its queue is empty.
 */
package com.draremex.android.test.base.utils.webx5;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the X5 web core in the background, so the first web page opens faster.
 */
public class FirstLoadingX5Service extends IntentService {

	public FirstLoadingX5Service() {
		super("FirstLoadingX5Service");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		QbSdk.preInit(getApplicationContext());
	}
}
