/*
 * Wraps the stored class named Errors_new. setSubjectid and setUser assign their fields and put
 * the same value under the key of the same name, and the getters return the fields.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Errors_new")
public class Errors extends BaseBean{

    private String subjectid;

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
        this.put("subjectid",subjectid);
    }

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user=user;
        this.put("user",user);

    }
}
