/*
 * Wraps a stored ActivityConent object: getExchange and getImage read stored keys, which
 * setExchange and setFlagPicture write, while url lives only in its field.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("ActivityConent")
public class ActivityConent extends BaseBean{


    private String url;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Exchange exchange;

    public Exchange getExchange() {
        return (Exchange)getAVObject("exchange");
    }

    public void setExchange(Exchange exchange) {
        this.put("exchange",exchange);
    }

    private AVFile image;


    public AVFile getImage() {
        return getAVFile("image");
    }


    /**
     * Writes key "image", the one getImage reads back.
     */
    public void setFlagPicture(AVFile file) {
        this.put("image",file);
    }
}
