/*
 * Shows a date picker dialog that writes the chosen date to the current user as a birthday string
 * and saves it in the background. createLoadingDialog seeds the picker and wires the confirm
 * click, which formats the date, starts the save and dismisses the dialog. The singleton keeps the
 * latest dialog, confirm view and picker in fields, so each call overwrites what the previous call
 * stored, and the click handler reads the picker through that field.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.RefreshUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogForBirthday {
        private static DialogForBirthday dialogForBirthday=new DialogForBirthday();
        private Dialog dialog ;
    private TextView confirm;
    private DatePicker dataPicker;
    public static DialogForBirthday getInstance(){
        return dialogForBirthday;
    }

    public Dialog createLoadingDialog(final Context context, int year, int monthOfYear, int dayOfMonth) {

        // 首先得到整个View
        dialog = new Dialog(context, R.style.loading_dialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_data_picker, null);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        confirm = (TextView) view
                .findViewById(R.id.tv_confirm);
        dataPicker = (DatePicker)view.findViewById(
                R.id.dp_date);
        // monthOfYear is taken 1-based while DatePicker months are 0-based, hence the minus one; a
        // caller passing 5 gets May selected.
        dataPicker.updateDate(year,monthOfYear-1,dayOfMonth);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String year = dataPicker.getYear() + "";
                // getMonth is 0-based, so one is added back; month and day are then zero padded to
                // two digits, so year Y, month index 2 and day 7 give "Y-03-07".
                String month = dataPicker.getMonth() + 1 + "";
                String day = dataPicker.getDayOfMonth() + "";
                if(month.length()<2){
                month="0"+month;
                }
                if(day.length()<2){
                    day="0"+day;
                }
                String birthday=(year + "-" +month + "-" +day );
                User user=User.getCurrentUser();
                user.setBirthday(birthday);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if(e==null){
                            Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                            // The refresh event is posted only after a successful save and names
                            // the birthday as the changed field, so subscribers can reload just
                            // that.
                            EventBus.getDefault().post(RefreshUserInfoEvent.BIRTHDAY);
                        }else{
                            Toast.makeText(context,"对不起，保存失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Dismissal does not wait for the save; the callback's toasts use the captured
                // context after the dialog has gone.
                dialog.dismiss();
            }
        });

        return dialog;
    }

}
