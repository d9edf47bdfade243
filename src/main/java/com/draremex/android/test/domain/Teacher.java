/*
 * Cloud object of class Teacher whose name, yg and zb live only in Java fields; no setter puts
 * them into the cloud object's keys.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Teacher")
public class Teacher extends BaseBean {

    private String yg;
    private String zb;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYg() {
        return yg;
    }

    public void setYg(String yg) {
        this.yg = yg;
    }

    public String getZb() {
        return zb;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

}
