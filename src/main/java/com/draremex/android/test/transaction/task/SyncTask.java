/*
 * Pushes the video watch records that the local database reports as not synced to the cloud, on a
 * background thread. For each record it looks up the cloud record for the same user and video. If
 * one is found, only its status is updated; otherwise the local record itself is saved as a new
 * cloud object. Afterwards the SyncTaskwrapper flag is cleared so that a later sync can start.
 */
package com.draremex.android.test.transaction.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.VideoViewRecord;

import java.util.List;

/**
 * 同步视频学习记录
 * 
 * 
 */
public class SyncTask extends AsyncTask<Context, Void, Void> {


  @Override
  protected Void doInBackground(Context... params) {

    RecordDBController dbController = RecordDBController.getInstance(params[0]);
    List<VideoViewRecord> results = dbController.queryNotSyncVideoRecord();
    if (results != null && results.size() > 0) {
      int length = results.size();
      for (int i = 0; i < length; i++) {
        VideoViewRecord oldRecord = results.get(i);
        try {
          //检测服务器是否需要更新
          AVQuery<VideoViewRecord> avQuery =
              VideoViewRecord.getQuery(VideoViewRecord.class);
          avQuery.whereEqualTo("user", AVObject.createWithoutData(User.class,
              oldRecord.getUid()));
          avQuery.whereEqualTo("videoId", oldRecord.getVideoId());
          VideoViewRecord oldVideoViewRecord = avQuery.getFirst();
          if (oldVideoViewRecord != null) {
            oldVideoViewRecord.setStatus(oldRecord.getStatus());
            oldVideoViewRecord.save();
          } else {
            oldRecord.setStatus(oldRecord.getStatus());
            oldRecord.setVideoId(oldRecord.getVideoId());
            oldRecord.setUser(AVObject.createWithoutData(User.class,
                oldRecord.getUid()));
            oldRecord.save();
          }
          // The local sync flag is set to 0 only after a successful save; a failure leaves the
          // record for the next run.
          oldRecord.setIsSync(0);
          dbController.newOrUpdate(oldRecord);
        } catch (AVException e) {
          e.printStackTrace();
        }

      }
    }

    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    // Runs on the main thread once the loop is done and lets SyncTaskwrapper start the next sync.
    SyncTaskwrapper.isRun = false;
  }

}
