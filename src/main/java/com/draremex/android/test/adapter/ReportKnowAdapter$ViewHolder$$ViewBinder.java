/*
 * Connects the knowledge-point row holder to its name text, play icon and row layout. bind finds
 * each required view by id in the source, casts it and stores it, and unbind sets all three fields
 * back to null. A missing id fails the bind, with the quoted field name in the message.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class ReportKnowAdapter$ViewHolder$$ViewBinder<T extends ReportKnowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo'");
    target.ivPlayVideo = finder.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.ivPlayVideo = null;
    target.ll = null;
  }
}
