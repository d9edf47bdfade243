/*
 * Resolves NewMessageAdapter.ViewHolder's title, time and image views by id and casts each to the
 * holder's field type. It nulls all three on unbind. A missing id or wrong type fails during bind
 * with the quoted field description.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class NewMessageAdapter$ViewHolder$$ViewBinder<T extends NewMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvmessagetitle'");
    target.tvmessagetitle = finder.castView(view, R.id.tv_message_title, "field 'tvmessagetitle'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tvmessagetime'");
    target.tvmessagetime = finder.castView(view, R.id.tv_message_time, "field 'tvmessagetime'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
  }

  /**
   * After unbind the holder must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.tvmessagetitle = null;
    target.tvmessagetime = null;
    target.iv_image = null;
  }
}
