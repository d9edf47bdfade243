/*
 * Wires the two views of WebActivity after the parent binder has bound its own views, and clears
 * both references on unbind; each lookup is required, so a missing id fails at bind time.
 */
package com.draremex.android.test.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;
import com.tencent.smtt.sdk.WebView;

public class WebActivity$$ViewBinder<T extends WebActivity> extends BaseTitleActivity$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView takes the field name so a missing view can be reported by name;
		// castView then types it to the field.
		view = finder.findRequiredView(source, R.id.wvwebview, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.wvwebview, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.mWebView = null;
		target.progressBar = null;
	}
}
