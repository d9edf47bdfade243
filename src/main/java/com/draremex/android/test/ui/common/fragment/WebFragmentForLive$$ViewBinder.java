/*
 * Binds the fragment's web view and progress bar to the views with ids wvwebview and progressBar,
 * failing if either is missing, and sets both fields to null on unbind.
 */
package com.draremex.android.test.ui.common.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.tencent.smtt.sdk.WebView;

public class WebFragmentForLive$$ViewBinder<T extends WebFragmentForLive> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvwebview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * After unbind, any code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.progressBar = null;
  }
}
