/*
 * A tab-style label made of a title text and an indicator view, both inflated from XML. Their
 * colours follow two inputs: whether the tab is selected and the global AppState.isPaused flag.
 * setchoosed applies the selection in the current mode and shows or hides the indicator.
 * changeMode reapplies the colours after the flag changes, reads the selection back from the
 * indicator's visibility, and also recolours the root background. The two methods must use the
 * same colours, because changeMode infers its state from what setchoosed left.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.AppState;

public class Textview_xhx extends LinearLayout {
	private TextView tv_title;
	private View view_v;
	private LinearLayout root;

	public Textview_xhx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Textview_xhx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		View view = inflate(getContext(), R.layout.textview_xhx, null);
		tv_title = (TextView) view.findViewById(R.id.xhx_tv_title);
		view_v = view.findViewById(R.id.xhx_view_v);
		root = (LinearLayout) view.findViewById(R.id.root);
		addView(view);
	}

	public void setchoosed(boolean ischoosed) {
		if (ischoosed) {
			// When selected, text and indicator both get color_146348 if paused and color_02ab71
			// otherwise.
			if (AppState.isPaused) {
				tv_title.setTextColor(getResources().getColor(R.color.color_146348));
				view_v.setBackgroundColor(getResources().getColor(R.color.color_146348));
			} else {
				tv_title.setTextColor(getResources().getColor(R.color.color_02ab71));
				view_v.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
			}
			view_v.setVisibility(View.VISIBLE);

		} else {
			if (AppState.isPaused) {
				tv_title.setTextColor(getResources().getColor(R.color.color_888888));
			}else{
				tv_title.setTextColor(getResources().getColor(R.color.black));
			}
			// INVISIBLE keeps the indicator's space so the layout does not shift, and changeMode
			// later reads this visibility as the selection state.
			view_v.setVisibility(View.INVISIBLE);
		}
	}
	
	public void changeMode(){
		if(AppState.isPaused){
			// Only changeMode sets the root background, so a mode's background appears only after
			// this runs.
			root.setBackgroundColor(getResources().getColor(R.color.color_202523));
			if(view_v.getVisibility() == View.VISIBLE){
				tv_title.setTextColor(getResources().getColor(R.color.color_146348));
				view_v.setBackgroundColor(getResources().getColor(R.color.color_146348));
			}else{
				tv_title.setTextColor(getResources().getColor(R.color.color_888888));
			}
		}else{
			root.setBackgroundColor(getResources().getColor(R.color.white));
			if(view_v.getVisibility() == View.VISIBLE){
				tv_title.setTextColor(getResources().getColor(R.color.color_02ab71));
				view_v.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
			}else{
				tv_title.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	public void setText(String text) {
		tv_title.setText(text);
	}

	public TextView getTv_title() {
		return tv_title;
	}

}
