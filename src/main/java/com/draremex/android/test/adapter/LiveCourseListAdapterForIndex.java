/*
 * Fills rows of a course list from LiveSubject items and reuses row views through a ViewHolder
 * stored as the row's tag. getView inflates item_live_course_list_for_new only when no recycled
 * row is given. It then writes the item's dotted date, time, name, a clamped star score and the
 * teacher line into the holder, and hides the status label and rating bar. updateStatus holds a
 * second rendering path. It picks which of status, date, time and rating are shown, using the
 * course date, its time range and the current clock.
 */
package com.draremex.android.test.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.Date;

public class LiveCourseListAdapterForIndex extends BaseListAdapter2<LiveSubject> {
    private Context context;

    public LiveCourseListAdapterForIndex(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row already carries the holder tagged when it was first inflated, so the view
        // lookups are not repeated; every value below overwrites what the earlier item left.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_course_list_for_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LiveSubject subject = getItemAt(position);
        // The date comes from getDatefornew, with dashes shown as dots.
        holder.date.setText(DashUtils.replaceDashWithDot(subject.getDatefornew()));
        holder.time.setText((subject.getTime()));
        holder.title.setText((subject.getName()));
        int score = subject.getScore();

        // Only 0 and values above 5 become 5. A score of 0 shows five stars, 7 shows five, 3 stays
        // three, and a negative score passes through unchanged.
        if (score == 0 || score > 5) {
            score = 5;
        }
        // Both are hidden on every bind, so a recycled row never shows a status or rating from an
        // earlier item; the rating is still set to this item's value.
        holder.status.setVisibility(View.GONE);
        holder.reviewListRb.setRating(score);
        holder.reviewListRb.setVisibility(View.GONE);
        holder.teacher.setText("讲师:" + subject.getTeacher() + "  ");
        return convertView;
    }

    /**
     * JELLY_BEAN is declared because View.setBackground, used in the other-day branches, exists
     * from that API level. The method first resets the row: status, date and time hidden, green
     * status text, rating shown.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateStatus(ViewHolder holder, LiveSubject info) {
        String date = info.getDate();
        Date now = new Date();
        String currentDate = DateUtils.format(now);
        holder.status.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
        holder.time.setVisibility(View.GONE);

        holder.status.setTextColor(context.getResources().getColor(R.color.color_02ab71));
        holder.reviewListRb.setVisibility(View.VISIBLE);

        if (date.equals(currentDate)) {// 今天的课程
            holder.reviewListRb.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.VISIBLE);
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
            String time = info.getTime();
            // timeArr[0] and timeArr[1] become the start and end clock times on the course date,
            // each with ':00' seconds added; the time text must split into at least two parts.
            String[] timeArr = DashUtils.splitByDash(time);
            String start = date + " " + timeArr[0] + ":00";
            String end = date + " " + timeArr[1] + ":00";

            long s = DateUtils.parse(start).getTime();
            long e = DateUtils.parse(end).getTime();
            long makeTime = now.getTime();

            // 15 * 60 * 1000 is fifteen minutes in milliseconds. Example: start 14:00 and now
            // 13:30 give 1,800,000, above 900,000, so the label reads today's live with tag 0. Now
            // 13:50 gives 600,000, so it reads about to start with tag 1. At exactly 900,000, or
            // at exactly the start or end instant, no branch matches and the label keeps its
            // earlier text.
            if (s - makeTime > 15 * 60 * 1000) {
                // 今日直播
                holder.status.setText("今日直播");
                holder.status.setTag(0);
            } else if (s - makeTime > 0 && s - makeTime < 15 * 60 * 1000) {
                // 即将上课
                holder.status.setText("即将上课");
                holder.status.setTag(1);
            } else if (s - makeTime < 0 && makeTime - e < 0) {
                // 正在上课
                holder.status.setText("正在上课");
                holder.status.setTag(1);

            } else if (e - makeTime < 0) {
                // 已经结束
                holder.status.setText("已经结束");
                holder.status.setTag(1);
                holder.reviewListRb.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.date.setVisibility(View.GONE);
            }
        } else {
            // On other days, an ishuifang value of 2 is checked first and shows a grey no-replay
            // notice with no background.
            if (info.getIshuifang() == 2) {
                holder.status.setText("本课程不提供回放");
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setBackground(null);
                holder.status.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.status.setBackground(null);
            } else if (currentDate.compareTo(info.getDate()) > 0) {
                // A replay entry with tag 2 is offered only when huifangid is neither null nor
                // empty.
                if (info.getHuifangid() != null && !"".equals(info.getHuifangid())) {
                    // 查看回放
                    holder.status.setText("查看回放");
                    holder.status.setTag(2);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                    holder.status.setBackground(context.getResources().getDrawable(R.drawable.tv_ckhf_bg));
                } else {
                    holder.status.setVisibility(View.GONE);
                }
            } else {
                holder.status.setVisibility(View.GONE);
                holder.date.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.reviewListRb.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.status.setBackground(null);
            }
        }
    }

    /**
     * The field names must match the ones the matching ViewBinder assigns directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.date)
        TextView date;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.look_jiangyi)
        TextView lookJiangyi;

        @Bind(R.id.status)
        TextView status;

        @Bind(R.id.teacher)
        TextView teacher;

        @Bind(R.id.download_jiangyi)
        TextView downloadJiangyi;

        @Bind(R.id.review_list_rb)
        RatingBar reviewListRb;

        public ViewHolder(View root) {
            super(root);
        }
    }

}
