/*
 * Reacts to a finished system download by finding the handout Pdf stored under its download id. It
 * then either marks the Pdf downloaded (type 1) or deletes its record, depending on the
 * DownloadManager status. A download id with no matching Pdf is ignored.
 */
package com.draremex.android.test.transaction.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.domain.Pdf;

/**
 * 
 * 下载完成接受者
 */
public class DownLoadReceiver extends BroadcastReceiver {

	private DBController db;

	@Override
	public void onReceive(Context context, Intent intent) {
		db = DBController.getInstance(context);
		// If the extra is missing, the id falls back to 0.
		long downid = intent.getLongExtra("extra_download_id",
				0L);
		Pdf pdf = db.queryPdfByDownId(downid);
		if (pdf != null) {
			if (isSuccessful(context, downid)) {
				pdf.setType(1);
				db.newOrUpdateDoRecord(pdf);
			} else {
				// A failed download leaves no record, so the handout is downloaded again next time.
				db.deleteDoRecord(pdf.getIndexid());
			}
		}
	}

	/**
	 * Asks DownloadManager for the row with this id and returns true only if a row exists and its
	 * status column equals STATUS_SUCCESSFUL. A null cursor or an empty result counts as a
	 * failure, and any cursor obtained is closed on every path.
	 */
	public static boolean isSuccessful(Context context, long downid) {
		Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
				.query(new DownloadManager.Query().setFilterById(downid));
		if (cursor == null) {
			return false;
		}
		try {
			return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
					DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
		} finally {
			cursor.close();
		}
	}

}
