/*
 * Binds the required ListView with id lv into the fragment's lv field, and nulls that field on
 * unbind so the fragment no longer holds the view.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveKechengFragmentForIndex$$ViewBinder<T extends LiveKechengFragmentForIndex> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
