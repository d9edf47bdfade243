/*
 * Holds a course teacher's name, image, index and live course id as plain fields. No setter puts
 * into the stored object, and no getter reads from it.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("CourseTeacher")
public class CourseTeacher extends BaseBean{

    private String teachername;

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    /**
     * Primitive, so it starts at 0 rather than null.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    private String livecourseid;

    public String getLivecourseid() {
        return livecourseid;
    }

    public void setLivecourseid(String livecourseid) {
        this.livecourseid = livecourseid;
    }


    private String teacherimg;

    public String getTeacherimg() {
        return teacherimg;
    }

    public void setTeacherimg(String teacherimg) {
        this.teacherimg = teacherimg;
    }



}
