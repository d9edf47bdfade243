/*
 * Connects a LiveHomeWorkFragment's tb title bar and listview fields to views of its layout; bind
 * fails if either id is absent, and unbind sets both fields back to null.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.TitleBar;

public class LiveHomeWorkFragment$$ViewBinder<T extends com.draremex.android.test.ui.live.fragment.LiveHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error for a missing view.
    view = (View) finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = (TitleBar) finder.castView(view, R.id.tb, "field 'tb'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.tb = null;
    target.listview = null;
  }
}
