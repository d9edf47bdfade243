/*
 * Lets the user switch the exam type kept in sessionManager between 0 and 1, with a check mark on
 * the current one. A tap on a row maps to a type, stores it if it differs, updates the marks and
 * posts refresh events for the home and video screens before closing. Tapping the type that is
 * already current just closes the screen.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.transaction.event.ChangeTypeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换考试：0 会计从业资格，1 初级会计职称
 */
public class ChangeExamActivity extends BaseTitleActivity implements View.OnClickListener {

    private ImageView ivCheckAccount;
    private ImageView ivCheckPrimary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_exam);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("切换考试");
        ivCheckAccount = (ImageView) findViewById(R.id.iv_check_account);
        ivCheckPrimary = (ImageView) findViewById(R.id.iv_check_primary);
        findViewById(R.id.rl_exam_account).setOnClickListener(this);
        findViewById(R.id.rl_exam_primary).setOnClickListener(this);
        showChecked(sessionManager.getExamType());
    }

    private void showChecked(int examType) {
        ivCheckAccount.setVisibility(examType == 0 ? View.VISIBLE : View.INVISIBLE);
        ivCheckPrimary.setVisibility(examType == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than rl_exam_primary maps to 0; only the two rows registered in
        // initViews use this listener.
        int examType = v.getId() == R.id.rl_exam_primary ? 1 : 0;
        // Unchanged selections are skipped, so refresh events are posted only when the stored type
        // really changes.
        if (examType != sessionManager.getExamType()) {
            sessionManager.setExamType(examType);
            showChecked(examType);
            EventBus.getDefault().post(ChangeTypeEvent.REFRESHHOMEUI);
            EventBus.getDefault().post(ChangeTypeEvent.REFRESHVIDEOUI);
        }
        finish();
    }
}
