// Stand-in for the community SDK's CommonUtils: isLogin tells whether a community account is signed in on this device.
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.impl.CommunityFactory;

public class CommonUtils {

	public static boolean isLogin(Context context) {
		return CommunityFactory.getCommSDK(context).getLoginUser() != null;
	}
}
