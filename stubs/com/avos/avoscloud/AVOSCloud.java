// Local stand-in for the AVOS cloud SDK: the SMS code request, with no message service behind it.
package com.avos.avoscloud;

public class AVOSCloud {
    /** No message service here: the request is taken as sent. */
    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(null);
            }
        });
    }
}
