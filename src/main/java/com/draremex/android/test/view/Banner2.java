/*
 * Reuses Banner's paging, dots and auto-advance, but draws each LiveSubject as a green page with
 * three centred lines: name, teacher, then date and time. Any other item falls back to Banner's
 * views.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.domain.LiveSubject;

/**
 * 直播页的轮播：每页是一节直播课（课名、老师、时间）
 */
public class Banner2 extends Banner {

    public Banner2(Context context) {
        super(context);
    }

    public Banner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDefaultHeight(int width) {
        // Uses a fixed 120dp, whatever the width, when the parent does not set the height exactly.
        return dp(120);
    }

    @Override
    protected View createItemView(Object item) {
        if (!(item instanceof LiveSubject)) {
            return super.createItemView(item);
        }
        LiveSubject subject = (LiveSubject) item;
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(0xFF02AB71);
        page.setPadding(dp(16), 0, dp(16), dp(12));
        page.addView(line(subject.getName(), 18));
        page.addView(line(subject.getTeacher(), 14));
        String date = subject.getDate() == null ? "" : subject.getDate();
        String time = subject.getTime() == null ? "" : subject.getTime();
        // trim drops the joining space when one part is missing, so a null time leaves just the
        // date.
        page.addView(line((date + " " + time).trim(), 14));
        return page;
    }

    private TextView line(String text, int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        // Null text becomes an empty line, so every page keeps its three rows.
        tv.setText(text == null ? "" : text);
        return tv;
    }
}
