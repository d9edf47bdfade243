/*
 * Shows upcoming live lessons grouped under month headers in a pinned-section list, with an ad
 * banner above it. initListeners installs the adapter and starts two independent background
 * queries. loadSubjects fetches dated subjects, removes duplicates and hands them to buildNotices,
 * which builds month groups and flattens them into header and lesson rows in displayItems. loadAds
 * fills the banner and the ads list that onClick indexes by banner position. Tapping a lesson row
 * runs openSubject, which picks which course detail to open. The nested ListEntry and
 * IndexedListAdapter form a self-contained letter-indexed pinned list.
 */
package com.draremex.android.test.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveNoticeAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.BannerItem;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveNotice;
import com.draremex.android.test.domain.LiveNoticeAd;
import com.draremex.android.test.domain.LiveNoticeForNew;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.view.Banner;
import com.draremex.android.test.view.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class LiveNoticeActivity extends BaseTitleActivity implements
		Banner.OnBannerListener {
	@Bind(R.id.lv)
	PinnedSectionListView exlv;
	@Bind(R.id.bn_ad)
	Banner bnAd;
	@Bind(R.id.refresh)
	TextView refresh;
	
	/**
	 * Created in initListeners; it receives displayItems once buildNotices has run.
	 */
	LiveNoticeAdapter adapter;

	/**
	 * Replaced by the ad query result; its order matches the banner items, so a banner position
	 * indexes it directly.
	 */
	List<LiveNoticeAd> ads = new ArrayList<LiveNoticeAd>();
	/**
	 * Month groups appended by buildNotices, each titled with the month part of its subjects'
	 * dates.
	 */
	List<LiveNotice> notices = new ArrayList<LiveNotice>();
	/**
	 * Flat rows handed to the adapter, so a list position is also an index here: header rows have
	 * type 1, lesson rows type 0 with a subject.
	 */
	List<LiveNoticeForNew> displayItems = new ArrayList<LiveNoticeForNew>();
	/**
	 * Full subject query result, duplicates included; openSubject searches it for every subject
	 * sharing a teacher and date.
	 */
	List<LiveSubject> subjects = new ArrayList<LiveSubject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_notice);
		// Binding must follow setContentView, because the view lookups need the inflated layout.
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.showLiveNoticeTitle();
		tb.setLeftImageButton(R.drawable.title_bar_close_back);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		bnAd.setOnBannerListener(this);
		adapter = new LiveNoticeAdapter(this);
		// The refresh text stands in for the list while it has no rows; it starts blank and only
		// shows a retry message after a failed subject query.
		exlv.setEmptyView(refresh);
		exlv.setAdapter(adapter);
		refresh.setText("");
		// Both queries run in the background and write separate state, so their completion order
		// does not matter.
		loadSubjects();
		loadAds();
	}

	@Override
	protected void onViewReady() {
		super.onViewReady();
		exlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Records where the navigation came from in shared app state before the detail
				// screen opens.
				AppState.lastMessage = "";
				AppState.lastMessage = "直播页面的直播预告的课程点击进入";
				// Only lesson rows carry a subject; tapping a month header does nothing.
				if (displayItems.get(position).getType() == 0) {
					LiveSubject liveSubject = displayItems.get(position)
							.getLiveSubject();
					openSubject(liveSubject);
				}
			}
		});
	}

	/**
	 * 广告
	 */
	private void loadAds() {
		AVQuery<LiveNoticeAd> query = LiveNoticeAd
				.getQuery(LiveNoticeAd.class);
		// Tries the network first and falls back to the cached result when the network query
		// fails.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		// Including the image pointer fills in getImage so getUrl works without another fetch.
		query.include("image");
		query.findInBackground(new FindCallback<LiveNoticeAd>() {
			@Override
			public void done(List<LiveNoticeAd> list, AVException e) {
				if (e == null) {
					ads = list;
					List<BannerItem> bannerItems = new ArrayList<BannerItem>();

					// The banner is made visible only when at least one ad exists; an empty result
					// leaves it as the layout set it.
					if (list.size() > 0) {
						bnAd.setVisibility(View.VISIBLE);
						for (int i = 0; i < list.size(); i++) {
							bannerItems.add(new BannerItem("标题1", list.get(i)
									.getImage().getUrl()));
						}
						bnAd.setData(bannerItems);
					}
				}
			}
		});
	}

	private void loadSubjects() {

		// The class argument selects the LiveSubject table, even though the static call goes
		// through LiveCourse.
		AVQuery<LiveSubject> lQuery = LiveCourse.getQuery(LiveSubject.class);
		lQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		lQuery.include("liveCourse");
		// Keeps subjects whose date is not before today's date as formatted by DateUtils.
		lQuery.whereGreaterThanOrEqualTo("date",
				DateUtils.formatDate(new Date()));
		AVQuery<LiveCourse> liveCourseQuery = LiveCourse
				.getQuery(LiveCourse.class);
		// Together with whereMatchesQuery, this keeps only subjects whose linked course has a
		// count of 0 or more.
		liveCourseQuery.whereGreaterThan("count", -1);
		lQuery.whereMatchesQuery("liveCourse", liveCourseQuery);
		lQuery.orderByAscending("date");
		// The limit applies before duplicates are removed, so fewer than ten rows can appear.
		lQuery.limit(10);
		lQuery.findInBackground(new FindCallback<LiveSubject>() {
			@Override
			public void done(List<LiveSubject> list, AVException e) {

				if (e == null) {
					// The raw list is kept for openSubject; only the deduplicated copy is
					// displayed.
					subjects = list;

					// 去重
					List<LiveSubject> uniqueList = new ArrayList<LiveSubject>();
					// Keyed on date, time and teacher joined together. A repeated key replaces the
					// value but keeps the first key's place, so for subjects A and B with the same
					// triple the list holds B where A was.
					LinkedHashMap<String, LiveSubject> map = new LinkedHashMap<String, LiveSubject>();
					for (LiveSubject mm : list) {
						map.put(mm.getDate() + mm.getTime() + mm.getTeacher(), mm);
					}
					for (Object k : map.keySet()) {
						uniqueList.add(map.get(k.toString()));
					}

					buildNotices(uniqueList);

				} else {
					// On failure the empty view shows the retry text, since no rows were added.
					refresh.setText(R.string.no_net_try);
				}
			}
		});
	}

	/**
	 * An empty list adds no rows and never touches the adapter, so the blank empty view stays.
	 */
	private void buildNotices(List<LiveSubject> list) {
		if (list.size() > 0) {
			List<LiveSubject> liveSubjects = new ArrayList<LiveSubject>();

			// The month is the second dash-separated field of a subject's date.
			String[] dateStr = splitDate(list.get(0).getDate());

			String month = dateStr[1];
			// Groups runs of equal months. Because the query sorts by date ascending, each month
			// forms one run: months 03, 03, 04 give group 03 with two subjects, flushed when 04
			// arrives.
			for (LiveSubject ls : list) {

				String[] strs = splitDate(ls.getDate());
				String m = strs[1];
				if (month.equals(m)) {
					liveSubjects.add(ls);
				} else {

					LiveNotice liveNotice = new LiveNotice();
					liveNotice.setTitle(month);
					liveNotice.setLiveSubjects(liveSubjects);
					notices.add(liveNotice);
					liveSubjects = new ArrayList<LiveSubject>();
					liveSubjects.add(ls);
					month = m;
				}
			}

			// The loop only flushes a group when the month changes, so the last run is added here.
			LiveNotice liveNotice = new LiveNotice();
			liveNotice.setTitle(month);
			liveNotice.setLiveSubjects(liveSubjects);
			notices.add(liveNotice);

			// Each group becomes one header row followed by its lesson rows, e.g. 03 with two
			// subjects yields positions 0 (header), 1 and 2.
			for (LiveNotice notice : notices) {
				LiveNoticeForNew liveNoticeFatherItem = new LiveNoticeForNew();
				liveNoticeFatherItem.setName(notice.getTitle());
				liveNoticeFatherItem.setType(1);
				displayItems.add(liveNoticeFatherItem);
				for (LiveSubject subject : notice.getLiveSubjects()) {
					LiveNoticeForNew liveNoticeItem = new LiveNoticeForNew();
					liveNoticeItem.setName(notice.getTitle());
					liveNoticeItem.setType(0);
					liveNoticeItem.setLiveSubject(subject);
					displayItems.add(liveNoticeItem);
				}
			}

			adapter.setItems(displayItems);
		}
	}

	private String[] splitDate(String date) {

		return date.split("-");
	}

	@Override
	public void onClick(int position) {

		// Logs the banner click to both analytics services before any navigation.
		MobclickAgent.onEvent(getActivityContext(), "click302");
		StatsTracker.getInstance().onEvent(getActivityContext(), "直播_直播预告_广告位");

		String s = ads.get(position).getWangye();

		// Only ads with a non-empty web address open the web page; others are just counted.
		if (s != null && !s.equals("")) {

			AppState.lastMessage = "";
			AppState.lastMessage = "直播页面的直播预告的上部轮播图";
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("url", s);
			startActivity(intent);
		}
	}

	/**
	 * One row of the letter-indexed list. position is its index in the flat list and section is
	 * the header's index.
	 */
	static class ListEntry {
		public final int type;
		public final String text;
		public int position;
		public int section;

		/**
		 * These type values are the view types returned by getItemViewType; header type 1 is the
		 * pinned one.
		 */
		public static final int TYPE_ITEM = 0;
		public static final int TYPE_HEADER = 1;

		public ListEntry(int t, String s) {
			type = t;
			text = s;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	static class IndexedListAdapter extends ArrayAdapter<ListEntry> implements
			PinnedSectionListView.PinnedSectionListAdapter {

		/**
		 * Header backgrounds cycle through this array by section index modulo its length.
		 */
		private static final int[] colors = new int[] { R.color.color_02ab71,
				R.color.color_02ab71, R.color.color_02ab71,
				R.color.color_02ab71 };

		public IndexedListAdapter(Context context, int resource,
				int textViewResourceId) {
			super(context, resource, textViewResourceId);
			// Fills 26 sections, A through Z, at construction.
			buildIndex('A', 'Z', false);
		}

		public void buildIndex(char s, char e, boolean clear) {
			if (clear)
				clear();

			// The section count is inclusive: 'A' to 'Z' gives 26.
			int number = e - s + 1;

			onIndexSize(number);

			int position = 0;

			// Labels start at 'A' whatever s is; only the count depends on s and e.
			for (int i = 0; i < number; i++) {
				// section letters always start at 'A'
				ListEntry section = new ListEntry(ListEntry.TYPE_HEADER,
						String.valueOf((char) ('A' + i)));
				section.section = i;
				section.position = position;

				onEntryAdded(section, i);
				add(section);

				// 2.0943951023931953 is 2 * PI / 3
				int count = (int) (Math.abs(Math.cos(2.0943951023931953 * number
						/ (i + 1.0f))) * 25);
				position++;
				for (int j = 0; j < count; j++) {
					ListEntry item = new ListEntry(ListEntry.TYPE_ITEM,
							section.text.toUpperCase(Locale.ENGLISH) + " - "
									+ j);
					item.section = i;
					item.position = position;
					add(item);
					position++;
				}
			}
		}

		/**
		 * Empty hooks that subclasses can override to see the section count and each header as it
		 * is added.
		 */
		protected void onIndexSize(int number) {
		}

		protected void onEntryAdded(ListEntry entry, int aidx) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The base adapter puts toString, the entry text, into the view named by
			// textViewResourceId.
			TextView view = (TextView) super.getView(position, convertView,
					parent);
			view.setTextColor(Color.DKGRAY);
			view.setTag("" + position);

			ListEntry entry = getItem(position);
			if (entry.type == ListEntry.TYPE_HEADER) {
				// Resolves the resource id to a color value before applying it as the background.
				int colorResourceId = parent.getResources().getColor(
						colors[entry.section % colors.length]);
				view.setBackgroundColor(colorResourceId);
			}
			return view;
		}

		@Override
		public int getViewTypeCount() {
			// Two types let recycled views stay separate for headers and items.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			ListEntry item = getItem(position);
			return item.type;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			return viewType == 1;
		}

	}

	/**
	 * Opens course details for a tapped lesson. It ORs one query per subject in subjects with the
	 * same teacher and date, each matching a HavedLiveCourse of the user from getOrCreateUser that
	 * points at that subject's course.
	 */
	private void openSubject(final LiveSubject liveSubject) {
		final String now_date = liveSubject.getDate();
		final String teacher = liveSubject.getTeacher();
		List<AVQuery<HavedLiveCourse>> querys = new ArrayList<AVQuery<HavedLiveCourse>>();
		for (LiveSubject ls : subjects) {
			if (ls.getTeacher().equals(teacher)
					&& ls.getDate().equals(now_date)) {
				final AVQuery<HavedLiveCourse> query = HavedLiveCourse
						.getQuery(HavedLiveCourse.class);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("user", getOrCreateUser());
				query.whereEqualTo("livecourseid", LiveCourse.createWithoutData(
						"objectId", ls.getLiveCourse().getObjectId()));
				querys.add(query);
			}

		}
		AVQuery<HavedLiveCourse> mainQuery = AVQuery.or(querys);
		mainQuery.include("livecourseid");
		mainQuery.getFirstInBackground(new GetCallback<HavedLiveCourse>() {
			@Override
			public void done(HavedLiveCourse item, AVException e) {
				// When the user has such a record, its linked course, included above, is passed on
				// as text.
				if (e == null && item != null) {
					Intent intent = new Intent(getActivityContext(),
							LiveCourseDetailActivity.class);
					intent.putExtra("livecourse", item.getLivecourseid()
							.toString());
					startActivity(intent);
				} else {
					// With no record, or on an error, it opens the course of the first subject
					// sharing the teacher and date; time is not compared.
					for (LiveSubject ls : subjects) {
						if (ls.getTeacher().equals(teacher)
								&& ls.getDate().equals(now_date)) {
							Intent intent = new Intent(getActivityContext(),
									LiveCourseDetailActivity.class);
							intent.putExtra("livecourse", ls.getLiveCourse()
									.toString());
							startActivity(intent);
							return;
						}
					}
				}
			}
		});
	}

}
