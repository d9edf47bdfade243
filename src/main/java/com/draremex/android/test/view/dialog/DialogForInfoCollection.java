/*
 * Shows a transparent dialog asking for a QQ number and saves it as a Qqnumber record linked to
 * either a Liveforyx or a PrimaryLiveforyx and, when present, the given user. The two builders
 * differ only in which of those links they set. The save is queued with saveEventually, and the
 * success toast and dismissal follow at once, so the user is told the entry was submitted before
 * any server reply.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Liveforyx;
import com.draremex.android.test.domain.PrimaryLiveforyx;
import com.draremex.android.test.domain.Qqnumber;
import com.draremex.android.test.domain.User;

public class DialogForInfoCollection {
    private boolean isStudent = false;
    private String mQqnumber, mExamarea;
    private boolean isshow;
    private DialogForInfoCollection() {
    }

    static class Nested {
        private static DialogForInfoCollection instance = new DialogForInfoCollection();
    }

    public static DialogForInfoCollection getInstance() {
        return DialogForInfoCollection.Nested.instance;
    }

    public Dialog getDialog(final Context context, final User user, final Liveforyx liveforyx, String hint) {

        // 首先得到整个View
        final Dialog dialog = new Dialog(context, R.style.loading_transparent_dialog);
        View view = View.inflate(context, R.layout.dialog_live_info_collection, null);

        final EditText et_qqnumber = (EditText) view.findViewById(R.id.et_qqnumber);
        // The hint passed by the caller is shown as the empty input's placeholder.
        et_qqnumber.setHint(new SpannableString(hint));
        final TextView commitView = (TextView) view
                .findViewById(R.id.tv_commit);
        commitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Taken as typed, without trimming, so an empty entry is saved too.
                String qqnumber = et_qqnumber.getText().toString();
                Qqnumber studentInfo = new Qqnumber();
                studentInfo.setQqnumber(qqnumber);
                studentInfo.setLiveforyx(liveforyx);
                // A null user leaves the user link unset, so submissions without a user are still
                // recorded.
                if(user!=null){
                    studentInfo.setUser(user);
                }

                try {
                    // saveEventually is called with no callback, so the outcome is not reported
                    // back here.
                    studentInfo.saveEventually();
                } catch (Exception e) {
                    e.getCause();
                }
                // The confirmation toast and dismissal happen whatever the save's result turns out
                // to be.
                Toast.makeText(context, "您已提交成功，稍后会有课程顾问联系您哦！", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        // Back or an outside touch closes the dialog without saving.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * Same flow as getDialog, except the record is linked through setPrimaryLiveforyx.
     */
    public Dialog getDialogForPrimary(final Context context, final User user, final PrimaryLiveforyx liveforyx, String hint) {

        // 首先得到整个View
        final Dialog dialog = new Dialog(context, R.style.loading_transparent_dialog);
        View view = View.inflate(context, R.layout.dialog_live_info_collection, null);

        final EditText et_qqnumber = (EditText) view.findViewById(R.id.et_qqnumber);
        et_qqnumber.setHint(new SpannableString(hint));
        final TextView commitView = (TextView) view
                .findViewById(R.id.tv_commit);
        commitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String qqnumber = et_qqnumber.getText().toString();
                Qqnumber studentInfo = new Qqnumber();
                studentInfo.setQqnumber(qqnumber);
                studentInfo.setPrimaryLiveforyx(liveforyx);
                if(user!=null){
                    studentInfo.setUser(user);
                }

                try {
                    // As above, the save is queued without a callback and the toast below is shown
                    // regardless.
                    studentInfo.saveEventually();
                } catch (Exception e) {
                    e.getCause();
                }
                Toast.makeText(context, "您已提交成功，稍后会有课程顾问联系您哦！", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
}
