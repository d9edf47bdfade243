/*
 * Connects the six fields of ExchangeAdapter.ViewHolder to the views of an inflated exchange row.
 * bind finds each id with findRequiredView, so every id must exist in the layout, then casts it to
 * ImageView or TextView with castView and assigns it. The quoted field name only labels the error
 * raised for a missing or mistyped view. unbind resets the same six fields to null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class ExchangeAdapter$ViewHolder$$ViewBinder<T extends ExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The two image views come first, then the four text views, and each cast must match the view
   * type in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = (ImageView) finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_exchange_price, "field 'tv_exchange_price'");
    target.tv_exchange_price = (TextView) finder.castView(view, R.id.tv_exchange_price, "field 'tv_exchange_price'");
    view = finder.findRequiredView(source, R.id.tv_originl_price, "field 'tv_originl_price'");
    target.tv_originl_price = (TextView) finder.castView(view, R.id.tv_originl_price, "field 'tv_originl_price'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange'");
    target.tv_exchange = (TextView) finder.castView(view, R.id.tv_exchange, "field 'tv_exchange'");
  }

  @Override public void unbind(T target) {
    target.iv_flag = null;
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_exchange_price = null;
    target.tv_originl_price = null;
    target.tv_exchange = null;
  }
}
