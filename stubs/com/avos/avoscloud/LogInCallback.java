// Local stand-in for the AVOS cloud SDK: result of AVUser.logInInBackground, delivered on the main thread.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
    public abstract void done(T user, AVException e);
}
