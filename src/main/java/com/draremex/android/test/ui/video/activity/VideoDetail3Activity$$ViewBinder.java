/*
 * Binds the video detail screen's root layout and web view to their fields and nulls both on
 * unbind. It adds no click handlers and does not chain to a parent binder.
 */
package com.draremex.android.test.ui.video.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class VideoDetail3Activity$$ViewBinder<T extends VideoDetail3Activity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // A missing view with either id makes binding fail, and the message names the field.
        view = finder.findRequiredView(source, R.id.ll_video_root_box, "field 'll_video_root_box'");
        target.ll_video_root_box = finder.castView(view, R.id.ll_video_root_box,
                "field 'll_video_root_box'");
        view = finder.findRequiredView(source, R.id.web, "field 'webView'");
        target.webView = finder.castView(view, R.id.web, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.ll_video_root_box = null;
        target.webView = null;
    }
}
