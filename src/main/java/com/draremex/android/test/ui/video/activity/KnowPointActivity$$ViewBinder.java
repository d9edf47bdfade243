/*
 * Binds the knowledge-point list screen's views to its fields after the base title binder has
 * bound its own views. It also sends debounced taps on the add-download view to the activity's
 * addDownload handler. unbind clears the same five fields after the superclass has cleared its
 * own.
 */
package com.draremex.android.test.ui.video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class KnowPointActivity$$ViewBinder<T extends KnowPointActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Each required view is looked up by id and cast to the field's type. A missing view makes
   * binding fail, and the quoted text names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.exam_lv_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.exam_lv_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.live_lv_empty, "field 'live_lv_empty'");
    target.live_lv_empty = finder.castView(view, R.id.live_lv_empty, "field 'live_lv_empty'");
    view = finder.findRequiredView(source, R.id.tv_add_download, "field 'tv_add_download' and method 'addDownload'");
    target.tv_add_download = finder.castView(view, R.id.tv_add_download, "field 'tv_add_download'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addDownload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tv_download_info'");
    target.tv_download_info = finder.castView(view, R.id.tv_download_info, "field 'tv_download_info'");
    view = finder.findRequiredView(source, R.id.ll_download, "field 'll_download'");
    target.ll_download = finder.castView(view, R.id.ll_download, "field 'll_download'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.live_lv_empty = null;
    target.tv_add_download = null;
    target.tv_download_info = null;
    target.ll_download = null;
  }
}
