/*
 * Shows a date picker dialog for the exam date, stores the chosen date in the current user's
 * TestInfo and saves the user in the background. The confirm click formats the date, updates or
 * creates the TestInfo, starts the save and dismisses the dialog; success is logged and announced
 * on the EventBus. The singleton holds no state, since everything the listeners need is captured
 * from locals.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.DownLoadEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogForExamtime {

    static class Nested {
        private static DialogForExamtime instance = new DialogForExamtime();
    }

    public static DialogForExamtime getInstance() {
        return Nested.instance;
    }

    public Dialog createLoadingDialog(final Context context, int type, boolean isSetting, int year, int monthOfYear, int dayOfMonth) {

        // 首先得到整个View
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_data_picker, null);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        TextView confirmViwe = (TextView) view
                .findViewById(R.id.tv_confirm);
        final DatePicker datapicker = (DatePicker) view.findViewById(
                R.id.dp_date);
        // monthOfYear is 1-based and DatePicker months are 0-based, so 5 selects May.
        datapicker.updateDate(year, monthOfYear - 1, dayOfMonth);
        confirmViwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String year = String.valueOf(datapicker.getYear());
                // The 0-based month gets one added back and both parts are zero padded, so month
                // index 0 and day 9 become "01" and "09".
                String month = String.valueOf(datapicker.getMonth() + 1);
                if (month.length() < 2) month = "0" + month;
                String day = String.valueOf(datapicker.getDayOfMonth());
                if (day.length() < 2) day = "0" + day;
                LogUtils.debug("change test date:{} {} {}", year, month, day);
                User user = getUser();
                // Reuses the user's existing TestInfo so its other fields are kept; a new one is
                // made only when none exists.
                final TestInfo testInfo = user.getTestInfo() != null ? user.getTestInfo() : new TestInfo();
                testInfo.setTime(year + "-" + month + "-" + day);
                user.setTestInfo(testInfo);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // On failure only a log line is written; the user sees no message and no
                        // event is posted.
                        if (e != null) {
                            LogUtils.debug("change test info failed:{}", e.getMessage());
                            return;
                        }
                        LogUtils.debug("change test info:{}", testInfo.toString());
                        // DownLoadEvent.BACK is posted only after a successful save.
                        EventBus.getDefault().post(DownLoadEvent.BACK);
                    }
                });
                // Dismissal does not wait for the save callback.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Protected so a subclass can supply the user whose TestInfo is changed.
     */
    protected User getUser() {
        return User.getCurrentUser();
    }
}
