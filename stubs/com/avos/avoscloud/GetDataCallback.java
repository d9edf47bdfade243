// Local stand-in for the AVOS cloud SDK: bytes of an AVFile, delivered on the main thread.
package com.avos.avoscloud;

public abstract class GetDataCallback {
    public abstract void done(byte[] data, AVException e);
}
