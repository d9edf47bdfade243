// Local stand-in for the AVOS cloud SDK: access rights, held but not enforced by the local store.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

/**
 * Only stores rights; unlike the SDK's AVACL, this stub has no getters, so nothing reads them
 * back.
 */
public class AVACL {
    private final Map<String, Boolean> read = new HashMap<String, Boolean>();
    private final Map<String, Boolean> write = new HashMap<String, Boolean>();

    public void setPublicReadAccess(boolean allowed) {
        read.put("*", allowed);
    }

    public void setPublicWriteAccess(boolean allowed) {
        write.put("*", allowed);
    }

    public void setRoleReadAccess(String role, boolean allowed) {
        read.put("role:" + role, allowed);
    }

    public void setRoleWriteAccess(String role, boolean allowed) {
        write.put("role:" + role, allowed);
    }

    public void setReadAccess(AVUser user, boolean allowed) {
        read.put(user.getObjectId(), allowed);
    }

    public void setWriteAccess(AVUser user, boolean allowed) {
        write.put(user.getObjectId(), allowed);
    }
}
