/*
 * Binds the two guide images of a MulitGuideActivity and routes clicks on either to the activity's
 * onClick, then clears both image fields on unbind. It implements the binder directly instead of
 * extending a parent binder, so only these two views are bound.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class MulitGuideActivity$$ViewBinder<T extends com.draremex.android.test.ui.tii.activity.MulitGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_bigquestion_up, "field 'ivBigquestionUp' and method 'onClick'");
    target.ivBigquestionUp = finder.castView(view, R.id.iv_bigquestion_up, "field 'ivBigquestionUp'");
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bigquestion_down, "field 'ivBigquestionDown' and method 'onClick'");
    target.ivBigquestionDown = finder.castView(view, R.id.iv_bigquestion_down, "field 'ivBigquestionDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBigquestionUp = null;
    target.ivBigquestionDown = null;
  }
}
