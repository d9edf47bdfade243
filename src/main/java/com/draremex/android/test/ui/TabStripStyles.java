/*
 * Applies one of two look presets to a PagerSlidingTabStripForNew. Each public method first runs
 * applyCommon for expansion, typeface, text size and line heights, then sets the same six colors.
 * Because both presets overwrite the same properties, applying one after the other leaves the
 * second fully in effect.
 */
package com.draremex.android.test.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.draremex.android.test.R;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;

/**
 * 直播/回放页标签栏的两套样式
 */
public class TabStripStyles {

    /** 白底黑字，绿色指示条 */
    public static void applyWhiteTabStyle(PagerSlidingTabStripForNew tabs, Context context) {
        Resources res = context.getResources();
        applyCommon(tabs, res);
        tabs.setDividerColor(res.getColor(R.color.color_f0f0f0));
        tabs.setUnderlineColor(res.getColor(R.color.color_f0f0f0));
        tabs.setTextColor(res.getColor(R.color.black));
        tabs.setSelectedTextColor(res.getColor(R.color.color_02ab71));
        tabs.setIndicatorColor(res.getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(res.getColor(R.color.white));
    }

    /** 深色底浅色字，绿色指示条 */
    public static void applyDarkTabStyle(PagerSlidingTabStripForNew tabs, Context context) {
        Resources res = context.getResources();
        applyCommon(tabs, res);
        tabs.setDividerColor(res.getColor(R.color.color_333636));
        tabs.setUnderlineColor(res.getColor(R.color.color_333636));
        tabs.setTextColor(res.getColor(R.color.color_888888));
        // The selected text color is a literal ARGB int rather than a color resource, so changing
        // it means editing this line.
        tabs.setSelectedTextColor(0xFFEEEEEE);
        tabs.setIndicatorColor(res.getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(res.getColor(R.color.color_262b29));
    }

    private static void applyCommon(PagerSlidingTabStripForNew tabs, Resources res) {
        tabs.setShouldExpand(true);
        // The second Typeface.NORMAL is the style argument passed to the strip together with the
        // SERIF typeface.
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL), Typeface.NORMAL);
        tabs.setTextSize(res.getDimensionPixelSize(R.dimen.sp_15));
        // Heights are given in dp, converted to pixels using the display density and truncated by
        // the int cast; at density 1.5, for example, 2dp becomes 3 px and 4dp becomes 6 px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, res.getDisplayMetrics()));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, res.getDisplayMetrics()));
    }
}
