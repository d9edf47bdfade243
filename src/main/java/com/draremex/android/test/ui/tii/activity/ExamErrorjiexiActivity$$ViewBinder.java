/*
 * Binds the activity's answer list and its video frame after the base class's own bindings, and
 * clears both fields again on unbind. Each lookup goes through findRequiredView, so a layout
 * missing either id fails at bind time rather than leaving a null field.
 */
package com.draremex.android.test.ui.tii.activity;

import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class ExamErrorjiexiActivity$$ViewBinder<T extends ExamErrorjiexiActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.examerror_jiexi_lv = (ListView) finder.castView(finder.findRequiredView(source, R.id.examerror_jiexi_lv, "field 'examerror_jiexi_lv'"), R.id.examerror_jiexi_lv, "field 'examerror_jiexi_lv'");
    target.lookwrong_video = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'"), R.id.lookwrong_video, "field 'lookwrong_video'");
  }

  @Override public void unbind(T target) {
    // The base unbind runs first, then the two view fields are set to null so the target stops
    // holding the views.
    super.unbind(target);
    target.examerror_jiexi_lv = null;
    target.lookwrong_video = null;
  }
}
