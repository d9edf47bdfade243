/*
 * Receives progress and next events for a download with its DownloadInfo, plus a pause-all signal.
 */
package cn.dalmevia.android.downloader.callback;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

public interface OnDownloadListener {
	public void onProgress(DownloadInfo info);

	public void onNext(DownloadInfo info);

	public void onPauseAll();
}
