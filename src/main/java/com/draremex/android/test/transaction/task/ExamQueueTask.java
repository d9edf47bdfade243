/*
 * Works through a queue of papers in the background, asking the cloud for the current user's exam
 * reports on each paper. A paper with at least one report is marked finished and given the first
 * report's score; otherwise it is marked unfinished. Each paper then hands on to the next one by
 * recursion.
 */
package com.draremex.android.test.transaction.task;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.ExamReport;
import com.draremex.android.test.domain.Paper;

import java.util.List;

/**
 * 获取是否完成试卷
 * 
 * 
 */
public class ExamQueueTask extends QueueTaskAbstract<Paper> {
  @Override
  protected void processTask(Paper currentTask) {
    super.processTask(currentTask);
    if (currentTask != null) {
      AVQuery<ExamReport> query = ExamReport.getQuery(ExamReport.class);
      query.setCachePolicy(AVQuery.CachePolicy.CACHE_ELSE_NETWORK);
      query.whereEqualTo("testPaperId", currentTask.getIndexId());
      LogUtils.debug("taskexe{}", currentTask.getIndexId());
      query.whereEqualTo("user", user);
      try {
        List<ExamReport> avObjects = query.find();
        if (avObjects != null && avObjects.size() > 0) {
          currentTask.setIsfinished(true);
          currentTask.setUserscore(avObjects.get(0).getScore());
        } else {
          currentTask.setIsfinished(false);
        }
        // Recursion drives the loop: getNextTask returns null once the queue is empty, which stops
        // the chain. A query failure is only logged and still moves on to the next paper.
        processTask(getNextTask());
      } catch (AVException e) {
        LogUtils.debug("taskerr{}", e.getMessage());
        processTask(getNextTask());
      }
    }
  }
}
