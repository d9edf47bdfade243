/*
 * Login screen on top of BaseAcountActivity, which supplies the phone, password and code inputs,
 * the title bar and the callbacks overridden here. The get-code button starts disabled and is
 * turned back on when sending fails or the countdown finishes. Login needs all three inputs filled
 * and then calls AVUser.logInInBackground. On success it copies a locally cached TestInfo onto an
 * account that has none, posts QrLoginEvent and returns RESULT_OK; a RESULT_OK coming back from
 * registration closes this screen the same way.
 */
package com.draremex.android.test.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseAcountActivity;
import com.draremex.android.test.base.utils.ErrorToast;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.QrLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面：手机号、验证码、密码
 */
public class LoginActivity extends BaseAcountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle("登录");
        tb.setRightButtonTextForS("注册");
        tb.showRightButton();
        bt_login.setEnabled(false);
        // The code button is re-enabled only by the failure branch of onPhoneCheckPassed and by
        // onFinish.
        setGetCodeEnabled(false);
    }

    /* 手机号通过检查后发送验证码并开始倒计时 */
    @Override
    public void onPhoneCheckPassed() {
        AVOSCloud.requestSMSCodeInBackground(et_phone.getText().toString().trim(), new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
                // On failure the button is re-enabled at once so the user can retry; on success it
                // stays as it is while the countdown runs, until onFinish.
                if (e == null) {
                    startCodeCountDown();
                    ToastUtils.showCenterToast(getActivityContext(), "验证码已发送", Toast.LENGTH_SHORT);
                } else {
                    setGetCodeEnabled(true);
                    ToastUtils.showCenterToast(getActivityContext(), "验证码发送失败，请稍后再试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /* 没有账号的手机号去注册，注册后即已登录，登录页一起关闭 */
    @Override
    public void onRightButtonClick() {
        startActivityForResult(new Intent(getActivityContext(), RegisterActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of registration, leaves the login page open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFinish() {
        setGetCodeEnabled(true);
    }

    @Override
    protected void onLoginClick(View view) {
        phone = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = getCode();
        // All three inputs must be non-empty after trimming; a password made only of spaces, for
        // example, trims to empty and stops here with a toast.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            ToastUtils.showCenterToast(getActivityContext(), "请填写手机号、验证码和密码", Toast.LENGTH_SHORT);
            return;
        }
        showLoadingDialog();
        AVUser.logInInBackground(phone, password, new LogInCallback<User>() {
            @Override
            public void done(User user, AVException e) {
                // The dialog is dismissed before branching, so it closes whether login succeeds or
                // fails.
                dismissLoadingDialog();
                if (e == null && user != null) {
                    // 首次启动时选的考试地区存在本机，账号还没有时带到账号上
                    TestInfo cached = sessionManager.getCachedTestInfo();
                    // Only fills in a missing value: an account that already has a TestInfo keeps
                    // it, and nothing happens when there is no cache. The save runs in the
                    // background and its result is not waited for.
                    if (user.getTestInfo() == null && cached != null) {
                        user.setTestInfo(cached);
                        user.saveInBackground();
                    }
                    ToastUtils.showCenterToast(getActivityContext(), "登录成功", Toast.LENGTH_SHORT);
                    // 等待登录的扫码和网页操作继续进行
                    EventBus.getDefault().post(new QrLoginEvent(0));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ErrorToast.showErrorToast(getActivityContext(), e.getCode());
                }
            }
        }, User.class);
    }
}
