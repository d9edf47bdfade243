/*
 * Builds AVOS cloud access-control objects for stored data. Each ACL method starts from a new
 * AVACL, sets public read and write, and always grants the "admin" role full read and write.
 * createUserRole puts a user into a role given by a fixed object id. The methods share no state,
 * and each call returns a new object.
 */
package com.draremex.android.test.base.utils;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVRole;
import com.draremex.android.test.domain.User;

public class AclHelper {
    public static AVRole createUserRole(User user) {
        AVRole role = new AVRole();
        // Points this role at an existing stored role by its object id instead of defining a new
        // role by name.
        role.setObjectId("55b9c361e4b0a8b5837e19fc");
        role.getUsers().add(user);
        return role;
    }

    public static AVACL createPublicReadAcl(User user) {
        AVACL acl = new AVACL();
        acl.setPublicReadAccess(true);
        acl.setPublicWriteAccess(false);
        acl.setRoleReadAccess("admin", true);
        acl.setRoleWriteAccess("admin", true);
        return acl;
    }

    public static AVACL createAdminOnlyAcl(User user) {
        AVACL acl= new AVACL();
        acl.setPublicReadAccess(false);
        acl.setPublicWriteAccess(false);
        acl.setRoleReadAccess("admin", true);
        acl.setRoleWriteAccess("admin", true);
        return acl;
    }

    public static AVACL createUserAndAdminAcl(User user) {
        AVACL acl= new AVACL();
        acl.setPublicReadAccess(false);
        acl.setPublicWriteAccess(false);

        // Grants the passed user personal read and write next to the admin role, while the two
        // lines above deny everyone else.
        acl.setReadAccess(user, true);
        acl.setWriteAccess(user, true);
        acl.setRoleReadAccess("admin", true);
        acl.setRoleWriteAccess("admin", true);
        return acl;
    }


}
