// Stand-in for the live SDK's GenseeConfig: isNeedChatMsg asks a replay to hand over its chat messages.
package com.gensee.common;

public class GenseeConfig {
	public static boolean isNeedChatMsg = false;
}
