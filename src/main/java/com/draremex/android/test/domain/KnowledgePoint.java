/*
 * Represents one "KnowledgePoint" record. It combines stored content (three points with analyses,
 * ad text, image and video strings, chapter, course and index ids, and a video file) with
 * per-instance list, edit and download state. getId derives an int id from the stored chapterId
 * and indexId, and getSize takes the size from the video file's metadata. For stored values, the
 * getters ignore the field copies that their setters keep.
 */
package com.draremex.android.test.domain;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

/**
 * The point's own values are read from the stored object, and their setters also put them there.
 * Counters, rate, price, position, lately, editModel, selected and downloadInfo are kept only in
 * this instance.
 */
@AVClassName("KnowledgePoint")
public class KnowledgePoint extends BaseBean {
	
	private int position;
	private boolean lately;
	private boolean editModel;
	private boolean selected;
	private DownloadInfo downloadInfo;
	/**
	 * Level and partId also live only in these fields; their setters never put them into the
	 * stored object.
	 */
	private Integer level;
	private Integer partId;
	private Integer chapterId;
	private Integer courseId;
	private String content;
	private Integer indexId;
	private String pointA;
	private String pointAAnalyse;
	private String pointB;
	private String pointBAnalyse;
	private String pointC;
	private String pointCAnalyse;
	private String ad;
	private String adcontent;
	private String adimg;

	public String getAdimg() {
		return getString("adimg");
	}

	public void setAdimg(String adimg) {
		this.adimg = adimg;
		put("adimg", adimg);
	}

	public String getAdvideo() {
		return getString("advideo");
	}

	public void setAdvideo(String advideo) {
		this.advideo = advideo;
		put("advideo", advideo);
	}

	/**
	 * Backs setAdvideo only; getAdvideo reads the stored "advideo" entry instead.
	 */
	private String advideo;
	/**
	 * The counters start at 0 and rightRate at the string "0.0", so their getters return these
	 * values rather than null before any setter runs. The rate is kept as text and is not computed
	 * from the counts here.
	 */
	private Integer currentCount = 0;
	
	private boolean queryVideoRecord;
	private Integer rightCount = 0;
	private String rightRate = "0.0";
	
	private Float price;
	private AVFile videoId;
	
	/**
	 * Starts at 0 and is never put, so each new instance reports status 0 until setStatus is
	 * called.
	 */
	private Integer status = 0;

	public String getAdcontent() {
		return getString("adcontent");
	}

	public void setAdcontent(String adcontent) {
		this.adcontent = adcontent;
		put("adcontent", adcontent);
	}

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

	public boolean isLately() {
		return lately;
	}

	public void setLately(boolean lately) {
		this.lately = lately;
	}

	public Integer getExamCount() {
		// examCount has no field and exists only in the stored data; the cast boxes the int that
		// getInt returns.
		return (Integer) getInt("examCount");
	}

	public void setExamCount(Integer examCount) {
		put("examCount", examCount);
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
		// Reads the stored int rather than the chapterId field, and getId builds its result from
		// this value.
		return getInt("chapterId");
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
		put("chapterId", chapterId);
	}

	public String getContent() {
		return getString("content");
	}

	public void setContent(String content) {
		this.content = content;
		put("content", content);
	}

	public Integer getCourseId() {
		return getInt("courseId");
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
		put("courseId", courseId);
	}

	public Integer getIndexId() {
		return getInt("indexId");
	}

	public void setIndexId(Integer indexId) {
		this.indexId = indexId;
		put("indexId", indexId);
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
		return getString("pointA");
	}

	public void setPointA(String pointA) {
		this.pointA = pointA;
		put("pointA", pointA);
	}

	public String getPointAAnalyse() {
		return getString("pointAAnalyse");
	}

	public void setPointAAnalyse(String pointAAnalyse) {
		this.pointAAnalyse = pointAAnalyse;
		put("pointAAnalyse", pointAAnalyse);
	}

	public String getPointB() {
		return getString("pointB");
	}

	public void setPointB(String pointB) {
		this.pointB = pointB;
		put("pointB", pointB);
	}

	public String getPointBAnalyse() {
		return getString("pointBAnalyse");
	}

	public void setPointBAnalyse(String pointBAnalyse) {
		this.pointBAnalyse = pointBAnalyse;
		put("pointBAnalyse", pointBAnalyse);
	}

	public String getPointC() {
		return getString("pointC");
	}

	public void setPointC(String pointC) {
		this.pointC = pointC;
		put("pointC", pointC);
	}

	public String getPointCAnalyse() {
		return getString("pointCAnalyse");
	}

	public void setPointCAnalyse(String pointCAnalyse) {
		this.pointCAnalyse = pointCAnalyse;
		put("pointCAnalyse", pointCAnalyse);
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public AVFile getVideoId() {
		// Reads the stored file, which getSize also uses for its metadata.
		return getAVFile("videoId");
	}

	public void setVideoId(AVFile videoId) {
		this.videoId = videoId;
		put("videoId", videoId);
	}

	// id built from the prefix "2", the chapter id and the index id
	public int getId(){
		// Concatenation runs left to right as text, so the numbers are never added. For example,
		// chapterId 12 and indexId 5 give "2125", which parses to 2125. A string above 2147483647
		// makes Integer.valueOf throw NumberFormatException.
		return Integer.valueOf("2"+getChapterId() + getIndexId());
	}

	/**
	 * Returns the "size" metadata entry widened to long, or 0 when there is no video file or no
	 * size entry. The entry must be an Integer, because the cast throws ClassCastException on any
	 * other type.
	 */
	public long getSize(){
		if(getVideoId() != null) {
			Object size = getVideoId().getMetaData().get("size");
			if(size != null){
				return (Integer) size;
			}
		}

		return 0;
	}

	public String getAd() {
		return getString("ad");
	}

	public void setAd(String ad) {
		this.ad = ad;
		put("ad", ad);
	}
}
