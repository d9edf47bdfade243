// Stand-in for the update SDK's IFlytekUpdate: no update server here, so a check answers "no update" for the installed version through the caller's listener.
package com.iflytek.autoupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IFlytekUpdate {

	private static IFlytekUpdate instance;

	private final Map<String, String> options = new HashMap<String, String>();
	private boolean debug;

	public static synchronized IFlytekUpdate getInstance(Context context) {
		if (instance == null) instance = new IFlytekUpdate();
		return instance;
	}

	public void setDebugMode(boolean debug) {
		this.debug = debug;
	}

	public void setParameter(String key, String value) {
		options.put(key, value);
	}

	/** Checks for an update of the installed app and hands the answer to the listener on the main thread. */
	public void autoUpdate(Context context, final IFlytekUpdateListener listener) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("IFlytekUpdate", e);
		}
		final UpdateInfo info = new UpdateInfo(UpdateType.NoNeed, versionName);
		if (debug) Log.d("IFlytekUpdate", "update check " + options + ": " + info);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(0, info);
			}
		});
	}

	/** Would offer the update that info describes; with no newer version known there is nothing to offer. */
	public void showUpdateInfo(Context context, UpdateInfo info) {
		Log.d("IFlytekUpdate", "no update to offer: " + info);
	}
}
