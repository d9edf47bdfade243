/*
 * Classifies each queued live course by comparing the current time with its course dates. While
 * the course runs, it also compares against today's and tomorrow's lessons fetched from the cloud.
 * The result is stored as the course type: -1, -2, 1, 0 or 2, following the conditions below. Each
 * course is then marked as queried and the next one is processed.
 */
package com.draremex.android.test.transaction.task;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 获取直播课直播状态
 * 
 * 
 */
public class LiveCourseTask extends QueueTaskAbstract<HavedLiveCourse> {

  /**
   * Lessons found for today and for tomorrow. These are fields, so each course overwrites the
   * lists left by the previous course.
   */
  List<LiveSubject> liveSubjects1 = new ArrayList<LiveSubject>();
  List<LiveSubject> liveSubjects2 = new ArrayList<LiveSubject>();

  @Override
  protected void processTask(HavedLiveCourse currentTask) {
    super.processTask(currentTask);

    try {
      if (currentTask != null) {
        // endTime is read from course_start and liveTime from course_end. So the check below
        // compares the current time with the end first, then with the start.
        long endTime =
            DateUtils.parseDate(currentTask.getLivecourseid().getCourse_start())
                .getTime();
        long liveTime =
            DateUtils.parseDate(currentTask.getLivecourseid().getCourse_end())
                .getTime();
        long nowTime = new Date().getTime();
        // 判断结束与否
        if (liveTime < nowTime) {
          // If the course end has already passed, the type is -1; if the start is still ahead, it
          // is -2. Only a course in progress reaches the cloud queries.
          currentTask.setType(-1);
        } else if (endTime > nowTime) {
          currentTask.setType(-2);
        } else {
          AVQuery<LiveSubject> queryLive = LiveSubject.getQuery(LiveSubject.class);
          queryLive.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
          queryLive.whereEqualTo("liveCourse", LiveCourse.createWithoutData(
              "LiveCourse", currentTask.getLivecourseid().getObjectId()));
          queryLive.whereEqualTo("date", DateUtils.formatDate(new Date()));
          liveSubjects1 = queryLive.find();

          // Tomorrow is the current time plus 86400 seconds. Dividing the milliseconds by 1000 and
          // multiplying back drops the sub-second part: 1700000000123 ms becomes 1700086400000 ms.
          long nextDay = (new Date().getTime()) / 1000 + 24 * 60 * 60;
          Date nextDayDate = new Date();
          nextDayDate.setTime(nextDay * 1000);

          AVQuery<LiveSubject> queryNext = LiveSubject.getQuery(LiveSubject.class);
          queryNext.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
          queryNext.whereEqualTo("liveCourse", LiveCourse.createWithoutData(
              "LiveCourse", currentTask.getLivecourseid().getObjectId()));
          queryNext.whereEqualTo("date", DateUtils.formatDate(nextDayDate));
          liveSubjects2 = queryNext.find();

          // 判断，直播课正等待，直播，回放
          if (liveSubjects1.size() > 0) {
            LiveSubject liveSubject = liveSubjects1.get(0);
            // The lesson time is expected as start-end, such as 19:00-21:00. Each part is placed
            // after the lesson date and a space, with :00 seconds added. A value that does not
            // split into exactly two parts leaves the type untouched.
            String[] times = liveSubject.getTime().split("-");

            if (times.length == 2) {
              String starttime = liveSubject.getDate() + " " + times[0] + ":00";
              String endtime = liveSubject.getDate() + " " + times[1] + ":00";
              long subjectStartTime = DateUtils.parseDateTime(starttime).getTime();
              long subjectEndTime = DateUtils.parseDateTime(endtime).getTime();
              long currentTime = (new Date()).getTime();

              // Worked example: a lesson starting in 45 minutes gives 2700000 ms, which is over
              // 1800000, so type 1. Starting in 10 minutes gives 0, and a lesson in progress or
              // ended 20 minutes ago also gives 0. A lesson that ended 2 hours ago, or a
              // difference of exactly 30 minutes or exactly zero, falls to the last branch.
              if (subjectStartTime - currentTime > 1000 * 60 * 30) {
                // 直播课正等待,离开始大于30分钟
                currentTask.setType(1);
              } else if ((subjectStartTime - currentTime) > 0 && (subjectStartTime - currentTime) < 1000 * 60 * 30) {
                // 直播课即将开始,离开始小于30分钟
                currentTask.setType(0);
              } else if ((subjectStartTime - currentTime) < 0 && (currentTime - subjectEndTime) < 60 * 60 * 1000) {
                // 直播在回放中，结束不超过1小时
                currentTask.setType(0);
              } else {
                // 直播课课目结束
                if (liveSubjects2.size() > 0) {
                  currentTask.setType(2);
                } else {
                  currentTask.setType(-1);
                }
              }
            }
          } else {
            // 直播课课目结束
            if (liveSubjects2.size() > 0) {
              // With no lesson today, a lesson tomorrow gives type 2; with neither, the type stays
              // as it was.
              currentTask.setType(2);
            }
          }

        }
        // A course is marked as queried only when its path did not throw. A cloud query failure
        // skips this step and moves straight on to the next course.
        currentTask.setQuery(true);
        processTask(getNextTask());
      }
    } catch (AVException e) {
      e.printStackTrace();
      processTask(getNextTask());
    }

  }
}
