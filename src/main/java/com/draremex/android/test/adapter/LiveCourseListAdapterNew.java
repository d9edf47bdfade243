/*
 * Fills rows of a course list from LiveSubject items, reusing row views through a ViewHolder kept
 * as the row's tag. getView writes the dotted date, time, name, a clamped score and the teacher
 * line, then calls updateStatus. updateStatus compares the course date and its dash-separated time
 * range with the current clock. From that it sets the status label's text, colours, background and
 * tag, and decides whether date, time and rating are shown.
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

public class LiveCourseListAdapterNew extends BaseListAdapter2<LiveSubject> {
    private Context context;

    public LiveCourseListAdapterNew(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row brings back the holder tagged when it was inflated; its visibility flags
        // are reset inside updateStatus, not here.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_course_list_for_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LiveSubject subject = getItemAt(position);
        holder.date.setText(DashUtils.replaceDashWithDot(subject.getDate()));
        holder.time.setText((subject.getTime()));
        holder.title.setText((subject.getName()));
        int score = subject.getScore();

        // Only 0 and values above 5 become 5. For example 0 becomes 5, 9 becomes 5, 4 stays 4, and
        // a negative score is left as is.
        if (score == 0 || score > 5) {
            score = 5;
        }
        holder.reviewListRb.setRating(score);
        holder.teacher.setText("讲师:" + subject.getTeacher() + "  ");
        // Runs after the texts are set, because it only toggles visibility, colours and the status
        // label, and must override whatever a recycled row showed.
        updateStatus(holder, subject);
        return convertView;
    }

    /**
     * JELLY_BEAN is declared because View.setBackground exists from that API level. The opening
     * reset (status, date and time hidden, green text, rating shown) is needed because rows are
     * reused.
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

        // A course is today only when its stored date equals DateUtils.format(now) as text, so
        // both must use the same format.
        if (date.equals(currentDate)) {// 今天的课程
            holder.reviewListRb.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.VISIBLE);
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
            String time = info.getTime();
            String[] timeArr = DashUtils.splitByDash(time);
            // The two parts of the split time become full start and end timestamps on the course
            // date, with ':00' seconds added. For example, a time of 09:00-10:30 gives start
            // 09:00:00 and end 10:30:00.
            String start = date + " " + timeArr[0] + ":00";
            String end = date + " " + timeArr[1] + ":00";

            long s = DateUtils.parse(start).getTime();
            long e = DateUtils.parse(end).getTime();
            long makeTime = now.getTime();

            // The window is 900,000 ms, fifteen minutes. With start 10:00: at 09:40 the gap is
            // 1,200,000 and the label reads today's live with tag 0. At 09:50 the gap is 600,000
            // and it reads about to start. Between start and end it reads in class. After the end
            // it reads finished, and the rating returns while date and time hide.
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
            // Checked before the date comparison, so a value of 2 shows the grey no-replay notice
            // for past and future days alike.
            if (info.getIshuifang() == 2) {
                holder.status.setText("本课程不提供回放");
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setBackground(null);
                holder.status.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.status.setBackground(null);
            } else if (currentDate.compareTo(info.getDate()) > 0) {
                // Without a non-empty huifangid, a past course shows no status at all.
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
                // Future course: date and time shown, rating and status hidden, status colours
                // reset to grey with no background.
                holder.status.setVisibility(View.GONE);
                holder.date.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.VISIBLE);
                holder.reviewListRb.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.status.setBackground(null);
            }
        }
    }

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
