/*
 * Fills a CheckViewHolder's title and checkbox fields from a row view. The holder's constructor
 * reaches this binder through ButterKnife.bind(this, view). Unbind clears both references.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class VideoDetailsAdapter$CheckViewHolder$$ViewBinder<T extends com.draremex.android.test.adapter.VideoDetailsAdapter.CheckViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found View to the field's CheckBox type. It fails with the quoted
    // description if the cb_select view is of another class.
    view = (View) finder.findRequiredView(source, R.id.cb_select, "field 'cbTitle'");
    target.cbTitle = finder.castView(view, R.id.cb_select, "field 'cbTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.cbTitle = null;
  }
}
