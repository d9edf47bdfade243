// Local stand-in for the AVOS cloud SDK: records the app context (the store folder default); sends no SMS.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static volatile Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** No message service here: the request is taken as sent. */
    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(null);
            }
        });
    }
}
