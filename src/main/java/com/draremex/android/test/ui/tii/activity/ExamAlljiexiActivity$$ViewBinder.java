/*
 * Binds the explanation list and the video container frame of an ExamAlljiexiActivity from the
 * given source, after the video-enabled base binder has bound its own views. unbind clears both
 * fields once the base unbind has run. A missing id makes findRequiredView fail with the quoted
 * field description.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder;

public class ExamAlljiexiActivity$$ViewBinder<T extends ExamAlljiexiActivity>
        extends BaseTitleActivityForVideo$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.examall_jiexi_lv, "field 'examall_jiexi_lv'");
    target.examall_jiexi_lv = finder.castView(view, R.id.examall_jiexi_lv, "field 'examall_jiexi_lv'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.examall_jiexi_lv = null;
    target.lookwrong_video = null;
  }
}
