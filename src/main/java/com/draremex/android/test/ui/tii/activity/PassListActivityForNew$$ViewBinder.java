/*
 * Binds PassListActivityForNew's views for ButterKnife: after the parent binder runs, bind looks
 * up two required views in the source, the pinned list and the refresh text, and casts each into
 * its activity field; unbind calls the parent first and then nulls both fields.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.test.view.PinnedSectionListView;

public class PassListActivityForNew$$ViewBinder<T extends PassListActivityForNew> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.course_listview, "field 'course_listview'");
    target.course_listview = finder.castView(view, R.id.course_listview, "field 'course_listview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.course_listview = null;
    target.refresh = null;
  }
}
