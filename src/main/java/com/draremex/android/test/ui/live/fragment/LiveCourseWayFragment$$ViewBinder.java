/*
 * Fills the single TiikuDataView field of LiveCourseWayFragment from its inflated layout by id and
 * clears it on unbind. A missing view or a view of another type stops the bind with an error that
 * names the field.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.RenriRel.TiikuDataView;
import com.draremex.android.test.R;

public class LiveCourseWayFragment$$ViewBinder<T extends LiveCourseWayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_course_way_twview, "field 'liveCourseWayTwview'");
    target.liveCourseWayTwview = (TiikuDataView) finder.castView(view, R.id.live_course_way_twview, "field 'liveCourseWayTwview'");
  }

  @Override public void unbind(T target) {
    target.liveCourseWayTwview = null;
  }
}
