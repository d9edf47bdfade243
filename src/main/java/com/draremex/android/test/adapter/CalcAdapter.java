/*
 * Renders each day of a calendar grid and marks the days that have a stored daily-question result
 * for one exam. For each cell, getView reads that exam's records from DBController and keys each
 * record's answer code by its date string. It then looks up the cell's date and shows a right
 * icon, an error icon or no icon. It also marks the cell that falls on today's date and greys out
 * days whose CalendarDay is not checked. AppState.isPaused switches every colour and icon to a
 * darker set.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.MrztInfo;
import com.draremex.android.test.view.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalcAdapter extends BaseListAdapter2<CalendarDay> {

    /**
     * Kept only for callers through getSelectedPosition; getView does not read it.
     */
    private int selectedPosition = -1;// which cell is selected
    private int emptyPosition = -1;
    /**
     * Passed to queryAllMrztMessage so that only this exam's records decide the icons.
     */
    private int examId;//用于区分课程


    private ViewHolder viewHolder;
    private DBController dbController;

    private Calendar calendar;
    /**
     * Captured once in the constructor, so a grid that stays open past midnight keeps marking the
     * earlier day.
     */
    private Date today;
    private Date selectedDate;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private int startYear;
    private int startMonth;

    private Date minDate;
    private Date maxDate;


    /**
     * Returns the value stored by setSelectedPosition, or -1 if no cell is selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible cells.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


    public CalcAdapter(Context context, int examId) {
        super(context);
        dbController = DBController.getInstance(context);
        //获取当前日期今天
        calendar = Calendar.getInstance(Locale.getDefault());
        today = calendar.getTime();
        this.examId = examId;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // A new row gets a holder that is kept as the view's tag, so a recycled row reuses its
            // bound views without another lookup.
            convertView = inflater.inflate(R.layout.item_custom_calendar, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Only the paused branch sets a background, to the dark colour.
        if(AppState.isPaused){
            viewHolder.rl_grid_item.setBackgroundResource(R.color.color_202523);
        }
        CalendarDay dateCell = getItemAt(position);
        Date date = dateCell.getDate();
        // The records are read and the map is rebuilt on every getView call, so each cell reflects
        // the current database contents.
        List<MrztInfo> list = dbController.queryAllMrztMessage(examId);
        Map<String,Integer> map = new HashMap<>();
        for (MrztInfo mrztInfo : list) {
            // If two records share a date, the later one in the list replaces the earlier one in
            // the map.
            map.put(mrztInfo.getDate(),mrztInfo.getAnswerquestions());
        }
        // The map key is the record's own date string, so a day matches only when
        // DateUtils.formatDate gives exactly the same text.
        String tomrztFormater = DateUtils.formatDate(date);
        Integer answerQuestions = map.get(tomrztFormater);
        // A day with no record counts as code 0, which hides the icon.
        if(answerQuestions==null){
            answerQuestions = 0;
        }
        //显示正确还是错误
        if(answerQuestions==0){
            viewHolder.Ivisrightanswer.setVisibility(View.GONE);
        }else if(answerQuestions==1){
            viewHolder.Ivisrightanswer.setVisibility(View.VISIBLE);
            if(AppState.isPaused) {
                viewHolder.Ivisrightanswer.setImageResource(R.drawable.btn_data_answer_right_night);
            }else{
                viewHolder.Ivisrightanswer.setImageResource(R.drawable.btn_data_answer_right);
            }
        }else if(answerQuestions==2){
            viewHolder.Ivisrightanswer.setVisibility(View.VISIBLE);
            if(AppState.isPaused) {
                viewHolder.Ivisrightanswer.setImageResource(R.drawable.btn_data_answer_error_night);
            }else {
                viewHolder.Ivisrightanswer.setImageResource(R.drawable.btn_data_answer_error);
            }
        }
        String dayOfMonth = formatDayOfMonth(date);
        // Day, month and year are compared as strings, so the time of day is ignored: 9:00 and
        // 23:59 on the same date both match today.
        if (formatDayOfMonth(date).equals(formatDayOfMonth(today)) //判断日期是否设置为今天
                && formatMonth(date).equals(formatMonth(today))
                && formatYear(date).equals(formatYear(today))) {
            viewHolder.tvIstoday.setVisibility(View.VISIBLE);
            if(AppState.isPaused) {
                viewHolder.tvIstoday.setTextColor(context.getResources().getColor(R.color.color_146348));
            }else{
                viewHolder.tvIstoday.setTextColor(context.getResources().getColor(R.color.color_02ab71));
            }
        }else {
            viewHolder.tvIstoday.setVisibility(View.INVISIBLE);
        }

        // Checked days, which the existing comment calls days of the shown month, get the strong
        // text colour; other days get the faint one.
        if (getItemAt(position).isChecked()) {//判断是否当前月的天数
            if(AppState.isPaused) {
                viewHolder.tvItemCalendarDay.setTextColor(Color.parseColor("#888888"));
            }else {
                viewHolder.tvItemCalendarDay.setTextColor(Color.parseColor("#010101"));
            }
        } else {
            if(AppState.isPaused) {
                viewHolder.tvItemCalendarDay.setTextColor(Color.parseColor("#444444"));
            }else{
                viewHolder.tvItemCalendarDay.setTextColor(Color.parseColor("#999999"));
            }
        }
        viewHolder.tvItemCalendarDay.setText(dayOfMonth);
        return convertView;
    }


    /**
     * whether calendar day is out of selected range
     */
    private boolean isOutOfRange(Date date) {

        // Compares epoch milliseconds against the bounds on both sides, inclusive.
        if (date.getTime() < minCalendar.getTime().getTime()
                || date.getTime() > maxCalendar.getTime().getTime()) {
            return true;
        }
        return false;
    }

    /**
     * whether calendar day is before now day
     */
    private boolean isBeforeToday(Date date) {
        // Compares full timestamps, so an earlier hour on today's date also counts as before
        // today.
        if (date.getTime() < today.getTime()) {
            return true;
        }
        return false;
    }

    private boolean isZero(int day) {
        return day == 0 ? true : false;
    }

    private boolean isValueOne(String v) {
        return "1".equals(v) ? true : false;
    }

    /**
     * Builds a new formatter on each call with the default locale; "d" has no leading zero, so the
     * 5th gives "5".
     */
    public static String formatDayOfMonth(Date date) {
        SimpleDateFormat dayOfMonth = new SimpleDateFormat("d");
        return dayOfMonth.format(date);
    }

    public static String formatMonth( Date date) {
        // "M" gives the month number without padding, so March gives "3".
        SimpleDateFormat dayOfMonth = new SimpleDateFormat("M");
        return dayOfMonth.format(date);
    }

    public static String formatYear( Date date) {
        // "yyyy" gives the full four-digit year.
        SimpleDateFormat dayOfMonth = new SimpleDateFormat("yyyy");
        return dayOfMonth.format(date);
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_item_calendar_day)
        TextView tvItemCalendarDay;

        @Bind(R.id.rl_grid_item)
        RelativeLayout rl_grid_item;
        @Bind(R.id.tv_istoday)
        TextView tvIstoday;//当前日期
        @Bind(R.id.rl_calc_root_box)
        RelativeLayout rlCalcRootBox;
        @Bind(R.id.iv_isright_answer)
        ImageView Ivisrightanswer;
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

}
