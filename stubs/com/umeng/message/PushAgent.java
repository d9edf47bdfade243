// Stand-in for the push SDK's PushAgent: enable() registers this device under a local token, tags are kept in the app's preferences, the message handler is kept for the push service; no push server is reached.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push";
	static final String KEY_TOKEN = "device_token";
	private static final String KEY_TAGS = "tags";

	private static PushAgent instance;
	private final SharedPreferences prefs;
	private UmengMessageHandler messageHandler;

	private PushAgent(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) instance = new PushAgent(context);
		return instance;
	}

	public void enable() {
		if (prefs.getString(KEY_TOKEN, "").isEmpty()) {
			prefs.edit().putString(KEY_TOKEN, UUID.randomUUID().toString().replace("-", "")).apply();
		}
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public TagManager getTagManager() {
		return new TagManager();
	}

	public class TagManager {

		public Result add(String... tags) {
			Set<String> all = new HashSet<String>(prefs.getStringSet(KEY_TAGS, new HashSet<String>()));
			all.addAll(Arrays.asList(tags));
			prefs.edit().putStringSet(KEY_TAGS, all).apply();
			return new Result(all.size());
		}
	}

	public static class Result {
		public final int count;

		Result(int count) {
			this.count = count;
		}

		@Override
		public String toString() {
			return "status:ok, tags:" + count;
		}
	}
}
