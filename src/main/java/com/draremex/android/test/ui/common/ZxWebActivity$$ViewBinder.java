/*
 * Copies the web view and the progress bar from the layout into ZxWebActivity's fields after the
 * parent binder has bound its own views. ButterKnife's findRequiredView throws if either id is
 * absent, so the layout must contain both.
 */
package com.draremex.android.test.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;
import com.tencent.smtt.sdk.WebView;

public class ZxWebActivity$$ViewBinder<T extends ZxWebActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.wvwebview, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Runs the parent unbind first, then nulls both fields so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.progressBar = null;
  }
}
