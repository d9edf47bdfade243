/*
 * Fills the eight view fields of LiveCourseNoticeFragment from its inflated layout by resource id,
 * and empties them again on unbind. Each lookup goes through findRequiredView and then castView.
 * If an id is missing from the layout, or a view is a different widget type, the bind stops with
 * an error that names the field instead of leaving a null behind.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.DrawableTextView;
import com.draremex.android.test.view.ObservableWebView;

public class LiveCourseNoticeFragment$$ViewBinder<T extends LiveCourseNoticeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the finder searches, here the fragment's inflated view; the quoted
   * field names are used only in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_headmaster, "field 'tvHeadmaster'");
    target.tvHeadmaster = (TextView) finder.castView(view, R.id.tv_headmaster, "field 'tvHeadmaster'");
    view = finder.findRequiredView(source, R.id.tv_class_group, "field 'tvClassGroup'");
    target.tvClassGroup = (DrawableTextView) finder.castView(view, R.id.tv_class_group, "field 'tvClassGroup'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
    target.mWebView = (ObservableWebView) finder.castView(view, R.id.wvwebview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = (TextView) finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_course_total, "field 'tvCourseTotal'");
    target.tvCourseTotal = (TextView) finder.castView(view, R.id.tv_course_total, "field 'tvCourseTotal'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount'");
    target.llAccount = (LinearLayout) finder.castView(view, R.id.ll_account, "field 'llAccount'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = (LinearLayout) finder.castView(view, R.id.id_gallery, "field 'idGallery'");
  }

  /**
   * Nulls every reference that bind set, so the fragment holds no views after its view is torn
   * down; the fields must not be read again until bind runs.
   */
  @Override public void unbind(T target) {
    target.tvHeadmaster = null;
    target.tvClassGroup = null;
    target.tvCode = null;
    target.mWebView = null;
    target.tvData = null;
    target.tvCourseTotal = null;
    target.llAccount = null;
    target.idGallery = null;
  }
}
