/*
 * Wraps User.getCurrentUser() so callers can check for a login and get the current user's id,
 * which falls back to AppState.NO_ID when nobody is logged in.
 */
package com.draremex.android.test.base.utils;

import com.draremex.android.test.AppState;
import com.draremex.android.test.domain.User;

public class CurrentUserUtils {

	public static String getCurrentUserId() {
		String userId = AppState.NO_ID;
		if (isLoggedIn()) {
			userId = getCurrentUser().getObjectId();
		}
		return userId;
	}

	public static User getCurrentUser() {
		return User.getCurrentUser();
	}

	public static boolean isLoggedIn() {
		return getCurrentUser() != null;
	}

}
