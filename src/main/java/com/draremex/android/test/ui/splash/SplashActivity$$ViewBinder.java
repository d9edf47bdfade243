/*
 * Wires SplashActivity's four views. Each is looked up by id, cast and stored in its field. The
 * start button, the ad image and the skip label also get debounced click listeners that call
 * splash_bt_start, netsplash and tv_skip. A missing id makes lookup fail with the description
 * passed. unbind nulls the fields but leaves the listeners set on the views.
 */
package com.draremex.android.test.ui.splash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class SplashActivity$$ViewBinder<T extends com.draremex.android.test.ui.splash.SplashActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.splash_bt_start, "field 'bt_start' and method 'splash_bt_start'");
		target.bt_start = finder.castView(view, R.id.splash_bt_start, "field 'bt_start'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View v) {
					target.splash_bt_start();
				}
			});

		view = finder.findRequiredView(source, R.id.rl_whole_layout, "field 'rlWholeLayout'");
		target.rlWholeLayout = finder.castView(view, R.id.rl_whole_layout, "field 'rlWholeLayout'");

		// Whether taps reach netsplash also depends on the clickable flag that SplashActivity
		// toggles.
		view = finder.findRequiredView(source, R.id.netsplash, "field 'netsplash' and method 'netsplash'");
		target.netsplash = finder.castView(view, R.id.netsplash, "field 'netsplash'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View v) {
					target.netsplash();
				}
			});

		view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'tv_skip'");
		target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View v) {
					target.tv_skip();
				}
			});
	}

	@Override
	public void unbind(T target) {
		target.bt_start = null;
		target.rlWholeLayout = null;
		target.netsplash = null;
		target.tvSkip = null;
	}

}
