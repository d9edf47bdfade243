/*
 * Connects the download-list fragment's view fields to the views of its inflated layout and wires
 * its four buttons to click handlers. bind looks up each id in source, casts the view to the
 * field's type and stores it on the target, adding a listener right after the field for each
 * button. unbind clears the same eleven fields so the fragment no longer holds the views.
 */
package com.draremex.android.test.ui.me.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class FragmentDownloadnofinish$$ViewBinder<T extends com.draremex.android.test.ui.me.fragment.FragmentDownloadnofinish> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, using the quoted text to name
    // the field, so a removed view fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.lv_downloading, "field 'lvDownloading'");
    target.lvDownloading = finder.castView(view, R.id.lv_downloading, "field 'lvDownloading'");
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'check_all'");
    target.checkAll = finder.castView(view, R.id.check_all, "field 'checkAll'");
    // The listener goes on the local view, which still holds the check_all lookup; the debouncing
    // base class drops further clicks until the main thread has processed the first one, so a
    // double tap runs check_all once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_all(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'delete_all'");
    target.deleteAll = finder.castView(view, R.id.delete_all, "field 'deleteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_all(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.nodownload_page, "field 'nodownloadPage'");
    target.nodownloadPage = finder.castView(view, R.id.nodownload_page, "field 'nodownloadPage'");
    view = finder.findRequiredView(source, R.id.studyreport_pb, "field 'studyreportPb'");
    target.studyreportPb = finder.castView(view, R.id.studyreport_pb, "field 'studyreportPb'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rl_phone_storage, "field 'rlPhoneStorage'");
    target.rlPhoneStorage = finder.castView(view, R.id.rl_phone_storage, "field 'rlPhoneStorage'");
    view = finder.findRequiredView(source, R.id.check_all_start, "field 'checkAllStart' and method 'check_all_start'");
    target.checkAllStart = finder.castView(view, R.id.check_all_start, "field 'checkAllStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_all_start(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_all_pause, "field 'deleteAllPause' and method 'delete_all_pause'");
    target.deleteAllPause = finder.castView(view, R.id.delete_all_pause, "field 'deleteAllPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_all_pause(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_bottom, "field 'llStartBottom'");
    target.llStartBottom = finder.castView(view, R.id.ll_start_bottom, "field 'llStartBottom'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment's own null checks on views such as tvInfo,
    // rlPhoneStorage and llBottom detect that the view is gone.
    target.lvDownloading = null;
    target.checkAll = null;
    target.deleteAll = null;
    target.llBottom = null;
    target.nodownloadPage = null;
    target.studyreportPb = null;
    target.tvInfo = null;
    target.rlPhoneStorage = null;
    target.checkAllStart = null;
    target.deleteAllPause = null;
    target.llStartBottom = null;
  }
}
