/*
 * Shows live courses in one swipeable list with two tabs: tab 1 lists all courses minus those the
 * user bought, and tab 0 lists the user's bought courses with a swipe-to-delete menu. Background
 * queries fill buyedCourses, allCourses and subjectList, and their callbacks attach an adapter
 * only if the matching tab is still current, so currentTab is the shared switch for every load,
 * refresh and item tap. Today's live subjects feed a banner whose taps open either the live player
 * or the course detail, depending on the user's purchases. Pull-to-refresh, bus events and tab
 * clicks all funnel into the same loaders.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LiveAllAdapterForNew;
import com.draremex.android.test.adapter.LiveBuyedAdapter;
import com.draremex.android.test.base.fragment.BaseTitleFragment;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.DensityUtils;
import com.draremex.android.test.base.utils.DialogUtils;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.transaction.event.RefeshLiveEvent;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.LiveNoticeActivity;
import com.draremex.android.test.view.Banner2;
import com.draremex.android.test.view.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the banner's click listener through onClick(int) and the title bar's listener
 * through onRightImageClick.
 */
public class LiveFragment extends BaseTitleFragment implements Banner2.OnBannerListener, TitleBar.OnTitleListener{

	@Bind(R.id.lv)
	SwipeMenuListView lv;

	@Bind(R.id.buy)
	TextView buy;
	@Bind(R.id.all)
	TextView all;
	@Bind(R.id.tab)
	LinearLayout tab;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.yg_bt)
	TextView ygBt;
	/**
	 * Not bound by ButterKnife; it is looked up by id in createView, so it exists before
	 * the bind in onCreateView.
	 */
	PtrClassicFrameLayout ptrFrame;
	@Bind(R.id._banner)
	Banner2 banner;
	@Bind(R.id.yg_rl)
	RelativeLayout ygRl;
	private LiveAllAdapterForNew allAdapter;
	private LiveBuyedAdapter buyedAdapter;
	private List<LiveCourse> allCourses = new ArrayList<>();
	private List<HavedLiveCourse> buyedCourses = new ArrayList<>();
	/**
	 * 1 means the all-courses tab and 0 the bought tab; no other value is assigned.
	 */
	private int currentTab = 1;
	private String courseTag = "";
	private String subjectTag = "";
	private LiveSubject selectedSubject = null;
	private String lastSelectedId = "";
	/**
	 * Cleared while a list row is being swiped, so the pull-to-refresh gesture cannot start at the
	 * same time.
	 */
	private boolean refreshEnabled = true;
	private List<LiveSubject> subjectList = new ArrayList<>();
	/**
	 * Subset of subjectList with one entry per time-plus-teacher pair; banner positions index into
	 * this list.
	 */
	private List<LiveSubject> bannerSubjects = new ArrayList<>();

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// The guard avoids a second registration, which EventBus rejects with an exception, when
		// the view is created again while the fragment is still registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		View view = inflater.inflate(R.layout.layout_live_fragment_new2, null);
		ptrFrame = (PtrClassicFrameLayout) view
				.findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// A refresh starts only when no row swipe is in progress and the list is scrolled
				// to its top.
				return refreshEnabled
						&& PtrDefaultHandler.checkContentCanBePulledDown(
								frame, lv, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The empty image is hidden while loading; the bought-course loaders show it again
				// when their result is empty or fails.
				ivEmpty.setVisibility(View.GONE);
				onRefresh();
			}
		});
		return view;
	}

	@Override
	public void onTabSelected() {
		super.onTabSelected();
		MobclickAgent.onEvent(getActivity(), "click310");
		com.h.a.b.a_2.c().b(getActivity(), "通栏_直播");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView() {
		super.initView();
		highlightTab(all);
		tb.showLiveTitle();
		all.setTextColor(getResources().getColor(R.color.color_02ab71));

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Global search and selection state is reset, so a keyword left from earlier does not
		// reorder the all-courses list.
		AppState.searchKeyword = "";
		AppState.currentLiveSubject = null;
		// The adapters must exist before initSessionHelper starts loading, because the query
		// callbacks call setData on them.
		allAdapter = new LiveAllAdapterForNew(getActivity());
		buyedAdapter = new LiveBuyedAdapter(getActivity());
		initSessionHelper();
		banner.setOnBannerListener(this);
	}

	private void initSessionHelper() {
		// Starts on the all-courses tab, then loads bought courses, subjects and all courses.
		currentTab = 1;
		buy.setTextColor(getResources().getColor(R.color.c_555555));
		all.setTextColor(getResources().getColor(R.color.color_02ab71));
		highlightTab(all);
		loadCourses();
	}

	@Override
	protected void initTitle() {
		super.initTitle();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(getActivity(),
						LiveCourseDetailActivity.class);
				LiveCourse course = null;
				boolean isBuy = false;
				// The position indexes the list behind the current adapter, so buyedCourses and
				// allCourses must stay in the same order as the data given to each adapter.
				if (currentTab == 0) {
					course = buyedCourses.get(position).getLivecourseid();
					// Tapping a bought course first adds that course's objectId as a push tag in
					// the background, then opens the detail page.
					TagAddTask task = new TagAddTask(course.getObjectId());
					task.execute();
					isBuy = true;
				} else {
					course = allCourses.get(position);
				}
				if (course.getUmengclick() != null) {
					MobclickAgent.onEvent(getActivity(), course.getUmengclick());
				}
				// The course travels as the string from its toString, not as a parcelable object.
				intent.putExtra("livecourse", course.toString());
				intent.putExtra("isbuy", isBuy);
				intent.putExtra("bianhao", course.getPaperbianhao());
				startActivity(intent);
			}
		});

		ygBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "click314");
				com.h.a.b.a_2.c().b(getActivity(), "直播_立即听课正中间按钮");
				openActivity(LiveNoticeActivity.class);
			}
		});

		lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
										 int index) {
				// Index 0 is the only item deleteMenuCreator adds, the delete button.
				switch (index) {
					case 0:
						deleteCourse(position);
						break;
				}
				return false;
			}
		});
		lv.setSwipeDirection(1);
		lv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
				// Pairs with checkCanDoRefresh, which refuses to refresh while this flag is false.
				refreshEnabled = false;
			}

			@Override
			public void onSwipeEnd(int position) {
				refreshEnabled = true;
			}
		});
	}

	/**
	 * Menu for bought-course rows: one delete item 90 dp wide, converted to pixels for the
	 * screen's density.
	 */
	SwipeMenuCreator deleteMenuCreator = new SwipeMenuCreator() {
		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
			deleteItem.setWidth(DensityUtils.dip2px(getActivity(), 90.0F));
			deleteItem.setIcon(R.drawable.lv_delete);
			menu.addMenuItem(deleteItem);
		}
	};

	/**
	 * Creates no items, so swiping an all-courses row reveals nothing; loadAllCourses installs it.
	 */
	SwipeMenuCreator emptyMenuCreator = new SwipeMenuCreator(){
		@Override
		public void create(SwipeMenu menu) {

		}
	};

	/**
	 * Counts the current user's purchase records for the subject's course. A non-zero count opens
	 * the live player with the subject's string form; zero opens the course detail with id,
	 * introduction, list type and type 1. On a query error nothing opens.
	 */
	private void checkPurchaseAndOpen(final LiveSubject s) {
		AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.whereEqualTo("user", getCurrentUser());
		query.whereEqualTo("livecourseid", LiveCourse.createWithoutData("objectId", s.getLiveCourse().getObjectId()));
		query.countInBackground(new CountCallback() {
			@Override
			public void done(int count, AVException e) {
				if (e == null) {
					if (count > 0) {
						Intent intent = new Intent(getActivity(),
								LiveAutoActivity3.class);
						intent.putExtra("livesubject", s.toString());
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								LiveCourseDetailActivity.class);
						intent.putExtra("objectid", s.getLiveCourse()
								.getObjectId());
						intent.putExtra("desc", s.getLiveCourse()
								.getIntroduce());
						intent.putExtra("listtype", s.getLiveCourse()
								.getListtype());
						intent.putExtra("type", 1);
						startActivity(intent);

					}
				}

			}
		});
	}

	/**
	 * Treats a purchase of any course that shares this subject's teacher and date as access to it.
	 * One count query per matching subjectList entry is ORed together: if teacher T on date D has
	 * subjects for courses X and Y and the user bought only Y, the count is 1 and the live player
	 * opens even for the X subject. A count of zero opens this course's detail page, and an error
	 * opens nothing.
	 */
	private void openSubject(final LiveSubject s) {
		String subjectDate = null;
		String teacher = null;
		subjectDate = s.getDate();
		teacher = s.getTeacher();
		List<AVQuery<HavedLiveCourse>> cons = new ArrayList();
		for (LiveSubject subj : subjectList) {
			if (subj.getTeacher().equals(teacher)
					&& subj.getDate().equals(subjectDate)) {
				AVQuery<HavedLiveCourse> query = HavedLiveCourse
						.getQuery(HavedLiveCourse.class);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				query.whereEqualTo("user", getCurrentUser());
				query.whereEqualTo(
						"livecourseid",
						LiveCourse.createWithoutData("objectId", subj
								.getLiveCourse().getObjectId()));
				cons.add(query);
			}
		}

		AVQuery<HavedLiveCourse> orQuery = AVQuery.or(cons);
		orQuery.countInBackground(new CountCallback() {
			@Override
			public void done(int count, AVException e) {
				if (e == null) {
					if (count > 0) {
						Intent intent = new Intent(getActivity(),
								LiveAutoActivity3.class);
						intent.putExtra("livesubject", s.toString());
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								LiveCourseDetailActivity.class);
						intent.putExtra("livecourse", s.getLiveCourse()
								.toString());
						startActivity(intent);

					}
				}

			}
		});

	}
	@Override
	public void onRightImageClick() {
		super.onRightImageClick();
		MobclickAgent.onEvent(getActivity(), "click312");
		com.h.a.b.a_2.c().b(getActivity(), "直播_直播预告右上角按钮");
		openActivity(LiveNoticeActivity.class);
	}

	@Subscribe
	public void onRefreshEvent(RefeshLiveEvent event) {
		// ButterKnife.unbind nulls lv in onDestroyView, while the bus registration lasts until
		// onDestroy, so events that arrive in between are ignored.
		if (lv == null) {
			return;
		}
		// On the bought tab the whole bought list reloads. On the all tab, purchases are fetched
		// again and used to re-filter the allCourses already loaded.
		if (currentTab == 0) {
			getFragmentName();
		} else {
			refreshBuyedCourses();
		}
	}

	/**
	 * Reloads the bought tab. A signed-out user gets an empty list and the empty image at once,
	 * and subjects load without reordering because there are no purchases to reorder.
	 */
	private void getFragmentName() {
		AppState.searchKeyword = "";
		AppState.currentLiveSubject = null;
		if (getCurrentUser() == null) {
			buyedCourses = new ArrayList<>();
			buyedAdapter = new LiveBuyedAdapter(getActivity());
			lv.setAdapter(buyedAdapter);
			ivEmpty.setVisibility(View.VISIBLE);
			ptrFrame.refreshComplete();
			loadSubjects(false);
		} else {
			loadBuyedCourses();
		}
	}

	private void refreshAll() {
		loadAllCourses();
	}

	/**
	 * Fetches today's subjects with their course and teacher info, ordered by index, and drops
	 * those whose status is 3. When updateAdapter is true it also moves bought courses that have a
	 * subject today to the front of buyedCourses.
	 */
	private void loadSubjects(final boolean updateAdapter) {
		// Cleared first, so readers of AppState see no stale list while the query runs; it is set
		// again only when at least one subject remains.
		AppState.liveSubjects = null;
		AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.include("liveCourse");
		query.whereEqualTo("date", DateUtils.formatDate(new Date()));
		query.include("teacherinfo");
		query.orderByAscending("index");
		query.findInBackground(new FindCallback<LiveSubject>() {
			@Override
			public void done(List<LiveSubject> list, AVException e) {
				// An error or a day with no subjects shows the yg_rl layout instead.
				if (e == null && list.size() > 0) {
					subjectList = new ArrayList<>();
					for (LiveSubject subj : list) {
						if (LiveSubjectStatus.getLiveStatus(subj) != 3) {
							subjectList.add(subj);
						}
					}

					bannerSubjects.clear();
					// Keying by time plus teacher keeps one subject per slot, the last one in
					// query order; HashMap iteration then gives the banner an unspecified order,
					// not the index order.
					Map<String, LiveSubject> map = new HashMap<>();
					for (LiveSubject s : subjectList) {
						map.put(s.getTime() + s.getTeacher(), s);
					}
					for (Object key : map.keySet()) {
						String keyText = key.toString();
						bannerSubjects.add(map.get(keyText));
					}
					banner.setData(bannerSubjects);


					if(subjectList.size()<1){
						ygRl.setVisibility(View.VISIBLE);
					}else {
						ygRl.setVisibility(View.GONE);
						AppState.liveSubjects = subjectList;
						if (updateAdapter) {
							// Each matching course is inserted at index 0, so matches end up in
							// front in reverse order: bought [A, B, C] with subjects today for B
							// and C becomes [C, B, A].
							List<HavedLiveCourse> tmpList = new ArrayList<>();
							List<String> tmpSubjectList = new ArrayList<>();
							if (subjectList.size() > 0) {
								for (LiveSubject subj : subjectList)
									tmpSubjectList.add(subj.getLiveCourse()
											.getObjectId());
							}

							for (HavedLiveCourse course : buyedCourses) {
								if (tmpSubjectList.contains(course
										.getLivecourseid().getObjectId()))
									tmpList.add(0,course);
								else
									tmpList.add(course);
							}
							buyedCourses = tmpList;
							buyedAdapter.setData(buyedCourses);
						}
					}
				}
				else {
					ygRl.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Loads the user's purchases not marked deleted (status 1), sorted ascending by the linked
	 * course's index, then reorders them by today's subjects through loadSubjects(true). The
	 * pull-to-refresh indicator is closed on success and on failure.
	 */
	private void loadBuyedCourses() {
		AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.include("livecourseid");
		query.whereEqualTo("user", getCurrentUser());
		query.whereNotEqualTo("status", 1);

		query.findInBackground(new FindCallback<HavedLiveCourse>() {
			@Override
			public void done(List<HavedLiveCourse> list, AVException e) {
				if (e == null) {
					Collections.sort(list, new Comparator<HavedLiveCourse>() {
						@Override
						public int compare(HavedLiveCourse lhs, HavedLiveCourse rhs) {
							return compareByIndex(lhs, rhs);
						}
						public int compareByIndex(HavedLiveCourse lhs, HavedLiveCourse rhs) {
							// Returns 1, 0 or -1 by comparing the linked courses' indexes by
							// value; for example, 3 against 5 gives -1.
							return lhs.getLivecourseid().getIndex() > rhs.getLivecourseid()
									.getIndex() ? 1 : (lhs.getLivecourseid()
									.getIndex().intValue() == rhs.getLivecourseid()
									.getIndex().intValue() ? 0 : -1);
						}
					});
					buyedCourses = list;
					buyedAdapter.setData(buyedCourses);
					// The data is stored even when another tab is showing; the adapter is attached
					// only if the bought tab is still current.
					if (currentTab == 0) {
						lv.setAdapter(buyedAdapter);
					}
					if (list.size() < 1) {
						ivEmpty.setVisibility(View.VISIBLE);
					} else {
						ivEmpty.setVisibility(View.GONE);
					}
					loadSubjects(true);
				}
				else {
					ivEmpty.setVisibility(View.VISIBLE);
				}
				ptrFrame.refreshComplete();
			}
		});
	}

	private void loadAllCourses() {
		// The all tab has no swipe menu.
		lv.setMenuCreator(emptyMenuCreator);
		try {
			AVQuery<LiveCourse> query = LiveCourse
					.getQuery(LiveCourse.class);
			query.whereGreaterThanOrEqualTo("count", 0);
			query.orderByAscending("index");
			query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			query.findInBackground(new FindCallback<LiveCourse>() {
				@Override
				public void done(List<LiveCourse> list, AVException e) {
					if (e == null) {
						allCourses = list;

						List<String> tmpList = new ArrayList<>();
						// With no purchases loaded, the server order is used as is and no keyword
						// row is moved to the front.
						if (buyedCourses.size() > 0) {
							for (HavedLiveCourse course : buyedCourses)
								tmpList.add(course.getLivecourseid()
										.getObjectId());

							// Drop bought courses; the course matching the keyword goes first.
							List<LiveCourse> tmpCourses = new ArrayList<>();
							for (LiveCourse course : list) {
								// The course whose objectId equals AppState.searchKeyword goes
								// first unless it is already bought; keyword K over [A, K, B] with
								// A bought gives [K, B].
								if (AppState.searchKeyword.equals(course.getObjectId())) {
									if (!tmpList.contains(AppState.searchKeyword))
										tmpCourses.add(0, course);
								} else {
									if (!tmpList.contains(course.getObjectId()))
										tmpCourses.add(course);
								}
							}
							allCourses = tmpCourses;
						}
						allAdapter.setData(allCourses);
						if (currentTab == 1) {
							lv.setAdapter(allAdapter);
						}
					}
					ptrFrame.refreshComplete();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Fetches purchases again and re-filters the allCourses already in memory, without querying
	 * the course list again.
	 */
	private void refreshBuyedCourses() {
		try {
			AVQuery<HavedLiveCourse> query = HavedLiveCourse
					.getQuery(HavedLiveCourse.class);
			query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			query.include("livecourseid");
			query.whereEqualTo("user", getCurrentUser());
			query.orderByAscending("index");
			query.whereNotEqualTo("status", 1);
			query.findInBackground(new FindCallback<HavedLiveCourse>() {
				@Override
				public void done(List<HavedLiveCourse> list, AVException e) {
					if (e == null) {
						buyedCourses = list;

						List<String> tmpList = new ArrayList<>();
						if (buyedCourses.size() > 0) {
							for (HavedLiveCourse course : buyedCourses) {
								// Purchases without a linked course are skipped here.
								if (course != null
										&& course.getLivecourseid() != null)
									tmpList.add(course.getLivecourseid()
											.getObjectId());
							}

							List<LiveCourse> tmpCourses = new ArrayList<>();
							for (LiveCourse course : allCourses) {
								if (AppState.searchKeyword.equals(course.getObjectId())) {
									if (!tmpList.contains(AppState.searchKeyword))
										tmpCourses.add(0, course);
								} else {
									if (!tmpList.contains(course.getObjectId()))
										tmpCourses.add(course);
								}
							}
							allCourses = tmpCourses;
						}
						allAdapter.setData(allCourses);
						if (currentTab == 1) {
							lv.setAdapter(allAdapter);
						}
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Shared refresh entry point: tab 0 reloads purchases and tab 1 reloads all courses.
	 */
	private void onRefresh() {
		if (currentTab == 0) {
			getFragmentName();
		} else {
			refreshAll();
		}
	}

	@OnClick(R.id.buy)
	protected void onClickForBuyed() {
		// The cached bought list shows at once and is then reloaded; the delete menu is installed
		// for this tab only.
		currentTab = 0;
		buy.setTextColor(getResources().getColor(R.color.color_02ab71));
		all.setTextColor(getResources().getColor(R.color.c_555555));
		highlightTab(buy);
		buyedAdapter.setData(buyedCourses);
		lv.setAdapter(buyedAdapter);
		getFragmentName();
		lv.setMenuCreator(deleteMenuCreator);
	}

	@OnClick(R.id.all)
	protected void onClickForAll() {
		currentTab = 1;
		buy.setTextColor(getResources().getColor(R.color.c_555555));
		all.setTextColor(getResources().getColor(R.color.color_02ab71));
		highlightTab(all);
		// Switching to the all tab hides the empty image, because only the bought-tab loaders
		// manage it.
		ivEmpty.setVisibility(View.GONE);
		lv.setAdapter(allAdapter);
		loadAllCourses();

	}

	/**
	 * Moves the selected state and the underline to tb. The indicator is half the screen wide and
	 * 1 dp tall, for example 540 px on a 1080 px screen; its bounds must be set because
	 * setCompoundDrawables draws with the bounds as given. Every other child of tab, compared by
	 * id, is deselected and loses its drawable, so every child of tab must be a TextView.
	 */
	private void highlightTab(TextView tb) {
		Drawable drawable = this.getActivity().getResources()
				.getDrawable(R.drawable.shape_nav_indicator);
		drawable.setBounds(0, 0,
				ScreenUtils.getScreenWidth((Context) getActivity()) / 2,
				DensityUtils.dip2px(getActivity(), 1.0F));
		tb.setSelected(true);
		tb.setCompoundDrawables(null, null, null, drawable);

		int tabCount = tab.getChildCount();
		for (int i = 0; i < tabCount; i++) {
			if (tb.getId() != tab.getChildAt(i).getId()) {
				tab.getChildAt(i).setSelected(false);
				TextView v = (TextView) tab.getChildAt(i);
				v.setCompoundDrawables(null, null, null, null);
			}
		}

	}

	/**
	 * 判断课程的状态
	 */
	private int getSubjectStatus(LiveSubject subject) {
		// Builds start and end instants from the date and the two halves of the dashed time range.
		// The result is 0 when the start is more than 15 minutes away, 1 within 15 minutes before
		// the start, 2 from the start until an hour after the end, and 3 after that. Exact
		// boundary values, such as a start exactly 15 minutes away, fall through to 0. Example:
		// start 10:00 and now 09:50 gives 1.
		String date = subject.getDate();
		Date now = new Date();
		String[] timeArray = DashUtils.splitByDash(subject.getTime());
		String startDate = date + " " + timeArray[0] + ":00";
		String endDate = date + " " + timeArray[1] + ":00";
		long sLong = DateUtils.parseDateTime(startDate).getTime();
		long eLong = DateUtils.parseDateTime(endDate).getTime();
		long nowLong = now.getTime();

		if (sLong - nowLong > 1000 * 60 * 15) {
			return 0;
		} else if (sLong - nowLong > 0
				&& sLong - nowLong < 1000 * 60 * 15) {
			return 1;
		} else if (sLong - nowLong < 0
				&& nowLong - eLong < 1000 * 60 * 60) {
			return 2;
		} else if (eLong - nowLong < 0
				&& nowLong - eLong > 1000 * 60 * 60) {
			return 3;
		}
		return 0;
	}

	/**
	 * Returns the whole-hour difference of a range such as 09:00-11:30, here 2:00:00, reading only
	 * the first two characters of each side, so minutes are ignored. Input without exactly one
	 * dash yields a fixed fallback text, and non-digit hours throw NumberFormatException.
	 */
	public String parseDuration(String time) {
		String result = null;
		String times[] = time.split("-");
		if (times.length == 2) {
			String start = times[0];
			String end = times[1];
			String startT = start.substring(0, 2);
			String endT = end.substring(0, 2);
			int s = Integer.parseInt(startT);
			int e = Integer.parseInt(endT);
			result = (e - s) + ":00:00";
		} else
			result = "未知";
		return result;
	}

	@Override
	public void onDestroy() {
		// Global live state is cleared, so other screens do not see this fragment's keyword,
		// subject or subject list after it is gone.
		super.onDestroy();
		AppState.currentLiveSubject = null;
		AppState.searchKeyword = "";
		AppState.liveSubjects = null;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Deletion is a soft delete: status 1 is saved, and the reload that follows excludes status 1.
	 * A course priced above zero asks for confirmation first, and a free one goes at once.
	 * position indexes buyedCourses.
	 */
	private void deleteCourse(int position) {
		if (buyedCourses.size() < 1)
			return;
		final HavedLiveCourse course = buyedCourses.get(position);
		if (course.getLivecourseid().getPrice() > 0) {
			DialogUtils.showConfirmDialog(getActivity(), "这是付费的课程，您确认删除吗？",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							course.setStatus(1);
							// saveEventually queues the save, so it is kept for later if the
							// network is unavailable.
							course.saveEventually();
							loadBuyedCourses();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
		} else {
			course.setStatus(1);
			course.saveEventually();
			loadBuyedCourses();
		}

	}

	/**
	 * Opens the detail page for the course of AppState.currentLiveSubject, and does nothing when
	 * none is set.
	 */
	private void openCurrentSubject() {
		if (AppState.currentLiveSubject != null) {
			Intent intent = new Intent(getActivity(),
					LiveCourseDetailActivity.class);
			intent.putExtra("livecourse", AppState.currentLiveSubject.getLiveCourse()
					.toString());
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		// Binding runs after super.onCreateView so the layout exists; ptrFrame was already found
		// in createView.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views, which is why onRefreshEvent checks lv for null.
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(int position) {

		// Positions index bannerSubjects, the list given to the banner. Status 1 or 2 from
		// LiveSubjectStatus requires sign-in before the subject opens; any other status opens the
		// notice page.
		LiveSubject subject = bannerSubjects.get(position);
		if (LiveSubjectStatus.getLiveStatus(subject) == 1
				|| LiveSubjectStatus.getLiveStatus(subject) == 2) {
			if(checkLogin(true)){
				openSubject(subject);
			}
		} else {
			MobclickAgent.onEvent(getActivity(), "click313");
			com.h.a.b.a_2.c().b(getActivity(), "直播_直播预告正中间按钮");
			openActivity(LiveNoticeActivity.class);
		}

	}

	/**
	 * When signed out, subjects and all courses load in parallel. When signed in, purchases are
	 * fetched and sorted first so both following loads can use buyedCourses: loadSubjects moves
	 * today's courses to the front, and loadAllCourses hides bought ones.
	 */
	private void loadCourses() {
		if (getCurrentUser() == null) {
			loadSubjects(true);
			loadAllCourses();
		} else {
			AVQuery<HavedLiveCourse> query = HavedLiveCourse
					.getQuery(HavedLiveCourse.class);
			query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			query.include("livecourseid");
			query.whereEqualTo("user", getCurrentUser());
			query.whereNotEqualTo("status", 1);
			query.findInBackground(new FindCallback<HavedLiveCourse>() {
				@Override
				public void done(List<HavedLiveCourse> list, AVException e) {
					if (e == null) {
						Collections.sort(list, new Comparator<HavedLiveCourse>() {
							@Override
							public int compare(HavedLiveCourse lhs, HavedLiveCourse rhs) {
								return compareByIndex(lhs, rhs);
							}
							public int compareByIndex(HavedLiveCourse lhs, HavedLiveCourse rhs) {
								return lhs.getLivecourseid().getIndex() > rhs.getLivecourseid()
										.getIndex() ? 1 : (lhs.getLivecourseid()
										.getIndex().intValue() == rhs.getLivecourseid()
										.getIndex().intValue() ? 0 : -1);
							}
						});
						buyedCourses = list;

						loadSubjects(true);
						loadAllCourses();
					} else {
						ivEmpty.setVisibility(View.VISIBLE);
					}
					ptrFrame.refreshComplete();
				}
			});
		}
	}

	/**
	 * Adds the given string as a push tag on a background thread. doInBackground returns the tag
	 * manager's result as text, or Fail on any exception, and onPostExecute passes it to the empty
	 * onTagAdded hook on the main thread.
	 */
	class TagAddTask extends AsyncTask<Void, Void, String> {
		String tagName;
		String[] tagNames;

		public TagAddTask(String tag) {
			tagName = tag;
			tagNames = tagName.split(",");
		}

		@Override
		protected String doInBackground(Void... params) {
			return addTag(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onTagAdded(result);
		}

		protected String addTag(Void... params) {
			String r = "";
			try {
				PushAgent mPushAgent = PushAgent
						.getInstance(getActivity());
				r = mPushAgent.getTagManager().add(tagName).toString();
			} catch (Exception e) {
				e.printStackTrace();
				r = "Fail";
			}
			return r;
		}

		protected void onTagAdded(String result) {
		}
	}
}
