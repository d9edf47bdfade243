// Local stand-in for the AVOS cloud SDK: result of AVUser.signUpInBackground, delivered on the main thread.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
