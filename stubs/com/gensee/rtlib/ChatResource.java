// Stand-in for the live SDK's ChatResource: would load the emotion pictures (see SpanResource); there are none to load here.
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource {

	public static void initChatResource(Context context) {
	}
}
