/*
 * Holds one news item of the stored class NewMessage with a time, title, link and index; each of
 * those setters writes both the Java field and the stored field, while type stays in memory only.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("NewMessage")
public class NewMessage extends BaseBean {

    private String mtime;
    private String mtitle;
    private String murl;
    private Integer index;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMtime() {

        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
        put("mtime",mtime);
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
        put("mtitle",mtitle);
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
        put("murl",murl);
    }

    /**
     * The Integer field is unboxed here, so calling this before setIndex throws
     * NullPointerException.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        put("index",index);
    }
}
