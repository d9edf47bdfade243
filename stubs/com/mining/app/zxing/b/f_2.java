// Stand-in for the QR scanner's inactivity timer (obfuscated f_2): closes the scan screen after five minutes without a scan.
package com.mining.app.zxing.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class f_2 {

	private static final long INACTIVITY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public f_2(final Activity activity) {
		finisher = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		a();
	}

	/** Restarts the count after activity (a scan). */
	public void a() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_MS);
	}

	/** Stops the timer. */
	public void b() {
		handler.removeCallbacks(finisher);
	}
}
