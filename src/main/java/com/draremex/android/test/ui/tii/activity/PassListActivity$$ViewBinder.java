/*
 * Binds PassListActivity's views for ButterKnife: bind runs the parent binder, then finds the
 * required course_listview view in the source and casts it into the field; unbind lets the parent
 * clear its fields, then nulls this one.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class PassListActivity$$ViewBinder<T extends PassListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.course_listview, "field 'course_listview'");
    target.course_listview = finder.castView(view, R.id.course_listview, "field 'course_listview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.course_listview = null;
  }
}
