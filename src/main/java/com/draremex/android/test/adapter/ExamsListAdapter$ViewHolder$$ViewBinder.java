/*
 * Connects the seven fields of ExamsListAdapter.ViewHolder to views in an inflated exam row. bind
 * looks up each id in the source with findRequiredView, casts the view to the field's declared
 * type with castView, and stores it in the holder. The quoted field name only labels the error
 * raised when a view is missing or has the wrong type. unbind sets the same seven fields back to
 * null, so a holder must be bound again before its fields are used.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.RoTextView;

public class ExamsListAdapter$ViewHolder$$ViewBinder<T extends ExamsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so the row layout must contain all seven, and the result view must
   * really be a RoTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_moni_tv_content, "field 'item_moni_tv_content'");
    target.item_moni_tv_content = (TextView) finder.castView(view, R.id.item_moni_tv_content, "field 'item_moni_tv_content'");
    view = finder.findRequiredView(source, R.id.item_moni_tv_count, "field 'item_moni_tv_count'");
    target.item_moni_tv_count = (TextView) finder.castView(view, R.id.item_moni_tv_count, "field 'item_moni_tv_count'");
    view = finder.findRequiredView(source, R.id.item_moni_tv_time, "field 'item_moni_tv_time'");
    target.item_moni_tv_time = (TextView) finder.castView(view, R.id.item_moni_tv_time, "field 'item_moni_tv_time'");
    view = finder.findRequiredView(source, R.id.item_moni_tv_sum, "field 'item_moni_tv_sum'");
    target.item_moni_tv_sum = (TextView) finder.castView(view, R.id.item_moni_tv_sum, "field 'item_moni_tv_sum'");
    view = finder.findRequiredView(source, R.id.iten_moni_tv_result, "field 'iten_moni_tv_result'");
    target.iten_moni_tv_result = (RoTextView) finder.castView(view, R.id.iten_moni_tv_result, "field 'iten_moni_tv_result'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'item_price'");
    target.item_price = (TextView) finder.castView(view, R.id.item_price, "field 'item_price'");
  }

  @Override public void unbind(T target) {
    target.item_moni_tv_content = null;
    target.item_moni_tv_count = null;
    target.item_moni_tv_time = null;
    target.item_moni_tv_sum = null;
    target.iten_moni_tv_result = null;
    target.price = null;
    target.item_price = null;
  }
}
