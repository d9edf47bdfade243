/*
 * Binds CityActivity's list and retry text view after the base title bar views, and routes
 * debounced taps on the retry view to its refresh method. unbind clears only these two fields,
 * after the base class clears its own.
 */
package com.draremex.android.test.ui.splash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class CityActivity$$ViewBinder<T extends com.draremex.android.test.ui.splash.CityActivity> extends BaseTitleActivity$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the description text when the layout lacks the id, so
		// activity_city must contain both ids.
		view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.lv, "field 'lv'");

		view = finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refresh'");
		target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.refresh();
				}
			});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.lv = null;
		target.refresh = null;
	}

}
