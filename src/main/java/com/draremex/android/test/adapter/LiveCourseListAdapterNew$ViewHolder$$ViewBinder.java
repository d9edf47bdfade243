/*
 * Connects a LiveCourseListAdapterNew.ViewHolder to the views of one list row. bind finds each of
 * the eight views by resource id in the source through the ButterKnife Finder, casts it to the
 * field's type (seven TextViews and one RatingBar), and assigns it. unbind sets the same fields
 * back to null. The holder's fields are usable only between these two calls.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveCourseListAdapterNew$ViewHolder$$ViewBinder<T extends LiveCourseListAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on the first id missing from the layout, and its message names the
   * field, so a renamed id in the row layout shows up here at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.look_jiangyi, "field 'lookJiangyi'");
    target.lookJiangyi = finder.castView(view, R.id.look_jiangyi, "field 'lookJiangyi'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.download_jiangyi, "field 'downloadJiangyi'");
    target.downloadJiangyi = finder.castView(view, R.id.download_jiangyi, "field 'downloadJiangyi'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
  }

  /**
   * Drops every reference taken in bind, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.time = null;
    target.lookJiangyi = null;
    target.status = null;
    target.teacher = null;
    target.downloadJiangyi = null;
    target.reviewListRb = null;
  }
}
