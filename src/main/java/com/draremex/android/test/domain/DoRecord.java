/*
 * One answer a user gave, kept both in the local DoRecord table through ORMLite and in the stored
 * AVObject. Fields marked @Expose are the ones Gson writes when it is set to skip unmarked fields.
 * Setters for the boxed values, the lists and the object references also put their value under the
 * key of the same name. Only getChapterId, getSubjectId, getSkill and getUserChoose read the
 * stored object back; the rest return fields.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@AVClassName("DoRecord")
@DatabaseTable(tableName = "DoRecord")
public class DoRecord extends BaseBean{

    @Expose
    @DatabaseField
    private String subjectobjectid;

    public String getSubjectobjectid() {
        return subjectobjectid;
    }

    public void setSubjectobjectid(String subjectobjectid) {
        this.subjectobjectid = subjectobjectid;
    }

    @Expose
    @DatabaseField
    private String skillobjectid;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @DatabaseField
    private String level;
    public String getSkillobjectid() {
        return skillobjectid;
    }

    public void setSkillobjectid(String skillobjectid) {
        this.skillobjectid = skillobjectid;
    }

    @Expose
    @DatabaseField
    private String konwledgePointid;

    public String getKonwledgePointid() {
        return konwledgePointid;
    }

    public void setKonwledgePointid(String konwledgePointid) {
        this.konwledgePointid = konwledgePointid;
    }
    @Expose
    @DatabaseField
    private String chaptername;

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    @Expose
    @DatabaseField
    private String chapterid;

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    /**
     * ORMLite assigns this on insert.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getIsRight and isRight both return this field, and setIsRight also puts it under key
     * isRight.
     */
    @Expose
    @DatabaseField
    private Boolean isRight;

    public Boolean getIsRight() {
        return isRight;
    }

    @Expose
    @DatabaseField
    private String userobjectid;

    public String getUserobjectid() {
        return userobjectid;
    }

    public void setUserobjectid(String userobjectid) {
        this.userobjectid = userobjectid;
    }

    /**
     * The string column userchoose is separate from the list userChoose, and nothing in this class
     * converts between them.
     */
    @Expose
    @DatabaseField
    private String userchoose;

    public String getUserchoose() {
        return userchoose;
    }

    public void setUserchoose(String userchoose) {
        this.userchoose = userchoose;
    }

    @Expose
    @DatabaseField
    private Integer passId;
    @Expose
    @DatabaseField
    private Boolean isErrors;
    private Integer knowledgePointId;
    private Integer partId;

    /**
     * Each is set together with its stored key. getUserId returns its field, while getChapterId
     * and getSubjectId read the stored object.
     */
    private User userId;
    private Subject subjectId;
    private Chapter chapterId;
    /**
     * Starts as an empty list, so getUserChoose_L returns null only after setUserChoose is given
     * null.
     */
    private List<String> userChoose = new ArrayList<>();

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public DoRecord() {
    }
    @Expose
    @DatabaseField
    private Integer courseId;

    public Chapter getChapterId() {
        return (Chapter) getAVObject("chapterId");
    }

    public void setChapterId(Chapter chapterId) {
        this.chapterId = chapterId;
        this.put("chapterId",chapterId);
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
        this.put("courseId", courseId);
    }

    public Boolean isRight() {
        return isRight;
    }

    public void setIsRight(Boolean isRight) {
        this.isRight = isRight;
        this.put("isRight", isRight);
    }

    public Integer getKnowledgePointId() {
        return knowledgePointId;
    }

    public void setKnowledgePointId(Integer knowledgePointId) {
        this.knowledgePointId = knowledgePointId;
        this.put("knowledgePointId", knowledgePointId);
    }

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
        this.put("partId", partId);
    }

    public Integer getPassId() {
        return passId;
    }

    public void setPassId(Integer passId) {
        this.passId = passId;
        this.put("passId", passId);
    }
    public Subject getSubjectId() {
        return (Subject) getAVObject("subjectId");
    }

    public void setSubjectId(Subject subjectId) {
        this.subjectId = subjectId;
        this.put("subjectId", subjectId);
    }

    /**
     * Reads the stored list rather than the field; getUserChoose_L returns the field.
     */
    public List<String> getUserChoose() {
        return this.getList("userChoose");
    }

    public List<String> getUserChoose_L() {
        return userChoose;
    }

    public void setUserChoose(List<String> userChoose) {
        this.userChoose = userChoose;
        this.put("userChoose", userChoose);
    }
    public User getUserId() {
        return userId;
    }

    public void setUserId(User userId) {
        this.userId = userId;
        this.put("userId", userId);
    }
    public void setIsErrors(Boolean isErrors) {
        this.isErrors = isErrors;
        this.put("isErrors", isErrors);
    }

    public Skills getSkill() {
        return (Skills) getAVObject("skill");
    }

    /**
     * Only puts the value. There is no skill field, so getSkill is the only way back.
     */
    public void setSkill(Skills skill) {
         put("skill", skill);
    }
    public Boolean getIsErrors() {
        return isErrors;
    }

    @DatabaseField
    private Boolean isExamRight;

    public Boolean getIsExamRight() {
        return isExamRight;
    }

    public void setIsExamRight(Boolean isExamRight) {
        this.isExamRight = isExamRight;
        this.put("isExamRight", isExamRight);
    }

    /**
     * Returns the Long column, and setTime also puts it under key time.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
        this.put("time", time);
    }

    @DatabaseField
    private Long time;
}
