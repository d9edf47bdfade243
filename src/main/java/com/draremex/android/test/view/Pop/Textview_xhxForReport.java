/*
 * A vertical LinearLayout that inflates one child layout holding a title and an underline view.
 * Callers can then set the text, the colours and a selected state.
 */
package com.draremex.android.test.view.Pop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;

public class Textview_xhxForReport extends LinearLayout{

	//标题
	 private TextView tv_title;

	 //辅助滑线
	 private View view_v;

	public Textview_xhxForReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The three-argument LinearLayout constructor needs API 11, which this annotation declares for
	 * lint.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Textview_xhxForReport(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
    
	private void init() {
		// Orientation is set before the child is added. The child is inflated without a parent, so
		// it gets LinearLayout's default vertical params (full width, wrap height) rather than
		// those in its XML root.
		this.setOrientation(LinearLayout.VERTICAL);
		
		View mView = inflate(getContext(), R.layout.textview_xhx_for_report, null);
		tv_title=(TextView) mView.findViewById(R.id.xhx_tv_title);
		view_v=mView.findViewById(R.id.xhx_view_v);
		
		this.addView(mView);
	}
	/**
	 * mark as chosen: highlight the title and show the underline
	 * @param is_choosed
	 */
	public void setchoosed(boolean is_choosed) {
		// INVISIBLE keeps the underline's space, so toggling the state does not shift the layout.
		if (is_choosed) {
			tv_title.setTextColor(getResources().getColor(R.color.color_02ab71));
			view_v.setVisibility(View.VISIBLE);
		}else {
			tv_title.setTextColor(getResources().getColor(R.color.black));
			view_v.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * set title text COLOR
	 * @param color
	 */
	public void setTextColor(int color) {
			tv_title.setTextColor(color);
			invalidate();
	}
	/***
	 * 设置辅助滑线的颜色
	 * @param color
	 */
	public void setViewColor(int color) {
			view_v.setBackgroundColor(color);
		invalidate();
	}
	/**
	 * set title text
	 * @param content
	 */
	public void setText(String content) {
		tv_title.setText(content);
		invalidate();
	}
}
