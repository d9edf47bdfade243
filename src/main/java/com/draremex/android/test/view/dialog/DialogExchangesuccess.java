/*
 * Builds a plain confirmation dialog whose only action, the tv_sure text, dismisses it, and hands
 * it out through a singleton held by a nested holder class.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.test.R;

public class DialogExchangesuccess {
    private DialogExchangesuccess(){}
    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created then, once, without explicit locking.
     */
    static class Nested{
        private static DialogExchangesuccess instance = new DialogExchangesuccess();
    }
    public static DialogExchangesuccess getInstance(){
        return Nested.instance;
    }


    /**
     * Each call inflates a fresh view and returns a new Dialog; nothing is stored on the
     * singleton, so calls from different contexts do not share state.
     */
    public Dialog getDialog(Context context) {



        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_exchange_success1, null);
TextView textView=(TextView)view.findViewById(R.id.tv_sure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
}
