// Stand-in for the helpdesk demo's customer-service entry screen: says under the caller's title that the chat service is not available here.
package com.easemob.helpdeskdemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.easemob.easeui.widget.TempConsts;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (TempConsts.title_kefu != null && !TempConsts.title_kefu.isEmpty()) setTitle(TempConsts.title_kefu);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("在线客服在此不可用");
		setContentView(text);
	}
}
