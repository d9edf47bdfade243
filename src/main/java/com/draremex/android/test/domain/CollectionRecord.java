/*
 * ORMLite row with a generated key, grouped by testpaperid and userobjectid; progress is a boxed
 * Integer, so it is null when it was never set.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 试卷报告柱状图（树）的一项：名称与掌握程度(百分比)，按试卷和用户保存
 */
@DatabaseTable(tableName = "collectionrecord")
public class CollectionRecord {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String testpaperid;
	@DatabaseField
	private String userobjectid;
	@DatabaseField
	private String name;
	@DatabaseField
	private Integer progress;
	// 名称文字的绘制宽度，仅供图表使用
	private float nameWidth;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public float getNameWidth() {
		return nameWidth;
	}

	public void setNameWidth(float nameWidth) {
		this.nameWidth = nameWidth;
	}
}
