/*
 * Connects a LiveDownloadAdapter.ViewHolder to the views of one download row. bind looks up six
 * views by resource id in the source through the ButterKnife Finder: a CheckBox and five TextViews
 * for status, date, time, content and size. It casts each one and stores it in the holder field of
 * the same name. unbind nulls those six fields, so the holder can be reused only after bind runs
 * again.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveDownloadAdapter$ViewHolder$$ViewBinder<T extends LiveDownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id makes findRequiredView fail with the field name in its
   * message, before later fields are set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.item_livedownload_tv_status, "field 'itemLivedownloadTvStatus'");
    target.itemLivedownloadTvStatus = finder.castView(view, R.id.item_livedownload_tv_status, "field 'itemLivedownloadTvStatus'");
    view = finder.findRequiredView(source, R.id.item_livedownload_tv_date, "field 'itemLivedownloadTvDate'");
    target.itemLivedownloadTvDate = finder.castView(view, R.id.item_livedownload_tv_date, "field 'itemLivedownloadTvDate'");
    view = finder.findRequiredView(source, R.id.item_livedownload_tv_time, "field 'itemLivedownloadTvTime'");
    target.itemLivedownloadTvTime = finder.castView(view, R.id.item_livedownload_tv_time, "field 'itemLivedownloadTvTime'");
    view = finder.findRequiredView(source, R.id.item_livedownload_tv_content, "field 'itemLivedownloadTvContent'");
    target.itemLivedownloadTvContent = finder.castView(view, R.id.item_livedownload_tv_content, "field 'itemLivedownloadTvContent'");
    view = finder.findRequiredView(source, R.id.item_livedownload_tv_size, "field 'itemLivedownloadTvSize'");
    target.itemLivedownloadTvSize = finder.castView(view, R.id.item_livedownload_tv_size, "field 'itemLivedownloadTvSize'");
  }

  /**
   * Clears every field assigned in bind, dropping the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.cbSelect = null;
    target.itemLivedownloadTvStatus = null;
    target.itemLivedownloadTvDate = null;
    target.itemLivedownloadTvTime = null;
    target.itemLivedownloadTvContent = null;
    target.itemLivedownloadTvSize = null;
  }
}
