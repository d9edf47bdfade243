// Stand-in for the push SDK's UMessage: a message as the push service sends it, JSON with body.custom (the text) and extra (key-value pairs).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

	public String custom;
	public Map<String, String> extra = new HashMap<String, String>();

	public UMessage(JSONObject json) throws JSONException {
		custom = json.getJSONObject("body").optString("custom");
		JSONObject pairs = json.optJSONObject("extra");
		if (pairs != null) {
			for (Iterator<String> keys = pairs.keys(); keys.hasNext(); ) {
				String key = keys.next();
				extra.put(key, pairs.getString(key));
			}
		}
	}
}
