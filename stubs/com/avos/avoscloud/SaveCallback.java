// Local stand-in for the AVOS cloud SDK: result of a background save, delivered on the main thread.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
