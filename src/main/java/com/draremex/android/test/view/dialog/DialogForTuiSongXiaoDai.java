/*
 * Builds the first-time notification prompt with the same layout and behaviour as the single
 * sign-on notice. It is a system alert window in which tv_quit cancels the dialog and tv_no starts
 * LoginActivity without closing it. Each call returns a new, unshown Dialog.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.ui.account.LoginActivity;

/**
 * 通知消息第一次展示弹窗
 */
public class DialogForTuiSongXiaoDai {

    private DialogForTuiSongXiaoDai() {

    }

    /**
     * 单点登录
     *
     * @return Dialog
     */
    public static Dialog getDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // This must be set before the dialog is shown. A system alert window needs the overlay
        // permission, or show() fails.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        View view = View.inflate(context, R.layout.dialog_offline, null);
        TextView tv_quit = (TextView) view.findViewById(R.id.tv_quit);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
}
