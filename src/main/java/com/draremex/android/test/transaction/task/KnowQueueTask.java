/*
 * Fills in per-user progress for each queued knowledge point on a background thread. From the
 * local database it takes the counts of answered and correctly answered records and derives a
 * formatted correct rate. It also sets a video watch status, taken from the local video record if
 * one exists, or otherwise from a cloud query when a user is logged in. Each point then processes
 * the next one until the queue is empty.
 */
package com.draremex.android.test.transaction.task;

import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.VideoViewRecord;

import java.util.List;

/**
 * 知识点信息封装类
 * 
 */
public class KnowQueueTask extends QueueTaskAbstract<KnowledgePoint> {
  private final RecordDBController db;

  /**
   * 带数据库操作执行的知识点线程
   * 
   * @param db
   */
  public KnowQueueTask(RecordDBController db) {
    this.db = db;

  }

  @Override
  protected void processTask(KnowledgePoint currentTask) {
    super.processTask(currentTask);
    if (currentTask != null) {
      LogUtils.debug("task execute:{}", currentTask.getObjectId());
      long tempTotalCount =
          db.countDoRecordsForKnowId(CurrentUserUtils.getCurrentUserId(),
              currentTask.getObjectId());
      // The answered count is stored even when it is zero. The right count and rate are set only
      // when both counts are positive; otherwise they keep whatever values they already had.
      currentTask.setCurrentCount((int) tempTotalCount);
      if (tempTotalCount > 0) {
        long tempTotalRight =
            db.countDoRecordsForKnowIdRight(CurrentUserUtils.getCurrentUserId(),
                currentTask.getObjectId());
        if (tempTotalRight > 0) {

          currentTask.setRightCount((int) tempTotalRight);
          // The rate is a percentage with one decimal: 3 right out of 8 gives 3 * 100.0 / 8 =
          // 37.5.
          currentTask.setRightRate(StringUtils.formatDecimal(tempTotalRight * 100.0 / tempTotalCount,
              1));
        }
      }
      if (currentTask.getVideoId() != null) {
        // 判断用户登录没
        VideoViewRecord record =
            db.queryVideoRecord(CurrentUserUtils.getCurrentUserId(), currentTask
                .getVideoId().getObjectId());
        // The local record wins. The network is queried only when no local record is stored and a
        // user is logged in, and a failed or empty query leaves the status unchanged.
        if (record != null) {
          currentTask.setStatus(record.getStatus());
        } else {
          if (CurrentUserUtils.isLoggedIn()) {
            AVQuery<VideoViewRecord> query = null;
            query = VideoViewRecord.getQuery(VideoViewRecord.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", CurrentUserUtils.getCurrentUser());
            query.whereEqualTo("videoId", currentTask.getVideoId()
                .getObjectId());
            try {
              List<VideoViewRecord> avObjects = query.find();
              if (avObjects != null && avObjects.size() > 0) {
                currentTask.setStatus(avObjects.get(0).getStatus());
              }
            } catch (AVException e) {

              e.printStackTrace();
            }
          }
        }
      }
      processTask(getNextTask());
    }
  }
}
