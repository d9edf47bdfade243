// Stand-in for the live SDK's replay downloader: download() queues the replay id in the download list (nothing is fetched: no replay server here).
package com.gensee.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VodDownLoader {

	public interface OnDownloadListener {
		void onDLPrepare(String downloadId);

		void onDLStart(String downloadId);

		void onDLPosition(String downloadId, int percent);

		void onDLFinish(String downloadId, String localPath);

		void onDLStop(String downloadId);

		void onDLError(String downloadId, int errCode);
	}

	public static final int RESULT_PARAM_EMPTY = 5;
	public static final int RESULT_URL_EMPTY = 6;

	private static VodDownLoader instance;

	private final List<VodDownLoadEntity> downloads = new ArrayList<VodDownLoadEntity>();
	private OnDownloadListener listener;
	private boolean autoDownloadNext;

	/**
	 * context and savePath are ignored in this stub, while the SDK saves downloaded replays under
	 * savePath.
	 */
	public static synchronized VodDownLoader instance(Context context, OnDownloadListener listener, String savePath) {
		if (instance == null) instance = new VodDownLoader();
		instance.listener = listener;
		return instance;
	}

	/** 0 queued, 1 already queued, 2 another download running, 3 storage error, 4 no such replay, 5 no id, 6 no download address. */
	public int download(String vodId) {
		if (vodId == null || vodId.isEmpty()) return RESULT_PARAM_EMPTY;
		for (VodDownLoadEntity e : downloads) {
			if (vodId.equals(e.getDownLoadId())) return 1;
		}
		// No listener method is called after queueing, unlike the SDK, which reports progress
		// through onDLPrepare to onDLFinish.
		downloads.add(new VodDownLoadEntity(vodId));
		return 0;
	}

	public List<VodDownLoadEntity> getDownloadList() {
		return downloads;
	}

	public void setAutoDownloadNext(boolean autoDownloadNext) {
		this.autoDownloadNext = autoDownloadNext;
	}

	public void release() {
		listener = null;
	}
}
