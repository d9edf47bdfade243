/*
 * Builds the same lettered choice list as OptionView from OptionItemView items, but taps only
 * update the pick state and notify no listener. The caller reads the picked letters afterwards as
 * one concatenated string from getUserAnswer, and can paint graded results with showanswerUI or
 * showanswerUIForExam. style decides tap behaviour: 2 toggles one item, and any other value keeps
 * a single pick.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.android.test.R;

import java.util.ArrayList;
import java.util.List;

public class OptionViewForMulti extends LinearLayout implements View.OnClickListener {
    private List<String> option;
    private int style = 2;
    private int choosed = 1;
    private boolean isClickable = true;
    /**
     * Starts true and is only ever cleared, by showanswerUI; setData does not reset it in this
     * class.
     */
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

    private OnClickListener item_onclicklistener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the item's index, set in setData; taps are ignored while isClickable is
            // false.
            int n = (Integer) v.getTag();
            if (isClickable) {
                choosed = n;
                updateView();
            }
        }
    };

    public OptionViewForMulti(Context context) {
        super(context);
        init(context);
    }

    public OptionViewForMulti(Context context, AttributeSet attrs) {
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
     * Drops the old items and rebuilds one per option string; the size check is always true after
     * the clear.
     */
    public void setData(Context context, List<String> option) {
        optionitemviews.clear();
        this.removeAllViews();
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
     * Index 0 to 4 gives A to E; any other index falls through and is labelled A.
     */
    private String getOptionNum(int i) {
        String num = "A";
        switch (i) {
            case 0:
                num = "A";
                break;
            case 1:
                num = "B";
                break;
            case 2:
                num = "C";
                break;
            case 3:
                num = "D";
                break;
            case 4:
                num = "E";
                break;
        }
        return num;
    }

    private void updateView() {
        switch (style) {
            case 2:// 多选
                updateMultiselect();
                break;
            default:// 单选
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

    /**
     * Keeps exactly the tapped item picked; for example, tapping index 2 picks C and unpicks the
     * rest.
     */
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
     * Flips only the tapped item. setMultiselectChoosed stores the new flag, so tapping the same
     * item twice leaves it unpicked.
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
     * Joins the picked letters in display order with no separator; for example, A and D picked
     * gives AD, and nothing picked gives an empty string.
     */
    public String getUserAnswer() {
        String answer = "";
        for (int i = 0; i < optionitemviews.size(); i++) {
            if (optionitemviews.get(i).isItemchoosed()) {
                answer = answer + optionitemviews.get(i).getAnswername();
            }
        }
        return answer;
    }

    @Override
    public void onClick(View view) {
        return;
    }

    // 显示选项ui提示
    public void showanswerUI(String user_answer) {
        // Letters are matched with String.contains, so with user AD and right answer AB, A is
        // correct (code 1), B is missed (code 2), D is wrong (code 3) and C is plain (code 4); the
        // missed and wrong cases clear isRight. Unlike in OptionView, no pick flags are changed
        // here.
        for (OptionItemView optionitem : optionitemviews) {
            if (user_answer.contains(optionitem.getAnswername()) && rightanswer.contains(optionitem.getAnswername())) {
                optionitem.getResult(style, 1);
            } else if (!user_answer.contains(optionitem.getAnswername()) && !rightanswer.contains(optionitem.getAnswername())) {
                optionitem.getResult(style, 4);
            } else if (rightanswer.contains(optionitem.getAnswername())) {
                isRight = false;
                optionitem.getResult(style, 2);
            } else if (user_answer.contains(optionitem.getAnswername())) {
                isRight = false;
                optionitem.getResult(style, 3);
            }
        }
    }

    // 显示选项ui提示 考试
    public void showanswerUIForExam(String user_answer) {
        // Shows only what the user chose: picked letters get code 2 when style is below 2 and 5
        // otherwise, the rest get code 4, and pick flags are updated to match.
        for (OptionItemView optionitem : optionitemviews) {
            if (user_answer.contains(optionitem.getAnswername())) {
                optionitem.setItemchoosed(true);
                if (style < 2) {
                    optionitem.getResult(style, 2);
                } else {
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

    /**
     * Each item's setMode rereads AppState.isPaused, so that flag must be updated before this
     * runs.
     */
    public void ChangeNightMode() {
        for (OptionItemView item : optionitemviews) {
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

}
