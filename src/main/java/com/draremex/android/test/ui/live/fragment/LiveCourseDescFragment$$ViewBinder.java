/*
 * Binds the one description view of a LiveCourseDescFragment and clears it on unbind; the lookup
 * fails if the layout lacks that id.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.RenriRel.TiikuDataView;
import com.draremex.android.test.R;

public class LiveCourseDescFragment$$ViewBinder<T extends LiveCourseDescFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_course_desc_twview, "field 'liveCourseDescTwview'");
    target.liveCourseDescTwview = finder.castView(view, R.id.live_course_desc_twview, "field 'liveCourseDescTwview'");
  }

  @Override public void unbind(T target) {
    target.liveCourseDescTwview = null;
  }
}
