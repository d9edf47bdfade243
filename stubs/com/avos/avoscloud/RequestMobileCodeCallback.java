// Local stand-in for the AVOS cloud SDK: result of AVOSCloud.requestSMSCodeInBackground, delivered on the main thread.
package com.avos.avoscloud;

public abstract class RequestMobileCodeCallback {
    public abstract void done(AVException e);
}
