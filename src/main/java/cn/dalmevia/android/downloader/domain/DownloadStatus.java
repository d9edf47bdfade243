package cn.dalmevia.android.downloader.domain;

/**
 * States a download item can be in.
 */
public enum DownloadStatus {
	/** 未下载 */
	NOT_DOWNLOAD,
	/** 开始 */
	START,
	/** 等待下载 */
	WAITING,
	/** 正在下载 */
	LOADING,
	/** 暂停下载 */
	PAUSE,
	/** 完成 */
	DONE,
	/** 删除 */
	DELETE,
	/** 错误 */
	ERROR;
}
