/*
 * Binds the course list view of a LiveCourseListFragment, failing if the layout lacks it, and
 * nulls it on unbind.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveCourseListFragment$$ViewBinder<T extends LiveCourseListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_course_list_lv, "field 'liveCourseListLv'");
    target.liveCourseListLv = finder.castView(view, R.id.live_course_list_lv, "field 'liveCourseListLv'");
  }

  @Override public void unbind(T target) {
    target.liveCourseListLv = null;
  }
}
