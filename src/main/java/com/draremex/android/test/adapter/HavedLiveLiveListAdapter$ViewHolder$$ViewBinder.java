/*
 * Fills the seven view fields of a live-list row holder from an inflated row, and clears them
 * again. bind looks up each id in source and casts the found view to the field's declared type.
 * The quoted field description is the text used if a lookup or cast fails. unbind sets the same
 * fields back to null. The ids and field names must match the @Bind annotations on
 * HavedLiveLiveListAdapter.ViewHolder.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class HavedLiveLiveListAdapter$ViewHolder$$ViewBinder<T extends HavedLiveLiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every listed id must exist in the row
    // layout the adapter inflates, or binding stops at that field.
    view = finder.findRequiredView(source, R.id.live_list_tv_date, "field 'liveListTvDate'");
    target.liveListTvDate = finder.castView(view, R.id.live_list_tv_date, "field 'liveListTvDate'");
    view = finder.findRequiredView(source, R.id.live_list_tv_time, "field 'liveListTvTime'");
    target.liveListTvTime = finder.castView(view, R.id.live_list_tv_time, "field 'liveListTvTime'");
    view = finder.findRequiredView(source, R.id.live_list_tv_content, "field 'liveListTvContent'");
    target.liveListTvContent = finder.castView(view, R.id.live_list_tv_content, "field 'liveListTvContent'");
    view = finder.findRequiredView(source, R.id.live_list_tv_status, "field 'liveListTvStatus'");
    target.liveListTvStatus = finder.castView(view, R.id.live_list_tv_status, "field 'liveListTvStatus'");
    view = finder.findRequiredView(source, R.id.live_list_ll_download, "field 'liveListLlDownload'");
    target.liveListLlDownload = finder.castView(view, R.id.live_list_ll_download, "field 'liveListLlDownload'");
    view = finder.findRequiredView(source, R.id.live_list_ic_icon, "field 'liveListIcIcon'");
    target.liveListIcIcon = finder.castView(view, R.id.live_list_ic_icon, "field 'liveListIcIcon'");
    view = finder.findRequiredView(source, R.id.live_list_tv_download, "field 'liveListTvDownload'");
    target.liveListTvDownload = finder.castView(view, R.id.live_list_tv_download, "field 'liveListTvDownload'");
  }

  /**
   * Nulls each bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.liveListTvDate = null;
    target.liveListTvTime = null;
    target.liveListTvContent = null;
    target.liveListTvStatus = null;
    target.liveListLlDownload = null;
    target.liveListIcIcon = null;
    target.liveListTvDownload = null;
  }
}
