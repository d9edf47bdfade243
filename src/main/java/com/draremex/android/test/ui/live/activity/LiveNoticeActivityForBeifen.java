/*
 * Lists upcoming live lessons under month headers in a pinned-section list, with an ad banner
 * above. initListeners installs the adapter and starts the subject and ad queries in the
 * background. The subject result goes straight to buildNotices, which groups it by month and
 * flattens it into displayItems. The item click listener reads the same list by position, and
 * onClick reads ads by banner position. Tapping a lesson opens its course detail, and tapping an
 * ad with a web address opens that page. The nested ListEntry and IndexedListAdapter form a
 * self-contained letter-indexed pinned list.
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
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveNoticeAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.BannerItem;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveNotice;
import com.draremex.android.test.domain.LiveNoticeAd;
import com.draremex.android.test.domain.LiveNoticeForNew;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.view.Banner;
import com.draremex.android.test.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveNoticeActivityForBeifen extends BaseTitleActivity implements Banner.OnBannerListener {
	@Bind(R.id.lv)
	PinnedSectionListView exlv;
	@Bind(R.id.bn_ad)
	Banner bnAd;
	@Bind(R.id.refresh)
	TextView refresh;

	LiveNoticeAdapter adapter;

	/**
	 * Replaced by the ad query result in banner order, so banner positions index it.
	 */
	List<LiveNoticeAd> ads = new ArrayList<LiveNoticeAd>();
	/**
	 * Month groups added by buildNotices, titled by the month field of the date.
	 */
	List<LiveNotice> notices = new ArrayList<LiveNotice>();
	/**
	 * Rows shown by the adapter: type 1 month headers and type 0 lessons, indexed by list
	 * position.
	 */
	List<LiveNoticeForNew> displayItems = new ArrayList<LiveNoticeForNew>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_notice);
		// Must run after setContentView so the bound ids exist in the layout.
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
		// The blank refresh text is what the list shows until rows arrive or the query fails.
		exlv.setEmptyView(refresh);
		exlv.setAdapter(adapter);
		refresh.setText("");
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

				// Header rows have type 0 checks fail and are ignored; a lesson row passes its
				// linked course as text to the detail screen.
				if (displayItems.get(position).getType() == 0) {
					LiveSubject liveSubject = displayItems.get(position).getLiveSubject();
					Intent intent = new Intent(getActivityContext(),
							LiveCourseDetailActivity.class);
					intent.putExtra("livecourse", liveSubject.getLiveCourse().toString());
					startActivity(intent);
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
		// Network first, falling back to the cached result on failure.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		// Fetches the image object along with each ad so its URL is available here.
		query.include("image");
		query.findInBackground(new FindCallback<LiveNoticeAd>() {
			@Override
			public void done(List<LiveNoticeAd> list, AVException e) {
				if (e == null) {
					ads = list;
					List<BannerItem> bannerItems = new ArrayList<BannerItem>();
					

					// The banner becomes visible only when ads exist.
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
		// LiveSubject.class picks the table queried, despite the call going through LiveCourse.
		AVQuery<LiveSubject> lQuery = LiveCourse
				.getQuery(LiveSubject.class);
		lQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		lQuery.include("liveCourse");
		// Only subjects dated today or later, with today formatted by DateUtils.
		lQuery.whereGreaterThanOrEqualTo("date", DateUtils.formatDate(new Date()));
		AVQuery<LiveCourse> liveCourseQuery = LiveCourse
				.getQuery(LiveCourse.class);
		// The matches-query filter below keeps subjects whose course count is at least 0.
		liveCourseQuery.whereGreaterThan("count", - 1);
		lQuery.whereMatchesQuery("liveCourse", liveCourseQuery);
		lQuery.orderByAscending("date");
		// At most ten subjects, earliest date first, which the month grouping relies on.
		lQuery.limit(10);
		lQuery.findInBackground(new FindCallback<LiveSubject>() {
			@Override
			public void done(List<LiveSubject> list, AVException e) {

				if (e == null) {

					// Shown as returned, with no duplicate removal.
					buildNotices(list);

				} else {
					// A failure leaves the list empty, so the retry text becomes visible.
					refresh.setText(R.string.no_net_try);
				}
			}
		});
	}

	private void buildNotices(List<LiveSubject> list) {
		// Nothing is added for an empty result, so the adapter keeps its previous rows.
		if (list.size() > 0) {
			List<LiveSubject> liveSubjects = new ArrayList<LiveSubject>();
			
			String[] dateStr = splitDate(list.get(0).getDate());
			
			// The second dash-separated field of the first date seeds the current month.
			String month = dateStr[1];
			for (LiveSubject ls : list) {
				
				String[] strs = splitDate(ls.getDate());
				String m = strs[1];
				// A month change flushes the collected run as a group and starts a new one with
				// the current subject: months 05, 06, 06 give groups 05 (one) and 06 (two).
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

			// The final run is never flushed inside the loop, so it is added here.
			LiveNotice liveNotice = new LiveNotice();
			liveNotice.setTitle(month);
			liveNotice.setLiveSubjects(liveSubjects);
			notices.add(liveNotice);
			
			// Flattens each group into a header row followed by its lessons, so positions match
			// the click listener's lookup.
			for(LiveNotice notice : notices){
				LiveNoticeForNew liveNoticeFatherItem = new LiveNoticeForNew();
				liveNoticeFatherItem.setName(notice.getTitle());
				liveNoticeFatherItem.setType(1);
				displayItems.add(liveNoticeFatherItem);
				for(LiveSubject subject : notice.getLiveSubjects()){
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
		String s = ads.get(position).getWangye();

		// Ads without a web address do nothing on click.
		if (s != null && !s.equals("")) {
			Intent intent = new Intent(this,
					WebActivity.class);
			intent.putExtra("url", s);
			startActivity(intent);
		}
	}

	/**
	 * A row of the letter-indexed list: header or item type, text, flat position and section
	 * index.
	 */
	static class ListEntry {
		public final int type;
		public final String text;
		public int position;
		public int section;

		/**
		 * These values double as view types; type 1 headers are pinned.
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
		 * Headers pick a color by section index modulo the array length.
		 */
		private static final int[] colors = new int[] {
				R.color.color_02ab71, R.color.color_02ab71,
				R.color.color_02ab71, R.color.color_02ab71,
				};

		public IndexedListAdapter(Context context, int resource,
				int textViewResourceId) {
			super(context, resource, textViewResourceId);
			buildIndex('A', 'Z', false);
		}

		public void buildIndex(char s, char e, boolean clear) {
			if (clear)
				clear();

			// Inclusive count: 'A' through 'Z' yields 26 sections.
			int number = e - s + 1;

			onIndexSize(number);

			int position = 0;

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
				// Items take the positions right after their header.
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
		 * No-op hooks for subclasses to observe the section count and each added header.
		 */
		protected void onIndexSize(int number) {
		}

		protected void onEntryAdded(ListEntry entry, int aidx) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) super
					.getView(position, convertView, parent);
			// Every row gets dark gray text and its position as a string tag; only headers get a
			// background color.
			view.setTextColor(Color.DKGRAY);
			view.setTag("" + position);
			
			ListEntry entry = getItem(position);
			if (entry.type == ListEntry.TYPE_HEADER) {
				int colorResourceId = parent.getResources().getColor(colors[entry.section % colors.length]);
				view.setBackgroundColor(colorResourceId);
			}
			return view;
		}

		@Override
		public int getViewTypeCount() {
			// Separate view types keep header and item views apart when recycled.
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

}
