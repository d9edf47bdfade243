/*
 * Assigns PracticeReportAdapter.ViewHolder's ivPlayVideo field the required view with id
 * iv_play_video, cast to an ImageView. unbind sets the field back to null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class PracticeReportAdapter$ViewHolder$$ViewBinder<T extends PracticeReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo'");
    target.ivPlayVideo = finder.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'");
  }

  @Override public void unbind(T target) {
    target.ivPlayVideo = null;
  }
}
