/*
 * Lets a user pick one of three question sets and redeem it for free. The radio group stores the
 * chosen object id in mCurrentinfo. On confirm, an AVOSCloud query checks whether the user already
 * owns that set; if not, a new HavedYhjf record marked as an exchange is saved. A successful save
 * closes the dialog, flags the user as having received the reward, posts DownLoadEvent.BACK on
 * EventBus and may show a success dialog. The selection lives on the singleton, so every dialog it
 * builds shares one field.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.HavedYhjf;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.YhjfInfo;
import com.draremex.android.test.transaction.event.DownLoadEvent;

import java.util.List;

import net.sourceforge.simcpux.DownloadGuard;

import org.greenrobot.eventbus.EventBus;

public class DialogSelectCourse {

    private DialogSelectCourse() {

    }

    public static DialogSelectCourse getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogSelectCourse instance = new DialogSelectCourse();
    }

    public Dialog getDialog(final Context context, final User user, final String account, final String statute, final String edp) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_select_course, null);
        RadioGroup radiogroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        RadioButton radio_account = (RadioButton) view.findViewById(R.id.radio_account);
        RadioButton radio_statute = (RadioButton) view.findViewById(R.id.radio_statute);
        RadioButton radio_edp = (RadioButton) view.findViewById(R.id.radio_edp);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // This is reset on each call, so a new dialog starts from account rather than an earlier
        // dialog's pick, even before the user touches the radios.
        mCurrentinfo = account;

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the three known ids change the selection; any other id leaves the previous
                // value in place.
                switch (checkedId) {
                    case R.id.radio_account:
                        mCurrentinfo = account;
                        break;
                    case R.id.radio_edp:
                        mCurrentinfo = edp;
                        break;

                    case R.id.radio_statute:
                        mCurrentinfo = statute;
                        break;

                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks for an existing HavedYhjf row for this user whose yhjf pointer is the
                // Yuehoujifen object with the selected id. Any match means the set is already
                // owned, and the user gets a toast instead of a new record.
                AVQuery<HavedYhjf> query = YhjfInfo.getQuery(HavedYhjf.class);
                query.whereEqualTo("user", user);
                query.whereEqualTo("yhjf", AVObject.createWithoutData("Yuehoujifen", mCurrentinfo));
                query.findInBackground(new FindCallback<HavedYhjf>() {
                    @Override
                    public void done(List<HavedYhjf> list, AVException e) {
                        // If the query fails, nothing is shown and the dialog stays open, so the
                        // user can tap again.
                        if (e == null) {
                            if (list.size() > 0) {
                                ToastUtils.showCenterToast(context, "您已拥有此套试题请选择其他科目", Toast.LENGTH_SHORT);
                            } else {
                                final HavedYhjf havedYhjf = new HavedYhjf();
                                YhjfInfo yhjfInfo = new YhjfInfo();
                                // mCurrentinfo is read here when the query returns, not when the
                                // button was tapped, so the id saved is whatever is selected at
                                // that moment.
                                yhjfInfo.setObjectId(mCurrentinfo);
                                havedYhjf.setYhjf(yhjfInfo);
                                havedYhjf.setZfzt("兑换");
                                havedYhjf.setUser(user);
                                havedYhjf.setBeizhu("通过邀请好友进行兑换");
                                havedYhjf.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        if (e == null) {
                                            // On success, the dialog closes first. Then the user
                                            // is marked and saved with saveEventually, which
                                            // retries until it reaches the server. The event and
                                            // the success dialog come last.
                                            dialog.dismiss();
                                            user.setIsreceive(true);
                                            user.saveEventually();
                                            EventBus.getDefault().post(DownLoadEvent.BACK);
                                            // The success dialog is skipped while DownloadGuard
                                            // reports that a download is in progress.
                                            if (!DownloadGuard.isDownloading()) {
                                                DialogExchangesuccess.getInstance().getDialog(context).show();
                                            }
                                        } else {
                                            // On a failed save, the record is queued with
                                            // saveEventually for a later retry, and the dialog
                                            // stays open with no message.
                                            havedYhjf.saveEventually();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Shared by every dialog this singleton builds. getDialog and the radio listener write it, and
     * the confirm callbacks read it.
     */
    private String mCurrentinfo;


}
