/*
 * Shows a focusable drop-down popup under a text view, built from the same pop_jiedai layout with
 * the same two labels as PopForJiedai; tapping an option writes its label into the anchor. One
 * shared instance comes from a lazily loaded holder, and each call builds a new popup with nothing
 * kept between calls.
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

public class PopForLiwu {
    static class Nested {
      private static PopForLiwu instance = new PopForLiwu();
    }
    public static PopForLiwu getInstance() {
      return PopForLiwu.Nested.instance;
    }
    private PopForLiwu(){}
    public void showPopupWindow(Context context, final View anchorView){
        View contentView = null;
        TextView tv_jie = null;
        TextView tv_dai = null;

        contentView = LayoutInflater.from(context).inflate( R.layout.pop_jiedai, null);

        tv_jie=(TextView) contentView.findViewById(R.id.jie);
        tv_dai=(TextView) contentView.findViewById(R.id.dai);

        // The cast requires anchorView to be a TextView; any other view throws ClassCastException
        // on click.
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

        // The true flag makes the window focusable, so key input such as Back goes to it while it
        // is open.
        PopupWindow popupWindow = new PopupWindow( contentView ,
                LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        //点击外部消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //使popupwindow在anchor的正下方显示
        popupWindow.showAsDropDown(anchorView);
    }
}
