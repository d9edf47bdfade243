/*
 * Holds one live lesson bound to the stored class LiveSubject: its name, content, number, date and
 * time, score, type, live and replay ids and passwords, a PDF and its parent course. Most setters
 * write both the Java field and the stored field. teacher, zxurl, ishuifang, coursestatus,
 * downstatus and datefornew stay in memory. getTeacherinfo, getPdf and getLiveCourse read the
 * stored object, while the other getters return Java fields.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("LiveSubject")
public class LiveSubject extends BaseBean {
    private String name;
    private String content;
    private String teacher;
    private String num;
    private String livecourseid;
    private Integer status;
    private Integer score;
    private Integer type;
    private String date;
    private String time;
    private AVFile pdf;
    private LiveCourse liveCourse;
    private String liveid;
    private String livepass;
    private String huifangid;
    private String huifangpass;
    /**
     * coursestatus and downstatus are primitives that default to 0 and are never stored;
     * ishuifang, though an Integer, is likewise Java-only.
     */
    private int coursestatus;
    private int downstatus;
    private Integer ishuifang;
    private String zxurl;
    private Integer coursetype;

    public String getDatefornew() {
        return datefornew;
    }

    public void setDatefornew(String datefornew) {
        this.datefornew = datefornew;
    }

    private String datefornew;

    public Integer getCoursetype() {
        return coursetype;
    }

    /**
     * Writes both copies, so getCoursetype and the stored field coursetype agree after this call.
     */
    public void setCoursetype(Integer value) {
        this.coursetype = value;
        put("coursetype",value);
    }

    public String getZxurl() {
        return zxurl;
    }

    public void setZxurl(String zxurl) {
        this.zxurl = zxurl;
    }

    /**
     * Reads the stored field teacherinfo as a Teacher; there is no Java field or setter for it
     * here, so it comes only from stored data.
     */
    public Teacher getTeacherinfo() {

        return getAVObject("teacherinfo");
    }

    public Integer getIshuifang() {
        return ishuifang;
    }

    public void setIshuifang(Integer ishuifang) {
        this.ishuifang = ishuifang;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getDownstatus() {
        return downstatus;
    }

    public void setDownstatus(int downstatus) {
        this.downstatus = downstatus;
    }

    /**
     * Reads the stored pdf rather than the Java field; setPdf writes both, so a PDF set there is
     * returned at once.
     */
    public AVFile getPdf() {

        return getAVFile("pdf");
    }

    public void setPdf(AVFile pdf) {
        this.pdf = pdf;
        put("pdf",pdf);
    }

    public int getCoursestatus() {
        return coursestatus;
    }

    public void setCoursestatus(int coursestatus) {
        this.coursestatus = coursestatus;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
        put("score",score);
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
        put("type",type);
    }

    /**
     * Reads the stored parent course; setLiveCourse writes the same key, and the Java field
     * liveCourse is never read here.
     */
    public LiveCourse getLiveCourse() {

        return getAVObject("liveCourse");
    }

    public void setLiveCourse(LiveCourse liveCourse) {
        this.liveCourse = liveCourse;
        put("liveCourse",liveCourse);
    }

    /**
     * The parent course is held twice, as the id string livecourseid and as the liveCourse object;
     * setting one does not change the other.
     */
    public String getLivecourseid() {
        return livecourseid;
    }

    public void setLivecourseid(String livecourseid) {
        this.livecourseid = livecourseid;
        put("livecourseid",livecourseid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        put("name",name);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        put("content",content);
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
        put("status",status);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
        put("num",num);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        put("date",date);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        put("time",time);
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
        put("liveid",liveid);
    }

    public String getLivepass() {
        return livepass;
    }

    public void setLivepass(String livepass) {
        this.livepass = livepass;
        put("livepass",livepass);
    }

    public String getHuifangid() {
        return huifangid;
    }

    /**
     * The replay id and password are stored alongside the live id and password by their own
     * setters; each pair is set independently.
     */
    public void setHuifangid(String huifangid) {
        this.huifangid = huifangid;
        put("huifangid",huifangid);
    }

    public String getHuifangpass() {
        return huifangpass;
    }

    public void setHuifangpass(String huifangpass) {
        this.huifangpass = huifangpass;
        put("huifangpass",huifangpass);
    }
}
