package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 题目页根布局：答案未提交时拦住左右滑动（不让外层ViewPager翻页），滑动时通知页面提交
 */
public class MyLayout extends LinearLayout {

    public interface OnInfoListener {
        /** 是否要拦住翻页 */
        boolean isIntercept();

        /** 拦住一次翻页滑动时调用 */
        void onShow();
    }

    private OnInfoListener onInfoListener;
    private float downX, downY;
    private boolean holding;
    private final int touchSlop;

    public MyLayout(Context context) {
        this(context, null);
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                holding = onInfoListener != null && onInfoListener.isIntercept();
                if (holding && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (holding) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop && dx > dy) {
                        holding = false;
                        onInfoListener.onShow();
                    } else if (dy > touchSlop && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        holding = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holding = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
