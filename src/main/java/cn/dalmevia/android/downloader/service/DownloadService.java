/*
 * Keeps the one DownloadManager in a static field. getDownloadManager builds it from the
 * application context and starts the service on first use, onStartCommand rebuilds it if the field
 * is empty, and onDestroy pauses every task. Binding is not offered, and START_NOT_STICKY means a
 * killed service is not recreated by the system.
 */
package cn.dalmevia.android.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.dalmevia.android.downloader.DownloadManager;

/**
 * 下载服务：持有唯一的 DownloadManager，服务在运行期间下载在后台继续
 */
public class DownloadService extends Service {

	public static DownloadManager DOWNLOAD_MANAGER;

	/**
	 * 取得下载管理器，第一次调用时创建并启动服务
	 */
	public static DownloadManager getDownloadManager(Context context) {
		Context appContext = context.getApplicationContext();
		if (DOWNLOAD_MANAGER == null) {
			DOWNLOAD_MANAGER = new DownloadManager(appContext);
			appContext.startService(new Intent(appContext, DownloadService.class));
		}
		return DOWNLOAD_MANAGER;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (DOWNLOAD_MANAGER == null) {
			DOWNLOAD_MANAGER = new DownloadManager(getApplicationContext());
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (DOWNLOAD_MANAGER != null) {
			DOWNLOAD_MANAGER.pauseAll();
		}
		super.onDestroy();
	}
}
