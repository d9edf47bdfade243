// Local stand-in for the AVOS cloud SDK: result of a single-object query, delivered on the main thread.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
