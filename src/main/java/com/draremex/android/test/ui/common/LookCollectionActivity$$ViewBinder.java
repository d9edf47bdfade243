/*
 * Binds the list view and the video frame of LookCollectionActivity by resource id, after the
 * superclass binder has bound its own views. unbind clears the same two fields.
 */
package com.draremex.android.test.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class LookCollectionActivity$$ViewBinder<T extends LookCollectionActivity> extends
        BaseTitleActivityForVideo$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // ButterKnife treats each view as required, looks it up, then casts it to the field's
        // type.
        view = finder.findRequiredView(source, R.id.lookcollection_lv, "field 'lookcollection_lv'");
        target.lookcollection_lv = finder.castView(view, R.id.lookcollection_lv, "field 'lookcollection_lv'");
        view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
        target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.lookcollection_lv = null;
        target.lookwrong_video = null;
    }
}
