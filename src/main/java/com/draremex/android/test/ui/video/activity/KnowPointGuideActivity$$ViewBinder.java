/*
 * Binds no fields. It finds the guide's root view and sends debounced clicks on it to the
 * activity's handler, so unbind has nothing to clear.
 */
package com.draremex.android.test.ui.video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class KnowPointGuideActivity$$ViewBinder<T extends KnowPointGuideActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id._rl_guide_root_box, "method '_rl_guide_root_box'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target._rl_guide_root_box(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
