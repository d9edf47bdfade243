/*
 * Binds the list and the video container of a LookWrongActivity after the video base binder has
 * bound the inherited views, and nulls both after the parent's unbind.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class LookWrongActivity$$ViewBinder<T extends com.draremex.android.test.ui.tii.activity.LookWrongActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both ids must be present in the layout; a missing view is reported with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.lookwrong_lv, "field 'lookwrong_lv'");
    target.lookwrong_lv = finder.castView(view, R.id.lookwrong_lv, "field 'lookwrong_lv'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lookwrong_lv = null;
    target.lookwrong_video = null;
  }
}
