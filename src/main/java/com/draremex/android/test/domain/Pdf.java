/*
 * ORMLite row for each handout, keyed by the caller-set indexid, so one file has at most one
 * record; type stores the download state and downid a long id for the download.
 */
package com.draremex.android.test.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 讲义下载记录，indexid 为讲义文件id；type 0 为下载中，1 为已下载
 */
@DatabaseTable(tableName = "pdf")
public class Pdf {
	@DatabaseField(id = true)
	private String indexid;
	@DatabaseField
	private String name;
	@DatabaseField
	private int type;
	@DatabaseField
	private long downid;

	public String getIndexid() {
		return indexid;
	}

	public void setIndexid(String indexid) {
		this.indexid = indexid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getDownid() {
		return downid;
	}

	public void setDownid(long downid) {
		this.downid = downid;
	}
}
