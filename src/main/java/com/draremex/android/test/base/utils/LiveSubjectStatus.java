/*
 * Classifies a live session by comparing the current time with a start and an end built from the
 * subject's date and its dash-separated time range. The result is 0 for not started, 1 for
 * starting within 15 minutes, 2 for live and 3 for replay.
 */
package com.draremex.android.test.base.utils;

import com.draremex.android.test.domain.LiveSubject;

import java.util.Date;

public class LiveSubjectStatus {
    public static int getLiveStatus(LiveSubject liveSubject) {
        String date = liveSubject.getDate();
        Date now = new Date();

        String time = liveSubject.getTime();
        // The time is split into two HH:mm parts; for example, 19:00-20:30 gives start and end
        // strings ending in 19:00:00 and 20:30:00.
        String[] live_period = DashUtils.splitByDash(time);
        String start = date + " " + live_period[0] + ":00";
        String end = date + " " + live_period[1] + ":00";
        Date start_date = DateUtils.parseDateTime(start);
        Date end_date = DateUtils.parseDateTime(end);

        long now_time = now.getTime();
        long start_time = start_date.getTime();
        long end_time = end_date.getTime();
        //距开始时间15分钟内 显示 即将开始
        int liveStatus = 0;//未开始  不在提前量

        // 900000 ms is 15 minutes; for example, a start 10 minutes ahead gives a difference of
        // 600000 and status 1. The exact boundaries fall through to 0: exactly 15 minutes ahead,
        // exactly at the start, or exactly at the end.
        if(start_time-now_time<=900000){//15分钟
            if(start_time-now_time>0 && start_time-now_time<900000){
                liveStatus = 1;//即将开始
            }else if(start_time-now_time<0 && now_time-end_time<0){
                liveStatus = 2;//正在直播
            }else if(end_time-now_time<0){
                liveStatus = 3;//回放
            }
        }
        return liveStatus;
    }
}
