/*
 * Binds the six views of one LookScoreAdapter row holder through ButterKnife, with one required
 * lookup and one cast per field, and unbind nulls all six. Each id, such as item_lookscore_rb,
 * must exist in the inflated row layout. Each view must also match its field's type, a RatingBar
 * for itemLookscoreRb and TextViews for the others, or castView fails and names the field.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LookScoreAdapter$ViewHolder$$ViewBinder<T extends LookScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups follows the field order of the holder. Each findRequiredView result is
    // cast straight into its own field before the next lookup reuses the local variable.
    view = finder.findRequiredView(source, R.id.item_lookscore_tv_username, "field 'itemLookscoreTvUsername'");
    target.itemLookscoreTvUsername = finder.castView(view, R.id.item_lookscore_tv_username, "field 'itemLookscoreTvUsername'");
    view = finder.findRequiredView(source, R.id.item_lookscore_rb, "field 'itemLookscoreRb'");
    target.itemLookscoreRb = finder.castView(view, R.id.item_lookscore_rb, "field 'itemLookscoreRb'");
    view = finder.findRequiredView(source, R.id.item_lookscore_tv_score, "field 'itemLookscoreTvScore'");
    target.itemLookscoreTvScore = finder.castView(view, R.id.item_lookscore_tv_score, "field 'itemLookscoreTvScore'");
    view = finder.findRequiredView(source, R.id.item_lookscore_tv_date, "field 'itemLookscoreTvDate'");
    target.itemLookscoreTvDate = finder.castView(view, R.id.item_lookscore_tv_date, "field 'itemLookscoreTvDate'");
    view = finder.findRequiredView(source, R.id.item_lookscore_tv_time, "field 'itemLookscoreTvTime'");
    target.itemLookscoreTvTime = finder.castView(view, R.id.item_lookscore_tv_time, "field 'itemLookscoreTvTime'");
    view = finder.findRequiredView(source, R.id.item_lookscore_tv_content, "field 'itemLookscoreTvContent'");
    target.itemLookscoreTvContent = finder.castView(view, R.id.item_lookscore_tv_content, "field 'itemLookscoreTvContent'");
  }

  /**
   * Clearing every field bound above leaves the holder with no row views. A field added to bind
   * needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.itemLookscoreTvUsername = null;
    target.itemLookscoreRb = null;
    target.itemLookscoreTvScore = null;
    target.itemLookscoreTvDate = null;
    target.itemLookscoreTvTime = null;
    target.itemLookscoreTvContent = null;
  }
}
