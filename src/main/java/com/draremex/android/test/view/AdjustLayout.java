/*
 * A vertical LinearLayout that reports height changes, such as those caused by the soft keyboard,
 * to a single listener.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度随软键盘变化的根布局：变矮时（键盘弹出）报告 rise=true，恢复时报告 rise=false
 */
public class AdjustLayout extends LinearLayout {

    public interface OnSizeChangedListenner {
        void onSizeChange(boolean rise, int w, int h);
    }

    private OnSizeChangedListenner onSizeChangedListenner;

    public AdjustLayout(Context context) {
        this(context, null);
    }

    public AdjustLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
        this.onSizeChangedListenner = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh of 0 marks the first layout, which is skipped, and a change in width alone is
        // ignored. Example: 1800 to 1000 gives rise=true, and 1000 back to 1800 gives rise=false.
        if (onSizeChangedListenner != null && oldh != 0 && h != oldh) {
            onSizeChangedListenner.onSizeChange(h < oldh, w, h);
        }
    }
}
