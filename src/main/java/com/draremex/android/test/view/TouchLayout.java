/*
 * A LinearLayout with the four standard constructors that leaves touch handling to its parent
 * class. It also declares an OnEventListener interface with previous and next callbacks.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLayout extends LinearLayout {
	private float startX;
	private float endX;

	public TouchLayout(Context context) {
		super(context);
	}

	public TouchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TouchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Returns LinearLayout's own result, so whether a touch is consumed depends only on the parent
	 * class's handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private void previous() {

	}

	private void next() {

	}

	public interface OnEventListener {
		void onPrevious();

		void onNext();
	}
}
