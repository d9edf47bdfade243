/*
 * Connects WorkAdapter.ViewHolder fields to the views of an inflated row: bind looks up each id in
 * the source view and casts it into the matching field, and unbind nulls the same fields.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class WorkAdapter$ViewHolder$$ViewBinder<T extends WorkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row has no tv_title view, this call fails and names the quoted field, so the layout
    // and holder must stay in step.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_icon_title, "field 'tv_icon_title'");
    target.tv_icon_title = finder.castView(view, R.id.tv_icon_title, "field 'tv_icon_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_icon_title = null;
  }
}
