/*
 * Shows a focusable drop-down popup under a text view with two options, and tapping either one
 * writes its fixed label into that anchor view. One shared instance comes from a lazily loaded
 * holder class. Each call builds a fresh popup, so nothing is kept between calls.
 */
package com.draremex.android.test.view.Pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.android.test.R;

public class PopForJiedai {
    /**
     * The JVM creates instance when getInstance first touches Nested, and class initialisation
     * makes that happen once.
     */
    static class Nested {
       private static PopForJiedai instance = new PopForJiedai();
    }
    public static PopForJiedai getInstance() {
       return PopForJiedai.Nested.instance;
    }
    private PopForJiedai(){}
    public void showPopupWindow(Context context, final View anchorView){
        View contentView;
        TextView tv_jie;
        TextView tv_dai;
        contentView = LayoutInflater.from(context).inflate( R.layout.pop_jiedai, null);
        tv_jie=(TextView) contentView.findViewById(R.id.jie);
        tv_dai=(TextView) contentView.findViewById(R.id.dai);

        // anchorView must be a TextView; any other view throws ClassCastException at click time,
        // not when the popup is shown.
        tv_jie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((TextView)anchorView).setText("借");
            }
        });
        tv_dai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView)anchorView).setText("贷");
            }
        });

        PopupWindow popupWindow = new PopupWindow( contentView ,
                LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        //点击外部消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //使popupwindow在anchor的正下方显示
        popupWindow.showAsDropDown(anchorView);
    }
}
