// Stand-in for the push SDK's UmengMessageHandler: the push service hands each message to handleMessage, which passes it to dealWithCustomMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public void handleMessage(Context context, UMessage msg) {
		dealWithCustomMessage(context, msg);
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}
}
