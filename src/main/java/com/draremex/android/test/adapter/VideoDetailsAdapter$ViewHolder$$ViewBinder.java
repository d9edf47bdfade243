/*
 * Sets a ViewHolder's tvTitle to the source's tv_title view. The holder's constructor reaches this
 * binder through ButterKnife.bind(this, view), and unbind drops the reference.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class VideoDetailsAdapter$ViewHolder$$ViewBinder<T extends com.draremex.android.test.adapter.VideoDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
