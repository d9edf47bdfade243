/*
 * A knowledge point the user collected, kept in two places. ORMLite persists the string ids, the
 * chapter name and courseId in the local Collection table. The user, subject, chapter,
 * knowledgePointId and courseId setters also put their values into the stored AVObject. Only
 * getSubject and getChapter read the stored object; every other getter returns its field.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@AVClassName("Collection")
@DatabaseTable(tableName = "Collection")
public class Collection extends BaseBean{

    @DatabaseField
    private String userobjectid;

public String getUserobjectid() {
return userobjectid;
}

public void setUserobjectid(String userobjectid) {
this.userobjectid = userobjectid;
}
    @DatabaseField
    private String konwledgePointid;

    public String getKonwledgePointid() {
        return konwledgePointid;
    }

    public void setKonwledgePointid(String konwledgePointid) {
        this.konwledgePointid = konwledgePointid;
    }


    @DatabaseField
    private String chaptername;

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    @DatabaseField
    private String chapterid;

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    @DatabaseField
    private Integer courseId;
    /**
     * ORMLite fills this in on insert, and a new record keeps the default 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



    @DatabaseField
    private String subjectobjectid;

    public String getSubjectobjectid() {
        return subjectobjectid;
    }

    public void setSubjectobjectid(String subjectobjectid) {
        this.subjectobjectid = subjectobjectid;
    }

    /**
     * These fields are not database columns. setUser, setSubject and setChapter fill them and also
     * put the same value under the key of the same name.
     */
    private User user;
    private Subject subject;
    private Chapter chapter;
    private Integer knowledgePointId;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        this.put("user",user);
    }

    public Subject getSubject() {
       return (Subject) getAVObject("subject");
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
        this.put("subject",subject);
    }

    /**
     * Reads key "chapter", the same key setChapter writes.
     */
    public Chapter getChapter() {
        return (Chapter) getAVObject("chapter");
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
        this.put("chapter",chapter);
    }
    public Integer getKnowledgePointId() {
        return knowledgePointId;
    }

    public void setKnowledgePointId(Integer knowledgePointId) {
        this.knowledgePointId = knowledgePointId;
        this.put("knowledgePointId",knowledgePointId);
    }


    public Integer getCourseId() {
        return courseId;
    }

    /**
     * courseId is both a local column and a stored key, so this one setter feeds both.
     */
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
        this.put("courseId",courseId);
    }



}
