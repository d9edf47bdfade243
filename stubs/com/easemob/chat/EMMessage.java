// Stand-in for the customer-service chat SDK's EMMessage: a text message to one receiver with string attributes.
package com.easemob.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

	private final String text;
	private final String to;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(String text, String to) {
		this.text = text;
		this.to = to;
	}

	public static EMMessage createTxtSendMessage(String text, String to) {
		return new EMMessage(text, to);
	}

	public void setAttribute(String key, JSONObject value) {
		attributes.put(key, value.toString());
	}

	public String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value != null ? value : defaultValue;
	}

	public String getTo() {
		return to;
	}
}
