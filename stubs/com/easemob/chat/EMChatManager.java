// Stand-in for the customer-service chat SDK's EMChatManager: accounts and login are kept on this device for the running process; no chat server is reached.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

	public static final int USER_ALREADY_EXIST = 203;
	public static final int INVALID_USER_NAME = 205;
	public static final int INVALID_PASSWORD = 202;

	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, String> accounts = new HashMap<String, String>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
		if (username == null || username.isEmpty()) throw new EaseMobException(INVALID_USER_NAME, "invalid user name");
		if (accounts.containsKey(username)) throw new EaseMobException(USER_ALREADY_EXIST, "user already exists: " + username);
		accounts.put(username, password);
	}

	public void login(String username, String password, EMCallBack callback) {
		synchronized (this) {
			String known = accounts.get(username);
			if (known == null) {
				callback.onError(INVALID_USER_NAME, "no such user: " + username);
				return;
			}
			if (!known.equals(password)) {
				callback.onError(INVALID_PASSWORD, "wrong password");
				return;
			}
			currentUser = username;
		}
		// The callback runs on the calling thread before login returns, unlike the SDK, whose
		// login finishes in the background.
		callback.onSuccess();
	}

	/** Only an account known on this device can receive; anyone else is reported to the callback as unknown. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		boolean known;
		synchronized (this) {
			known = accounts.containsKey(message.getTo());
		}
		if (callback == null) return;
		// Called at once on the sender's thread, unlike the SDK, which sends in the background.
		if (known) callback.onSuccess();
		else callback.onError(INVALID_USER_NAME, "no such receiver: " + message.getTo());
	}

	synchronized String getCurrentUser() {
		return currentUser;
	}
}
