/*
 * Builds an update notice in two forms that share the dialog_update_tips layout. One has a fixed
 * title and built-in release notes; the other has an urgent-notice title and text from the caller.
 * Both close through the close icon, back or an outside touch, and each call builds a fresh Dialog
 * from the stateless singleton.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.test.R;

public class DialogForUpdate {

    private DialogForUpdate() {

    }

    public static DialogForUpdate getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogForUpdate instance = new DialogForUpdate();
    }

    public Dialog getDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_update_tips, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses dismiss, not cancel, so a caller's cancel listener fires only for back
                // or an outside touch.
                dialog.dismiss();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("更新通知");
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        // The release notes are fixed in code, so changing them means editing this string. The
        // doubled newlines put a blank line between the numbered items.
        tv_tip.setText("1、全新直播课主页，讲课程信息、课后作业整合，同时提供了全新的课堂互动方式；\n" +
                "\n" +
                "2、新的登录与注册流程，更便捷的支持第三方及手机登录；\n" +
                "\n" +
                "3、改版真题实录栏目用分数替代正确数更接近真实考试；\n" +
                "\n" +
                "4、修复部分已知BUG。");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * This builds the same dialog as above, but the title is fixed to the urgent text and the body
     * is message as given, with no length limit or formatting.
     */
    public Dialog getDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_update_tips, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("紧急通知");
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_tip.setText(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }


}
