/*
 * Plain mutable holder of an option's indexId and its display text, content.
 */
package com.draremex.android.test.domain;

/**
 * 资料选项（职业、行业等）的一项
 */
public class Category {
	private int indexId;
	private String content;

	public void setIndexId(int indexId) {
		this.indexId = indexId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
