// Stand-in for the sharing SDK's ShareSDK: nothing to set up, since sharing goes through the system's share sheet (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
