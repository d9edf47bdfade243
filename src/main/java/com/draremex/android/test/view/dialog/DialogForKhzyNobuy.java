/*
 * Builds the prompt shown when a course hasn't been bought. It shows a picture loaded with Glide
 * from path, a close icon, an image that opens the course detail screen, and a buy text whose
 * action the caller supplies. The class is a stateless singleton, so each getDialog call returns a
 * new, unshown Dialog and nothing is shared between calls.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;

/**
 * 未购买时的弹窗
 */
public class DialogForKhzyNobuy {

    private DialogForKhzyNobuy() {

    }

    public static DialogForKhzyNobuy getInstance() {
        // The nested holder class is loaded only on the first call here, so the instance is
        // created lazily and exactly once, with the JVM's class initialisation doing the locking.
        return Nested.instance;
    }

    static class Nested {
        private static DialogForKhzyNobuy instance = new DialogForKhzyNobuy();
    }

    public Dialog getDialog(final Context context, String path, final LiveCourse liveCourse, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_for_khzy, null);
        TextView tv_goto_buy = (TextView) view.findViewById(R.id.tv_goto_buy);
        TextView tv_message_info = (TextView) view.findViewById(R.id.tv_message_info);
        ImageView iv_tobuy = (ImageView) view.findViewById(R.id.iv_tobuy);
        iv_tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveCourseDetailActivity.class);
                intent.putExtra("isbuy", false);
                // The course is passed as its toString() text, so the detail screen must read it
                // back from that string. liveCourse is used only on tap, so a null course fails
                // then, not at build time.
                intent.putExtra("livecourse", liveCourse.toString());
                context.startActivity(intent);
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
        Glide.with(context).load(path).into(imageView);
        ImageView iv_close_dialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The caller's listener receives only the clicked view, not the dialog, so it must close
        // the dialog itself if that is wanted.
        tv_goto_buy.setOnClickListener(onClickListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }


}
