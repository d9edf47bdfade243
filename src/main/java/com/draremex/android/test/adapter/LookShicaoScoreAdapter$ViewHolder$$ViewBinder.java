/*
 * Binds the six views of one LookShicaoScoreAdapter row holder through ButterKnife, using the same
 * item_lookscore ids as LookScoreAdapter's holder. bind does one required lookup and one cast per
 * field, and unbind nulls all six. A missing id, or a view whose type differs from its field (a
 * RatingBar for itemLookscoreRb, TextViews otherwise), makes the lookup or cast fail with the
 * quoted field name.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LookShicaoScoreAdapter$ViewHolder$$ViewBinder<T extends LookShicaoScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view variable, so its result is cast into its field
    // immediately.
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
   * Nulling the same six fields releases the row views. Bind and unbind must stay in step when
   * fields change.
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
