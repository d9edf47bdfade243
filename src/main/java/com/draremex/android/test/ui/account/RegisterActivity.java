/*
 * Turns the login screen into sign-up: it forces the verification code, relabels the button, and
 * on click registers a User built from the trimmed phone and password fields in the background,
 * showing a loading dialog until the callback returns.
 */
package com.draremex.android.test.ui.account;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.draremex.android.test.base.utils.ErrorToast;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;

/**
 * 注册页面：手机号、验证码、密码，与登录页同样的输入；手机号须尚未注册，注册后按登录页的流程登录
 */
public class RegisterActivity extends LoginActivity {

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle("注册");
        tb.hideright();
        bt_login.setText("注册");
    }

    @Override
    protected boolean isCodeRequired() {
        return true;
    }

    @Override
    protected void onLoginClick(final View view) {
        User user = new User();
        user.setUsername(et_phone.getText().toString().trim());
        user.setPassword(et_password.getText().toString().trim());
        // 登录时带上首次启动选的考试地区，没选过的给空的考试信息
        if (sessionManager.getCachedTestInfo() == null) {
            user.setTestInfo(new TestInfo());
        }
        showLoadingDialog();
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                dismissLoadingDialog();
                if (e == null) {
                    // Sign-up succeeded, so the inherited login click runs with the same view and
                    // logs in the account just created; on failure no login is tried and only the
                    // error toast appears.
                    RegisterActivity.super.onLoginClick(view);
                } else {
                    ErrorToast.showErrorToast(getActivityContext(), e.getCode());
                }
            }
        });
    }
}
