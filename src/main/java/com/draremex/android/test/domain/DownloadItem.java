/*
 * Wraps one DownloadInfo with two per-item flags, a checkbox selection and a waiting state, both
 * false until set.
 */
package com.draremex.android.test.domain;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

public class DownloadItem {
	private DownloadInfo downloadInfo;
	private boolean selectcheckbox;
	private boolean iswaite;

	/**
	 * The read accessor is named iswaite, matching the field, rather than the getX or isX bean
	 * form that setIswaite pairs with.
	 */
	public boolean iswaite() {
		return iswaite;
	}

	public void setIswaite(boolean iswaite) {
		this.iswaite = iswaite;
	}

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public boolean isSelectcheckbox() {
		return selectcheckbox;
	}

	public void setSelectcheckbox(boolean selectcheckbox) {
		this.selectcheckbox = selectcheckbox;
	}

}
