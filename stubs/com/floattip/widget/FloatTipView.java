// Stand-in for the floating tip widget: a text label laid over a corner of the anchor layout it is shown in.
package com.floattip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FloatTipView extends TextView {

	public enum Position {
		LEFT_TOP
	}

	public FloatTipView(Context context) {
		super(context);
	}

	public FloatTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the tip to the anchor layout at the given corner, offsetDp away from its edges. */
	public void show(View anchor, int offsetDp, Position position) {
		int offset = (int) (offsetDp * getResources().getDisplayMetrics().density + 0.5f);
		int pad = offset / 2;
		setPadding(offset, pad, offset, pad);
		ViewGroup.MarginLayoutParams lp;
		if (anchor instanceof RelativeLayout) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp = rlp;
		} else {
			lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
		}
		lp.setMargins(offset, offset, 0, 0);
		((ViewGroup) anchor).addView(this, lp);
	}
}
