/*
 * Shows live-lesson notices in a pinned-section list, where type-1 items are month headers and all
 * other items are lessons. getItemViewType passes each item's type straight through, the list pins
 * headers through isItemViewTypePinned, and getView inflates the matching layout. For lesson rows,
 * the stored date is compared with today's and tomorrow's strings from DateUtils to choose a
 * relative label or the day number.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveNoticeForNew;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.view.PinnedSectionListView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LiveNoticeAdapter extends BaseListAdapter2<LiveNoticeForNew>
		implements PinnedSectionListView.PinnedSectionListAdapter {
	private Context context;

	public LiveNoticeAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on each call whatever convertView holds, so a header view is
		// never rebound as a lesson row or the reverse.
		LiveNoticeForNew item = getItemAt(position);
		if (item.getType() == 1) {
			convertView = inflater.inflate(R.layout.item_live_notice_parent,
					null);
			TextView month = (TextView) convertView.findViewById(R.id.month);
			month.setText(item.getName() + "月");
		} else {
			convertView = inflater.inflate(R.layout.item_live_notice, null);
			TextView teacherText = (TextView) convertView
					.findViewById(R.id.teacther);
			TextView time = (TextView) convertView.findViewById(R.id.day);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView status = (TextView) convertView.findViewById(R.id.status);
			status.setVisibility(View.GONE);
			LiveSubject liveSubject = item.getLiveSubject();
			// Both getLiveSubject and getLiveCourse are dereferenced, so neither may be null for a
			// non-header item.
			LiveCourse course = liveSubject.getLiveCourse();

			teacherText.setText("讲师：" + liveSubject.getTeacher() + "    "
					+ liveSubject.getTime());
			name.setText(liveSubject.getName() + "【" + course.getName() + "】");
			Date today = new Date();
			String day = DateUtils.formatDate(today);
			Calendar c = new GregorianCalendar();
			c.setTime(today);
			// Calendar.add carries into the next month and year, so the last day of a month still
			// yields the correct tomorrow string.
			c.add(Calendar.DAY_OF_MONTH, 1);
			String comp2 = DateUtils.formatDate(c.getTime());

			if (liveSubject.getDate().equals(day)) {
				time.setText("今日");
			} else if (liveSubject.getDate().equals(comp2)) {
				time.setText("明日");
			} else {
				// The returned array must have at least three elements, or reading element 2
				// throws; that element is shown with the day suffix.
				String[] splitby = DashUtils
						.splitByDash(liveSubject.getDate());
				time.setText(splitby[2] + "日");
			}
		}

		return convertView;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		if (viewType == 1) {
			return true;
		}
		return false;
	}

	/**
	 * With two view types, every item's getType must be 0 or 1, since ListView needs each type to
	 * be below getViewTypeCount.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItemAt(position).getType();
	}
}
