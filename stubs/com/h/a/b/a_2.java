// Stand-in for the analytics SDK's obfuscated entry class (a_2): c() gives the tracker, a/b(ctx) mark a session's start and end, b(ctx, id) records an event.
package com.h.a.b;

import android.content.Context;
import android.util.Log;

public class a_2 {

	private static final a_2 instance = new a_2();

	public static a_2 c() {
		return instance;
	}

	public void a(Context context) {
		Log.d(StatsTracker.TAG, "session start");
	}

	public void b(Context context) {
		Log.d(StatsTracker.TAG, "session end");
	}

	public void b(Context context, String eventId) {
		StatsTracker.getInstance().trackEvent(context, eventId);
	}
}
