/*
 * Passes calls from a web page's JavaScript into the app: funForVideo wraps the given index in a
 * JsVideoEvent, with true as its first argument, and posts it on the default EventBus.
 */
package com.draremex.android.test.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.draremex.android.test.transaction.event.JsVideoEvent;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class VideoJsBridge {
    Context mContxt;
    LiveCourseDetailActivity mactivity;

    public VideoJsBridge(Context mContxt, LiveCourseDetailActivity mactivity) {
        this.mContxt = mContxt;
        this.mactivity = mactivity;
    }

    /**
     * WebView invokes this off the UI thread, and each EventBus subscriber chooses its own thread.
     */
    @JavascriptInterface
    public void funForVideo(String index) {
        EventBus.getDefault().post(new JsVideoEvent(true, index));
    }

}
