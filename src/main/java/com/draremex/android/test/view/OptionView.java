/*
 * Lays out a vertical list of OptionItemView choices lettered A to E and handles taps on them.
 * setData builds the items. Each tap updates the pick state according to style (2 toggles one
 * item, any other value keeps a single pick) and reports the picked letters to the
 * OnOptionClickListener. After answering, showanswerUI or showanswerUIForExam paints each item's
 * graded result, and the day, night and font methods restyle items that already exist.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;

import java.util.ArrayList;
import java.util.List;

public class OptionView extends LinearLayout implements View.OnClickListener {
	private List<String> option;
	/**
	 * A value of 2 selects multi-select behaviour in updateView; values below 2 also switch
	 * OptionItemView.getResult to its drawable look.
	 */
	private int style = 2;
	/**
	 * Index of the item tapped last, taken from that item's tag.
	 */
	private int choosed = 1;
	private boolean isClickable = true;
	private boolean isRight = true;
	private String rightanswer = "";

	public boolean isRight() {
		return isRight;
	}

	public String getRightanswer() {
		return rightanswer;
	}

	public void setRightanswer(String rightanswer) {
		this.rightanswer = rightanswer;
	}

	private List<OptionItemView> optionitemviews = new ArrayList<OptionItemView>();
	private OnOptionClickListener onOptionClickListener;

	private OnClickListener item_onclicklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the item's index, set in setData. The listener is called without a null
			// check, so setOnOptionClickListener must run before a tap is accepted.
			int n = (Integer) v.getTag();
			if (isClickable) {
				choosed = n;
				updateView();
				onOptionClickListener.onOptionClick(getUserAnswer(), style);
			}
		}
	};

	public void setOnOptionClickListener(
			OnOptionClickListener onOptionClickListener) {
		this.onOptionClickListener = onOptionClickListener;
	}

	public OptionView(Context context) {
		super(context);
		init(context);
	}

	public OptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Rebuilds from scratch, dropping the old items and resetting isRight; the size check is
	 * always true after the clear. Each item's tag is its index, which the tap handler uses as
	 * choosed.
	 */
	public void setData(Context context, List<String> option) {
		optionitemviews.clear();
		this.removeAllViews();
		isRight = true;
		if (optionitemviews.size() < 1) {
			for (int i = 0; i < option.size(); i++) {
				OptionItemView itemView = new OptionItemView(context);
				itemView.setOnClickListener(item_onclicklistener);
				itemView.setNum(getOptionNum(i));
				itemView.setText(option.get(i));
				itemView.setTag(i);
				optionitemviews.add(itemView);
				addView(itemView);
			}
		}
	}

	/**
	 * Maps index 0 to 4 onto A to E; any other index falls through and is labelled A.
	 */
	private String getOptionNum(int i) {
		String num = "A";
		switch (i) {
			case 0 :
				num = "A";
				break;
			case 1 :
				num = "B";
				break;
			case 2 :
				num = "C";
				break;
			case 3 :
				num = "D";
				break;
			case 4 :
				num = "E";
				break;
		}
		return num;
	}

	private void updateView() {
		switch (style) {
			case 2 :// 多选
				updateMultiselect();
				break;
			default :// 单选
				updateSingle();
				break;
		}
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	private void updateSingle() {
		for (int i = 0; i < optionitemviews.size(); i++) {
			if (i == choosed) {
				optionitemviews.get(i).setItemchoosed(true);
				optionitemviews.get(i).getSingleChoosed(true);
			} else {
				optionitemviews.get(i).setItemchoosed(false);
				optionitemviews.get(i).getSingleChoosed(false);
			}
		}
	}

	/**
	 * Flips only the tapped item. setMultiselectChoosed also stores the new flag, so a second tap
	 * on B clears it.
	 */
	private void updateMultiselect() {
		for (int i = 0; i < optionitemviews.size(); i++) {
			if (i == choosed) {
				if (optionitemviews.get(i).isItemchoosed()) {
					optionitemviews.get(i).setMultiselectChoosed(false);
				} else {
					optionitemviews.get(i).setMultiselectChoosed(true);
				}
			}
		}
	}

	/**
	 * Collects the letters of picked items in display order; for example, A and C picked gives [A,
	 * C], and nothing picked gives an empty list.
	 */
	public List<String> getUserAnswer() {
		List<String> answer = new ArrayList<String>();
		for (int i = 0; i < optionitemviews.size(); i++) {
			if (optionitemviews.get(i).isItemchoosed()) {
				answer.add(optionitemviews.get(i).getAnswername());
			}
		}
		return answer;
	}

	@Override
	public void onClick(View view) {
		return;
	}

	public void OnTjdaClick() {
		onOptionClickListener.OnTjdaClick();
	}

	// 显示选项ui提示
	public void showanswerUI(String user_answer) {
		// Letters are matched with String.contains, so answers are letter strings such as AC. With
		// user AC and right answer AB: A is in both (code 1, correct), B is only in the right
		// answer (code 2, isRight false), C is only in the user's answer (code 3, isRight false)
		// and D is in neither (code 4).
		for (OptionItemView optionitem : optionitemviews) {
			if (user_answer.contains(optionitem.getAnswername())
					&& rightanswer.contains(optionitem.getAnswername())) {
				optionitem.setItemchoosed(true);
				optionitem.getResult(style, 1);
			} else if (!user_answer.contains(optionitem.getAnswername())
					&& !rightanswer.contains(optionitem.getAnswername())) {
				
					optionitem.getResult(style, 4);
				
			} else if (rightanswer.contains(optionitem.getAnswername())) {
				isRight = false;
				optionitem.getResult(style, 2);
			} else if (user_answer.contains(optionitem.getAnswername())) {
				optionitem.setItemchoosed(true);
				isRight = false;
				optionitem.getResult(style, 3);
			}
		}
	}

	// 显示选项ui提示 考试
	public void showanswerUIForExam(String user_answer) {
		// Marks each letter the user picked as chosen, with code 2 when style is below 2 and 5
		// otherwise, and marks every other item as unpicked with code 4. No right answer is
		// consulted and isRight is left untouched.
		for (OptionItemView optionitem : optionitemviews) {
			if (user_answer.contains(optionitem.getAnswername())) {
				optionitem.setItemchoosed(true);
				if (style<2) {
					optionitem.getResult(style, 2);
				}else {
					optionitem.getResult(style, 5);
				}
			} else {
					optionitem.getResult(style, 4);
					optionitem.setItemchoosed(false);
				}
			}
		}	

	// 设置是否响应点击事件
	public void setIsClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}

	public void ChangeNightMode() {
		for (OptionItemView item : optionitemviews) {

			// setMode reads AppState.isPaused, so the flag must already hold its new value when
			// this runs.
			item.setBackgroundColor(Color.parseColor("#202523"));
			item.setMode(style);
		}
	}

	public void ChangeDayMode() {
		for (OptionItemView item : optionitemviews) {
			item.setBackgroundColor(getResources().getColor(R.color.white));
			item.setMode(style);
		}
	}

	public void changeFontSize(float size) {
		for (OptionItemView optionItemView : optionitemviews) {
			setFontSize(optionItemView.getOp_item_tv_content(), size);
			setFontSize(optionItemView.getOp_item_tv_num(), size);
		}

	}

	/**
	 * Adds size pixels to the current text size, so a negative size shrinks the text and repeated
	 * calls accumulate; for example, 42px with size 2 becomes 44px.
	 */
	public void setFontSize(TextView textView, float size) {
		float dimension = textView.getTextSize();// 拿到TextView当前字体大小（px）
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension + size);
	}

	public interface OnOptionClickListener {
		void onOptionClick(List<String> user_answer, int style);

		void OnTjdaClick();
	}
}
