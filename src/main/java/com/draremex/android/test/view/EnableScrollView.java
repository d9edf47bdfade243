/*
 * Extends ScrollView so that vertical scrolling can be switched off, and reports short horizontal
 * swipes as next or previous events. When scrolling is disabled, onInterceptTouchEvent never
 * intercepts, so touches pass to child views. onTouchEvent records the down point and tests each
 * move against a horizontal threshold and a vertical tolerance. It fires at most one listener
 * callback per gesture, guarded by isFirst, which is cleared on ACTION_UP.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.draremex.android.test.base.utils.DensityUtils;

/**
 * 可禁用滑动事件的ScrollView
 */
public class EnableScrollView extends ScrollView {
    private boolean enableScroll = true;
    /**
     * Horizontal swipe distance in dp, converted to pixels through DensityUtils.dip2px on every
     * move check.
     */
    private static final float CHANGE_DES = 50;
    private float startX, startY, endX, endY;
    private OnEventListener onEventListener;
    /**
     * Set once a swipe has fired, which blocks further callbacks in the same gesture until
     * ACTION_UP clears it.
     */
    private boolean isFirst;
    private boolean next;
    private boolean previous;
    private boolean isSwitch;

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }


    public EnableScrollView(Context context) {
        super(context);
    }

    public EnableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public EnableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isEnableScroll() {
        return enableScroll;
    }

    /**
     * 设置是否可以滑动
     */
    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false keeps every event with the children; a touch that no child consumes
        // still reaches onTouchEvent below.
        if (!isEnableScroll()) {
            return false;
        } else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                isFirst = false;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = motionEvent.getX();
                endY = motionEvent.getY();
                // The 30 is compared in raw pixels, unlike CHANGE_DES. If 50dp converts to 100px,
                // a move from x=300 to x=190 gives -110, which is at most -100, so next fires; a
                // move to x=410 gives +110 and fires previous.
                if (!isFirst && Math.abs(endY - startY) < 30) {
                    if (endX - startX <= 0 - DensityUtils.dip2px(getContext(), CHANGE_DES)) {
                        next = true;
                        isFirst = true;
                        // Returning true consumes this move, so ScrollView does not scroll on the
                        // frame that triggered the swipe.
                        next();
                        return true;
                    } else if (endX - startX > DensityUtils.dip2px(getContext(), CHANGE_DES)) {
                        previous = true;
                        isFirst = true;
                        previous();
                        return true;
                    }
                }
                break;
        }

        // When disabled, events are consumed here without reaching ScrollView, so nothing scrolls
        // but the swipe tracking above still runs.
        if (!isEnableScroll()) {
            return true;
        }
        return super.onTouchEvent(motionEvent);

    }

    private void previous() {
        if (onEventListener != null) {
            onEventListener.onPrevious();
        }
    }

    private void next() {
        if (onEventListener != null) {
            onEventListener.onNext();
        }
    }

    /**
     * Callbacks for swipes: a leftward drag calls onNext and a rightward drag calls onPrevious.
     */
    public interface OnEventListener {
        void onPrevious();

        void onNext();
    }
}
