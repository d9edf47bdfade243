// Local stand-in for the AVOS cloud SDK: result of AVQuery.countInBackground, delivered on the main thread.
package com.avos.avoscloud;

public abstract class CountCallback {
    public abstract void done(int count, AVException e);
}
