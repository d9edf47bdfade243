/*
 * Fills a MessageAdapter.ViewHolder's time, content and divider fields from a row view by resource
 * id, and nulls them again on unbind.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without it breaks at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id._v_cut_message_line, "field '_v_cut_line'");
    target._v_cut_line = view;
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
    target.tv_content = null;
    target._v_cut_line = null;
  }
}
