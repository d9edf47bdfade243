/*
 * Keeps the list of unfinished downloads and runs their DownloadThread tasks so that a new
 * download starts only when no task is registered; otherwise the entry is marked WAITING and
 * persisted. The constructor cleans the database and loads unfinished records into
 * downloadEntryDatas, while downloadTaskDatas maps each entry id to its running thread. add,
 * pause, resume, remove and their batch forms change status, save through DBController and fire
 * the entry's callback. Each DownloadThread reports back through onProgress and onNext; onNext
 * unregisters the finished task and posts the first WAITING entry to the handler, which starts it
 * through resumeInner. lastExecuteTime throttles the user-facing calls.
 */
package cn.dalmevia.android.downloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.dalmevia.android.downloader.callback.OnDownloadListener;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.Logs;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理
 */
@SuppressLint("HandlerLeak")
public class DownloadManager implements OnDownloadListener {

	/**
	 * Read by isEnable3g from the "configure" preferences, defaulting to false when the key was
	 * never written.
	 */
	public static final String KEY_USE_IN_3G = "KEY_USE_IN_3G";
	private String KEY_234G_EXAM = "KEY_234G_EXAM";
	private SharedPreferences sharedPreferences;
	private static final String TAG = "DownloadManager";
	// 最小间隔时间
	private static final int MIN_EXECUTE_INTERVAL = 500;
	private static final String KEY_SHAREDPREFERENCE_NAME = "configure";
	/**
	 * Time of the last call accepted by checkIfExecutable, shared by add, pause and resume, so one
	 * throttle window covers all three; it starts at 0, so the first call always passes.
	 */
	private long lastExecuteTime;
	/**
	 * 下载过程中数据更新的消息 flag
	 */
	protected static final int MSG_UPDATE_PROGRESS = 0;
	/**
	 * 下一个下载任务的Handler flag
	 */
	private static final int MSG_NEXT_DOWNLOAD_TASK = 1;

	/**
	 * Posted by remove, removeAll and removeDownload; the handler turns it into the entry's
	 * onRemoved callback.
	 */
	protected static final int MSG_NEXT_DOWNLOAD_REMOVE_DATA = 2;
	protected static final int MSG_PAUSE_ALL = 3;

	private Context context;

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this manager; messages posted from download threads deliver their callbacks on that
	 * thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any other what value, including MSG_PAUSE_ALL, falls through the switch and is
			// ignored.
			switch (msg.what) {
			case MSG_UPDATE_PROGRESS:
				if (msg.obj != null) {
					if (((DownloadInfo) msg.obj).getCallback() != null) {
						((DownloadInfo) msg.obj).getCallback().onLoading();
					}
				}
				break;
			case MSG_NEXT_DOWNLOAD_TASK:
				// The WAITING entry chosen by onNext; it goes through resumeInner, so it still
				// needs a network and a free slot to start.
				resumeInner((DownloadInfo) msg.obj);
				break;
			case MSG_NEXT_DOWNLOAD_REMOVE_DATA:
				removeInner((DownloadInfo) msg.obj);
				break;
			}
		}

	};

	private DBController db;
	/**
	 * 正在下载显示的数据
	 */
	private List<DownloadInfo> downloadEntryDatas = null;

	/**
	 * 下载任务的map,{@link DownloadInfo}的id为键 ，{@link DownloadThread}下载的任务实体
	 */
	private Map<Integer, DownloadThread> downloadTaskDatas = new LinkedHashMap<Integer, DownloadThread>();
	private DownloadInfo currentDownloadData;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public DownloadManager(Context context) {
		// The database is cleaned and statuses reset before queryDownloadData, so the loaded list
		// reflects the cleaned records.
		this.context = context;
		sharedPreferences = context.getSharedPreferences(
				KEY_SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
		db = DBController.getInstance(context);
		db.deleteUnavailableVideoInfo();
		db.initAllDownloadInfoStatus();
		queryDownloadData();
	}

	public boolean isEnable3g() {
		return sharedPreferences.getBoolean(KEY_USE_IN_3G, false);
	}

	/**
	 * 从数据库中取出下载的数据
	 */
	public void queryDownloadData() {
		downloadEntryDatas = db.queryAllNotDownloadComplete();
	}

	/**
	 * Receives the DownloadInfo carried by a MSG_NEXT_DOWNLOAD_REMOVE_DATA message and fires
	 * onRemoved only when a callback is set.
	 */
	protected void removeInner(DownloadInfo msg) {
		if ((msg).getCallback() != null) {
			(msg).getCallback().onRemoved();
		}
	}

	/**
	 * 添加下载数据
	 * 
	 * @param downloadData
	 */
	public void add(DownloadInfo downloadData) {
		// A call within 500 ms of the last accepted call is dropped silently.
		if (!checkIfExecutable()) {
			return;
		}
		// Without a network the entry is neither listed, stored nor started.
		if (NetworkUtils.isNetworkAvailable(context)) {
			if(!NetworkUtils.isInWifi(context)) {
				if(isEnable3g()) {
					NetworkUtils.showIn234NetworkTypeToast1(context);
				}
			}
			NetworkUtils.showIn234NetworkTypeToast(context);
			// onStartNotify sets START only when the entry has a callback.
			onStartNotify(downloadData);
			// The count is of registered threads, not list entries. Example: A is running, add(B)
			// gives B WAITING, saves it and lists it without a thread; onNext later picks B when A
			// ends or is paused.
			if (getDownloadingSize() >= 1) {
				downloadData.setStatus(DownloadStatus.WAITING);
				db.newOrUpdate(downloadData);
				addDownload(downloadData);
				onWaitNotify(downloadData);
			} else {
				// In this branch the entry is listed and started, and any saving is left to the
				// thread.
				addDownload(downloadData);
				startDownload(downloadData);
			}

		}

	}

	@Override
	public void onPauseAll() {

		// Paused entries only lose a stale task registration; waiting and loading ones go through
		// startPause1, so no onCancelled fires and no waiting entry is started.
		for (Iterator<DownloadInfo> it = downloadEntryDatas.iterator(); it
				.hasNext();) {
			DownloadInfo downloadEntryData = it.next();
			if (downloadEntryData.getStatus() == DownloadStatus.PAUSE) {
				removeDownloadTask(downloadEntryData.getId());
			}
			if (downloadEntryData.getStatus() == DownloadStatus.WAITING
					|| downloadEntryData.getStatus() == DownloadStatus.LOADING) {
				startPause1(downloadEntryData,false);
			}
		}
	}

	/**
	 * 添加下载数据，不检测操作间隔
	 * 
	 * @param downloadData
	 */
	public void addNot(DownloadInfo downloadData) {
		// Same flow as add but without the 500 ms throttle, so repeated calls each take effect.
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (!NetworkUtils.isInWifi(context)) {
				if(isEnable3g()) {
					NetworkUtils.showIn234NetworkTypeToast1(context);
				}
			}
			NetworkUtils.showIn234NetworkTypeToast(context);
			onStartNotify(downloadData);
			if (getDownloadingSize() >= 1) {
				downloadData.setStatus(DownloadStatus.WAITING);
				db.newOrUpdate(downloadData);
				addDownload(downloadData);
				onWaitNotify(downloadData);
			} else {
				addDownload(downloadData);
				startDownload(downloadData);
			}

		}
	}

	/**
	 * 暂停下载，并传入当前正在执行下载任务的数据实体
	 * 
	 * @param downloadData
	 */
	public void pause(DownloadInfo downloadData) {
		if (!checkIfExecutable()) {
			return;
		}
		// Throttled, and notifies the page through onCancelled.
		startPause(downloadData, true);
	}

	/**
	 * 暂停下载，并传入当前正在执行下载任务的数据实体
	 * 
	 * @param downloadEntryData
	 * @param isNotifyService
	 */
	public void pause(DownloadInfo downloadEntryData, boolean isNotifyService) {
		// With isNotifyService true the interval check is skipped and onCancelled is not fired.
		if (isNotifyService) {
			startPause(downloadEntryData, false);
			return;
		}
		if (!checkIfExecutable()) {
			return;
		}
		startPause(downloadEntryData, true);
	}

	/**
	 * The thread is unregistered before onNext so that, when the posted next entry reaches
	 * resumeInner, getDownloadingSize no longer counts the paused task and the waiting entry can
	 * start.
	 */
	private void startPause(DownloadInfo downloadEntryData, boolean isNotifyService) {
		// 设置下载暂停
		downloadEntryData.setStatus(DownloadStatus.PAUSE);
		db.saveNewDownloadInfo(downloadEntryData);
		Logs.d("set pause");
		if (isNotifyService) {
			// 通知页面停止
			onNotify(downloadEntryData);
		}
		DownloadThread downloadTask = getDownloadTask(downloadEntryData
				.getId());
		Logs.d(TAG,"pause:" + downloadEntryData.getName() + ":"
				+ (downloadTask == null));
		if (downloadTask != null) {
			// 停止任务
			downloadTask.pause();

			// 删除缓存的停止任务
			removeDownloadTask(downloadEntryData.getId());
		}
		onNext(downloadEntryData);

	}

	/**
	 * Same steps as startPause but without onNext, so pausing a batch never starts a WAITING entry
	 * that the same loop is about to pause.
	 */
	private void startPause1(DownloadInfo downloadEntryData, boolean isNotifyService) {
		// 设置下载暂停
				downloadEntryData.setStatus(DownloadStatus.PAUSE);
				db.saveNewDownloadInfo(downloadEntryData);
				Logs.d("set pause");
				if (isNotifyService) {
					// 通知页面停止
					onNotify(downloadEntryData);
				}
				DownloadThread downloadTask = getDownloadTask(downloadEntryData
						.getId());
				Logs.d(TAG,"pause:" + downloadEntryData.getName() + ":"
						+ (downloadTask == null));
				if (downloadTask != null) {
					// 停止任务
					downloadTask.pause();

					// 删除缓存的停止任务
					removeDownloadTask(downloadEntryData.getId());
				}
	}
	
	/**
	 * 返回下载数据的List
	 * 
	 * @return
	 */
	public List<DownloadInfo> getDownloadingInfo() {
		// Returns the live list, so callers see and share every later add and remove.
		return downloadEntryDatas;
	}
	
	public List<DownloadInfo> getDownloadInfo() {
		// Completed records are read from the database on each call, not from memory.
		return db.queryAllDownloadComplete();
	}

	/**
	 * 从任务的map中删除一个任务，这个任务一定是停止或者完成状态
	 * 
	 * @param downloadId
	 * @return
	 */
	private synchronized DownloadThread removeDownloadTask(final int downloadId) {
		// Only unregisters the task; the thread itself is not told to stop. An unknown id returns
		// null.
		DownloadThread downloadTask;
		synchronized (DownloadManager.class) {
			DownloadThread downloadTask1 = downloadTaskDatas.get(downloadId);
			downloadTask = downloadTaskDatas.remove(downloadId);
		}
		return downloadTask;
	}

	/**
	 * 停止任务并从任务的map中删除
	 * 
	 * @param downloadId
	 * @return
	 */
	private synchronized DownloadThread deleteDownloadTask(final int downloadId) {
		// Stops the thread through stopTask before unregistering it; an unknown id skips the stop
		// and returns null.
		DownloadThread downloadTask;
		synchronized (DownloadManager.class) {
			DownloadThread downloadTask1 = downloadTaskDatas.get(downloadId);
			if(downloadTask1 != null) {
				downloadTask1.stopTask();
			}
			downloadTask = downloadTaskDatas.remove(downloadId);
		}
		return downloadTask;
	}

	/**
	 * Fires onCancelled, which pause, delete and startAll use as the page's stop signal.
	 */
	private void onNotify(DownloadInfo downloadEntryData) {
		if ((downloadEntryData).getCallback() != null) {
			downloadEntryData.getCallback().onCancelled();
		}
	}

	/**
	 * 用传入的id在task列表中取出正在下载这个id的任务
	 * 
	 * @param id
	 * @return
	 */
	private DownloadThread getDownloadTask(int id) {
		return downloadTaskDatas.get(id);
	}

	/**
	 * 是否可以执行,去除频繁启动暂停操作
	 * 
	 * @return
	 */
	private boolean checkIfExecutable() {
		// Example: last accepted at 1000 ms, a call at 1400 gives 400, not over 500, so it is
		// rejected and the timestamp stays 1000; a call at 1501 is accepted and becomes the new
		// mark.
		if ((System.currentTimeMillis() - lastExecuteTime) > MIN_EXECUTE_INTERVAL) {
			lastExecuteTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}

	/**
	 * 类似开始
	 * 
	 * @param downloadEntryData
	 */
	public void resume(DownloadInfo downloadEntryData) {
		Logs.d(TAG,"resume");
		if (!checkIfExecutable()) {
			return;
		}
		resumeInner(downloadEntryData);
	}

	/**
	 * Without a network it returns before any status or callback change, leaving the entry as it
	 * was.
	 */
	private void resumeInner(DownloadInfo downloadEntryData) {
		Logs.d(TAG, "resume run");

		// 如果网络异常
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return;
		}

		// net work recovery
		onStartNotify(downloadEntryData);

		Logs.d(TAG, "resume size:" + getDownloadingSize());

		// The entry's own old registration is dropped first so it does not count toward
		// getDownloadingSize and block its own restart.
		removeDownloadTask(downloadEntryData.getId());
		// The resumed entry is not re-added to the list; it is expected to be there already.
		if (getDownloadingSize() >= 1) {// 当前数据的状态为等待
			downloadEntryData.setStatus(DownloadStatus.WAITING);
			db.newOrUpdate(downloadEntryData);
			onWaitNotify(downloadEntryData);
		} else {
			startDownload(downloadEntryData);
		}

	}

	/**
	 * 添加下载任务管理的任务
	 * 
	 * @param downloadData
	 */
	private void addDownload(DownloadInfo downloadData) {
		downloadEntryDatas.add(downloadData);
	}

	/**
	 * 等待状态的回调函数
	 */
	private void onWaitNotify(DownloadInfo downloadEntryData) {
		if ((downloadEntryData).getCallback() != null) {
			downloadEntryData.getCallback().onWaiting();
		}
	}

	/**
	 * 开始下载的回调函数
	 */
	private void onStartNotify(DownloadInfo downloadEntryData) {
		if ((downloadEntryData).getCallback() != null) {
			downloadEntryData.setStatus(DownloadStatus.START);
			downloadEntryData.getCallback().onStart();
		}
	}

	/**
	 * 开始下载任务
	 * 
	 * @param downloadData
	 */
	public void startDownload(DownloadInfo downloadData) {
		// No slot check here; the map is keyed by id, so starting the same id twice replaces the
		// earlier registration.
		DownloadThread downloadTask = new DownloadThread(downloadData, this,
				db, this.context);
		downloadTask.start();
		downloadTaskDatas.put(downloadData.getId(), downloadTask);
	}

	/**
	 * 获得正在下载的任务数目
	 * 
	 * @return
	 */
	public synchronized int getDownloadingSize() {
		int size;
		synchronized (DownloadManager.class) {
			size = downloadTaskDatas.size();
		}
		return size;
	}

	/**
	 * 获得正在下载列表的数目
	 */
	public int getDownloadingEntrySize() {
		// Counts list entries, including waiting and paused ones, unlike getDownloadingSize which
		// counts registered threads.
		return downloadEntryDatas.size();
	}

	/**
	 * 返回数据库中状态为DONE的数目
	 * 
	 * @return
	 */
	public int getDownloadedSize() {
		return db.queryDownloadedSize();
	}

	/**
	 * 返回任务列表中第一个id为{@code id}的任务
	 * 
	 * @param id
	 * @return
	 */
	public DownloadInfo getDownloadInfoBy(int id) {
		// Linear search returning the first match, or null when no entry has that id.
		for (int i = 0, size = downloadEntryDatas.size(); i < size; i++) {
			if (downloadEntryDatas.get(i).getId() == id)
				return downloadEntryDatas.get(i);
		}
		return null;
	}

	@Override
	public void onProgress(DownloadInfo downloadEntry) {
		// Called by a DownloadThread; the entry is handed to the handler so onLoading runs on the
		// handler's thread.
		handler.sendMessage(handler.obtainMessage(
				DownloadManager.MSG_UPDATE_PROGRESS, downloadEntry));
	}


	public DownloadInfo getDownload(int id, DownloadManager downloadManager) {
		// The database record takes precedence; the in-memory list of the given manager is only a
		// fallback.
		DownloadInfo downloadInfo = db.queryDownloadInfo(id);
		if (downloadInfo == null) {
			downloadInfo = downloadManager.getDownloadInfoBy(id);
		}
		return downloadInfo;
	}

	public void remove(DownloadInfo downloadData) {
		if (downloadData == null) {
			return;
		}
		// delete stops the thread and runs onNext while the entry is still listed; its status is
		// already DELETE, so onNext cannot pick it as the next WAITING entry.
		delete(downloadData);
		downloadEntryDatas.remove(downloadData);
		// 通知页面已删除
		handler.obtainMessage(DownloadManager.MSG_NEXT_DOWNLOAD_REMOVE_DATA,
				downloadData).sendToTarget();
		// The record and the file at getPath are removed after the callbacks, and a missing file
		// is skipped.
		db.deleteDownloadInfo(downloadData.getId());
		File file = new File(downloadData.getPath());
		if (file.exists()) {
			file.delete();
		}

	}

	public void removeAll(List<DownloadInfo> downloads) {
		DownloadInfo downloadData = null;
		for (int i = 0; i < downloads.size(); i++) {
			// deleteNotNext is used so no waiting entry starts mid-batch; a single onNext follows
			// the loop.
			deleteNotNext(downloads.get(i));
			if (i == (downloads.size() - 1)) {
				downloadData = downloads.get(i);
			}
			downloadEntryDatas.remove(downloads.get(i));

			db.deleteDownloadInfo(downloads.get(i).getId());
			File file = new File(downloads.get(i).getPath());
			if (file.exists()) {
				file.delete();
			}
		}
		// Only the last item triggers onNext and onRemoved. An empty list leaves downloadData
		// null, so onNext does nothing and no message is sent.
		onNext(downloadData);

		// 通知页面已删除
		if (downloadData != null) {
			handler.obtainMessage(DownloadManager.MSG_NEXT_DOWNLOAD_REMOVE_DATA,
					downloadData).sendToTarget();
		}
	}

	private void delete(DownloadInfo downloadData) {
		// 设置删除状态
		downloadData.setStatus(DownloadStatus.DELETE);
		// 通知页面停止
		onNotify(downloadData);

		// An entry with no registered thread still gets onCancelled and onNext.
		DownloadThread downloadTask = getDownloadTask(downloadData.getId());
		Logs.d("pause:{}:{}", downloadData.getName(),
				Boolean.valueOf(downloadTask == null));
		if (downloadTask != null) {
			// 停止任务
			downloadTask.stopTask();

			// 删除缓存的停止任务
			deleteDownloadTask(downloadData.getId());
		}
		onNext(downloadData);

	}

	private void deleteNotNext(DownloadInfo downloadData) {
		// 设置删除状态
		downloadData.setStatus(DownloadStatus.DELETE);
		// 通知页面停止
		onNotify(downloadData);

		DownloadThread downloadTask = getDownloadTask(downloadData.getId());
		Logs.d("pause:{}:{}", downloadData.getName(),
				Boolean.valueOf(downloadTask == null));
		if (downloadTask != null) {
			// 停止任务
			downloadTask.stopTask();

			// 删除缓存的停止任务
			deleteDownloadTask(downloadData.getId());
		}

	}

	@Override
	public void onNext(DownloadInfo downloadEntry) {

		// A null entry is ignored entirely.
		if (downloadEntry != null) {
			// 完成之后，如果是完成状态，需要清除{@link DownloadManager#downloadTaskDatas}中的数据
			removeDownloadTask(downloadEntry.getId());

			// A finished entry leaves the list and its onRemoved is posted.
			if (downloadEntry.getStatus() == DownloadStatus.DONE) {
				removeDownload(downloadEntry);
				encodeVideo(downloadEntry);
			}

			// 启动第一个等待中的任务
			Iterator it = downloadEntryDatas.iterator();
			while (it.hasNext()) {
				DownloadInfo downloadEntryData = (DownloadInfo) it.next();
				if (downloadEntryData.getStatus() == DownloadStatus.WAITING) {
					handler.sendMessage(handler.obtainMessage(
							DownloadManager.MSG_NEXT_DOWNLOAD_TASK,
							downloadEntryData));
					break;
				}
			}

		}
	}

	private void encodeVideo(DownloadInfo downloadEntry) {
	}

	/**
	 * 在下载任务中删除一个任务
	 */
	private void removeDownload(DownloadInfo downloadEntry) {
		downloadEntryDatas.remove(downloadEntry);

		// 下载完毕之后通知更新
		handler.obtainMessage(DownloadManager.MSG_NEXT_DOWNLOAD_REMOVE_DATA,
				downloadEntry).sendToTarget();
	}

	/**
	 * 暂停所有下载
	 */
	public void pauseAll() {

		// Same logic as onPauseAll.
		for (Iterator<DownloadInfo> it = downloadEntryDatas.iterator(); it
				.hasNext();) {
			DownloadInfo downloadEntryData = it.next();
			if (downloadEntryData.getStatus() == DownloadStatus.PAUSE) {
				removeDownloadTask(downloadEntryData.getId());
			}
			if (downloadEntryData.getStatus() == DownloadStatus.WAITING
					|| downloadEntryData.getStatus() == DownloadStatus.LOADING) {
				startPause1(downloadEntryData,false);
			}
		}
	}

	/**
	 * Works on the caller's list instead of downloadEntryDatas and passes true, so each paused
	 * entry gets onCancelled.
	 */
	public void pauseAll1(List<DownloadInfo> list) {

		for (Iterator<DownloadInfo> it = list.iterator(); it
				.hasNext();) {
			DownloadInfo downloadEntryData = it.next();
			if (downloadEntryData.getStatus() == DownloadStatus.PAUSE) {
				removeDownloadTask(downloadEntryData.getId());
			}
			if (downloadEntryData.getStatus() == DownloadStatus.WAITING
					|| downloadEntryData.getStatus() == DownloadStatus.LOADING) {
				startPause1(downloadEntryData,true);
			}
		}
	}
	
	/**
	 * 开始所有下载
	 */
	public void startAll(List<DownloadInfo> downloads) {
		// Only PAUSE entries are touched. Example with paused A, B, C and nothing running: A
		// starts and registers a thread, so the count becomes 1 and B and C are saved as WAITING.
		for (DownloadInfo downloadEntryData : downloads) {
			if (downloadEntryData.getStatus() == DownloadStatus.PAUSE) {
				if (getDownloadingSize() >= 1) {// 当前数据的状态为等待
					downloadEntryData.setStatus(DownloadStatus.WAITING);
					db.saveNewDownloadInfo(downloadEntryData);
					onNotify(downloadEntryData);
				} else {
					onNotify(downloadEntryData);
					onStartNotify(downloadEntryData);
					startDownload(downloadEntryData);
				}
			}
		}

	}

	/**
	 * Stops DownloadService and clears the static DownloadService.DOWNLOAD_MANAGER and
	 * DBController.instance fields; pending handler messages are left alone.
	 */
	public void destory() {
		Intent intent = new Intent(context, DownloadService.class);
		context.stopService(intent);
		DownloadService.DOWNLOAD_MANAGER = null;
		DBController.instance = null;
	}

	public void onDestory() {
		// Drops every queued progress, next-task and removal message, so none of their callbacks
		// run after this.
		handler.removeCallbacksAndMessages(null);
	}
}
