/*
 * Builds the red packet pop-up: a close image and an open image, each wired straight to a caller
 * listener. The dialog is centred and uses a custom window animation. getDialog is static and
 * keeps no state.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.draremex.android.test.R;

/**
 * 红包点击弹窗
 */
public class DialogForRedbag {

    public static DialogForRedbag getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogForRedbag instance = new DialogForRedbag();
    }

    private DialogForRedbag() {

    }

    public static Dialog getDialog(final Context context, View.OnClickListener closelistener, View.OnClickListener openlistener) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_redbag, null);
        ImageView iv_close_redbag = (ImageView) view.findViewById(R.id.iv_close_redbag);
        ImageView iv_open_redbag = (ImageView) view.findViewById(R.id.iv_open_redbag);
        iv_close_redbag.setOnClickListener(closelistener);
        iv_open_redbag.setOnClickListener(openlistener);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_test);
        window.setGravity(Gravity.CENTER);
        dialog.onWindowAttributesChanged(window.getAttributes());
        // Back and outside touches are both disabled, so the dialog closes only when one of the
        // two caller listeners dismisses it. If neither does, it stays on screen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }
}
