/*
 * Builds a rating prompt with a close icon and two actions supplied by the caller. Only the close
 * icon, back or an outside touch cancels the dialog, so the two listeners must dismiss it
 * themselves. Each call makes a new Dialog, and the singleton holds no state.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.test.R;

public class DialogForLivePingjia {

    private DialogForLivePingjia() {

    }

    public static DialogForLivePingjia getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogForLivePingjia instance = new DialogForLivePingjia();
    }

    public Dialog getDialog(Context context, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_live_pingjia, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_jujue = (TextView) view.findViewById(R.id.tv_jujue);
        TextView tv_go = (TextView) view.findViewById(R.id.tv_go);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Argument order matters: the first listener is bound to tv_go and the second to tv_jujue.
        tv_go.setOnClickListener(onClickListener1);
        tv_jujue.setOnClickListener(onClickListener2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }


}
