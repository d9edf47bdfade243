/*
 * Connects a LiveKechengFragmentFor24Live's lv field to the list view of its layout; bind fails if
 * the id is absent, and unbind sets the field back to null.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveKechengFragmentFor24Live$$ViewBinder<T extends LiveKechengFragmentFor24Live> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
