/*
 * Groups a list of DownloadInfo entries under a parent id and name. It also holds flags for
 * whether the group is selected and whether it is in edit mode.
 */
package com.draremex.android.test.domain;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

import java.util.List;

public class DownloadGroup {
	private int parentId;
	private String parentName;
	private boolean selected;
	/**
	 * Edit mode starts on for every new group, while selected starts off.
	 */
	private boolean editModel = true;
	/**
	 * Null until setDatas is called. The list reference is kept and returned as is.
	 */
	private List<DownloadInfo> datas;

	public List<DownloadInfo> getDatas() {
		return datas;
	}

	public boolean isEditModel() {
		return editModel;
	}

	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setDatas(List<DownloadInfo> datas) {
		this.datas = datas;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

}
