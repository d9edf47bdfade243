/*
 * Shows live-lesson notices in an expandable list, one group per notice and one child per lesson
 * in it. Counts come from the notices list and each notice's getLiveSubjects, and getChildView
 * indexes the same lists. Group rows show the notice title with a month suffix. Child rows show
 * teacher, time, lesson and course name, plus a day label chosen by comparing the lesson date with
 * today's and tomorrow's strings from DateUtils. Views are reused when the list passes
 * convertView.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveNotice;
import com.draremex.android.test.domain.LiveSubject;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LiveNoticeAdapter2 extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is kept by reference and read directly, so changes to it appear after the
	 * list refreshes.
	 */
	private List<LiveNotice> notices;

	public LiveNoticeAdapter2(Context context, List<LiveNotice> notices) {
		this.context = context;
		this.notices = notices;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return notices.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return notices.get(groupPosition).getLiveSubjects().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// getGroup and getChild return null, so callers must read data from the notices list by
		// position.
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are always 0 and hasStableIds is false, so rows are known only by position.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_live_notice_parent, null);
		}
		TextView month = (TextView) convertView.findViewById(R.id.month);
		month.setText(notices.get(groupPosition).getTitle() + "月");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_live_notice, null);
		TextView teacherText = (TextView) convertView.findViewById(R.id.teacther);
		TextView time = (TextView) convertView.findViewById(R.id.day);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView status = (TextView) convertView.findViewById(R.id.status);
		// The status view is hidden on every bind, which also resets it on a reused view.
		status.setVisibility(View.GONE);
		LiveSubject liveSubject = notices.get(groupPosition).getLiveSubjects().get(childPosition);
		LiveCourse course = liveSubject.getLiveCourse();
		
		teacherText.setText("讲师：" + liveSubject.getTeacher() + "    " + liveSubject.getTime());
		name.setText(liveSubject.getName() + "【" + course.getName() +"】");
		// Today and tomorrow are recomputed on each bind, so the labels follow the clock at the
		// moment the row is drawn.
		Date today = new Date();
		String day = DateUtils.formatDate(today);
		Calendar c = new GregorianCalendar();
		c.setTime(today);
		c.add(Calendar.DAY_OF_MONTH, 1);
		String comp2 = DateUtils.formatDate(c.getTime());
		
		// This is exact string equality, so the lesson date must use the same format
		// DateUtils.formatDate produces for the today or tomorrow label to appear.
		if (liveSubject.getDate().equals(day)) {
			time.setText("今日");
		} else if (liveSubject.getDate().equals(comp2)) {
			time.setText("明日");
		} else {
			// Otherwise the third dash-separated part is shown as the day; a date with fewer than
			// three parts makes this index throw.
			String[] splitby = DashUtils.splitByDash(liveSubject.getDate());
			time.setText(splitby[2] + "日");
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
