/*
 * Acts as both a cloud object and an ORMLite row: name comes from the cloud, while id, indexId and
 * k_objectid are local columns that are never put into the cloud object.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 试操试题：云端读取名称，本地按回次(indexId)和知识点(k_objectid)保存
 */
@AVClassName("ShicaoSubject")
@DatabaseTable(tableName = "shicaosubject")
public class ShicaoSubject extends BaseBean {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private Integer indexId;
	@DatabaseField
	private String k_objectid;

	public String getName() {
		return getString("name");
	}
}
