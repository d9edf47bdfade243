/*
 * Base account screen that adds a verification-code input and a countdown button to the inherited
 * phone, password and login views. onViewReady attaches text watchers. They enable the get-code
 * button only for a valid phone number, and they enable the login button once every required field
 * is filled. A bind mode chosen by an intent extra drops the password requirement. Tapping
 * get-code disables the button, can first check on the server that the phone is unregistered, and
 * then calls onPhoneCheckPassed, which subclasses override along with isCodeRequired.
 */
package com.draremex.android.test.base.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.view.CountDownButton;

/**
 * 登陆页面基类
 * 包含手机、验证码、密码
 * 验证码倒数计时功能
 */
public class BaseAcountActivity extends BaseAcountCommomActivity implements
		CountDownButton.OnCountButtonListner {

	@Bind(R.id.cb_get_code)
	CountDownButton cb_get_code;
	@Bind(R.id.et_code)
	public EditText et_code;

	/**
	 * The shared watcher refreshes these with trimmed input on every edit: phone in both modes,
	 * password only outside bind mode.
	 */
	protected String phone;
	protected String code;
	protected String password;

	public void startCodeCountDown() {
		if (cb_get_code != null) {
			cb_get_code.startCountDown();
		}
	}

	/**
	 * Reads the boolean extra "isBindActivity" from the launching intent, or false when the extra
	 * is absent.
	 */
	public boolean isBindActivity() {
		boolean isBind=getIntent().getBooleanExtra("isBindActivity",false);
		return isBind;
	}
	@Override
	protected void onViewReady() {
		super.onViewReady();

		cb_get_code.setOnButtonClickListner(this);
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String phone = s.toString().trim();
				// Trimmed input that is empty or only whitespace keeps the get-code button
				// disabled.
				if (!TextUtils.isEmpty(phone)&&StringUtils.isPhone(phone)) {
					cb_get_code.setEnabled(true);
				} else {
					cb_get_code.setEnabled(false);
				}
			}
		});

		// A single watcher is shared by the code, phone and password fields, so any edit checks
		// the login button again against all current values.
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Normal mode needs a phone, a password and a code, and the phone must be valid.
				// Bind mode needs only a valid phone and a code. The background swaps between two
				// drawables to show the enabled and disabled states.
				if(!isBindActivity()) {
					phone = et_phone.getText().toString().trim();
					password = et_password.getText().toString().trim();
					if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)
							&& !TextUtils.isEmpty(getCode()) && StringUtils.isPhone(phone)) {
						bt_login.setEnabled(true);
						bt_login.setBackgroundResource(R.drawable.common_corners_bg_02ab71);
					} else {
						bt_login.setEnabled(false);
						bt_login.setBackgroundResource(R.drawable.common_corners_bg_8002ab71);
					}
				}else{
					phone = et_phone.getText().toString().trim();
					if (!TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(getCode())
							&& StringUtils.isPhone(phone)) {
						bt_login.setEnabled(true);
						bt_login.setBackgroundResource(R.drawable.common_corners_bg_02ab71);
					} else {
						bt_login.setEnabled(false);
						bt_login.setBackgroundResource(R.drawable.common_corners_bg_8002ab71);
					}
				}
			}

		};
		et_code.addTextChangedListener(watcher);
		et_phone.addTextChangedListener(watcher);
		et_password.addTextChangedListener(watcher);

	}

	@Override
	public void onGetCodeClick(View v) {
		final String phone = et_phone.getText().toString().trim();
		// Disabled before any lookup so that repeated taps send no duplicate queries. In this
		// method it is enabled again only when the phone is already registered.
		setGetCodeEnabled(false);
		if(isCodeRequired()) {
			// 先确认该手机号尚未注册
			AVQuery query = User.getQuery(User.class);
			// The phone is matched against the username column, so an account registered with this
			// number is found.
			query.whereEqualTo("username", phone);
			query.getFirstInBackground(new GetCallback() {
				@Override
				public void done(AVObject avObject, AVException e) {
					checkUserExists((User) avObject, e);

				}

				public void checkUserExists(User user, AVException e) {
					if (e == null) {
						LogUtils.debug("query user success");
						// If a user was found, the number is taken, so the user is told and may
						// try again. If no user came back without an error, the flow goes on.
						if (user != null) {
							setGetCodeEnabled(true);
							ToastUtils.showCenteredToastOnUi(getActivityContext(), R.string.user_already_exist,
									Toast.LENGTH_SHORT);
							LogUtils.debug("user already register:{}", phone);
						} else {
							onPhoneCheckPassed();
						}
					} else {
						LogUtils.debug("query user fail:{}", e);
					}
				}
			});

		}
		else {
			onPhoneCheckPassed();
		}
	}

	public void onPhoneCheckPassed(){}

	/**
	 * The default false skips the server lookup, and onPhoneCheckPassed runs at once. Subclasses
	 * return true to check registration first.
	 */
	protected boolean isCodeRequired(){
		return false;
	}

	@Override
	public void onFinish() {

	}

	/**
	 * Trimmed, so a code made only of whitespace counts as empty in the login checks.
	 */
	protected String getCode() {
		return et_code.getText().toString().trim();
	}

	public void setGetCodeEnabled(boolean enabled){
		cb_get_code.setEnabled(enabled);
	}


}
