package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * bean类
 * 
 */

@AVClassName("qrrules")
public class QrRule extends BaseBean {

	/**
	 * The fields are only local copies. The getters read the stored type and index and the
	 * chapter, knowledgepoint and livesubject pointers, and the setters never write to the server
	 * object.
	 */
	private Chapter chapter;

	private Integer type;

	private String index;

	private KnowledgePoint knowledgepoint;

	private LiveSubject livesubject;

	public Integer getType() {
		return getInt("type");
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getIndex() {
		return getString("index");
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * The result is cast to KnowledgePoint and is null when the pointer is absent.
	 */
	public KnowledgePoint getKnowledgepoint() {
		KnowledgePoint object = (KnowledgePoint) this
				.getAVObject("knowledgepoint");
		return object;
	}

	public void setKnowledgepoint(KnowledgePoint knowledgepoint) {
		this.knowledgepoint = knowledgepoint;
	}

	public LiveSubject getLivesubject() {
		LiveSubject object = (LiveSubject) this.getAVObject("livesubject");
		return object;
	}

	public void setLivesubject(LiveSubject livesubject) {
		this.livesubject = livesubject;
	}

	public Chapter getChapter() {
		Chapter object = (Chapter) this.getAVObject("chapter");
		return object;
	}

	public void setChapter(Chapter chapter) {
		this.chapter = chapter;
	}

}
