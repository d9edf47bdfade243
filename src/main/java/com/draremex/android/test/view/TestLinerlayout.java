/*
 * A LinearLayout that intercepts every touch event, so its children never see a gesture and all
 * touches go to its own onTouchEvent.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TestLinerlayout extends LinearLayout {
	private int lastX = 0;
	private int lastY = 0;
	
	public TestLinerlayout(Context context) {
		super(context);
	}

	public TestLinerlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
