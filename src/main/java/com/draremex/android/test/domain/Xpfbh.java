/*
 * Cloud object of class xpfbh that groups a title, type, two link strings, three picture files and
 * links to a live course and a live subject. The strings and isliving are plain Java fields with
 * no cloud key behind them. For the pictures, livecourse and livesubject, the getters read the
 * cloud object's keys while the setters only fill the fields. A setter's value can therefore be
 * read back only for the live subject, through getLivesubjectforLocal.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("xpfbh")
public class Xpfbh extends BaseBean {

    private String title;

    private Integer type;

    private String web;

    private String url;

    private AVFile picfornolive;
    private AVFile picforlive;
    private AVFile pic;

    /**
     * A local flag that stays false until setIsliving is called; it is not put into the cloud
     * object.
     */
    private boolean isliving = false;

    public boolean isliving() {
        return isliving;
    }

    public void setIsliving(boolean isliving) {
        this.isliving = isliving;
    }

    private LiveCourse livecourse;

    public LiveCourse getLivecourse() {
        return (LiveCourse) getAVObject("livecourse");
    }

    public void setLivecourse(LiveCourse livecourse) {
        this.livecourse = livecourse;
    }

    public AVFile getPic() {
        return getAVFile("pic");
    }

    public void setPic(AVFile pic) {
        this.pic = pic;
    }

    public AVFile getPicfornolive() {
        return getAVFile("picfornolive");
    }

    public void setPicfornolive(AVFile picfornolive) {
        this.picfornolive = picfornolive;
    }

    public AVFile getPicforlive() {
        return getAVFile("picforlive");
    }

    public void setPicforlive(AVFile picforlive) {
        this.picforlive = picforlive;
    }

    /**
     * Reads the livesubject key; getLivesubjectforLocal returns what setLivesubject stored on this
     * instance instead.
     */
    public LiveSubject getLivesubject() {
        return (LiveSubject) getAVObject("livesubject");
    }

    public void setLivesubject(LiveSubject livesubject) {
        this.livesubject = livesubject;
    }

    private LiveSubject livesubject;

    public LiveSubject getLivesubjectforLocal() {
        return livesubject;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
