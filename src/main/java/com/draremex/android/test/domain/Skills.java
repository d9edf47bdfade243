/*
 * Represents a skill from the cloud class Skills together with local progress counters.
 * Descriptive values such as condition, content, keyPoint, use and conditionExamCount live in the
 * stored server data, while master, examCount and masterExamCount are plain fields. isActivity
 * joins the two by comparing the local masterExamCount with the stored conditionExamCount.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVRelation;

import java.util.List;

@AVClassName("Skills")
public class Skills extends BaseBean {

	private boolean master;

	private int examCount;

	private int masterExamCount;

	/**
	 * Marked transient, which keeps the query flag out of Java serialization; the overridden
	 * accessors read and write this field.
	 */
	private transient boolean query;

	@Override
	public boolean isQuery() {
		return query;
	}

	@Override
	public void setQuery(boolean query) {
		this.query = query;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public int getExamCount() {
		return examCount;
	}

	public void setExamCount(int examCount) {
		this.examCount = examCount;
	}

	public int getMasterExamCount() {
		return masterExamCount;
	}

	public void setMasterExamCount(int masterExamCount) {
		this.masterExamCount = masterExamCount;
	}

	public Integer getConditionExamCount() {
		return this.getInt("conditionExamCount");
	}

	public void setConditionExamCount(Integer conditionExamCount) {
		this.put("conditionExamCount", conditionExamCount);
	}

	/**
	 * Read back as an AVRelation, while setApplication puts a plain list under the same key.
	 */
	public AVRelation<TaskList> getApplication() {
		return this.getRelation("application");
	}

	public void setApplication(List<TaskList> application) {
		this.put("application", application);
	}

	public String getCondition() {
		return this.getString("condition");
	}

	public void setCondition(String condition) {
		this.put("condition", condition);
	}

	public String getContent() {
		return this.getString("content");
	}

	public void setContent(String content) {
		this.put("content", content);
	}

	public String getKeyPoint() {
		// A missing keyPoint becomes the empty string, so callers need no null check.
		String string = this.getString("keyPoint");
		if (string != null) {
			return string;
		}
		return "";
	}

	public void setKeyPoint(String keyPoint) {
		this.put("keyPoint", keyPoint);
	}

	public String getUse() {
		return this.getString("use");
	}

	public void setUse(String use) {
		this.put("use", use);
	}

	public boolean isActivity() {
		// A conditionExamCount of -1 always yields false. Otherwise the result is true once
		// masterExamCount reaches the condition. Example: condition 3 with masterExamCount 3 gives
		// true, and with 2 gives false.
		if (getConditionExamCount().intValue() != -1
				&& getMasterExamCount() >= getConditionExamCount().intValue()) {
			return true;
		}

		return false;
	}
}
