/*
 * Builds a settings popup with three font-size choices and a night/day switch, wires each entry to
 * a listener the caller supplies, and recolours it for the current theme. The singleton keeps the
 * views of the latest popup in fields. ChangeSkinNight, ChangeSkinDay and ChangeFontMode therefore
 * act on whatever popup getPopupWindow built last, and they throw NullPointerException if it was
 * never called. The skin methods paint the whole panel first, then hand the three size labels to
 * FontsizeNight or FontsizeDay, which pick colours from AppState.STATE_ZERO.
 */
package com.draremex.android.test.view.Pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;

public class PopForMoreSetting {
    /**
     * Holder idiom: instance is built when getInstance first loads Nested, once per class loader.
     */
    static class Nested{
        private static PopForMoreSetting instance = new PopForMoreSetting();
    }
    public static PopForMoreSetting getInstance() {
        return Nested.instance;
    }
    private PopForMoreSetting(){}
    /**
     * Every getPopupWindow call overwrites these fields, and the skin and font methods read them
     * later.
     */
    private TextView tv_textsize_small,tv_textsize_normal, tv_textsize_big,tv_night,tv_day;
    private ImageView iv_dropdown_arrow;
    private LinearLayout ll_bottom_part,ll_night,ll_day,ll_top_part;
    /**
     * Holds the Context given to the last getPopupWindow call, so the skin methods can load
     * resources after it returns.
     */
    private Context mContext;

    public PopupWindow getPopupWindow(Context c,View.OnClickListener smallfontlistener, View.OnClickListener normalfontlistener, View.OnClickListener bigfontlistener, View.OnClickListener nightmodelistener, View.OnClickListener daymodelistener) {
        mContext = c;
        LayoutInflater inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View view = inflater.inflate(R.layout.layout_setting_more, null);

        // No focusable flag is passed, so this window is not focusable, unlike the popups built in
        // PopForJiedai and PopForLiwu.
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        tv_textsize_small = (TextView) view.findViewById(R.id.tv_textsize_small);
        tv_textsize_small.setOnClickListener(smallfontlistener);
        tv_textsize_normal =(TextView) view.findViewById(R.id.tv_textsize_normal);
        tv_textsize_normal.setOnClickListener(normalfontlistener);
        tv_textsize_big=(TextView) view.findViewById(R.id.tv_textsize_big);
        tv_textsize_big.setOnClickListener(bigfontlistener);
        tv_night=(TextView) view.findViewById(R.id.tv_night);
        tv_night.setOnClickListener(nightmodelistener);
        tv_day=(TextView) view.findViewById(R.id.tv_day);
        tv_day.setOnClickListener(daymodelistener);

        ll_bottom_part = (LinearLayout) view.findViewById(R.id.ll_bottom_part);
        ll_night=(LinearLayout) view.findViewById(R.id.ll_night);
        ll_day=(LinearLayout)view.findViewById(R.id.ll_day);
        ll_top_part=(LinearLayout)view.findViewById(R.id.ll_top_part);

        iv_dropdown_arrow = (ImageView) view.findViewById(R.id.iv_dropdown_arrow);

        // A true AppState.isPaused selects the night skin. This must run after every view field
        // above is assigned, since both skin methods dereference them.
        if (AppState.isPaused) {
            ChangeSkinNight();
        } else {
            ChangeSkinDay();
        }
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        Drawable bt=c.getResources().getDrawable(R.drawable.more_bg);
        // Alpha runs from 0 to 255, so 102 leaves the background at 40% opacity (102 / 255 = 0.4).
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

        // Returning false does not consume the event, so the root view's own onTouchEvent still
        // runs.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Returned unshown; the caller picks where to display it.
        return popupWindow;
    }
    /**
     * FontsizeNight, called at the end, overwrites the three size-label colours set here whenever
     * STATE_ZERO is 0, 1 or 2; they remain only for other values.
     */
    public void ChangeSkinNight() {
        tv_textsize_big.setTextColor(Color.parseColor("#476c5f"));
        tv_textsize_normal.setTextColor(Color.parseColor("#476c5f"));
        tv_textsize_small.setTextColor(Color.parseColor("#888888"));

        ll_night.setBackgroundResource(R.color.color_333333);
        ll_day.setBackgroundResource(R.color.color_1d1d1d);

        Drawable dayDrawable=mContext.getResources().getDrawable(R.drawable.iv_night_mode_day);
        // setCompoundDrawables draws nothing unless bounds are set, so each drawable is sized to
        // its minimum width and height first.
        dayDrawable.setBounds(0, 0, dayDrawable.getMinimumWidth(), dayDrawable.getMinimumHeight());
        tv_day.setCompoundDrawables(dayDrawable, null, null, null);
        tv_day.setTextColor(Color.parseColor("#888888"));

        tv_night.setTextColor(Color.parseColor("#476c5f"));
        Drawable nightDrawable=mContext.getResources().getDrawable(R.drawable.iv_night_mode_night);
        nightDrawable.setBounds(0, 0, nightDrawable.getMinimumWidth(), nightDrawable.getMinimumHeight());
        tv_night.setCompoundDrawables(nightDrawable, null, null, null);

        ll_bottom_part.setBackgroundResource(R.color.color_262b29);
        iv_dropdown_arrow.setImageResource(R.drawable.iv_nightmode_dropdown_arrow);
        ll_top_part.setBackgroundResource(R.color.color_202523);
        // Example: STATE_ZERO 1 leaves the normal label at color_888888 and the small and big
        // labels at color_146348.
        FontsizeNight();
    }
    /**
     * Same steps as ChangeSkinNight with the day palette; FontsizeDay then overrides the three
     * size-label colours for STATE_ZERO 0 to 2.
     */
    public void ChangeSkinDay() {
        tv_textsize_big.setTextColor(Color.parseColor("#146348"));
        tv_textsize_normal.setTextColor(Color.parseColor("#146348"));
        tv_textsize_small.setTextColor(Color.parseColor("#ffffff"));

        ll_night.setBackgroundResource(R.color.color_177d5a);
        ll_day.setBackgroundResource(R.color.color_0e9265);

        Drawable dayDrawable=mContext.getResources().getDrawable(R.drawable.iv_day_mode_day);
        dayDrawable.setBounds(0,0, dayDrawable.getMinimumWidth(), dayDrawable.getMinimumHeight());
        tv_day.setCompoundDrawables(dayDrawable, null, null, null);

        Drawable nightDrawable=mContext.getResources().getDrawable(R.drawable.iv_day_mode_night);
        nightDrawable.setBounds(0, 0, nightDrawable.getMinimumWidth(), nightDrawable.getMinimumHeight());
        tv_night.setCompoundDrawables(nightDrawable, null, null, null);

        tv_day.setTextColor(Color.parseColor("#ffffff"));
        tv_night.setTextColor(Color.parseColor("#999999"));


        ll_bottom_part.setBackgroundResource(R.color.color_02ab71);
        iv_dropdown_arrow.setImageResource(R.drawable.iv_daymode_dropdown_arrow);
        ll_top_part.setBackgroundResource(R.color.white);
        FontsizeDay();
    }
    /**
     * Paints the entry picked by STATE_ZERO white and the other two color_888888: 0 picks small, 1
     * normal, 2 big. Any other value changes nothing.
     */
    private void FontsizeDay(){
        if (AppState.STATE_ZERO == 0) {
            tv_textsize_small.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_textsize_normal.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tv_textsize_big.setTextColor(mContext.getResources().getColor(R.color.color_888888));
        } else if (AppState.STATE_ZERO == 1) {
            tv_textsize_small.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tv_textsize_normal.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_textsize_big.setTextColor(mContext.getResources().getColor(R.color.color_888888));
        } else if (AppState.STATE_ZERO == 2) {
            tv_textsize_small.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tv_textsize_normal.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tv_textsize_big.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
    /**
     * Reverse of FontsizeDay: the entry picked by STATE_ZERO is drawn in color_888888 and the
     * others in color_146348, with the same 0, 1, 2 mapping.
     */
    private void FontsizeNight(){
        if (AppState.STATE_ZERO== 0) {
            tv_textsize_small.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tv_textsize_normal.setTextColor(mContext.getResources().getColor(R.color.color_146348));
            tv_textsize_big.setTextColor(mContext.getResources().getColor(R.color.color_146348));
        } else if (AppState.STATE_ZERO == 1) {
            tv_textsize_small.setTextColor(mContext.getResources().getColor(R.color.color_146348));
            tv_textsize_normal.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            tv_textsize_big.setTextColor(mContext.getResources().getColor(R.color.color_146348));
        } else if (AppState.STATE_ZERO == 2) {
            tv_textsize_small.setTextColor(mContext.getResources().getColor(R.color.color_146348));
            tv_textsize_normal.setTextColor(mContext.getResources().getColor(R.color.color_146348));
            tv_textsize_big.setTextColor(mContext.getResources().getColor(R.color.color_888888));
        }
    }
    /**
     * Refreshes only the size-label colours for the current theme, for example after STATE_ZERO
     * changes. getInstance returns this same singleton, so the calls act on the fields of the last
     * built popup.
     */
    public void ChangeFontMode() {
        if (AppState.isPaused) {
            PopForMoreSetting.getInstance().FontsizeNight();
        } else {
            PopForMoreSetting.getInstance().FontsizeDay();
        }
    }

}
