/*
 * Fills rows of a second live-course list from LiveCourse items and can run a countdown inside a
 * row. getView reuses or inflates the row with its ViewHolder as the tag, and writes the name,
 * teachers, content and price. It then picks the sold look from the remaining count and the end
 * date, and decides from the level and count whether the seats panel shows. startCountdown takes a
 * holder and a duration and rewrites that holder's time text once a second until the time runs
 * out.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.Date;

public class LiveAllAdapterForNew extends BaseListAdapter2<LiveCourse> {

    private Context context;

    public LiveAllAdapterForNew(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveCourse liveCourse = getItemAt(position);

        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_all_for_new, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.name.setText(liveCourse.getName());//课程名称
        viewHolder.teacther.setText("\u8bb2\u5e08:" + liveCourse.getTeachers());//讲师
        viewHolder.content.setText(liveCourse.getContent());
        // The price is held in hundredths, so 2500 shows as 25.0 after the currency sign.
        double prices = (double) liveCourse.getPrice() / 100;//价格
        viewHolder.price.setText("\uffe5" + prices);
        int level = liveCourse.getLevel();//等级
        // The sold image and price colour are reset first, because a recycled row may still show
        // the sold look of an earlier item.
        viewHolder.iv_sold.setVisibility(View.GONE);
        viewHolder.price.setTextColor(context.getResources().getColor(R.color.color_ff5a00));//设置颜色

        Date endDate = DateUtils.parseDate(liveCourse.getEndDate());
        long t = endDate.getTime();
        long d = new Date().getTime();


        // A course counts as sold when no seats remain or the current time is past its end date;
        // either case shows the sold image and greys the price.
        if (liveCourse.getCount() == 0 || d > t) {
            viewHolder.iv_sold.setVisibility(View.VISIBLE);
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
        }

        // INVISIBLE keeps the panel's space, so the row layout does not shift. Example: level 3
        // with 5 seats left shows the panel with 5, while level 1, or 0 seats left, hides it.
        if (level < 2 || liveCourse.getCount() == 0) {//本身小于2级或者已经售空
            viewHolder.llStatus.setVisibility(View.INVISIBLE);
        } else {//2级及以上
            viewHolder.llStatus.setVisibility(View.VISIBLE);
            viewHolder.xiwei.setText("\u8fd8\u5269" + liveCourse.getCount() + "\u5e2d\u4f4d");
        }


        return convertView;
    }

    /**
     * 按剩余毫秒数倒计时
     *
     * @param mss 毫秒数
     */
    public void startCountdown(final ViewHolder holder, long mss) {
        // 每隔一秒执行一次onTick()
        new CountDownTimer(mss, 1000) {
            // Splits the remaining time by integer division: 3725000 ms gives 1 hour, 2 minutes
            // and 5 seconds. The branches add a 0 before minutes or seconds below 10, depending on
            // both values. For that example the second branch runs and pads only the minute.
            @Override
            public void onTick(long millisUntilFinished) {
                long second, minute, hour = 0;
                hour = (millisUntilFinished / 1000 / 3600);//算出小时
                minute = (millisUntilFinished / 1000 - hour * 3600) / 60;//需要算出整数部分
                second = ((millisUntilFinished / 1000) - hour * 3600 - minute * 60);//剩余秒数
                if (second < 10 && minute > 9) {
                    holder.tsTime.setText(hour + "\u5c0f\u65f6" + minute + "\u52060" + second + "\u79d2\u7ed3\u675f");
                } else if (second < 10 && minute < 10) {
                    holder.tsTime.setText(hour + "\u5c0f\u65f60" + minute + "\u5206" + second + "\u79d2\u7ed3\u675f");
                } else if (second < 10 && minute > 10) {
                    holder.tsTime.setText(hour + "\u5c0f\u65f60" + minute + "\u52060" + second + "\u79d2\u7ed3\u675f");
                } else {
                    holder.tsTime.setText(hour + "\u5c0f\u65f6" + minute + "\u5206" + second + "\u79d2\u7ed3\u675f");
                }
            }

            // Runs after the last tick and replaces the countdown with a fixed finished label.
            @Override
            public void onFinish() {
                holder.tsTime.setText("\u5df2\u7ed3\u675f");
            }
        }.start();
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.name)
        TextView name;  //课程名称
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.teacther)
        TextView teacther;   //讲师
        @Bind(R.id.price)
        TextView price; //售价
        @Bind(R.id.xiwei)
        TextView xiwei;
        @Bind(R.id.ts_time)
        TextView tsTime;
        @Bind(R.id.ll_status)
        LinearLayout llStatus;
        @Bind(R.id.iv_sold)
        ImageView iv_sold;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
