/*
 * Draws one answer choice as a letter badge, a content text and a result icon, all taken from the
 * option_item layout that the constructor inflates. Callers set the letter with setNum, which also
 * serves as the answer name, and set the text with setText. Three painters restyle the badge and
 * icon: getSingleChoosed and setMultiselectChoosed show a pending pick and record it in
 * itemchoosed, while getResult shows a graded state and records its code in op_type. Each painter
 * switches to a second palette when AppState.isPaused is true, and setMode repaints from the
 * stored state after that flag changes.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;

import java.util.ArrayList;
import java.util.List;

public class OptionItemView extends LinearLayout {
	/**
	 * Whether the user has picked this choice; the parent views read it to build the user's
	 * answer.
	 */
	private boolean itemchoosed = false;
	private List<String> answers = new ArrayList<String>();
	/**
	 * Letter shown in the badge, which the parent views match against answer strings.
	 */
	private String answername;

	@Bind(R.id.op_item_tv_num)
	TextView op_item_tv_num;
	@Bind(R.id.op_item_tv_content)
	TextView op_item_tv_content;
	@Bind(R.id.op_item_iv_result)
	ImageView op_item_iv_result;
	/**
	 * Last result code passed to getResult; -1 means there is no graded state, which makes setMode
	 * fall back to repainting the pick state.
	 */
	private int op_type = -1;

	public OptionItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		initView();
	}

	/**
	 * Inflates with a null root and then adds the view itself, so the bound fields point into the
	 * added child. The fields must be bound before any setter or painter runs, or those calls fail
	 * on null fields.
	 */
	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		View view = inflate(getContext(), R.layout.option_item, null);
		ButterKnife.bind(this, view);
		addView(view);
	}

	public String getAnswername() {
		return answername;
	}

	/**
	 * Also stores the letter as the answer name, so it must be called before the item is matched
	 * or its answer is read.
	 */
	public void setNum(String num) {
		op_item_tv_num.setText(num);
		this.answername = num;
	}

	public void setText(String text) {
		op_item_tv_content.setText(text);
	}

	/**
	 * Paints and records the single-choice pick: a filled badge when chosen and none when not, in
	 * the palette that AppState.isPaused selects. The result icon is cleared in all four cases, so
	 * a graded mark does not survive a pick.
	 */
	public void getSingleChoosed(boolean choosed) {
		this.itemchoosed = choosed;
		if (AppState.isPaused) {
			if (choosed) {
				op_item_tv_num
						.setBackgroundDrawable(getResources()
								.getDrawable(
										R.drawable.option_sure_c_y));
				op_item_tv_num.setTextColor(getResources().getColor(
						R.color.color_146348));
				op_item_iv_result.setBackgroundDrawable(null);
			} else {
				op_item_tv_num.setBackgroundDrawable(null);
				op_item_tv_num.setTextColor(getResources().getColor(
						R.color.color_999999));
				op_item_iv_result.setBackgroundDrawable(null);
			}
		} else {
			if (choosed) {
				op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.option_sure_c));
				op_item_tv_num.setTextColor(getResources().getColor(
						R.color.white));
				op_item_iv_result.setBackgroundDrawable(null);
			} else {
				op_item_tv_num.setBackgroundDrawable(null);
				op_item_tv_num.setTextColor(getResources().getColor(
						R.color.black));
				op_item_iv_result.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Stores result as op_type before anything else, so setMode can replay it; -1 is stored and
	 * the method returns without repainting. Styles below 2 paint the badge with drawables, others
	 * with plain colours. Codes 2, 3 and 4 (and 5 in the second branch) each have their own look;
	 * any other code, such as the 1 sent for a correct pick, takes the default look with the tick
	 * icon.
	 */
	public void getResult(int style, int result) {
		op_type = result;
		if (op_type == -1) {
			return;
		}
		if (style < 2) {
			switch (result) {
			case 2:
				if (AppState.isPaused) {
					op_item_tv_num
							.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.option_sure_c_y));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_146348));
					op_item_iv_result.setBackgroundDrawable(null);
				} else {
					op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.option_sure_c));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(null);
				}
				break;
			// Code 3 is the only case besides the default that sets a result icon, here the error
			// drawable.
			case 3:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_error_c_y));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_8f4f12));
					op_item_iv_result.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_error_y));
				} else {
					op_item_tv_num.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.option_error_c));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_error));
				}
				break;
			// Code 4 removes the badge background and greys the letter, so the choice looks
			// unmarked.
			case 4:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundDrawable(null);
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_999999));
					op_item_iv_result.setBackgroundDrawable(null);
				} else {
					op_item_tv_num.setBackgroundDrawable(null);
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_666666));
					op_item_iv_result.setBackgroundDrawable(null);
				}
				break;
			default:
				if (AppState.isPaused) {
					op_item_tv_num
							.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.option_sure_c_y));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_146348));
					op_item_iv_result.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_sure_y));
				} else {
					op_item_tv_num.setBackgroundDrawable(getResources()
							.getDrawable(
									R.drawable.option_sure_c));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.option_sure));
				}
				break;
			}
		} else {
			// With style 2 or above the badge gets a plain colour, and codes 2 and 5 paint the
			// same look.
			switch (result) {
			case 2:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_146348));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_999999));
					op_item_iv_result.setBackgroundDrawable(null);
				} else {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_02ab71));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(null);
				}
				break;
			case 3:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_8f4f12));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_999999));
					op_item_iv_result.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_error));
				} else {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_ff5a00));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_error));
				}
				break;
			case 4:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_202523));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_666666));
					op_item_iv_result.setBackgroundDrawable(null);
				} else {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.white));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_666666));
					op_item_iv_result.setBackgroundDrawable(null);
				}
				break;
			case 5:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_146348));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_999999));
					op_item_iv_result.setBackgroundDrawable(null);
				} else {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_02ab71));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(null);
				}

				break;
			default:
				if (AppState.isPaused) {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_146348));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.color_999999));
					op_item_iv_result.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.option_sure_y));
				} else {
					op_item_tv_num.setBackgroundColor(getResources().getColor(
							R.color.color_02ab71));
					op_item_tv_num.setTextColor(getResources().getColor(
							R.color.white));
					op_item_iv_result.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.option_sure));
				}
				break;
			}
		}

	}

	/**
	 * Paints and records the multi-select pick using badge colours only; unlike getSingleChoosed
	 * it leaves the result icon as it is.
	 */
	public void setMultiselectChoosed(boolean choosed) {
		this.itemchoosed = choosed;
		if (choosed) {
			if (AppState.isPaused) {
				op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_146348));
				op_item_tv_num.setTextColor(getResources().getColor(R.color.color_999999));
			} else {
				op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
				op_item_tv_num.setTextColor(getResources().getColor(R.color.white));
			}

		} else {
			if (AppState.isPaused) {
				op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.color_202523));
				op_item_tv_num.setTextColor(getResources().getColor(R.color.color_999999));
			} else {
				op_item_tv_num.setBackgroundColor(getResources().getColor(R.color.white));
				op_item_tv_num.setTextColor(getResources().getColor(R.color.color_666666));
			}
		}
	}

	public boolean isItemchoosed() {
		return itemchoosed;
	}

	/**
	 * Only records the flag; the look changes only through one of the painters.
	 */
	public void setItemchoosed(boolean itemchoosed) {
		this.itemchoosed = itemchoosed;
	}

	/**
	 * Replays the stored state after a palette change. getResult runs first with op_type; when
	 * that is -1 it returns at once and the pick state is repainted instead: style 1 through
	 * getSingleChoosed, style 2 through setMultiselectChoosed, and any other style not at all.
	 * Example: op_type -1, style 2 and itemchoosed true give the chosen multi-select badge in the
	 * current palette.
	 */
	public void setMode(int style) {
		getResult(style, op_type);
		if (op_type < 0) {
			switch (style) {
			case 1:
				getSingleChoosed(itemchoosed);
				break;// 单选
			case 2:
				setMultiselectChoosed(itemchoosed);
				break;// 多选
			default:
				break;
			}
		}
	}

	/**
	 * OptionView.changeFontSize uses this to resize the badge text.
	 */
	public TextView getOp_item_tv_num() {
		return op_item_tv_num;
	}

	public void setOp_item_tv_num(TextView op_item_tv_num) {
		this.op_item_tv_num = op_item_tv_num;
	}

	public TextView getOp_item_tv_content() {
		return op_item_tv_content;
	}

	public void setOp_item_tv_content(TextView op_item_tv_content) {
		this.op_item_tv_content = op_item_tv_content;
	}
}
