/*
 * A TextView whose drawn contents are turned 12 degrees counterclockwise about the view's centre.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoTextView extends TextView {

	public RoTextView(Context context) {
		super(context);
	}
	
	
	
	public RoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



	public RoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	protected void onDraw(Canvas canvas) {
		// The rotation must come before super.onDraw so that it applies to the text; measured
		// bounds and touch areas stay unrotated.
		canvas.rotate(-12, getWidth()/2.0F, getHeight()/2.0F);
		super.onDraw(canvas);
	}

}
