/*
 * Binds the four views of one LiveHavedAdapter row holder through ButterKnife. bind looks up each
 * required view by its resource id in the source and casts it into the matching holder field.
 * unbind clears the same four fields, so the holder keeps no reference to the row's views.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveHavedAdapter$ViewHolder$$ViewBinder<T extends LiveHavedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the row layout,
    // so item_live_haved must contain all four ids.
    view = finder.findRequiredView(source, R.id.live_haved_title, "field 'liveHavedTitle'");
    target.liveHavedTitle = finder.castView(view, R.id.live_haved_title, "field 'liveHavedTitle'");
    view = finder.findRequiredView(source, R.id.live_haved_status, "field 'liveHavedStatus'");
    target.liveHavedStatus = finder.castView(view, R.id.live_haved_status, "field 'liveHavedStatus'");
    view = finder.findRequiredView(source, R.id.live_haved_teacher, "field 'liveHavedTeacher'");
    target.liveHavedTeacher = finder.castView(view, R.id.live_haved_teacher, "field 'liveHavedTeacher'");
    view = finder.findRequiredView(source, R.id.live_haved_date, "field 'liveHavedDate'");
    target.liveHavedDate = finder.castView(view, R.id.live_haved_date, "field 'liveHavedDate'");
  }

  @Override public void unbind(T target) {
    target.liveHavedTitle = null;
    target.liveHavedStatus = null;
    target.liveHavedTeacher = null;
    target.liveHavedDate = null;
  }
}
