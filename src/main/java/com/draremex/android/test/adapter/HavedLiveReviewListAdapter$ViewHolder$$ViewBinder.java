/*
 * Fills the ten view fields of a review-list row holder from an inflated row, and clears them in
 * unbind. Each field is found by its id in source and cast to the field's declared type, so the
 * row layout must hold a view of the matching class under every id. The quoted field description
 * is the text used if a lookup or cast fails. The ids and names must stay in step with the @Bind
 * annotations on HavedLiveReviewListAdapter.ViewHolder. Adding a field means adding it to both
 * bind and unbind here.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class HavedLiveReviewListAdapter$ViewHolder$$ViewBinder<T extends HavedLiveReviewListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so binding stops at the first id missing
    // from the row layout.
    view = finder.findRequiredView(source, R.id.review_list_tv_date, "field 'reviewListTvDate'");
    target.reviewListTvDate = finder.castView(view, R.id.review_list_tv_date, "field 'reviewListTvDate'");
    view = finder.findRequiredView(source, R.id.review_list_tv_time, "field 'reviewListTvTime'");
    target.reviewListTvTime = finder.castView(view, R.id.review_list_tv_time, "field 'reviewListTvTime'");
    view = finder.findRequiredView(source, R.id.review_list_tv_status, "field 'reviewListTvStatus'");
    target.reviewListTvStatus = finder.castView(view, R.id.review_list_tv_status, "field 'reviewListTvStatus'");
    view = finder.findRequiredView(source, R.id.review_list_tv_content, "field 'reviewListTvContent'");
    target.reviewListTvContent = finder.castView(view, R.id.review_list_tv_content, "field 'reviewListTvContent'");
    view = finder.findRequiredView(source, R.id.review_list_tv_getscore, "field 'reviewListTvGetscore'");
    target.reviewListTvGetscore = finder.castView(view, R.id.review_list_tv_getscore, "field 'reviewListTvGetscore'");
    // reviewListRb is cast to the RatingBar type of its field, so a view of another class under
    // this id makes the cast fail.
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    view = finder.findRequiredView(source, R.id.review_list_score, "field 'reviewListScore'");
    target.reviewListScore = finder.castView(view, R.id.review_list_score, "field 'reviewListScore'");
    view = finder.findRequiredView(source, R.id.review_list_down_status, "field 'reviewListDownStatus'");
    target.reviewListDownStatus = finder.castView(view, R.id.review_list_down_status, "field 'reviewListDownStatus'");
    view = finder.findRequiredView(source, R.id.review_list_ll_download, "field 'reviewListLlDownload'");
    target.reviewListLlDownload = finder.castView(view, R.id.review_list_ll_download, "field 'reviewListLlDownload'");
    view = finder.findRequiredView(source, R.id.review_list_tv_download, "field 'reviewListTvDownload'");
    target.reviewListTvDownload = finder.castView(view, R.id.review_list_tv_download, "field 'reviewListTvDownload'");
  }

  /**
   * Nulls every bound field, in the same set that bind assigns, so the holder drops its references
   * to the row's views.
   */
  @Override public void unbind(T target) {
    target.reviewListTvDate = null;
    target.reviewListTvTime = null;
    target.reviewListTvStatus = null;
    target.reviewListTvContent = null;
    target.reviewListTvGetscore = null;
    target.reviewListRb = null;
    target.reviewListScore = null;
    target.reviewListDownStatus = null;
    target.reviewListLlDownload = null;
    target.reviewListTvDownload = null;
  }
}
