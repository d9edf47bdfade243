// Local stand-in for the AVOS cloud SDK: a "_User" record; sign-up and sign-in only use the local store and make the user current.
package com.avos.avoscloud;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * The current user is kept in the store folder as _CurrentUser.json ({"objectId": ..}) and read from
 * _User.json. Signing in grants nothing else: no purchase or other record is made.
 */
public class AVUser extends AVObject {
    static final String CLASS_NAME = "_User";
    private static final String CURRENT_FILE = "_CurrentUser.json";

    private static AVUser current;
    private static String currentKey;

    public AVUser() {
        super(CLASS_NAME);
    }

    @Override
    boolean hiddenKey(String key) {
        return "password".equals(key);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    // ---- current user ----

    public static AVUser getCurrentUser() {
        return getCurrentUser(AVUser.class);
    }

    /** The signed-in user as clazz, or null; the same instance until the user changes. */
    public static <T extends AVUser> T getCurrentUser(Class<T> clazz) {
        // The current user is read from a file in the local store folder on every call rather than
        // kept as an SDK session; a changed file path or objectId reloads the instance.
        synchronized (LocalStore.LOCK) {
            File f = new File(LocalStore.dir(), CURRENT_FILE);
            String objectId = null;
            if (f.isFile()) {
                try {
                    objectId = new JSONObject(LocalStore.readText(f)).optString("objectId", null);
                } catch (Exception e) {
                    objectId = null;
                }
            }
            if (objectId == null) {
                current = null;
                currentKey = null;
                return null;
            }
            String key = f.getAbsolutePath() + "#" + objectId;
            if (current == null || !key.equals(currentKey)) {
                current = load(objectId);
                currentKey = key;
            }
            if (current == null) {
                return null;
            }
            if (!clazz.isInstance(current)) {
                AVUser user = (AVUser) instanceFor(CLASS_NAME, clazz, null);
                user.copyFrom(current);
                current = user;
            }
            return clazz.cast(current);
        }
    }

    private static AVUser load(String objectId) {
        try {
            JSONObject record = LocalStore.find(LocalStore.read(CLASS_NAME), objectId);
            AVUser user = (AVUser) instanceFor(CLASS_NAME, null, objectId);
            if (record != null) {
                user.loadRecord(record);
            }
            return user;
        } catch (AVException e) {
            return null;
        }
    }

    /** Makes user the current user (the store folder keeps only its objectId). */
    static void changeCurrentUser(AVUser user) {
        synchronized (LocalStore.LOCK) {
            File f = new File(LocalStore.dir(), CURRENT_FILE);
            try {
                if (user == null || user.getObjectId() == null) {
                    f.delete();
                    current = null;
                    currentKey = null;
                    return;
                }
                f.getParentFile().mkdirs();
                LocalStore.writeBytes(f, new JSONObject().put("objectId", user.getObjectId()).toString().getBytes("UTF-8"));
                current = user;
                currentKey = f.getAbsolutePath() + "#" + user.getObjectId();
            } catch (Exception e) {
                throw new IllegalStateException("cannot write " + f, e);
            }
        }
    }

    public static void logOut() {
        changeCurrentUser(null);
    }

    // ---- sign-up ----

    /** Adds this user to _User.json unless its username is taken, and makes it current. */
    public void signUp() throws AVException {
        // Sign-up only checks usernames already in the local _User.json and saves there, where the
        // real SDK registers the user on the server.
        synchronized (LocalStore.LOCK) {
            for (JSONObject record : LocalStore.read(CLASS_NAME)) {
                if (record.optString("username", "").equals(getUsername())) {
                    throw new AVException(AVException.USERNAME_TAKEN, "Username has already been taken.");
                }
            }
            save();
            changeCurrentUser(this);
        }
    }

    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        // Unlike the real SDK, sign-up runs on the calling thread; only the callback is posted
        // towards the main looper.
        try {
            signUp();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(e);
            }
        });
    }

    // ---- sign-in ----

    /** Finds the user by username and password in _User.json and makes it current. */
    static <T extends AVUser> T logIn(String username, String password, Class<T> clazz) throws AVException {
        synchronized (LocalStore.LOCK) {
            List<JSONObject> records = LocalStore.read(CLASS_NAME);
            for (JSONObject record : records) {
                if (username != null && username.equals(record.optString("username", null))) {
                    // The password is compared with the password field kept in the local record,
                    // not checked by a server.
                    if (!record.optString("password", "").equals(password)) {
                        throw new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The username and password mismatch.");
                    }
                    T user = clazz.cast(instanceFor(CLASS_NAME, clazz, null));
                    user.loadRecord(record);
                    changeCurrentUser(user);
                    return user;
                }
            }
            throw new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user");
        }
    }

    public static <T extends AVUser> void logInInBackground(String username, String password,
                                                            final LogInCallback<T> callback, Class<T> clazz) {
        T found = null;
        AVException error = null;
        // The log-in runs on the calling thread, unlike the real SDK; only the callback is posted.
        try {
            found = logIn(username, password, clazz);
        } catch (AVException e) {
            error = e;
        }
        final T user = found;
        final AVException e = error;
        if (callback != null) {
            LocalStore.post(new Runnable() {
                public void run() {
                    callback.done(user, e);
                }
            });
        }
    }
}
