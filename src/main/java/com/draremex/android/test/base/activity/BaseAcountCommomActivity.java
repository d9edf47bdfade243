/*
 * Base account screen holding the phone and password inputs and the login button. The bound click
 * handler forwards to onLoginClick, an empty hook that subclasses override to act on login.
 */
package com.draremex.android.test.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.test.R;

/**
 * 登陆页面基类
 * 包含手机、密码
 */
public class BaseAcountCommomActivity extends BaseAdjustActivity {

	@Bind(R.id.et_phone)
	public EditText et_phone;
	@Bind(R.id.et_password)
	public EditText et_password;
	@Bind(R.id.bt_login)
	public Button bt_login;




	@OnClick(R.id.bt_login)
	public  void bt_login(View view){
		onLoginClick(view);
	};
	protected void onLoginClick(View view){

	}

	
	

}
