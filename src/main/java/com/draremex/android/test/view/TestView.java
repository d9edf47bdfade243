/*
 * A vertical LinearLayout that inflates one fixed item layout on construction and adds it as its
 * only child.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.android.test.R;

public class TestView extends LinearLayout {
	
	public TestView(Context context) {
		super(context);
		initView();
	}

	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		setOrientation(LinearLayout.VERTICAL);
		// With a null root the XML root's layout params are dropped, so addView applies default
		// ones.
		View view = inflate(getContext(), R.layout.layout_pass_item_item3, null);
		addView(view);
	}

}
