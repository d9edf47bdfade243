/*
 * Downloads one DownloadInfo's URL into its path, resuming from the length of the file already on
 * disk with an HTTP Range request. Size, progress and status are written into the shared info and
 * saved through db. Progress reaches listener.onProgress on this worker thread, while the success
 * or failure callback and listener.onNext are posted to the main looper. pause() and stopTask()
 * only set flags that run() checks between reads.
 */
package cn.dalmevia.android.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dalmevia.android.downloader.callback.AbstractCallback;
import cn.dalmevia.android.downloader.callback.OnDownloadListener;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.utils.Logs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件的线程：从已下载的字节处续传，写入 DownloadInfo 的路径
 */
public class DownloadThread extends Thread {
	private static final String TAG = "DownloadThread";
	private static final int BUFFER_SIZE = 8192;
	// 进度回调的最小间隔
	private static final long PROGRESS_INTERVAL = 500;

	private final DownloadInfo info;
	private final OnDownloadListener listener;
	private final DBController db;
	private final Context context;
	/**
	 * Bound to the main looper whatever thread builds this object, so every posted callback runs
	 * on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile so flags set from another thread are seen by the read loop.
	 */
	private volatile boolean paused;
	private volatile boolean stopped;

	public DownloadThread(DownloadInfo info, OnDownloadListener listener, DBController db, Context context) {
		this.info = info;
		this.listener = listener;
		this.db = db;
		this.context = context;
	}

	/**
	 * 暂停：停止读取，保留已下载的部分
	 */
	public void pause() {
		// Seen only at the next check; a read already blocked ends when data arrives or the 30 s
		// read timeout expires.
		paused = true;
	}

	/**
	 * 停止：任务被删除
	 */
	public void stopTask() {
		// On this path run() neither saves progress nor deletes the partial file.
		stopped = true;
	}

	private boolean isCancelled() {
		return paused || stopped;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		RandomAccessFile out = null;
		try {
			File file = new File(info.getPath());
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			// The resume offset is the file's length, not info's stored progress: 3000 bytes on
			// disk sends Range bytes=3000-.
			long start = file.exists() ? file.length() : 0;
			conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (start > 0) {
				conn.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int code = conn.getResponseCode();
			// Range Not Satisfiable on a resumed request means nothing is left to fetch; while
			// size is still 0, any such 416 counts as complete.
			if (code == 416 && start > 0 && start >= info.getSize()) {
				// 文件已完整
				finish(start);
				return;
			}
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code);
			}
			// A 200 carries the whole body, so start drops to 0 and setLength below truncates the
			// old file.
			if (code == HttpURLConnection.HTTP_OK) {
				// 服务器不支持续传，从头下载
				start = 0;
			}
			long length = conn.getContentLength();
			// A 206 length covers only the rest: start 3000 plus 7000 gives size 10000.
			if (length > 0) {
				info.setSize(start + length);
			}
			info.setProgress(start);
			// Checked before LOADING is saved, so a pause during connect leaves status and db
			// untouched.
			if (isCancelled()) {
				return;
			}
			info.setStatus(DownloadStatus.LOADING);
			db.newOrUpdate(info);
			listener.onProgress(info);

			out = new RandomAccessFile(file, "rw");
			out.setLength(start);
			out.seek(start);
			in = conn.getInputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			long done = start;
			long lastNotify = System.currentTimeMillis();
			int len;
			while (!isCancelled() && (len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				info.setProgress(done);
				long now = System.currentTimeMillis();
				// info's progress follows every chunk, but the listener hears at most once per
				// interval.
				if (now - lastNotify >= PROGRESS_INTERVAL) {
					lastNotify = now;
					listener.onProgress(info);
				}
			}
			if (isCancelled()) {
				Logs.d(TAG, "cancelled:" + info.getName() + ":" + done);
				// Only a pause persists progress; neither path calls next(), so no following task
				// is started from here.
				if (paused && !stopped) {
					db.saveNewDownloadInfo(info);
				}
				return;
			}
			finish(done);
		} catch (IOException e) {
			Logs.e(e.getMessage());
			// An IOException that follows a cancel is dropped without marking ERROR.
			if (isCancelled()) {
				return;
			}
			info.setStatus(DownloadStatus.ERROR);
			db.newOrUpdate(info);
			final Exception error = e;
			post(new Runnable() {
				@Override
				public void run() {
					AbstractCallback callback = info.getCallback();
					if (callback != null) {
						callback.onFailure(error, error.getMessage());
					}
				}
			});
			// Posted after onFailure so the queue moves past a failed task.
			next();
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void finish(long done) {
		info.setProgress(done);
		// Size stays 0 or less when no length was ever known, so the byte count becomes the size
		// and progress reads as full.
		if (info.getSize() <= 0) {
			info.setSize(done);
		}
		info.setStatus(DownloadStatus.DONE);
		db.newOrUpdate(info);
		post(new Runnable() {
			@Override
			public void run() {
				AbstractCallback callback = info.getCallback();
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
		// Both posts go through the same handler, so onSuccess runs before onNext.
		next();
	}

	/**
	 * 在主线程通知管理器启动下一个任务
	 */
	private void next() {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onNext(info);
			}
		});
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
