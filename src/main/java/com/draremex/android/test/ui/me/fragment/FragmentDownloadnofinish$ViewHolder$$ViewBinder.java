/*
 * Fills a row holder's five fields (title, percentage, status, size text and progress bar) from a
 * row view by id, and clears them again in unbind; a missing id makes bind throw with the quoted
 * field name.
 */
package com.draremex.android.test.ui.me.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class FragmentDownloadnofinish$ViewHolder$$ViewBinder<T extends com.draremex.android.test.ui.me.fragment.FragmentDownloadnofinish.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's declared type, so a view of another type
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    view = finder.findRequiredView(source, R.id.percent, "field 'tvpercent'");
    target.tvpercent = finder.castView(view, R.id.percent, "field 'tvpercent'");
    view = finder.findRequiredView(source, R.id.tv_download_status, "field 'tvDownloadStatus'");
    target.tvDownloadStatus = finder.castView(view, R.id.tv_download_status, "field 'tvDownloadStatus'");
    view = finder.findRequiredView(source, R.id.file_total_size, "field 'fileTotalSize'");
    target.fileTotalSize = finder.castView(view, R.id.file_total_size, "field 'fileTotalSize'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the holder keeps no reference to the row views.
    target.tvDownloadTitle = null;
    target.tvpercent = null;
    target.tvDownloadStatus = null;
    target.fileTotalSize = null;
    target.progress_bar = null;
  }
}
