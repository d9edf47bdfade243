// Local stand-in for the AVOS cloud SDK: result of AVQuery.findInBackground, delivered on the main thread.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
