// Local stand-in for the AVOS cloud SDK: a role record ("_Role") with its users as a relation.
package com.avos.avoscloud;

public class AVRole extends AVObject {
    public AVRole() {
        super("_Role");
    }

    public AVRelation<AVUser> getUsers() {
        return getRelation("users");
    }
}
