/*
 * Models one question as both a row in the local ORMLite table subject and a cloud object of class
 * Subject. Fields marked @DatabaseField are the columns cached on the device, and the rest exist
 * only in memory. Most getters and setters just move values in and out of those fields. The
 * accessors for level, paper, chapter, skill, knowledge point, video file and score instead read
 * the cloud object's keys. Several of their setters also put the value under the same key as well
 * as into the field.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@AVClassName("Subject")
@DatabaseTable(tableName = "subject")
public class Subject extends BaseBean {
    /**
     * The four video id and url strings are local columns only; none of their setters writes to
     * the cloud object.
     */
    @DatabaseField
    private String videoidforSubject;

    @DatabaseField
    private String videoidforKnowledge;

    @DatabaseField
    private String videourlforSubject;

    @DatabaseField
    private String videourlforKnowledge;

    @DatabaseField
    private String skillobjectid;

    /**
     * A primitive int, so it reads 0 until set; it is kept apart from score, which getScore reads
     * from the cloud key score.
     */
    @DatabaseField
    private int subjectscore;

    /**
     * Not a column, so it is not restored from the local table; starting it as an empty string
     * keeps getKnowname from returning null before setKnowname runs.
     */
    private String knowname = "";

    @DatabaseField
    private String chapterid;

    @DatabaseField
    private String chaptername;

    @DatabaseField
    private Integer type;

    @DatabaseField
    private String level_identity;

    /**
     * Written only by setVideoId; getVideoId reads the cloud key videoId instead of this field.
     */
    private AVFile VideoId;

    @DatabaseField
    private String analyse;

    /**
     * Primary key of the local table and not generated, so each cached question needs its own
     * value, set before the row is stored.
     */
    @DatabaseField(id = true)
    private Integer indexId;// 下标标识 唯一标识索引

    @DatabaseField
    private Integer passId;// 所属试卷id

    /* <pre>课程id</pre> */
    @DatabaseField
    private Integer courseId;

    @DatabaseField
    private String optionA;

    @DatabaseField
    private String optionB;

    @DatabaseField
    private String optionC;

    @DatabaseField
    private String optionD;

    /**
     * partid and partId are separate in-memory fields with their own accessors; setting one leaves
     * the other unchanged, and neither is a column.
     */
    private Integer partid;

    private Integer partId;

    @DatabaseField
    private String id;// 题库表对应的ID

    @DatabaseField
    private String testPaperid;

    @DatabaseField
    private String title;

    /**
     * oldExamYear and materialId live only in memory, while the related isOldExam flag is a local
     * column.
     */
    private String oldExamYear;

    @DatabaseField
    private Integer isOldExam;

    private Integer materialId;

    @DatabaseField
    private String answer;

    @DatabaseField
    private String konwledgePointid;

    /**
     * pass and score are not columns, so neither survives a round trip through the local table.
     */
    private String pass;

    // 分数
    private Double score;

    @DatabaseField
    private Integer status;

    /**
     * The getters below don't read these object fields; each one fetches the linked object from
     * the cloud key of the same name.
     */
    private KnowledgePoint konwledgePointId;

    private Paper testPaperId;

    private Skills skill;

    private Level level;

    private Chapter chapterId;

    public String getKnowname() {
        return knowname;
    }

    public void setKnowname(String knowname) {
        this.knowname = knowname;
    }

    public String getVideoidforKnowledge() {
        return videoidforKnowledge;
    }

    public void setVideoidforKnowledge(String videoidforKnowledge) {
        this.videoidforKnowledge = videoidforKnowledge;
    }

    public String getVideoidforSubject() {
        return videoidforSubject;
    }

    public void setVideoidforSubject(String videoidforSubject) {
        this.videoidforSubject = videoidforSubject;
    }

    public String getVideourlforKnowledge() {
        return videourlforKnowledge;
    }

    public void setVideourlforKnowledge(String videourlforKnowledge) {
        this.videourlforKnowledge = videourlforKnowledge;
    }

    public String getVideourlforSubject() {
        return videourlforSubject;
    }

    public void setVideourlforSubject(String videourlforSubject) {
        this.videourlforSubject = videourlforSubject;
    }

    public String getLevel_identity() {
        return level_identity;
    }

    public void setLevel_identity(String level_identity) {
        this.level_identity = level_identity;
    }

    /**
     * Casts whatever object the cloud record holds under key level to Level.
     */
    public Level getLevel() {
        return (Level) getAVObject("level");
    }

    /**
     * Writes both the field and the level key, so getLevel sees the new value at once.
     */
    public void setLevel(Level level) {
        this.level = level;
        put("level", level);
    }

    public String getSkillobjectid() {
        return skillobjectid;
    }

    public void setSkillobjectid(String skillobjectid) {
        this.skillobjectid = skillobjectid;
    }

    public int getSubjectscore() {
        return subjectscore;
    }

    public void setSubjectscore(int subjectscore) {
        this.subjectscore = subjectscore;
    }

    /**
     * Like getLevel, reads the linked Paper from key testPaperId rather than from the field.
     */
    public Paper getTestPaperId() {
        return (Paper) getAVObject("testPaperId");
    }

    public void setTestPaperId(Paper testPaperId) {
        this.testPaperId = testPaperId;
        put("testPaperId", testPaperId);
    }

    public String getKonwledgePointid() {
        return konwledgePointid;
    }

    public void setKonwledgePointid(String konwledgePointid) {
        this.konwledgePointid = konwledgePointid;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public Chapter getChapterId() {
        return (Chapter) getAVObject("chapterId");
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChapterId(Chapter chapterId) {
        this.chapterId = chapterId;
        put("chapterId", chapterId);
    }

    public Skills getSkill() {
        return (Skills) getAVObject("skill");
    }

    /**
     * Only puts the skill key; the skill field keeps its old value.
     */
    public void setSkill(Skills skill) {
        put("skill", skill);
    }

    public AVFile getVideoId() {
        return getAVFile("videoId");
    }

    public void setVideoId(AVFile videoId) {
        VideoId = videoId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAnalyse() {
        return analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getCourseId() {
        return courseId;
    }

    /**
     * The parameter is named classId, but the value goes into courseId.
     */
    public void setCourseId(Integer classId) {
        this.courseId = classId;
    }

    public Integer getIndexId() {
        return indexId;
    }

    public void setIndexId(Integer indexId) {
        this.indexId = indexId;
    }

    /**
     * Unboxes the Integer column, so isOldExam must be non-null here; unboxing null throws
     * NullPointerException.
     */
    public int getIsOldExam() {
        return isOldExam;
    }

    /**
     * Two overloads, int here and Integer further down, both write the same column.
     */
    public void setIsOldExam(int isOldExam) {
        this.isOldExam = isOldExam;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public String getOldExamYear() {
        return oldExamYear;
    }

    public void setOldExamYear(String oldExamYear) {
        this.oldExamYear = oldExamYear;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * Returns the cloud score key as a Number; setScore only changes the in-memory score field and
     * does not put it.
     */
    public Number getScore() {
        return getNumber("score");
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getTestPaperid() {
        return testPaperid;
    }

    public void setTestPaperid(String testPaperid) {
        this.testPaperid = testPaperid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public KnowledgePoint getKonwledgePointId() {
        return (KnowledgePoint) getAVObject("konwledgePointId");
    }

    public void setKonwledgePointId(KnowledgePoint konwledgePointId) {
        this.konwledgePointId = konwledgePointId;
        put("konwledgePointId", konwledgePointId);
    }

    public void setIsOldExam(Integer isOldExam) {
        this.isOldExam = isOldExam;
    }

    public Integer getPartid() {
        return partid;
    }

    public void setPartid(Integer partid) {
        this.partid = partid;
    }

    public Integer getPassId() {
        return passId;
    }

    public void setPassId(Integer passId) {
        this.passId = passId;
    }
}
