/*
 * Connects the five fields of VodLookScoreAdapter.ViewHolder to their item_lookscore_* views
 * inside a row: username text, rating bar, date text, time text and content text. Unbind nulls all
 * five. For each field, the view is first found by id and then cast to the field's type.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class VodLookScoreAdapter$ViewHolder$$ViewBinder<T extends com.draremex.android.test.adapter.VodLookScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If the row layout lacks any of the five ids, binding fails with
    // that field's description, and the fields after it stay unset.
    view = (View) finder.findRequiredView(source, R.id.item_lookscore_tv_username, "field 'itemLookscoreTvUsername'");
    target.itemLookscoreTvUsername = finder.castView(view, R.id.item_lookscore_tv_username, "field 'itemLookscoreTvUsername'");
    view = (View) finder.findRequiredView(source, R.id.item_lookscore_rb, "field 'itemLookscoreRb'");
    target.itemLookscoreRb = finder.castView(view, R.id.item_lookscore_rb, "field 'itemLookscoreRb'");
    view = (View) finder.findRequiredView(source, R.id.item_lookscore_tv_date, "field 'itemLookscoreTvDate'");
    target.itemLookscoreTvDate = finder.castView(view, R.id.item_lookscore_tv_date, "field 'itemLookscoreTvDate'");
    view = (View) finder.findRequiredView(source, R.id.item_lookscore_tv_time, "field 'itemLookscoreTvTime'");
    target.itemLookscoreTvTime = finder.castView(view, R.id.item_lookscore_tv_time, "field 'itemLookscoreTvTime'");
    view = (View) finder.findRequiredView(source, R.id.item_lookscore_tv_content, "field 'itemLookscoreTvContent'");
    target.itemLookscoreTvContent = finder.castView(view, R.id.item_lookscore_tv_content, "field 'itemLookscoreTvContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of the five fields gives null.
    target.itemLookscoreTvUsername = null;
    target.itemLookscoreRb = null;
    target.itemLookscoreTvDate = null;
    target.itemLookscoreTvTime = null;
    target.itemLookscoreTvContent = null;
  }
}
