// Stand-in for the push SDK's UmengRegistrar: the registration id is the local token PushAgent.enable() made, "" before that.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return context.getApplicationContext().getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
				.getString(PushAgent.KEY_TOKEN, "");
	}
}
