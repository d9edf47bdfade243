/*
 * Wires NavigationActivity's views. Six text views are looked up by id, cast and stored in the
 * activity's fields. The start-study view gets a debounced click listener that calls
 * tv_start_study with the tapped view. Lookup fails with the given description if an id is missing
 * from the layout. unbind nulls the six fields.
 */
package com.draremex.android.test.ui.splash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class NavigationActivity$$ViewBinder<T extends com.draremex.android.test.ui.splash.NavigationActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.tv_gs, "field 'tv_gs'");
		target.tv_gs = finder.castView(view, R.id.tv_gs, "field 'tv_gs'");

		view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
		target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");

		view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
		target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");

		view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
		target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");

		view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
		target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");

		view = finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass'");
		target.tv_pass = finder.castView(view, R.id.tv_pass, "field 'tv_pass'");

		// This view has no field, so unbind has nothing to clear for it, and its listener stays on
		// the view.
		view = finder.findRequiredView(source, R.id.tv_start_study, "method 'tv_start_study'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View v) {
					target.tv_start_study(v);
				}
			});
	}

	@Override
	public void unbind(T target) {
		target.tv_gs = null;
		target.tv_city = null;
		target.tv_year = null;
		target.tv_month = null;
		target.tv_day = null;
		target.tv_pass = null;
	}

}
