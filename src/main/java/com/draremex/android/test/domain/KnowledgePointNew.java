/*
 * Holds one knowledge point bound to the stored class KnowledgePoint: its chapter, course, index,
 * level and part, up to nine option texts each with an analysis, and practice counters. Most
 * getters and setters touch only Java fields. examCount is read and written only through the
 * stored object. videoId is read from the stored object, while its setter fills only the Java
 * field. getId joins chapter and index into one number, and getSize reads the byte size from the
 * video file's metadata. The flags selected, editModel and lately, and position and downloadInfo,
 * live only on this instance and are never written to the stored object.
 */
package com.draremex.android.test.domain;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("KnowledgePoint")
public class KnowledgePointNew extends BaseBean {

    /**
     * The selection and edit-mode flags default to false and are kept only in memory.
     */
    private boolean selected;
    private boolean editModel;
    public boolean isLately() {
        return lately;
    }

    public void setLately(boolean lately) {
        this.lately = lately;
    }

    private boolean lately;
    private Integer chapterId;
    private String content;//考点名字
    private Integer courseId;//科目
    private Integer indexId;//编号
    private Integer level;
    private Integer partId;
    private String pointA;
    private String pointAAnalyse;
    private String pointB;
    private String pointBAnalyse;
    private String pointC;
    private String pointCAnalyse;
    private String pointD;
    private String pointDAnalyse;
    private String pointE;
    private String pointEAnalyse;
    private String pointF;
    private String pointFAnalyse;
    private String pointG;
    private String pointGAnalyse;
    private String pointH;
    private String pointHAnalyse;
    private String pointI;
    private String pointIAnalyse;
    /**
     * The counters start at 0 and the rate starts as the text "0.0", so a freshly built instance
     * reports zeros rather than null; none of these are written to the stored object.
     */
    private Integer status = 0;
    private Integer currentCount = 0;
    private Integer rightCount = 0;
    private String rightRate = "0.0";

    public Integer getRightCount() {
        return rightCount;
    }

    public void setRightCount(Integer rightCount) {
        this.rightCount = rightCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;
    private DownloadInfo downloadInfo;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public Integer getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * price and videoId are Java-only copies; getVideoId ignores this videoId field and reads the
     * stored one instead.
     */
    private Float price;
    private AVFile videoId;

    private boolean queryVideoRecord;

    /**
     * Read straight from the stored field examCount, with no Java field behind it; the int from
     * getInt is boxed into the Integer returned.
     */
    public Integer getExamCount() {
        return getInt("examCount");//考过多少次
    }

    /**
     * Writes only the stored field examCount, so getExamCount sees the value at once.
     */
    public void setExamCount(Integer examCount) {
        put("examCount",examCount);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getIndexId() {
        return indexId;
    }

    public void setIndexId(Integer indexId) {
        this.indexId = indexId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public String getPointA() {
        return pointA;
    }

    public void setPointA(String pointA) {
        this.pointA = pointA;
    }

    public String getPointAAnalyse() {
        return pointAAnalyse;
    }

    public void setPointAAnalyse(String pointAAnalyse) {
        this.pointAAnalyse = pointAAnalyse;
    }

    public String getPointB() {
        return pointB;
    }

    public void setPointB(String pointB) {
        this.pointB = pointB;
    }

    public String getPointBAnalyse() {
        return pointBAnalyse;
    }

    public void setPointBAnalyse(String pointBAnalyse) {
        this.pointBAnalyse = pointBAnalyse;
    }

    public String getPointC() {
        return pointC;
    }

    public void setPointC(String pointC) {
        this.pointC = pointC;
    }

    public String getPointCAnalyse() {
        return pointCAnalyse;
    }

    public void setPointCAnalyse(String pointCAnalyse) {
        this.pointCAnalyse = pointCAnalyse;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * Reads the stored field videoId, so a value passed to setVideoId is not what this returns;
     * getSize depends on this read.
     */
    public AVFile getVideoId() {

        return getAVFile("videoId");
    }

    public void setVideoId(AVFile videoId) {
        this.videoId = videoId;
    }

    /**
     * Builds the id by joining the text "2", the chapter id and the index id, then parsing the
     * result: chapter 3 and index 15 give "2315", so 2315. A null chapter or index puts "null"
     * into the text, and a joined number above 2147483647 cannot be parsed; both make
     * Integer.valueOf throw NumberFormatException.
     */
    public int getId() {
        return Integer.valueOf("2"+getChapterId()+ getIndexId());
    }

    /**
     * Returns the video file's size from its metadata entry size, or 0 when there is no stored
     * video or no such entry.
     */
    public long getSize() {
        if(getVideoId()!=null) {
            // getVideoId is called a second time here, so the file is read from the stored object
            // again.
            Object size = getVideoId().getMetaData().get("size");
            if (size != null) {
                // The entry must hold an Integer; the cast throws ClassCastException for any other
                // type, such as a Long. The int is then widened to the long return value.
                return (Integer) size;
            }
        }
        return 0;
    }

    public String getPointE() {
        return pointE;
    }

    public void setPointE(String pointE) {
        this.pointE = pointE;
    }

    public String getPointEAnalyse() {
        return pointEAnalyse;
    }

    public void setPointEAnalyse(String pointEAnalyse) {
        this.pointEAnalyse = pointEAnalyse;
    }

    public String getPointF() {
        return pointF;
    }

    public void setPointF(String pointF) {
        this.pointF = pointF;
    }

    public String getPointFAnalyse() {
        return pointFAnalyse;
    }

    public void setPointFAnalyse(String pointFAnalyse) {
        this.pointFAnalyse = pointFAnalyse;
    }

    public String getPointG() {
        return pointG;
    }

    public void setPointG(String pointG) {
        this.pointG = pointG;
    }

    public String getPointGAnalyse() {
        return pointGAnalyse;
    }

    public void setPointGAnalyse(String pointGAnalyse) {
        this.pointGAnalyse = pointGAnalyse;
    }

    public String getPointH() {
        return pointH;
    }

    public void setPointH(String pointH) {
        this.pointH = pointH;
    }

    public String getPointHAnalyse() {
        return pointHAnalyse;
    }

    public void setPointHAnalyse(String pointHAnalyse) {
        this.pointHAnalyse = pointHAnalyse;
    }

    public String getPointI() {
        return pointI;
    }

    public void setPointI(String pointI) {
        this.pointI = pointI;
    }

    public String getPointIAnalyse() {
        return pointIAnalyse;
    }

    public void setPointIAnalyse(String pointIAnalyse) {
        this.pointIAnalyse = pointIAnalyse;
    }

    public String getPointD() {
        return pointD;
    }

    public void setPointD(String pointD) {
        this.pointD = pointD;
    }

    public String getPointDAnalyse() {
        return pointDAnalyse;
    }

    public void setPointDAnalyse(String pointDAnalyse) {
        this.pointDAnalyse = pointDAnalyse;
    }
}
