/*
 * Binds the fragment's list field to the view with id listview, failing if that view is missing,
 * and sets the field back to null on unbind.
 */
package com.draremex.android.test.ui.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.PinnedSectionListView;

public class CourseRatedFragment$$ViewBinder<T extends CourseRatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id; the quoted field name appears in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
