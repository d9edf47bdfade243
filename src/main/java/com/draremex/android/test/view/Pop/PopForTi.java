/*
 * Builds a full-screen, semi-transparent popup from layout_study_more, with the scan and study
 * rows wired to caller listeners; touches outside the rows dismiss it. getPopupWindow matches
 * PopForStudy step for step. It is an instance method behind an ordinary public constructor,
 * though, so callers create a PopForTi rather than share one. The static showPop inflates the same
 * layout and passes its root to handleLogic without creating a window.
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

public class PopForTi {
    public static void showPop(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_study_more, null);
        handleLogic(inflate);
    }

    public PopupWindow getPopupWindow(Context c, View.OnClickListener scanlistener, View.OnClickListener studyzxlistener) {
        LayoutInflater inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate( R.layout.layout_study_more, null);

        // The full-screen size makes the root the target for every touch that misses both rows.
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT);

        LinearLayout ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
        ll_scan.setOnClickListener(scanlistener);
        LinearLayout ll_study_zx = (LinearLayout) view.findViewById(R.id.ll_study_zx);
        ll_study_zx.setOnClickListener(studyzxlistener);

        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // An alpha of 102 out of 255 gives the background about 40% opacity.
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
                // v is always the root. The rows consume their own touches, so reaching here means
                // the touch missed them, and the popup closes on that first event.
                if(v.getId()==R.id.ll_scan || v.getId()==R.id.ll_study_zx){
                    return false;
                }
                popupWindow.dismiss();
                return false;
            }
        });

        return popupWindow;
    }

    public static void handleLogic(View contentView){
        View.OnClickListener handler = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        };
    }
}
