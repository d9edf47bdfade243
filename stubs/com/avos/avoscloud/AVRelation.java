// Local stand-in for the AVOS cloud SDK: a relation kept in its owner's record as a list of pointers.
package com.avos.avoscloud;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AVRelation<T extends AVObject> implements Serializable {
    private String targetClass;
    final List<AVObject> objects = new ArrayList<AVObject>();
    transient AVObject parent;
    transient String key;

    AVRelation(String targetClass) {
        this.targetClass = targetClass;
    }

    String targetClassName() {
        return targetClass;
    }

    public void add(T object) {
        if (targetClass == null) {
            targetClass = object.getClassName();
        }
        for (AVObject o : objects) {
            if (o == object || (o.getObjectId() != null && o.getObjectId().equals(object.getObjectId()))) {
                return;
            }
        }
        objects.add(object);
        changed();
    }

    private void changed() {
        if (parent != null && key != null) {
            parent.avOps.put(key, new AVObject.Op(AVObject.Op.SET, this));
        }
    }

    /** The related objects, as a query over the target class. */
    public AVQuery<T> getQuery() {
        List<String> ids = new ArrayList<String>();
        for (AVObject o : objects) {
            ids.add(o.getObjectId());
        }
        // The query matches the kept pointers by objectId, whereas the real SDK builds a
        // related-to query on the owner and key.
        return new AVQuery<T>(targetClass).whereObjectIdIn(ids);
    }
}
