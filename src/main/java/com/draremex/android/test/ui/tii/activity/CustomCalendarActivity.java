/*
 * Shows one month as a 42-cell grid and returns the tapped day as epoch milliseconds under "date"
 * with RESULT_OK. month always holds the first day of the shown month. days holds the cells in
 * grid order, and the same list goes to CalcAdapter, so a click position indexes days directly.
 * The adapter also gets the "courseId" extra, or -1 when it is absent.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CalcAdapter;
import com.draremex.android.test.adapter.CalendarDay;
import com.draremex.android.test.base.activity.BaseTitleActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 每日一题日历：按月显示每天的作答对错，点某一天返回该日期（"date"，毫秒）
 */
public class CustomCalendarActivity extends BaseTitleActivity {

	private GridView calendarGv;
	private TextView calendarTvMonth;
	private CalcAdapter adapter;
	/** 当前显示的月份 */
	private Calendar month;
	private List<CalendarDay> days = new ArrayList<CalendarDay>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_calendar);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("每日一题");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		calendarGv = (GridView) findViewById(R.id.calendar_gv);
		calendarTvMonth = (TextView) findViewById(R.id.calendar_tv_month);
		adapter = new CalcAdapter(this, getIntent().getIntExtra("courseId", -1));
		calendarGv.setAdapter(adapter);
		calendarGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPosition(position);
				Intent data = new Intent();
				// position matches the index in days because showMonth hands the adapter this same
				// list in the same order.
				data.putExtra("date", days.get(position).getDate().getTime());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		month = Calendar.getInstance();
		// Pinning the date to the 1st lets showMonth find the first grid row from that day's
		// weekday.
		month.set(Calendar.DAY_OF_MONTH, 1);
		showMonth();
	}

	/**
	 * 六行七列：从本月一日所在周的周日开始，前后月份的日子补齐
	 */
	private void showMonth() {
		calendarTvMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		Calendar day = (Calendar) month.clone();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this steps back to the Sunday
		// that starts the week; a month starting on Wednesday (4) moves back 3 days.
		day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
		days = new ArrayList<CalendarDay>();
		// Six weeks always suffice: a 31-day month starting on Saturday needs 6 leading days plus
		// 31, which is 37 cells.
		for (int i = 0; i < 42; i++) {
			CalendarDay calendarDay = new CalendarDay();
			calendarDay.setDate(day.getTime());
			// Only days of the shown month are marked checked; leading and trailing days from the
			// neighbouring months are not.
			calendarDay.setChecked(day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
			days.add(calendarDay);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		adapter.setData(days);
	}
}
