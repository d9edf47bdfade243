/*
 * Cloud object of class tivod carrying four strings, yqcode, liveid, pass and ti, in plain Java
 * fields; none of the setters puts a value into the cloud object, so the values exist only on the
 * instance.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("tivod")
public class TiVod extends BaseBean {
    private String yqcode;

    public String getYqcode() {
        return yqcode;
    }

    public void setYqcode(String yqcode) {
        this.yqcode = yqcode;
    }

    private String liveid;
    private String pass;
    private String ti;

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }
}
