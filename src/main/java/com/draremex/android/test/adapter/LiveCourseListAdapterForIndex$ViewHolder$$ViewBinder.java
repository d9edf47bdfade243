/*
 * Connects a LiveCourseListAdapterForIndex.ViewHolder to the views of one list row. bind looks up
 * each of the eight views by resource id inside the source through the ButterKnife Finder, casts
 * it to the type of the matching holder field, and stores it there. unbind clears the same eight
 * fields. bind must run before any holder field is read.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveCourseListAdapterForIndex$ViewHolder$$ViewBinder<T extends LiveCourseListAdapterForIndex.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If the row layout lacks one of these ids, findRequiredView fails with
   * a message naming the field, and binding stops at that view.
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
   * Sets every field bound above to null, so the holder no longer refers to the row's views.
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
