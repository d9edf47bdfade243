// Stand-in for the analytics SDK's event tracker (StatsTracker): writes the events it is told of to the log instead of sending them.
package com.h.a.b;

import android.content.Context;
import android.util.Log;

public class StatsTracker {

	static final String TAG = "StatsTracker";
	private static final StatsTracker instance = new StatsTracker();

	public static StatsTracker getInstance() {
		return instance;
	}

	public void trackEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public void onEvent(Context context, String eventId) {
		trackEvent(context, eventId);
	}

	public void logEvent(Context context, String eventId) {
		trackEvent(context, eventId);
	}

	public void recordEvent(Context context, String eventId) {
		trackEvent(context, eventId);
	}
}
