/*
 * Looks up the web view and progress bar by id in the inflated view and casts them into
 * WebFragmentForTiVod's fields; findRequiredView fails if either is missing. unbind nulls both so
 * no view reference outlives the layout.
 */
package com.draremex.android.test.ui.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class WebFragmentForTiVod$$ViewBinder<T extends WebFragmentForTiVod> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wvwebview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.progressBar = null;
  }
}
