package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 做题页的ViewPager，横屏看视频时锁住翻页
 */
public class MyViewPager extends ViewPagerForScr {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
