/*
 * Drives the home screen for the selected course: it shows course-specific shortcut buttons, a
 * pass counter, rotating notices, live-class status and a paged community feed, and opens the
 * matching activities on taps. onCreate registers with EventBus, initView builds the list, header,
 * popup and adapter, and initListeners picks the course from AppState, applies it through
 * onCategoryChanged and calls loadAll. loadAll starts five independent background queries whose
 * callbacks fill views when they return, in no fixed order. courseId and courseTitle are mirrored
 * into AppState and sent to every activity launched. loadHomeLive leaves liveHome,
 * todayLiveSubject and the tvLiveState text for ll_24_tongguanban and checkLiveCourse to read, and
 * loadLiveYx sets liveNow for ll_24_zhiboke.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.GetDataCallback;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.adapter.Ti_Tlq_Adapter;
import com.draremex.android.test.base.fragment.BaseSelectCategoryFragment;
import com.draremex.android.test.base.utils.CourseCategories;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.Andfix;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.Passpeople;
import com.draremex.android.test.domain.XiaodaiNotice;
import com.draremex.android.test.transaction.event.ChangeTypeEvent;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.ui.common.ScanqrActivity;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveAutoActivityForYx;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.LiveGuideActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLive;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLiveForPrimary;
import com.draremex.android.test.ui.me.activity.ChangeExamActivity;
import com.draremex.android.test.ui.service.XiaodaiService;
import com.draremex.android.test.ui.shicao.activity.ShiCaoListActivity;
import com.draremex.android.test.ui.tii.activity.CollectionListActivity;
import com.draremex.android.test.ui.tii.activity.CommunityDetailActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.test.ui.tii.activity.KhzyActivity;
import com.draremex.android.test.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.test.ui.tii.activity.ThlxActivity;
import com.draremex.android.test.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.test.ui.tii.activity.YhjfActivity;
import com.draremex.android.test.view.AutoTextView;
import com.draremex.android.test.view.PinnedSectionListView;
import com.draremex.android.test.view.Pop.PopForStudy;
import com.draremex.android.test.view.TitleBar;
import com.draremex.android.test.view.dialog.DialogForDuihuan;
import com.floattip.widget.FloatTipView;
import com.h.a.b.StatsTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 *
 */
public class TiFragment extends BaseSelectCategoryFragment {

	@Bind(R.id.tv_ti_ztsl) TextView tvTiZtsl;
	@Bind(R.id.rl_start) RelativeLayout rlStart; // 题侠关卡

	@Bind(R.id.tips)
	AutoTextView tips;

	@Bind(R.id.gonggao)
	LinearLayout gonggao;

	@Bind(R.id.tv_jsfx) TextView tvJsfx;
	@Bind(R.id.tv_shicao) TextView tvShicao;
	@Bind(R.id.tv_bdxxz) TextView tvBdxxz;
	@Bind(R.id.iv_ti_pass) ImageView ivTiPass;
	@Bind(R.id.tv_thlx) TextView tvThlx;
	@Bind(R.id.tv_mryt) TextView tvMryt;
	@Bind(R.id.tv_khzy) TextView tvKhzy;
	@Bind(R.id.tv_scj) TextView tvScj;
	@Bind(R.id.tv_ctj) TextView tvCtj;

	@Bind(R.id.ll_24_zhiboke) LinearLayout ll24Zhiboke;
	@Bind(R.id.ll_24_tongguanban) LinearLayout ll24Tongguanban;

	@Bind(R.id.tv_study_title) TextView tvStudyTitle;
	@Bind(R.id.tv_live_state) TextView tvLiveState;
	@Bind(R.id.iv_24_live) ImageView iv24Live;
	@Bind(R.id.tv_live_yx) TextView tvLiveYx;
	
	@Bind(R.id.tv_allpeople) TextView tvAllpeople;
	/**
	 * Nearest upcoming lesson found by loadHomeLive; checkLiveCourse reads its status when the
	 * user asks to join the live class.
	 */
	private LiveSubject todayLiveSubject;

	//根布局
	@Bind(R.id.ll_root) LinearLayout llRoot;
	//注册模块
	@Bind(R.id.ll_account_line_one) LinearLayout llAccountLineOne;
	@Bind(R.id.ll_account_line_two) LinearLayout llAccountLineTwo;
	//初小模块
	@Bind(R.id.ll_primary_line_one) LinearLayout llPrimaryLineOne;

	private String courseTitle;

	//题库侠通关直播
	private AVObject liveHome;

	// 关卡文字
	private FloatTipView floatTip;
	private PopupWindow popupWindow;

	private Integer allPeople;
	/**
	 * Object id of the fetched Passpeople record; iv_ti_pass uses it to increment the server
	 * counter without fetching the record again.
	 */
	private String passpeopleId;

	/**
	 * Holds the getIndex value of the selected course entry, not its list position, and is sent as
	 * courseId, selectCategory or kemu to the activities opened below.
	 */
	private int courseId = 1;
	/**
	 * Index 0 is the placeholder inserted by loadRecommendFeed, so list position p maps to
	 * feedItems.get(p - 1).
	 */
	private List<FeedItem> feedItems = new ArrayList<FeedItem>();
	/**
	 * Paging cursor from the feed responses; null or empty means there is no further page to load.
	 */
	private String nextPageUrl = "";
	private Ti_Tlq_Adapter adapter;
	PinnedSectionListView listView;
	private Dialog duihuanDialog;
	Dialog loadingDialog4 = null;
	/**
	 * True only while loadLiveYx's current slot has isTureZhibo set; it decides which activity
	 * ll_24_zhiboke opens.
	 */
	private boolean liveNow = false;
	@Bind(R.id.iv_join_qq_group) ImageView ivJoinQqGroup;
	/**
	 * Appended to the QQ join URI in onClick; a non-empty value makes the join button visible.
	 */
	private String qqKey = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so the @Subscribe methods receive events only
		// while the fragment exists.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// the container.
		return inflater.inflate(R.layout.layout_ti, null);
	}

	@Override
	protected boolean useButterKnife() {
		// Returning false leaves binding to the bindViews call in initView, which runs after
		// listView and the title bar have been looked up.
		return false;
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// AppState.retryCount holds the list position of the chosen course; it is used as a
		// position here, and onCategoryChanged then turns it into the entry's getIndex value.
		courseId = AppState.retryCount;
		courseTitle = AppState.courses.get(courseId).getContent();
		onCategoryChanged(courseId, courseTitle);

		loadAll();
	}

	private void loadRecommendFeed() {
		// A fresh fetch replaces the whole list, unlike loadMoreFeed, which appends.
		CommunityFactory.getCommSDK(getActivity()).fetchRealTimeFeed(
				new Listeners.FetchListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(Object response) {
				FeedsResponse resp = (FeedsResponse) response;
				Log.d("code", "### 推荐feed  code : " + resp.errCode
						+ ", msg = " + resp.errMsg);

				// A placeholder item with seqNumber 1 goes in front of the real feeds, and
				// feedItems then refers to this same list, so later pages are appended after it.
				FeedItem feedItem = new FeedItem();
				feedItem.seqNumber = 1;
				resp.result.add(0, feedItem);
				adapter.setData(resp.result);
				feedItems = resp.result;
				nextPageUrl = resp.nextPageUrl;

				// The click listener is installed again on every refresh and replaces the previous
				// one.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Position 0 is the header view and position 1 is the placeholder;
						// position 2 opens feedItems.get(1), the first real feed.
						if (position == 1 || position == 0) return;
						Intent intent = new Intent(getActivity(),
								CommunityDetailActivity.class);
						intent.putExtra("Feed",
								(Parcelable) feedItems.get(position - 1));
						startActivity(intent);
					}
				});

			}
		});
	}


	private void loadPassPeople() {
		AVQuery<Passpeople> followeeQuery = Andfix.getQuery(Passpeople.class);
		// The notice pointer is included so that handleXiaodaiNotice can read it without a second
		// fetch.
		followeeQuery.include("xiaodainotice");
        followeeQuery.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject objects, AVException e) {
                handleResult((Passpeople)objects, e);
            }

            public void handleResult(
                    final Passpeople passpeople, AVException e) {
                // On a query error the callback does nothing, and the views keep whatever they
                // showed before.
                if (e != null) return;
                if (passpeople != null) {
                    AppState.isSyncDone = passpeople.getIsinvitecode();
                    passpeopleId = passpeople.getObjectId();
                    allPeople = passpeople.getAllpeople();
                    //平台显示哪个学段的数据
                    applyPassPeopleVisibility(passpeople);
                    //qq键
                    qqKey = passpeople.getQqkey();
                    // The join button is only ever made visible here; an empty key leaves it as
                    // the layout set it.
                    if (!TextUtils.isEmpty(qqKey)) {
                        ivJoinQqGroup.setVisibility(View.VISIBLE);
                    }
					//提示语
                    passpeople.getContent();
					String version = passpeople.getVersion();
					if (version != null && version.contains(AppHelper.getVersionName(getActivity()))) {
					}
                    // String.valueOf on a null Integer gives the text "null", so a record without
                    // the count shows that text.
                    tvAllpeople.setText("" + String.valueOf(allPeople));
                    //真题实录图标动画
                    showZtslAnim(passpeople.getIsztsl());
                    if (passpeople.getFeed()) {
                    }
                    //小贷提示
                    handleXiaodaiNotice(passpeople);
                    //缓存闪屏广告
                    cacheSplashImage(passpeople);
                }
            }
        });
	}
	
	@Override
	protected void onCategoryChanged(int index, String title) {
		super.onCategoryChanged(index, title);
		// selectedIndex keeps the list position, while courseId takes the entry's getIndex value;
		// both are mirrored into AppState for other screens.
		selectedIndex = index;
		courseTitle = title;
		AppState.retryCount = index;
		AppState.DEFAULT_SUBJECT_NAME = title;
		courseId = AppState.courses.get(index).getIndex();
		tb.setTitle(AppState.DEFAULT_SUBJECT_NAME);

		// Scrolls the feed list back to the top for the new course.
		listView.setSelection(0);

		updateCategoryViews(courseId);
	}

	//根据科目切换UI
	private void updateCategoryViews(int index){
		// Switches on the course's getIndex value: 0, 1 and 2 show the two account rows plus one
		// of tvJsfx, tvShicao and tvBdxxz, while 3 and 4 show only the primary row. Any other
		// value leaves visibility as it was.
		switch (index){
			case 0:
				llAccountLineOne.setVisibility(View.VISIBLE);
				llAccountLineTwo.setVisibility(View.VISIBLE);
				llPrimaryLineOne.setVisibility(View.GONE);

				tvShicao.setVisibility(View.GONE);
				tvJsfx.setVisibility(View.VISIBLE);
				tvBdxxz.setVisibility(View.GONE);
				break;
			case 1:
				llAccountLineOne.setVisibility(View.VISIBLE);
				llAccountLineTwo.setVisibility(View.VISIBLE);
				llPrimaryLineOne.setVisibility(View.GONE);

				tvShicao.setVisibility(View.VISIBLE);
				tvJsfx.setVisibility(View.GONE);
				tvBdxxz.setVisibility(View.GONE);
				break;
			case 2:
				llAccountLineOne.setVisibility(View.VISIBLE);
				llAccountLineTwo.setVisibility(View.VISIBLE);
				llPrimaryLineOne.setVisibility(View.GONE);

				tvJsfx.setVisibility(View.GONE);
				tvShicao.setVisibility(View.GONE);
				tvBdxxz.setVisibility(View.VISIBLE);
				break;
			case 3:
				llAccountLineOne.setVisibility(View.GONE);
				llAccountLineTwo.setVisibility(View.GONE);
				llPrimaryLineOne.setVisibility(View.VISIBLE);

				break;
			case 4:
				llAccountLineOne.setVisibility(View.GONE);
				llAccountLineTwo.setVisibility(View.GONE);
				llPrimaryLineOne.setVisibility(View.VISIBLE);

				break;
			default:break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the level tip follows progress made in other screens.
		loadPassName();

		// LiveGuideActivity opens without an animation whenever sessionHelper.shouldShowLiveGuide()
		// is true.
		if (sessionHelper.shouldShowLiveGuide()) {
			openActivity(LiveGuideActivity.class);
			this.getActivity().overridePendingTransition(0, 0);
		}

	}

	@Override
	protected void initView() {
		super.initView();

		View headView = View.inflate(getActivity(),
				R.layout.ti_feed_listview_header, null);

		// The header is added before setAdapter because older Android versions require header
		// views to be added before an adapter is set.
		listView = (PinnedSectionListView) getView().findViewById(R.id.lv_ti);

		tb = (TitleBar) getView().findViewById(R.id.tb);

		listView.addHeaderView(headView);

		initPopup();

		tb.showLeft();
		tb.setLeftImageButton(R.drawable.home_icon_more);
		tb.setRightButtonText(R.string.switchsubject);

		bindViews(getView());

		adapter = new Ti_Tlq_Adapter(getActivity());
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastVisible;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Scroll state 0 is SCROLL_STATE_IDLE, so the next page is requested only when
				// scrolling stops with the last adapter item visible.
				if (scrollState == 0 && lastVisible == adapter.getCount() - 1) {

					if(nextPageUrl != null && !nextPageUrl.equals("")){
						loadMoreFeed();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Subtracting one more converts the last visible list position to an adapter index
				// because of the header; with first=5 and count=4 the last position is 8, so
				// lastVisible is 7, which matches an adapter of 8 items.
				lastVisible = firstVisibleItem + visibleItemCount - 1 - 1;
			}
		});

	}

	@Override
	public void onLeftImageClick() {
		super.onLeftImageClick();
		MobclickAgent.onEvent(getActivity(), "click10");
		StatsTracker.getInstance().trackEvent(getActivity(), "首页_加号");
		togglePopup(tb);
	}

	public void togglePopup(View v){
		// Focus is set and applied with update before toggling, so a showing popup also picks up
		// the change and a tap outside dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.update();
		if(popupWindow.isShowing())
			popupWindow.dismiss();
		else
			popupWindow.showAsDropDown(v);
	}

	private void initPopup(){
		// The first listener opens the scanner; the second opens the help-desk LoginActivity only
		// when checkLogin(true) returns true, and otherwise the popup stays open.
		popupWindow = PopForStudy.getInstance().getPopupWindow(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//扫一扫
				openActivity(ScanqrActivity.class);
				popupWindow.dismiss();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkLogin(true)) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					popupWindow.dismiss();
				}
			}
		});
	}


	class LoadPassNameTask extends AsyncTask<Integer, Void, String> {

		@Override
		protected String doInBackground(Integer... params) {
			// Runs off the main thread, so the blocking find() in queryPassName does not block the
			// UI.
			return queryPassName(params);
		}

		@Override
		protected void onPostExecute(String passName) {
			showPassName(passName);
		}

		/**
		 * Walks the course's passes in orderIndex order, skipping names that contain "阶段". It
		 * returns the first remaining pass with no study report in the local database, otherwise
		 * the last one seen. It returns an empty string when there are no passes or the query
		 * throws.
		 */
		protected String queryPassName(Integer... params) {
			String passName = "";
			try {
				AVQuery<Pass> followeeQuery = Pass.getQuery(Pass.class);
				followeeQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				followeeQuery.whereEqualTo("parentId", courseId);
				List<Pass> followees = followeeQuery.orderByAscending("orderIndex").find();
				if (null != followees && followees.size() > 0) {
					RecordDBController db = RecordDBController.getInstance(getActivity());
					for (Pass pass : followees) {
						if (pass.getName().contains("阶段")) continue;
						passName = pass.getName();
						if (null == db.queryStudyReportById(pass.getIndexId(), courseId)) return passName;
					}
				}
			} catch (AVException e) {
				e.printStackTrace();
			}
			return passName;
		}

		protected void showPassName(String passName) {
			// getActivity is checked because the fragment may be detached when the background
			// query finishes.
			super.onPostExecute(passName);
			if (getActivity() != null)
				showLevelTip(passName);
		}
	};

	private void loadPassName() {
		// The preference key is per course, for example "TI_PASS_NAME2" for courseId 2; a missing
		// value (null) starts the network task, and a stored value is shown at once.
		String keyName = "TI_PASS_NAME" + courseId;
		String passName = PreferenceUtils.getInstance(getActivity()).getString(keyName);
		if (null == passName) {
			new LoadPassNameTask().execute();
		} else {
			showLevelTip(passName);
		}
	}
	
	@OnClick(R.id.iv_join_qq_group)
	public void onClick() {
		Intent i = new Intent();
		// qqKey is appended unencoded as the last query value of the QQ scheme URI.
		i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
		try {
			startActivity(i);
		} catch (Exception e) {
			ToastUtils.show(getActivity(),"未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT);
		}
	}

	// 题库侠关卡提示
	private void showLevelTip(String passName) {
		// The tip view is created and anchored to rlStart only once; later calls just replace its
		// text.
		if (floatTip == null) {
			floatTip = new FloatTipView(getActivity());
			floatTip.setText("第" + passName +  "关");
			floatTip.setTextColor(getResources().getColor(R.color.color_02ab71));
			floatTip.setBackgroundColor(Color.WHITE);
			floatTip.show(rlStart, 6, FloatTipView.Position.LEFT_TOP);
		} else {
			floatTip.setText("第" + passName +  "关");
		}
	}

	/*
	 * tips
	 */
	private void loadNotices() {
		AVQuery<AVObject> query = new AVQuery<>("indexgonggao");
		// Exam type 1 reads the primary notice class; any other type keeps the default class.
		switch (PreferenceUtils.getInstance(getActivity()).getExamType()) {
			case 1: query = new AVQuery<>("Primaryindexgonggao"); break;
			default: break;
		}
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.whereEqualTo("type", 1);
		// Only records whose androidorios value is "0" or "1" are shown.
		List<String> codes = Arrays.asList("0", "1");
		query.whereContainedIn("androidorios", codes);
		query.orderByAscending("index");

		query.findInBackground(new FindCallback<AVObject>() {
			@Override
			public void done(List<AVObject> list, AVException e) {

				if (e == null) {
					if (list.size() > 0) {
						tipList = list;
						tips.setText(tipList.get(0).getString("content"));
						// Removing pending callbacks first keeps a second loadAll from starting a
						// second rotation chain that would advance the tips twice as fast.
						handler.removeCallbacks(tipsRunnable);
						handler.postDelayed(tipsRunnable, tipIntervalMs);
						gonggao.setVisibility(View.VISIBLE);
					} else {
						gonggao.setVisibility(View.GONE);
					}
				}
			}
		});

	}
	
	@OnClick({R.id.tv_thlx, R.id.tv_primary_thlx})
	public void tv_thlx() {
		MobclickAgent.onEvent(getActivity(), "click306");
		StatsTracker.getInstance().trackEvent(getActivity(), "做题_题海练习");
		Intent intent = new Intent(getActivity(), ThlxActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("title", courseTitle);
		startActivity(intent);
	}
	
	@OnClick(R.id.tv_mryt)
	public void tv_mryt() {
		MobclickAgent.onEvent(getActivity(), "click305");
		StatsTracker.getInstance().trackEvent(getActivity(), "做题_每日一题");
		Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("isMeiri", true);
		// Request code 3 distinguishes this result, and the zero transition replaces the default
		// activity animation.
		startActivityForResult(intent, 3);
		this.getActivity().overridePendingTransition(0, 0);
	}
	
	@OnClick(R.id.tv_ti_ztsl)
	public void tv_ti_ztsl() {
		MobclickAgent.onEvent(getActivity(), "click308");
		StatsTracker.getInstance().trackEvent(getActivity(), "做题_真题实录");
		Intent intent = new Intent(getActivity(), YhjfActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("title", courseTitle);
		startActivity(intent);
	}

	@OnClick({R.id.tv_khzy, R.id.tv_primary_khzy})
	public void tv_khzy() {
		MobclickAgent.onEvent(getActivity(), "click307");
		StatsTracker.getInstance().trackEvent(getActivity(), "做题_课后作业");
		// Not logged in leads to the account login screen for a result, not to the homework
		// screen.
		if (checkLogin(false)) {
			Intent intent = new Intent(getActivity(), KhzyActivity.class);
			startActivity(intent);
		} else {
			startLoginForResult();
		}
	}
	
	@OnClick({R.id.tv_ctj, R.id.tv_primary_ctj})
	public void tv_ctj() {
		// Only the analytics event depends on courseId: 0 and 1 have their own events, and any
		// other value shares the third.
		if (courseId == 0) {
			MobclickAgent.onEvent(getActivity(), "click151");
		} else if (courseId == 1) {
			MobclickAgent.onEvent(getActivity(), "click160");
		} else {
			MobclickAgent.onEvent(getActivity(), "click169");
		}
		Intent intent = new Intent(getActivity(), WrongExamsListActivity.class);
		intent.putExtra("selectCategory", courseId);
		intent.putExtra("title", courseTitle);
		startActivity(intent);
	}
	
	@OnClick({R.id.tv_scj, R.id.tv_primary_scj})
	public void tv_scj() {
		if (courseId == 0) {
			MobclickAgent.onEvent(getActivity(), "click149");
			StatsTracker.getInstance().trackEvent(getActivity(), "首页会计基础_收藏夹");
		} else if (courseId == 1) {
			MobclickAgent.onEvent(getActivity(), "click158");
			StatsTracker.getInstance().trackEvent(getActivity(), "首页会计电算化_收藏夹");
		} else {
			MobclickAgent.onEvent(getActivity(), "click167");
			StatsTracker.getInstance().trackEvent(getActivity(), "首页财经法规_收藏夹");
		}
		Intent intent = new Intent(getActivity(), CollectionListActivity.class);
		intent.putExtra("selectCategory", courseId);
		intent.putExtra("title", courseTitle);
		startActivity(intent);
	}
	
	@OnClick(R.id.tv_bdxxz)
	public void tv_bdxxz() {
		Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
		intent.putExtra("kemu", "" + courseId);
		startActivity(intent);
	}
	
	@OnClick(R.id.tv_shicao)
	public void tv_shicao() {
		MobclickAgent.onEvent(getActivity(), "click172");
		StatsTracker.getInstance().trackEvent(getActivity(), "实操图标");
		openActivity(ShiCaoListActivity.class);
	}
	
	@OnClick(R.id.iv_ti_pass)
	public void iv_ti_pass() {
		StatsTracker.getInstance().trackEvent(getActivity(), "首页_开始闯关");
		// Only when the first-pass preference holds is the server counter raised by 1, through a
		// pointer-only object; saveEventually keeps the save queued until it can reach the server.
		if (PreferenceUtils.getInstance(getActivity()).isFirstPass()) {
			AVObject passpeople = AVObject.createWithoutData(
					"Passpeople", passpeopleId);
			passpeople.increment("allpeople", 1);
			passpeople.saveEventually();
		}
		Intent intent3  = new Intent(getActivity(), PassListActivityForNew.class);
		intent3.putExtra("courseid", courseId);
		startActivity(intent3);
	}
	
	@OnClick(R.id.tv_jsfx)
	public void tv_jsfx() {
		Intent intent = new Intent(getActivity(), ExamDetailActivityForMulit.class);
		intent.putExtra("kemu", "" + courseId);
		startActivity(intent);
	}

	@OnClick(R.id.gonggao)
	public void gonggao() {
		// tipIndex is the notice currently displayed by the rotation, so the tap follows what the
		// user sees.
		String url = tipList.get(tipIndex).getString("url");
		MobclickAgent.onEvent(getActivity(), "click300");
		StatsTracker.getInstance().trackEvent(getActivity(), "做题_口袋快报");
		// Notices without a URL only record the analytics event.
		if (!(url == null) && !url.equals("")) {
			Intent intent = new Intent(getActivity(), WebActivity.class);
			AppState.lastMessage = "";
			AppState.lastMessage = "首页口袋快报";
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_24_tongguanban)
	public void ll_24_tongguanban() {
		AppState.lastMessage = "";
		AppState.lastMessage = "首页的24天通关班";
		StatsTracker.getInstance().trackEvent(getActivity(), "首页_24天通关班");
		MobclickAgent.onEvent(getActivity(), "click316");
		// The label doubles as state: "正在直播" is exactly the text loadHomeLive writes for status 2.
		liveStateText = tvLiveState.getText().toString();
		
		if (checkLogin(false)) {
			if (liveStateText.equals("正在直播")) {
				checkLiveCourse(true); //true：直播，false：不直播
			} else {
				checkLiveCourse(false);
			}
		} else {
			startLoginForResult();
		}
	}
	
	@OnClick(R.id.ll_24_zhiboke)
	public void ll_24_zhiboke() {
		// liveNow comes from loadLiveYx; otherwise a recorded-class activity opens, chosen by exam
		// type, with the same A/C type rule loadLiveYx uses.
		if (liveNow) {
			startActivity(new Intent(getActivity(), LiveAutoActivityForYx.class));
		} else {
			AppState.lastMessage = "";
			AppState.lastMessage = "首页直播";
			MobclickAgent.onEvent(getActivity(), "click317");
			StatsTracker.getInstance().trackEvent(getActivity(), "首页_体验直播");
			Intent intent = new Intent(getActivity(), VodAutoActivityForLive.class);
			switch (PreferenceUtils.getInstance(getActivity()).getExamType()) {
				case 1:
					intent = new Intent(getActivity(), VodAutoActivityForLiveForPrimary.class);
					break;
				default: break;
			}
			String type = "A";
			// Server ids above 10 use type "C", so 12 gives "C" and 10 gives "A".
			if (PreferenceUtils.getInstance(getActivity()).getServerId() > 10) {
				type = "C";
			}
			intent.putExtra("type", type);
			startActivity(intent);
		}
	}

	private String liveStateText;
	
	private void startLoginForResult() {
		Intent intent = new Intent(getActivity(), com.draremex.android.test.ui.account.LoginActivity.class);
		startActivityForResult(intent, 0);
	}
	
	private void loadHomeLive() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("HomeLive");
		// Exam type 1 reads the primary class; any other type keeps the default class.
		switch (PreferenceUtils.getInstance(getActivity()).getExamType()) {
			case 1: //初级
				query = new AVQuery<AVObject>("PrimaryHomeLive");
				break;

			default: break;
		}

		// Records whose state is "-1" are excluded, and the first remaining one becomes liveHome.
		query.whereNotEqualTo("state", "-1");
		query.include("liveCourseid");
		query.getFirstInBackground(new GetCallback<AVObject>() {
			public void done(AVObject object, AVException e) {
				if (e == null && object != null) {
					liveHome = object;
					tvStudyTitle.setText(object.getString("title"));
					ll24Tongguanban.setVisibility(View.VISIBLE);
					
					final String todayString = DateUtils.formatDate(new Date());
					
					AVQuery<LiveSubject> liveQuery = LiveCourse.getQuery(LiveSubject.class);
					liveQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
					liveQuery.whereEqualTo("liveCourse", 
							LiveCourse.createWithoutData("LiveCourse", liveHome.getString("livecourse")));
					liveQuery.include("liveCourseid");
					// Lessons dated today or later, sorted ascending, so element 0 is the nearest
					// lesson.
					liveQuery.whereGreaterThanOrEqualTo("date", todayString);
					liveQuery
					.orderByAscending("date")
					.findInBackground(new FindCallback<LiveSubject>() {
						@Override
						public void done(List<LiveSubject> liveSubjects, AVException e) {
							if (e == null) {
								if (liveSubjects.size() > 0) {
									todayLiveSubject = liveSubjects.get(0);
									if (todayString.equals(todayLiveSubject.getDate())) {
										// Status below 2 shows today's start time, 2 shows the
										// live label, and anything higher shows the lesson date.
										int status = LiveSubjectStatus.getLiveStatus(todayLiveSubject);

										if (status < 2) { //今日直播未开始
											// Keeps the time text before the first "-", so
											// "19:00-21:00" becomes "19:00".
											tvLiveState.setText("今日" + todayLiveSubject.getTime().substring(0,
													todayLiveSubject.getTime().indexOf("-")) + "直播");
										} else if (status == 2) { //正在直播
											tvLiveState.setText("正在直播");
										} else {
											// The month-day text is split at "-", so "03-15"
											// becomes "03" + "月" + "15" + "日直播".
											String nextLiveTime = DateUtils.formatMonthDay(
													DateUtils.parseDate(todayLiveSubject.getDate()));
											tvLiveState.setText(
													nextLiveTime.substring(0, nextLiveTime.indexOf("-"))
													+ "月"
													+ nextLiveTime.substring(
														nextLiveTime.indexOf("-") + 1, nextLiveTime.length())
													+ "日直播");
										}
									} else { //不是今日直播 计算最近课程的时间
										String nextLiveTime = 
												DateUtils.formatMonthDay(DateUtils.parseDate(todayLiveSubject.getDate()));
										tvLiveState.setText(
												nextLiveTime.substring(0, nextLiveTime.indexOf("-"))
												+ "月"
												+ nextLiveTime.substring(
														nextLiveTime.indexOf("-") + 1, nextLiveTime.length())
												+ "日直播");
									}
								} else {
									tvLiveState.setText("未获取到数据");
								}
							}
						}
					});
				} else {
					// Without a matching record the section is hidden and liveHome keeps its
					// previous value.
					ll24Tongguanban.setVisibility(View.GONE);
				}
			}
		});
	}
	
	private void checkLiveCourse(final boolean isLiveCourse) {
		// Looks up the current user's purchase record for liveHome's course; liveHome must already
		// be set by loadHomeLive.
		AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.include("livecourseid");
		query.whereEqualTo("livecourseid", 
				LiveCourse.createWithoutData("LiveCourse", liveHome.getString("livecourse")));
		query.whereEqualTo("user", getCurrentUser());
		query.getFirstInBackground(new GetCallback<HavedLiveCourse>() {
			public void done(HavedLiveCourse object, AVException e) {
				handleResult(object, e);
			}
			public void handleResult(
					final HavedLiveCourse havedLiveCourse, AVException e) {
				// A failed query shows nothing and opens nothing.
				if (e == null) {
					if (havedLiveCourse != null) {
						//有课程
						if (isLiveCourse) {
							int status = LiveSubjectStatus.getLiveStatus(todayLiveSubject);
							
							// Status 1 or 2 opens the live player with the lesson serialized by
							// toString; since status 1 is caught here, the next branch only
							// handles values below 1.
							if (status == 2 || status == 1) {
								LiveSubject liveSubject = todayLiveSubject;
							
								Intent intent  = new Intent(getActivity(), LiveAutoActivity3.class);
								intent.putExtra("livesubject", liveSubject.toString());
								startActivity(intent);
							} else if (status < 2) { //直播还没开始
								ToastUtils.show(getActivity(), "直播未开始", Toast.LENGTH_SHORT);
							} else if (status == 3) {
								ToastUtils.show(getActivity(), "直播已结束", Toast.LENGTH_SHORT);
							}
						} else {
							Intent intent = new Intent(
									getActivity(), LiveCourseDetailActivity.class);
							LiveCourse liveCourse = havedLiveCourse.getLivecourseid();
							// The page is reset to 0 before the course is serialized for the
							// detail screen.
							liveCourse.setPage(0);
							intent.putExtra("livecourse", liveCourse.toString());
							intent.putExtra("isbuy", true);
							startActivity(intent);
						}
					} else {
						//没有课程
						Intent intent = new Intent(getActivity(), LiveCourseDetailActivity.class);
						intent.putExtra("livecourse", 
								((LiveCourse) liveHome.getAVObject("liveCourseid")).toString());
						intent.putExtra("isbuy", false);
						startActivity(intent);
					}
				} 
			}
		});
	}
	
	private void loadLiveYx() {
		int serverId = PreferenceUtils.getInstance(getActivity()).getServerId();
		String type = "A";
		if (serverId > 10) {
			type = "C";
		}
		AVQuery<AVObject> queryLiveYx = new AVQuery<AVObject>("liveforyx");
        switch (PreferenceUtils.getInstance(getActivity()).getExamType()) {
			case 1://初级
				queryLiveYx = new AVQuery<AVObject>("Primaryliveforyx");
				break;
			default:break;
		}

		Date d = new Date();
		String systemDate = DateUtils.formatDate(d);
		String systemTime = DateUtils.formatDateTime(d);
		// Keeps five characters ending three before the end, so a time ending in "14:05:33"
		// becomes "14:05" for comparison with the stored slot times.
		systemTime = systemTime.substring(systemTime.length() - 8, systemTime.length() - 3);
		queryLiveYx.whereEqualTo("date", systemDate);
		// Together these match a slot for today whose start_time ≤ now ≤ end_time, with both
		// compared as hour:minute strings.
		queryLiveYx.whereLessThanOrEqualTo("start_time", systemTime);
		queryLiveYx.whereGreaterThanOrEqualTo("end_time", systemTime);
		queryLiveYx.whereEqualTo("type", type);
		queryLiveYx.include("gnA");
		queryLiveYx.include("gnB");
		queryLiveYx.include("livecourse");
		queryLiveYx.getFirstInBackground(new GetCallback<AVObject>() {
			public void done(AVObject object, AVException e) {
				if (e == null && object != null) {
					// liveNow is reset before it is re-derived, so a slot without isTureZhibo
					// clears a stale true value.
					liveNow = false;

					if (object.getBoolean("isTureZhibo")) {
						liveNow = true;
					}

					// The live label and animation show for any matching slot, even when liveNow
					// stays false.
					tvLiveYx.setText("直播中");
					iv24Live.setBackgroundResource(R.drawable.xml_gif_24_live);
					// The cast needs the background resource to be an animation drawable; the
					// animation starts right away.
					AnimationDrawable animationDrawable = (AnimationDrawable) iv24Live.getBackground();
					animationDrawable.start();
				}
			}
		});
	}

	//load more
	private void loadMoreFeed(){
		CommunityFactory.getCommSDK(getActivity()).fetchNextPageData(nextPageUrl,  FeedsResponse.class, new Listeners.FetchListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(Object response) {
				FeedsResponse resp = (FeedsResponse) response;
				Log.d("code", "### 推荐feed  code : " + resp.errCode
						+ ", msg = " + resp.errMsg);
				// Appends to the same list that holds the first page and its placeholder, keeping
				// the position offset in the click handler valid.
				feedItems.addAll(resp.result);
				adapter.setData(feedItems);
				nextPageUrl = resp.nextPageUrl;
			}
		});
	}

	@Subscribe
	public void onDownloadEvent(DownLoadEvent event) {
		event.ordinal();
	}

	@Subscribe
	public void onChangeTypeEvent(ChangeTypeEvent event){
		switch (event) {
			case REFRESHHOMEUI:
				// Exam type 0 or 1 picks the course list; other types keep the current
				// AppState.courses.
				switch (sessionHelper.getExamType()){
					case 0: AppState.courses = CourseCategories.getBasicCourses();break;
					case 1: AppState.courses = CourseCategories.getPracticalCourses();break;
					default:break;
				}

				// courseId gets the first entry's getIndexId here, and onCategoryChanged then
				// replaces it with that entry's getIndex value.
				courseId = AppState.courses.get(0).getIndexId();
				courseTitle = AppState.courses.get(0).getContent();
				sessionHelper.setCourseIndex(0);
				// loadAll runs before onCategoryChanged, so the new queries start before the views
				// switch to the new course.
				loadAll();
				onCategoryChanged(0, courseTitle);

				// selectedIndex is set to 0 again after onCategoryChanged.
				selectedIndex = 0;
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Notices from loadNotices; tipIndex points at the one on screen and advances every
	 * tipIntervalMs (5000 ms).
	 */
	private List<AVObject> tipList = new ArrayList<>();
	private int tipIndex = 0;
	private int tipIntervalMs = 5000;
	Handler handler = new Handler();
	Runnable tipsRunnable  = new Runnable () {
		public void run() {

			try {
				// The runnable reposts itself before doing anything else, so the rotation
				// continues even when the rest of the body throws.
				handler.postDelayed(this, tipIntervalMs);

				// With 3 notices the index goes 0, 1, 2 and then wraps to 0; only the forward
				// steps call tips.next().
				if (tipIndex < tipList.size()-1) {
					tipIndex++;
					tips.next();
					tips.setText(tipList.get(tipIndex).getString("content"));
				} else {
					tipIndex = 0;
					tips.setText(tipList.get(tipIndex).getString("content"));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void loadAll() {
		//闯关人数
		loadPassPeople();
		//tips
		loadNotices();
		//24天通关班
		loadHomeLive();
		//直播
		loadLiveYx();
		//讨论区
		loadRecommendFeed();
	}

	private void showYouhuiDialog() {
		// A stored value below 0 shows the dialog once and then stores 1 so that it does not show
		// again; the dialog is built on first use and reused.
		if (PreferenceUtils.getInstance(getActivity()).getInt("youhuiquan") < 0) {
			if (duihuanDialog == null) {
				duihuanDialog = DialogForDuihuan.getInstance()
						.getDialog(getActivity(), this);
			}
			duihuanDialog.show();
			PreferenceUtils.getInstance(getActivity()).putInt("youhuiquan", 1);
		}
	}

	/**
	 * 跳转到登录页面
	 */
	public void goLogin() {
		MobclickAgent.onEvent(getActivity(), "click61");
		StatsTracker.getInstance().trackEvent(getActivity(), "我_登录/注册");
		Intent intent = new Intent(getActivity(),
				com.draremex.android.test.ui.account.LoginActivity.class);
		// Request code 10 separates this login from the one started by startLoginForResult, which
		// uses 0.
		startActivityForResult(intent, 10);
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		openActivity(ChangeExamActivity.class);
	}

	private void applyPassPeopleVisibility(Passpeople passpeople) {
		// The local names are crossed: the server's tongguanban flag ends up in zhiboke and
		// controls ll24Tongguanban, and the zhiboke flag controls ll24Zhiboke.
		boolean zhiboke = false;
		boolean tongguanban = false;
		switch (PreferenceUtils.getInstance(getActivity()).getExamType()) {
			case 0://会计
				zhiboke = passpeople.getIstongguanban();
				tongguanban = passpeople.getIszhiboke();
				break;
			case 1://初级
				zhiboke = passpeople.getIstongguanbanForPrimary();
				tongguanban = passpeople.getIszhibokeForPrimary();
				break;
		}
		//直播课
		if (tongguanban) {
			ll24Zhiboke.setVisibility(View.VISIBLE);
		} else {
			ll24Zhiboke.setVisibility(View.GONE);
		}
		//通关班
		if (zhiboke) {
			ll24Tongguanban.setVisibility(View.VISIBLE);
		} else {
			ll24Tongguanban.setVisibility(View.GONE);
		}
	}

	private void showZtslAnim(boolean isZtsl) {
		if (isZtsl) {
			Drawable[] compoundDrawables;
			Drawable drawable = getResources().getDrawable(R.drawable.xml_gif_ztsl);
			// Bounds must be set because setCompoundDrawables uses the drawable's own bounds;
			// index 1 of the returned array is the top drawable.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvTiZtsl.setCompoundDrawables(null, drawable, null, null);
			compoundDrawables = tvTiZtsl.getCompoundDrawables();
			if (compoundDrawables != null) {
				AnimationDrawable animationDrawable = (AnimationDrawable) compoundDrawables[1];
				animationDrawable.start();
			}
		}
	}

	private void handleXiaodaiNotice(Passpeople passpeople) {
		XiaodaiNotice xiaodainotice = passpeople.getXiaodainotice();									//获取小贷推送
		//安装超过三天
		if (xiaodainotice != null
				&& AppHelper.getDaysSinceFirstTime(getActivity().getApplicationContext()) > 2
				&& DateUtils.parseDate(xiaodainotice.getEnddate()).after(new Date())) {			//安装已经超过三天
			int lastApplayIndex = PreferenceUtils.getInstance(getActivity()).getInt("xiaodainotice"); 	//上次提示的计数
			// Each notice index fires only once: with 4 stored, index 5 starts the service and
			// stores 5, and a later check of 5 > 5 fails.
			if (xiaodainotice.getIndex() > lastApplayIndex) {										//当前推送计数大于上次推送，更新
				Intent intent = new Intent(getActivity(),XiaodaiService.class);
				getActivity().startService(intent);

				AppState.notice = xiaodainotice;
				PreferenceUtils.getInstance(getActivity()).putInt("xiaodainotice", xiaodainotice.getIndex());
			}
		}
	}

	//拉取并缓存闪屏图片
	private void cacheSplashImage(final Passpeople passpeople) {
		// Splash files are cached on external storage and named after the AVFile's name plus
		// ".png".
		final String CACHE_SPLASH = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/al/Splash/";

		final AVFile splash = passpeople.getSplashimage();

		//缓存目录无闪屏图片，清空闪屏缓存标记
		if (!AppHelper.fileExists(CACHE_SPLASH + PreferenceUtils.getInstance(getActivity()).getSplashName() + ".png")) {
			PreferenceUtils.getInstance(getActivity()).setSplashName("");
			PreferenceUtils.getInstance(getActivity()).setSplashUrl("");
		}
		// No splash on the server deletes the cached file and clears both stored markers.
		if (splash == null) {					//删除，清空当前闪屏
			if (PreferenceUtils.getInstance(getActivity()).getSplashName() != null)
				AppHelper.deleteFile(
						CACHE_SPLASH + PreferenceUtils.getInstance(getActivity()).getSplashName() + ".png");
			PreferenceUtils.getInstance(getActivity()).setSplashName("");
			PreferenceUtils.getInstance(getActivity()).setSplashUrl("");
		}
		//服务器获取闪屏与缓存标记不一致或缓存目录下无闪屏文件
		if (splash != null && !PreferenceUtils.getInstance(getActivity()).getSplashName().equals(splash.getName())) {
			splash.getDataInBackground(
					new GetDataCallback() {
						public void done(byte[] data, AVException e) {
							if (e == null) {
								File dir = new File(CACHE_SPLASH);

								if (!dir.exists()) {
									dir.mkdirs();
								}

								File file = new File(
										CACHE_SPLASH + File.separator
												+ splash.getName() + ".png");
								FileOutputStream fos = null;
								try {
									fos = new FileOutputStream(file);
								} catch (FileNotFoundException e1) {
									e1.printStackTrace();
									Toast.makeText(
											TiFragment.this.getActivity().getApplicationContext(),
											"文件不存在" + e1.toString(),
											Toast.LENGTH_SHORT);
									// If the file cannot be opened, the stored markers stay
									// unchanged, so the next call tries the download again.
									return;
								}
								try {
									fos.write(data);
									fos.close();

									// The old file is deleted by its old stored name before the
									// new name is saved, since afterwards that name would be lost.
									if (PreferenceUtils.getInstance(getActivity()).getSplashName() != null) {
										//删除旧闪屏
										AppHelper.deleteFile(
												CACHE_SPLASH
														+ PreferenceUtils
														.getInstance(getActivity())
														.getSplashName() + ".png");
									}

									// The stored name is what the next call compares against, and
									// the URL is kept alongside it.
									PreferenceUtils.getInstance(getActivity()).setSplashName(
											splash.getName());
									PreferenceUtils.getInstance(getActivity())
											.setSplashUrl(passpeople
													.getSplashurl());
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
						}
					});
		}
	}



}
