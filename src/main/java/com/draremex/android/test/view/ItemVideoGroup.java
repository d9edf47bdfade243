/*
 * Builds a chapter-group row in code: a hidden checkbox, a title that fills the remaining width,
 * and an arrow image on the right. setData(Chapter, boolean) sets all three from the chapter's
 * edit and selection state and the expanded flag; setData(DownloadGroup) sets only the title. Both
 * apply getBottomMargin as bottom padding, so a subclass can change the gap by overriding it.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.DownloadGroup;

/**
 * 章节分组行：编辑状态下的勾选框、章节名和展开/收起标记
 */
public class ItemVideoGroup extends LinearLayout {

    public CheckBox cb_select;
    protected TextView tv_title;
    protected ImageView iv_arrow;

    /**
     * Every constructor calls init, so the children exist however the row is created.
     */
    public ItemVideoGroup(Context context) {
        super(context);
        init(context);
    }

    public ItemVideoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemVideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVideoGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.video_child_height));
        int left = getResources().getDimensionPixelSize(R.dimen.item_video_padding_left);

        cb_select = new CheckBox(context);
        // 勾选框不抢分组行的点击（展开/收起）
        cb_select.setFocusable(false);
        cb_select.setVisibility(GONE);
        addView(cb_select, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setTextColor(getResources().getColor(R.color.color_333333));
        // Zero width with weight 1 lets the title take all the width left over after the checkbox
        // and arrow.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = left;
        addView(tv_title, titleParams);

        iv_arrow = new ImageView(context);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Matches the title's left margin so the row has equal insets on both sides.
        arrowParams.rightMargin = left;
        addView(iv_arrow, arrowParams);
    }

    /** 分组行下方的间距 */
    protected int getBottomMargin() {
        return getResources().getDimensionPixelSize(R.dimen.exam_jg_right_zi);
    }

    /** 展开/收起箭头 */
    public void setArrow(int resId) {
        iv_arrow.setImageResource(resId);
    }

    public void setData(Chapter chapter, boolean isExpanded) {
        tv_title.setText(chapter.getContent());
        // arrow_up marks an expanded group; arrow_down marks a collapsed one.
        setArrow(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        cb_select.setVisibility(chapter.isEditModel() ? VISIBLE : GONE);
        cb_select.setChecked(chapter.isSelected());
        // Applied as padding, so the row's background colour also fills the gap.
        setPadding(0, 0, 0, getBottomMargin());
    }

    /**
     * Only the title and padding change; the checkbox and arrow keep their current state, which on
     * a new row is hidden and empty.
     */
    public void setData(DownloadGroup downloadGroup) {
        tv_title.setText(downloadGroup.getParentName());
        setPadding(0, 0, 0, getBottomMargin());
    }
}
