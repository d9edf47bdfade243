/*
 * ORMLite row in table shicaokecheng_l keyed by bianhao, holding course numbers and names, title,
 * teacher, count, huifangid and huifangpass, objectid, and a document id and URL as plain columns.
 * Because it implements Serializable, a whole record can be passed through Java serialization, for
 * example as an Intent extra.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地保存的试操课程（收藏/播放用），由云端 Shicaokecheng 复制而来，bianhao 为主键
 */
@DatabaseTable(tableName = "shicaokecheng_l")
public class ShicaoKecheng implements Serializable {
	/**
	 * bianhao is the only key and there is no generated id, so saving another record with the same
	 * bianhao targets the existing row.
	 */
	@DatabaseField(id = true)
	private String bianhao;
	/**
	 * A boxed Integer that is null until it is set, unlike the String columns around it.
	 */
	@DatabaseField
	private Integer kechengbianhao;
	@DatabaseField
	private String kechengname;
	@DatabaseField
	private String title;
	@DatabaseField
	private String teacher;
	/**
	 * count is stored as text, so any arithmetic on it needs parsing first.
	 */
	@DatabaseField
	private String count;
	@DatabaseField
	private String huifangid;
	@DatabaseField
	private String huifangpass;
	@DatabaseField
	private String objectid;
	@DatabaseField
	private String docid;
	@DatabaseField
	private String docurl;

	public String getBianhao() {
		return bianhao;
	}

	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}

	public void setKechengbianhao(Integer kechengbianhao) {
		this.kechengbianhao = kechengbianhao;
	}

	public String getKechengname() {
		return kechengname;
	}

	public void setKechengname(String kechengname) {
		this.kechengname = kechengname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getHuifangid() {
		return huifangid;
	}

	public void setHuifangid(String huifangid) {
		this.huifangid = huifangid;
	}

	public String getHuifangpass() {
		return huifangpass;
	}

	public void setHuifangpass(String huifangpass) {
		this.huifangpass = huifangpass;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getDocurl() {
		return docurl;
	}

	public void setDocurl(String docurl) {
		this.docurl = docurl;
	}
}
