/*
 * A ViewPager whose swiping can be switched off with setScrollble; paging by touch happens only
 * while the flag is true, which is the default.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerForScr extends ViewPager {
    private boolean scrollble = true;
    public ViewPagerForScr(Context context) {
        super(context);
    }

    public ViewPagerForScr(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch that reaches the pager itself is consumed here and never
        // passed to ViewPager, so no drag can start.
        if (!scrollble){
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked leaves every touch to the children, so pages still
        // get input.
        if (!scrollble){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
