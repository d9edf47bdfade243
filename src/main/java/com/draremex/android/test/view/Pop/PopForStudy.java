/*
 * Builds a full-screen, semi-transparent popup with two clickable rows whose click listeners come
 * from the caller, and returns it unshown. Touches that land outside both rows dismiss it through
 * a listener on the root view. One instance comes from a lazily loaded holder class, and it keeps
 * no state, so each call yields an independent window.
 */
package com.draremex.android.test.view.Pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.draremex.android.test.R;

public class PopForStudy {
    static class Nested{
        private static PopForStudy instance = new PopForStudy();
    }
    public static PopForStudy getInstance() {
        return Nested.instance;
    }
    private PopForStudy(){}

    public PopupWindow getPopupWindow(Context c, View.OnClickListener scanlistener, View.OnClickListener studyzxlistener) {
        LayoutInflater inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_study_more, null);

        // MATCH_PARENT in both directions lets the root cover the window, so any touch not on a
        // row reaches the root listener below.
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT);

        LinearLayout layoutScan = (LinearLayout) view.findViewById(R.id.ll_scan);
        layoutScan.setOnClickListener(scanlistener);
        LinearLayout layoutStudyZx = (LinearLayout) view.findViewById(R.id.ll_study_zx);
        layoutStudyZx.setOnClickListener(studyzxlistener);

        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        Drawable bt=c.getResources().getDrawable(R.drawable.more_bg);
        bt.setAlpha(102);
        popupWindow.setBackgroundDrawable(bt);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // v is the root view. The rows are made clickable by their listeners and consume
                // their own touches, so this runs for touches elsewhere and dismisses on the first
                // such event.
                if(v.getId()==R.id.ll_scan || v.getId()==R.id.ll_study_zx){
                    return false;
                }
                popupWindow.dismiss();
                return false;
            }
        });

        return popupWindow;
    }
}
