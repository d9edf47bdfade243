/*
 * Builds the confirm-before-leaving prompt for a live session. tv_quit runs the caller's listener.
 * tv_no, the close icon, back and an outside touch only cancel the dialog, so leaving happens only
 * through the caller's code. Each call returns a new, unshown Dialog.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.test.R;

/**
 * 直播退出提示
 */
public class DialogForLiveQuit {

    private DialogForLiveQuit() {

    }

    public static DialogForLiveQuit getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogForLiveQuit instance = new DialogForLiveQuit();
    }


    public Dialog getDialog(Context context, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_live_quit, null);
        TextView tv_quit = (TextView) view.findViewById(R.id.tv_quit);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Only this button reaches the caller, and it is not closed here, so the listener has to
        // dismiss the dialog or finish the screen itself.
        tv_quit.setOnClickListener(onClickListener);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }


}
