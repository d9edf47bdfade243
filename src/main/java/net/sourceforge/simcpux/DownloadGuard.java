/*
 * Keeps two independent static timestamps, one for each check, and compares the wall clock against
 * each one; both methods are synchronized on the class, so concurrent callers share and update the
 * same timestamps.
 */
package net.sourceforge.simcpux;

/**
 * Guards against repeated taps: each check answers true when the same check already passed less
 * than {@link #WINDOW_MS} ago, and only a call that answers false starts a new window.
 */
public class DownloadGuard {

    public static final long WINDOW_MS = 1000;

    private static long lastClickTime;
    private static long lastDownloadTime;

    /** A click that comes within the window of the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after a call is accepted at 10000 ms, a call at 10999 returns true and does not
        // extend the window; a call at 11000 returns false and starts a new one.
        if (now - lastClickTime < WINDOW_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A second start within the window of the last accepted one, e.g. a success dialog shown twice. */
    public static synchronized boolean isDownloading() {
        long now = System.currentTimeMillis();
        if (now - lastDownloadTime < WINDOW_MS) {
            return true;
        }
        lastDownloadTime = now;
        return false;
    }
}
