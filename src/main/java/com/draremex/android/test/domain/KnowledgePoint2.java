/*
 * Holds a single boxed knowledge point id, which reads null until it is set.
 */
package com.draremex.android.test.domain;

public class KnowledgePoint2 {
	private Integer knowledgePointId;

	public Integer getKnowledgePointId() {
		return knowledgePointId;
	}

	public void setKnowledgePointId(Integer knowledgePointId) {
		this.knowledgePointId = knowledgePointId;
	}
}
