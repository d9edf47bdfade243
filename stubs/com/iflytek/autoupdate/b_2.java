// Stand-in for the update SDK's update manager (obfuscated b_2): no update server here, so a check answers "no update" for the installed version through the caller's listener.
package com.iflytek.autoupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class b_2 {

	private static b_2 instance;

	private final Map<String, String> options = new HashMap<String, String>();
	private boolean debug;

	public static synchronized b_2 a(Context context) {
		if (instance == null) instance = new b_2();
		return instance;
	}

	public void a(boolean debug) {
		this.debug = debug;
	}

	public void a(String key, String value) {
		options.put(key, value);
	}

	/** Checks for an update of the installed app and hands the answer to the listener on the main thread. */
	public void a(Context context, final c_2 listener) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("b_2", e);
		}
		final f_2 info = new f_2(g.NoNeed, versionName);
		if (debug) Log.d("b_2", "update check " + options + ": " + info);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(0, info);
			}
		});
	}

	/** Would offer the update that info describes; with no newer version known there is nothing to offer. */
	public void a(Context context, f_2 info) {
		Log.d("b_2", "no update to offer: " + info);
	}
}
