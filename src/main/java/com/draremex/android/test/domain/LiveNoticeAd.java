/*
 * Holds a live notice advert of the stored class LiveNoticeAd; wangye is Java-only, and getImage
 * reads the stored image while setImage fills only the Java field.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("LiveNoticeAd")
public class LiveNoticeAd extends BaseBean {

    private String wangye;

    public String getWangye() {
        return wangye;
    }

    public void setWangye(String wangye) {
        this.wangye = wangye;
    }
    public AVFile getImage() {

        return getAVFile("image");
    }

    public void setImage(AVFile image) {
        this.image = image;
    }

    private AVFile image;


}
