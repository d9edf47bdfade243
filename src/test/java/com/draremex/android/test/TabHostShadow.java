/*
 * After the normal addTab, moves the tab's indicator view from its current parent into the
 * TabWidget.
 */
package com.draremex.android.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Host fix: Robolectric's TabHost puts a tab's indicator under the TabHost itself; a phone puts it in
 * the TabWidget, where MainActivity looks for it. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		View indicator = Shadow.<ShadowTabSpec>extract(spec).getIndicatorAsView();
		// Tabs whose spec yields no indicator view are left as they are.
		if (indicator != null) {
			((ViewGroup) indicator.getParent()).removeView(indicator);
			getTabWidget().addView(indicator);
		}
	}
}
