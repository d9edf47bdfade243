/*
 * Holds one detail entry of a live course, bound to the stored class LiveCourseDetail; the name,
 * subtitle, course id and flags stay in Java fields only.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

@AVClassName("LiveCourseDetail")
public class LiveCourseDetail extends BaseBean {

    public Boolean getIshuifang() {
        return ishuifang;
    }

    public void setIshuifang(Boolean ishuifang) {
        this.ishuifang = ishuifang;
    }

    private Boolean ishuifang;
    /**
     * A separate in-memory list, with no link to the stored livesubjects array that
     * getLivesubjects reads.
     */
    private List<LiveSubject> liveSubjectsforuse;

    public List<LiveSubject> getLiveSubjectsforuse() {
        return liveSubjectsforuse;
    }

    public void setLiveSubjectsforuse(List<LiveSubject> liveSubjectsforuse) {
        this.liveSubjectsforuse = liveSubjectsforuse;
    }

    private boolean isshow;

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private String subtitle;

    public String getLivecourseid() {
        return livecourseid;
    }

    public void setLivecourseid(String livecourseid) {
        this.livecourseid = livecourseid;
    }

    private String livecourseid;

    /**
     * Reads the stored array livesubjects as a list of LiveSubject. No setter writes it from here,
     * and the generic return does not check element types at this point.
     */
    public List<LiveSubject> getLivesubjects() {
        return getList("livesubjects");
    }


    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
