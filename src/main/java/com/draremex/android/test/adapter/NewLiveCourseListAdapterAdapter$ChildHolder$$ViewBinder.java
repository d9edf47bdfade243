/*
 * Resolves the nine views of a NewLiveCourseListAdapterAdapter.ChildHolder from a child row by id,
 * casting each to its field type, and clears all nine on unbind. It runs when ChildHolder's
 * constructor calls ButterKnife.bind, so every id must exist in the child layout. findRequiredView
 * fails with the quoted field description otherwise, and castView fails if, say, review_list_rb is
 * not a RatingBar.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class NewLiveCourseListAdapterAdapter$ChildHolder$$ViewBinder<T extends NewLiveCourseListAdapterAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    view = finder.findRequiredView(source, R.id.look_jiangyi, "field 'lookJiangyi'");
    target.lookJiangyi = finder.castView(view, R.id.look_jiangyi, "field 'lookJiangyi'");
    view = finder.findRequiredView(source, R.id.download_jiangyi, "field 'downloadJiangyi'");
    target.downloadJiangyi = finder.castView(view, R.id.download_jiangyi, "field 'downloadJiangyi'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = finder.castView(view, R.id.tv_label, "field 'tv_label'");
  }

  /**
   * Nulling every field lets the holder drop its references to the row's views; reading a field
   * after this gives null until the holder is bound again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.teacher = null;
    target.date = null;
    target.time = null;
    target.reviewListRb = null;
    target.lookJiangyi = null;
    target.downloadJiangyi = null;
    target.status = null;
    target.tv_label = null;
  }
}
