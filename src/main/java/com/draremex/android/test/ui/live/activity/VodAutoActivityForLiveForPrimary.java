/*
 * Plays back the recorded session of the lesson scheduled for the current time and the requested
 * type, with a document view and a video view that can swap the main and floating roles.
 * initListeners queries the cloud for that lesson. On a hit, the lesson's data configure the chat
 * fragment and the tabs, and VodSite is started. VodSite's onVodObject creates the VODPlayer and
 * builds the first layout. Player callbacks become numbered messages for messageHandler, which
 * runs on the main thread. There it seeks to the live position, loads the lesson's chat into a
 * local temp table, shows or hides the two promotion entries by playback time and replays stored
 * chat. The docMain and videoBig flags carry the layout state between the click handlers and
 * switchLayout, and player must exist before switchLayout runs.
 */
package com.draremex.android.test.ui.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.helpdeskdemo.DemoHelper;
import com.easemob.helpdeskdemo.utils.CommonUtils;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.GongnengForyx;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.PrimaryLiveforyx;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.live.fragment.LiveBuyFragmentFor24Live;
import com.draremex.android.test.ui.live.fragment.LiveChatFragmentFor24LiveForPrimary;
import com.draremex.android.test.ui.live.fragment.LiveKechengFragmentFor24LiveForPrimary;
import com.draremex.android.test.ui.live.fragment.LivePictureAdFor24Live;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.draremex.android.test.view.dialog.DialogForInfoCollection;
import com.draremex.android.test.view.dialog.DialogdynamicFor24Live;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VodAutoActivityForLiveForPrimary extends BaseActivity implements
		VODPlayer.OnVodPlayListener, VodSite.OnVodListener {

	/**
	 * Set to this in onCreate. The handler passes it to the cloud chat sync and to the database
	 * lookups.
	 */
	private Context context;

	private static final int DEFAULT_CODE = 0;
	RecordDBController dbController;
	private Dialog dialog;

	private GSVideoView videoView;
	private VODPlayer player;
	private VodSite vodSite;
	private static final String DURATION_KEY = "DURATION";

	/**
	 * When true, switchLayout gives the main view the full screen size (code 3) instead of the
	 * screen width by live_video_height.
	 */
	private boolean swapped;
	@Bind(R.id.pager)
	ViewPager pager;
	/**
	 * setupTabs fills this list with the chat page and then the lesson page. The adapter uses this
	 * same list, so its order is the tab order and must match the two titles in
	 * FragmentTabAdapter.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * While true, position messages (3) are skipped but seek messages (6) are not. Handling either
	 * message sets it back to false.
	 */
	private boolean positionBusy = false;

	@Bind(R.id.root)
	RelativeLayout root;
	@Bind(R.id.live_detail_doc_rl)
	RelativeLayout liveDetailDocRl;
	@Bind(R.id.ll_min)
	LinearLayout ll_min;
	@Bind(R.id.tabs)
	PagerSlidingTabStripForNew tabs;

	/**
	 * Created with the activity so queryLive can configure it before setupTabs adds it as the
	 * first page.
	 */
	LiveChatFragmentFor24LiveForPrimary chatFragment = new LiveChatFragmentFor24LiveForPrimary();

	/**
	 * Flipped by each onVideoSize callback. Its value before the flip decides whether video or
	 * document takes the main area.
	 */
	private boolean videoBig = false;
	private boolean pendingSwitch = false;

	/**
	 * True while the document fills the main area and the video floats. change, close, liveshow
	 * and the two tap listeners in switchLayout read it to decide which view is the float.
	 */
	private boolean docMain = true;

	private String playUrl;
	private String liveId;
	private String livePassword;
	private String liveObjectId;

	@Bind(R.id.liveshow)
	ImageView liveshow;

	private CountDownTimer countDownTimer;
	/**
	 * At most one hide timer is kept. onFailure2 cancels the running one before it starts a new
	 * one.
	 */
	private CountDownTimer controlHideTimer;
	private GsDocViewForNew docView;

	private LiveCourse liveCourse;

	@Bind(R.id.ll_yc)
	LinearLayout llYc;

	PrimaryLiveforyx primaryLive;
	@Bind(R.id.ll_no_live)
	LinearLayout ll_no_live;
	@Bind(R.id.ll_no_live_title)
	LinearLayout llNoLiveTitle;
	@Bind(R.id.ll_no_live_content)
	LinearLayout llNoLiveContent;

	/**
	 * Empty until a lesson is found. setupTabs passes it to the chat page only when it is
	 * non-empty.
	 */
	private String teacherSay="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod_auto_for_live);

		// Binding comes after setContentView so the ids resolve against this layout.
		ButterKnife.bind(this);
		ChatResource.initChatResource(this);
		this.context = this;
		//保持屏幕常亮
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	@Override
	protected void initData() {
		super.initData();
		setupTabListener();
		ChatResource.initChatResource(this);
	}

	/**
	 * Chat messages are enabled in the SDK config before any VodSite is created. The lesson query
	 * and the IM login then start independently of each other.
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		GenseeConfig.isNeedChatMsg = true;
		// A missing type extra yields null, which is used as the query's type match unchanged.
		queryLive(getIntent().getStringExtra("type"));

		ensureImLogin();
	}

	private void queryLive(final String type) {
		AVQuery<PrimaryLiveforyx> goodsQuery = PrimaryLiveforyx
				.getQuery(PrimaryLiveforyx.class);
		Date date = new Date();
		String dateString = DateUtils.formatDate(date);
		String dateString1 = DateUtils.formatDateTime(date);
		// Takes the five characters that end three before the end of the string. If the formatted
		// value ends in hours, minutes and seconds such as 14:05:30, this gives 14:05.
		String timeString = dateString1.substring(dateString1.length()-8,dateString1.length()-3 );
		Log.d("time123",timeString);

		// Matches today's lessons with start_time ≤ now ≤ end_time. These are string comparisons,
		// so the stored values need the same zero-padded HH:mm form, because "9:30" sorts after
		// "14:00".
		goodsQuery.whereEqualTo("date", dateString);
		goodsQuery.whereLessThanOrEqualTo("start_time", timeString);
		goodsQuery.whereGreaterThanOrEqualTo("end_time", timeString);
		goodsQuery.whereEqualTo("type", type);

		// include loads the two function objects and the course together with the lesson, so the
		// getters below need no second query.
		goodsQuery.include("gnA");
		goodsQuery.include("gnB");
		goodsQuery.include("livecourse");
		// Only the first match is used. No match, or an error, shows the no-lesson panel instead.
		goodsQuery.getFirstInBackground(new GetCallback<PrimaryLiveforyx>() {

			@Override
			public void done(PrimaryLiveforyx live, AVException e) {
				if (e == null) {
					if (live != null) {
						primaryLive = live;
						// The loading dialog stays up until the handler hides it on stop, on a
						// play failure or when caching ends.
						dialog = DialogdynamicFor24Live.getInstance()
								.getDialog(VodAutoActivityForLiveForPrimary.this,
										live.getName());
						dialog.show();

						chatFragment.setBuyVisible(primaryLive.getIsbuyexist());
						liveId = live.getLiveid();
						livePassword = live.getLivepass();
						liveObjectId = live.getObjectId();
						// Appends the lesson id to a static string on AppState, so the text builds
						// up across lessons.
						AppState.lastMessage = AppState.lastMessage + "课程号" + liveObjectId;
						teacherSay = live.getTeachersay();
						GongnengForyx gnA = live.getGnA();
						GongnengForyx gnB = live.getGnB();

						// A function marked all-exit shows its icon for the whole lesson.
						// Otherwise the handler shows or hides it by playback time.
						if(gnA!=null && gnA.getIs_all_exit())
						{
							chatFragment.setLyImageUrl(gnA.getIcon());
						}
						if(gnB!=null && gnB.getIs_all_exit())
						{
							chatFragment.setZxImageUrl(gnB.getIcon());
						}
						// Without a linked course the chat page hides its send button. showPage
						// type 1 also reads this course.
						if(live.getLivecourse()==null)
						{
							chatFragment.hideSendButton();
						}
						setupTabs(type);// 初始化tabs
						initVodSite();
					} else {
						showNoLive();
					}
				} else {
					showNoLive();
				}
			}
		});
	}

	/**
	 * Hides the loading dialog instead of dismissing it, and swaps the pager and tab strip for the
	 * no-lesson panel. dialog is still null when no lesson was found, hence the check.
	 */
	private void showNoLive() {

		if(dialog!=null && dialog.isShowing())
		{
			dialog.hide();
		}
		ll_no_live.setVisibility(View.VISIBLE);
		llNoLiveContent.setVisibility(View.VISIBLE);
		llNoLiveTitle.setVisibility(View.VISIBLE);
		pager.setVisibility(View.GONE);
		tabs.setVisibility(View.GONE);
	}

	/**
	 * Swaps the main view. From document-main it switches to video-main (code 2), from video-main
	 * back to code 1, and then flips docMain. Each of these switches rebuilds both views. liveshow
	 * is hidden first, but switchLayout shows it again at its end.
	 */
	@OnClick(R.id.change)
	protected void change() {
		liveshow.setVisibility(View.GONE);
		if(docMain) {

			if(pendingSwitch||videoBig) {
				switchLayout(ViewModeCodes.CODE_2);
			}
			MobclickAgent.onEvent(getActivityContext(), "click202");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放切换大视频");
			switchLayout(ViewModeCodes.CODE_2);
		}else {
			MobclickAgent.onEvent(getActivityContext(), "click201");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放切换大文档");
			switchLayout(ViewModeCodes.CODE_1);
		}
		docMain = !docMain;
	}
	/**
	 * Removes only the floating view from the container: the document when the video is main, the
	 * video when the document is main. liveshow can later add a new float.
	 */
	@OnClick(R.id.min)
	// 缩小视频
	protected void close() {
		if(!docMain) {
			MobclickAgent.onEvent(getActivityContext(), "click203");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放关闭小文档");
			if(docView!=null)
				liveDetailDocRl.removeView(docView);
		} else {
			MobclickAgent.onEvent(getActivityContext(), "click204");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放关闭小视频");
			if(videoView!=null)
				liveDetailDocRl.removeView(videoView);
		}
		ll_min.setVisibility(View.GONE);
	}

	/**
	 * Stops and releases the player before finishing.
	 */
	@OnClick(R.id.iv_back)
	protected void back() {

		releasePlayer();
		finish();
	}



	/**
	 * Adds back a float after close: a video float (4) when the document is main, otherwise a
	 * document float (3). Codes 3 and 4 add a view without clearing the container first.
	 */
	@OnClick(R.id.liveshow)
	protected void liveshow() {
		if(docMain)
			switchLayout(4);
		else
			switchLayout(3);
	}

	/**
	 * Called from onVodObject once playUrl is set. player is assigned before the layout is posted
	 * because switchLayout hands the new views to it.
	 */
	protected void onSuccess2() {
		player = new VODPlayer();
		player.play(playUrl, this, "", false);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				switchLayout(ViewModeCodes.CODE_1);
			}
		});

	}

	/**
	 * Hides ll_min 3000 ms after the latest call. The ticks every 1000 ms do nothing, and a
	 * running timer is cancelled first, so repeated taps keep the bar up for 3 s after the last
	 * one.
	 */
	public void onFailure2() {
		if (controlHideTimer != null) {
			controlHideTimer.cancel();
		}
		controlHideTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				ll_min.setVisibility(View.GONE);

			}
		};

		controlHideTimer.start();

	}

	// 获取gs直播的信息
	protected void initVodSite() {
		// Uses the lesson id and password stored by queryLive, so it must run after them. The
		// nickname is the current user's, or a fixed guest name when there is no user.
		InitParam param = new InitParam();
		// 设置域名
		param.setDomain("vod-site.example");
		// liveId 设置 liveId
		// password 设置密码
		param.setLiveId(liveId);
		param.setVodPwd(livePassword);
		// 设置昵称
		if(getOrCreateUser()!=null) {
			param.setNickName(getOrCreateUser().getNickname());
		}else {
			String random = ""+new Date().getTime();
			param.setNickName("游客");
		}
		// 选择点播服务类型
		param.setServiceType(ServiceType.ST_CASTLINE);

		// The listener is attached before the requests so the site's callbacks reach this
		// activity. onVodObject is where the returned id becomes playUrl and playback starts.
		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
		vodSite.getChatHistory(liveId);
		// 进行初始化
		vodSite.getVodObject(param);
	}

	/**
	 * The chat page comes first and the lesson page second, matching the tab titles. An offscreen
	 * limit of 2 keeps both pages alive. setViewPager comes after setAdapter so the strip can read
	 * the titles.
	 */
	protected void setupTabs(String type) {
		chatFragment.setActivity(this);

		if(teacherSay!=null && !teacherSay.equals("")) {
			chatFragment.setTeacherSay(teacherSay);
		}

		chatFragment.setLiveSubjectId(liveObjectId);
		fragments.add(chatFragment);

		LiveKechengFragmentFor24LiveForPrimary comonFragment = new LiveKechengFragmentFor24LiveForPrimary();
		comonFragment.setActivity(this);
		comonFragment.setLiveType(type);
		fragments.add(comonFragment);

		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(),
				fragments));
		tabs.setViewPager(pager);

	}

	@Override
	public void onChat(List<ChatMsg> arg0) {

	}

	@Override
	public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2,
			boolean arg3) {

	}

	@Override
	public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2,
			boolean arg3) {

	}

	@Override
	public void onVodErr(int errorCode) {

	}

	@Override
	public void onVodObject(String vodId) {
		// The id from the site is stored and later used as the play target.
		this.playUrl = vodId;
		onSuccess2();
	}

	@Override
	public void onVodDetail(VodObject vodObject) {

	}

	@Override
	public void onDocInfo(List<DocInfo> arg0) {

	}

	@Override
	public void onError(int errorcode) {
		LogUtils.debug("errorcode{}", errorcode);
	}

	/**
	 * Forwards init to the main thread as message 1 with the documents and duration attached. The
	 * handler uses neither and only starts the seek and the chat sync.
	 */
	@Override
	public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = docs; // 发送文档信息;

		Bundle data = new Bundle();
		data.putInt(DURATION_KEY, duration);
		msg.setData(data);
		messageHandler.sendMessage(msg);

	}

	@Override
	public void onPageSize(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onPlayPause() {

	}

	@Override
	public void onPlayResume() {

	}

	@Override
	public void onPlayStop() {
		// Becomes message 2, which hides the loading dialog.
		messageHandler.sendMessage(messageHandler.obtainMessage(2, 0));
	}

	@Override
	public void onPosition(int position) {
		// Positions become message 3 and seeks become message 6. Both carry milliseconds and share
		// one handler branch.
		messageHandler.sendMessage(messageHandler.obtainMessage(3, position));
	}

	@Override
	public void onSeek(int position) {
		messageHandler.sendMessage(messageHandler.obtainMessage(6, position));
	}

	@Override
	public void onAudioLevel(int level) {

	}

	@Override
	public void onCaching(boolean isCaching) {
		// Caching start is message 12, which does nothing. Caching end is message 13, which hides
		// and cancels the dialog.
		Message msg = new Message();
		if (isCaching) {
			msg.what = 12;
		} else {
			msg.what = 13;
		}
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onVideoSize(int arg0, int arg1, int arg2) {
		// Each report flips videoBig and rebuilds the layout. On the first report videoBig is
		// false, so the document-main layout (1) is built and docMain is set true; the second
		// report gives video-main (2).
		if(videoBig==true)
		{
			docMain = false;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					switchLayout(2);
				}
			});
		} else {
			docMain = true;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					switchLayout(1);
				}
			});
		}
		videoBig= !videoBig;


	}

	@Override
	public void onVideoStart() {

	}

	/**
	 * 设置tabs样式及页面切换监听
	 */
	private void setupTabListener() {
		// Styles the strip and routes page changes through TabPageChangeListener.
		TabStripStyles.applyDarkTabStyle(tabs, this);
		tabs.setOnPageChangeListener(new TabPageChangeListener());
	}

	private class TabPageChangeListener implements
			ViewPager.OnPageChangeListener {


		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Marks the new tab selected and reapplies the tab colours with the given ARGB value.
			tabs.setSelectedPosition(position);
			tabs.updateTabStylesFor(0xFFEEEEEE);
		}
	}

	/**
	 * getCount follows the list passed in, but tabTitles has two entries, so the list can hold at
	 * most two pages.
	 */
	class FragmentTabAdapter extends FragmentPagerAdapter {


		List<Fragment> fragments = new ArrayList<Fragment>();
		String tabTitles[] = new String[] { "聊天", "直播间" };

		public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}

	/**
	 * 处理播放器回调消息的Handler
	 */
	protected Handler messageHandler = new Handler() {
		// Because the handler was created on the main thread, view and fragment work from player
		// callbacks runs here. Message numbers: 1 init done, 2 stop, 3 position, 6 seek, 8 failed
		// action in obj, 11 chat list, 12 and 13 caching start and end, 14 Q&A list.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: { // 初始化完成
				// The chat sync runs after the seek. Replay in the position branch waits for
				// chatLoaded, which only a successful sync sets.
				seekToLiveTime();

				syncChatFromCloud(context);

				}
				break;
			case 2: // 播放结束
				if (dialog != null && dialog.isShowing()) {
					dialog.hide();
				}
				break;
			case 3:
			case 6: {
				// 进度回调在处理中时忽略
				if (msg.what == 3 && positionBusy) {
					return;
				}
				positionBusy = false;
				// obj is in milliseconds. For example, 3725000 ms becomes 3725 s, which is
				// formatted as 01:02:05.
				int pos = (Integer) msg.obj;

				String position = formatTime(pos / 1000);
				if (primaryLive.getGnA() != null) {
					if (!primaryLive.getGnA().getIs_all_exit()) {
						if (chatFragment != null) {

							// A function without both times is left as it is, and the gnB check
							// and the chat catch-up below still run.
							if (primaryLive.getGnA().getShow_time() != null && primaryLive.getGnA().getHide_time() != null) {
								// String comparison orders correctly only when both sides are
								// zero-padded HH:mm:ss. The entry shows strictly between show and
								// hide time, so at exactly 00:10:00 with show_time 00:10:00 it is
								// still hidden.
								int showGn = position.compareTo(primaryLive.getGnA().getShow_time());
								int hideGn = position.compareTo(primaryLive.getGnA().getHide_time());

								if ((showGn > 0) && (hideGn < 0)) {
									chatFragment.setLyVisible(true);
								} else {
									chatFragment.setLyVisible(false);
								}
							}
						}
					}

				}

				// The same time-window rule drives the second function's entry in the chat page.
				if ((primaryLive.getGnB() != null) && (primaryLive.getGnB() != null)) {
					if (!primaryLive.getGnB().getIs_all_exit()) {
						if (chatFragment != null) {

							if (primaryLive.getGnB().getShow_time() != null && primaryLive.getGnB().getHide_time() != null) {
								int showGn = position.compareTo(primaryLive.getGnB().getShow_time());
								int hideGn = position.compareTo(primaryLive.getGnB().getHide_time());

								if ((showGn > 0) && (hideGn < 0)) {
									chatFragment.setZxVisible(true);
								} else {
									chatFragment.setZxVisible(false);
								}
							}
						}
					}
				}


				LogUtils.debug("position{}",pos);
				// Stored globally; message 11 also reads it.
				AppState.lastKeyword = position;

				// No chat is replayed until the sync has refilled the temp table. After that, each
				// position adds whatever the database returns for the current time.
				if(chatLoaded) {
					RecordDBController dbController = RecordDBController.getInstance(context);
					List<VodChat> vodChats = dbController.queryVodChatForTempByTime(AppState.lastKeyword);
					chatFragment.addVodChats(vodChats);
				}
			}
				break;

			case 8:
				// obj names the failed action, 1 play through 5 position change. Only a play
				// failure also hides the loading dialog.
				int speed = (Integer) msg.obj;
				switch (speed) {
				case 1:
					Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
					dialog.hide();
					break;
				case 2:
					Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			case 13: {
				dialog.hide();
				dialog.cancel();
			}
				break;
			case 12:
				break;
			case 11:
				// Merges the incoming chat list with the stored chat for the last recorded
				// position.
				List<ChatMsg> chatMsgs = (List<ChatMsg>) msg.obj;


				RecordDBController dbController = RecordDBController.getInstance(context);
				List<VodChat> vodChats = dbController.queryVodChatForTempByTime(AppState.lastKeyword);
				chatFragment.addChatMessages(chatMsgs,vodChats);

				break;
			case 14:
				List<QAMsg> qaMsgs = (List<QAMsg>) msg.obj;
				if (null != qaMsgs) {
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};



	/**
	 * Splits whole seconds into zero-padded hours, minutes and seconds: 3725 gives 01:02:05. Hours
	 * do not wrap, so 90000 gives 25:00:00.
	 */
	private String formatTime(int second) {
		String sHour = String.format("%02d", second / 3600);
		String sMinute = String.format("%02d", second % 3600 / 60);
		String sSecond = String.format("%02d", second % 3600 % 60);

		return sHour + ":" + sMinute + ":" + sSecond;
	}

	/**
	 * 时间转秒
	 */
	private long toSeconds(int hour, int minute, int second) {
		// The sum is computed in int and widened to long afterwards. For example, 1, 2 and 5 give
		// 3725.
		return hour * 3600 + minute * 60 + second;
	}

	private void stopPlayer() {
		if (null != player) {
			player.stop();
		}
	}

	/**
	 * Stop comes before release. Both steps are skipped while no lesson has started playback and
	 * player is null.
	 */
	public void releasePlayer() {
		stopPlayer();
		if (null != player) {
			player.release();
		}
	}

	/**
	 * A screen closed without the back key, or by the system, still releases its player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	/**
	 * Releases the player on back but returns the default result, so the normal back handling
	 * still runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			releasePlayer();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 切换文档与视频的显示方式:
	 *
	 * 1 文档主屏, 视频浮窗; 2 视频主屏, 文档浮窗; 3 添加文档浮窗; 4 添加视频浮窗
	 */
	protected void switchLayout(int code) {

		// Codes 1 and 2 clear the container and build a fresh document view and video view. One is
		// sized as the main view and the other as the top-right float, and both are handed to the
		// player. Codes 3 and 4 add just one new float. The new views replace the docView and
		// videoView fields, which the code after the switch uses.
		switch (code)
		{
			case ViewModeCodes.CODE_1:
			{
				liveDetailDocRl.removeAllViews();
				GsDocViewForNew docView = new GsDocViewForNew(this);
				GSVideoView videoView = new GSVideoView(this);


				if (swapped) {

					setViewLayout(docView, ViewModeCodes.CODE_3);
				} else {

					setViewLayout(docView, ViewModeCodes.CODE_1);
				}


				setViewLayout(videoView, ViewModeCodes.CODE_2);
				// Places the floating video on top in z-order so the main document does not cover
				// it.
				videoView.setZOrderOnTop(true);
				// Add order sets drawing order: main view first, float second, so the float lies
				// above.
				liveDetailDocRl.addView(docView);
				liveDetailDocRl.addView(videoView);

				player.setGSDocViewGx(docView);
				player.setGSVideoView(videoView);

				this.docView = docView;
				this.videoView = videoView;

				break;
			}

			case ViewModeCodes.CODE_2:
			// 视频主屏, 文档浮窗
			{
				liveDetailDocRl.removeAllViews();
				GsDocViewForNew docView = new GsDocViewForNew(this);
				GSVideoView videoView = new GSVideoView(this);

				docView.setTop(true);

				if (swapped) {

					setViewLayout(videoView, ViewModeCodes.CODE_3);
				} else {

					setViewLayout(videoView, ViewModeCodes.CODE_1);
				}

				setViewLayout(docView, ViewModeCodes.CODE_2);


				liveDetailDocRl.addView(videoView);
				liveDetailDocRl.addView(docView);
				player.setGSDocViewGx(docView);
				player.setGSVideoView(videoView);

				this.docView = docView;
				this.videoView = videoView;
				break;
			}
			case ViewModeCodes.CODE_3:
			// 添加文档浮窗
			{
				GsDocViewForNew docView = new GsDocViewForNew(this);
				docView.setTop(true);
				setViewLayout(docView, ViewModeCodes.CODE_2);
				liveDetailDocRl.addView(docView);
				player.setGSDocViewGx(docView);
				this.docView = docView;
				break;
			}
			case ViewModeCodes.CODE_4: {
				GSVideoView videoView = new GSVideoView(this);
				setViewLayout(videoView, ViewModeCodes.CODE_2);
				videoView.setZOrderOnTop(true);
				liveDetailDocRl.addView(videoView);
				player.setGSVideoView(videoView);
				this.videoView = videoView;
				break;
			}
			default:
				break;
		}

		// docView and videoView are used directly from here on, so this point is reached safely
		// only once both fields have been set by an earlier code 1 or 2.
		liveshow.setVisibility(View.VISIBLE);
		// 显示所有文档
		docView.showFillView();
		// 文档view事件处理
		docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {

			@Override
			public boolean onEndHDirection(GSDocView arg0, int arg1, int arg2) {
				return false;
			}

			@Override
			public boolean onDoubleClicked(GSDocView arg0) {

				return false;
			}

			// Tapping the document while it is the float shows the close bar and restarts its 3 s
			// hide timer. Returning false leaves the event to the view.
			@Override
			public boolean onSingleClicked(GSDocView arg0) {
				if (!docMain) {
					ll_min.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							onFailure2();
						}
					});
				}
				return false;
			}

		});
		videoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same rule for the video when it is the float.
				if (docMain) {
					ll_min.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							onFailure2();
						}
					});
				}
			}
		});
	}

	/**
	 *
	 * @param view
	 * @param code
	 *            1主视图, 宽度为屏幕宽, 高度为live_video_height
	 *            2浮窗, 小型浮窗大小
	 *            3全屏, 屏幕宽高
	 */
	public void setViewLayout(View view, int code) {
		WindowManager.LayoutParams window;
		int l = 0,h = 0;
		// Any code other than 1 to 3 leaves both sizes at 0.
		switch (code) {
			case ViewModeCodes.CODE_1:
				l = getWindow().getWindowManager().getDefaultDisplay().getWidth();
				h = getResources().getDimensionPixelSize(R.dimen.live_video_height);
				break;
			case ViewModeCodes.CODE_2:

				h = getResources().getDimensionPixelSize(R.dimen.d_67_5);
				l = getResources().getDimensionPixelSize(R.dimen.d_90);
				break;
			case ViewModeCodes.CODE_3:
				l = getWindow().getWindowManager().getDefaultDisplay().getWidth();
				h = getWindow().getWindowManager().getDefaultDisplay().getHeight();
				break;
		}
		window = getWindow().getAttributes();
		// Clears the full-screen flag on every call, so the status bar shows in every layout.
		window.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;

		getWindow().setAttributes(window);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(l, h);
		// Every size is anchored top-right: the wide sizes fill from the top, and the float sits
		// in the top-right corner.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		view.setLayoutParams(params);
	}


	private void ensureImLogin() {
		// Only when the IM SDK reports no login is an account created and logged in; an existing
		// session is kept.
		if (!EMChat.getInstance().isLoggedIn()) {
			//没有登录,创建并且登录
			registerAndLogin();

		}

	}

	//注册并登陆
	private void registerAndLogin() {
		// Guests get a random account, and signed-in users reuse their username. Both are
		// registered first and then logged in. A registration error, such as an account that
		// already exists, still leads to a login attempt.
		String accountName = CommonUtils.getRandomAccount();
		if (User.getCurrentUser() != null) {
			accountName = User.getCurrentUser().getUsername();
		}
		final String loginName = accountName;

		// The callback arrives on createImAccount's worker thread, so both branches move loginIm
		// to the UI thread.
		createImAccount(accountName, "<IM_PASSWORD>", new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loginIm(loginName,"<IM_PASSWORD>");

					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(final int code, final String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loginIm(loginName,"<IM_PASSWORD>");
					}
				});
			}
		});
	}


	/**
	 * Registration blocks, so it runs on a new thread. The callback is invoked on that thread, and
	 * a null callback is allowed.
	 */
	private void createImAccount(final String username, final String pwd, final EMCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					EMChatManager.getInstance().createAccountOnServer(username, pwd);
					if (callBack != null)
						callBack.onSuccess();
				} catch (final EaseMobException e) {

					if (callBack != null)
						callBack.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * 登陆
	 */
	public void loginIm(final String acountName, final String pwd) {
		// On success the name and password are stored in DemoHelper. A failed login is dropped,
		// and nothing here retries it.
		EMChatManager.getInstance().login(acountName, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				//处理返回结果
				DemoHelper.getInstance().setCurrentUserName(acountName);
				DemoHelper.getInstance().setCurrentPassword(pwd);
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}

	/**
	 * Saves chat once per lesson. The key lessonId_chat must read below zero, and after a
	 * non-empty save it is set to 1. An empty list leaves the key as it was, so a later call can
	 * still save.
	 */
	protected void saveChatHistory(List<ChatMsg> chatMsgs) {
		String key = liveObjectId+"_chat";
		if(PreferenceUtils.getInstance(VodAutoActivityForLiveForPrimary.this).getInt(key)<0) {
			if (chatMsgs.size() > 0) {
				List<ChatHis> chatHises = new ArrayList<>();
				for(ChatMsg chatMsg:chatMsgs) {
					ChatHis chatHis = new ChatHis();
					chatHis.setContent(chatMsg.getContent());
					chatHis.setUsername(chatMsg.getSender());
					chatHis.setTime(chatMsg.getTimeStamp());
					chatHis.setLivesubjectid(liveObjectId);
					chatHises.add(chatHis);
				}
				dbController = RecordDBController.getInstance(VodAutoActivityForLiveForPrimary.this);
				dbController.newOrUpdateChatHis(chatHises);
				PreferenceUtils.getInstance(VodAutoActivityForLiveForPrimary.this).putInt(key,1);
			}
		}
	}

	/**
	 * switchLayout uses 1 to 4 and setViewLayout uses 1 to 3, with different meanings in each.
	 */
	interface ViewModeCodes
	{
		int CODE_1 = 1;
		int CODE_2 = 2;
		int CODE_3 = 3;
		int CODE_4 = 4;
		int CODE_5 = 5;
		int CODE_6 = 6;
		int CODE_7 = 7;
		int CODE_8 = 8;
		int CODE_9 = 9;
		int CODE_10 = 10;
		int CODE_11 = 11;
		int CODE_12 = 12;
		int CODE_13 = 13;
		int CODE_14 = 14;
	}
	LiveBuyFragmentFor24Live buyFragment;
	private LivePictureAdFor24Live pictureAdFragment;


	/**
	 * Puts the image-ad page (type 0) or the purchase page (type 1) into fl2 and shows llYc. Each
	 * fragment is created once and reused, so the URLs or course from the first call stay in
	 * effect. Other types commit an empty transaction but still show the panel.
	 */
	public void showPage(int type, String title, String url,String imgUrl2,String imgUrl3) {

		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();


		switch (type) {
			case 0:
			{
				if(pictureAdFragment==null) {
					pictureAdFragment = new LivePictureAdFor24Live();
					pictureAdFragment.setImageUrl(url);
					pictureAdFragment.setBackgroundUrl(imgUrl2);
					pictureAdFragment.setClickUrl(imgUrl3);
				}
				ft.replace(R.id.fl2,pictureAdFragment);

				break;
			}
			case 1:
			{
				if(buyFragment==null) {
					buyFragment = new LiveBuyFragmentFor24Live();
					// Reads primaryLive's course, so this is valid only after queryLive found a
					// lesson.
					buyFragment.setLiveCourse(primaryLive.getLivecourse());
				}
				ft.replace(R.id.fl2, buyFragment);

				break;
			}
		}
		ft.commit();

		llYc.setVisibility(View.VISIBLE);

	}

	@OnClick(R.id.iv_close)
	public void onClickForZx() {
		// Hides the panel that showPage opened; the fragment stays in fl2.
		llYc.setVisibility(View.GONE);
	}

	public void showGnAFunction() {
		GongnengForyx gnA = primaryLive.getGnA();
		handleFunction(gnA);
	}
	public void showGnBFunction() {
		GongnengForyx gnB = primaryLive.getGnB();
		handleFunction(gnB);
	}

	/**
	 * Types 1 and 2 launch another app by URL and silently ignore the failure when no app can
	 * handle it. Types 3 to 5 stay inside this app, and other values do nothing.
	 */
	private void handleFunction(GongnengForyx gnA) {
		switch (gnA.getType()) {
			case 1:
				MobclickAgent.onEvent(this, "click320");
				StatsTracker.getInstance().trackEvent(this,"体验直播—营销模式：qq");
				//1:qq,2:qq群,3:网页,4:留qq号,5:图片广告

				try {
					String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + gnA.getContent() + "&version=1";
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
				}
				break;
			case 2:
				MobclickAgent.onEvent(this, "click321");
				StatsTracker.getInstance().trackEvent(this,"体验直播—营销模式：qq群");
				Intent intent = new Intent();
				intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+gnA.getContent()));
				try {
					startActivity(intent);
				} catch (Exception e) {
				}
				break;
			case 3://网页
				MobclickAgent.onEvent(this, "click322");
				StatsTracker.getInstance().trackEvent(this,"体验直播—营销模式：网页");
				Intent intent3 = new Intent(this, WebActivity.class);
				intent3.putExtra("url",gnA.getUrl());
				startActivity(intent3);
				break;
			case 4://留qq号
				MobclickAgent.onEvent(this, "click323");
				StatsTracker.getInstance().trackEvent(this,"体验直播—营销模式：留qq号");
				Dialog dialog2 = DialogForInfoCollection.getInstance().getDialogForPrimary(getActivityContext(), getOrCreateUser(), primaryLive, gnA.getQqorphone());

				Window win3 = dialog2.getWindow();
				WindowManager.LayoutParams lp3 = win3.getAttributes();
				win3.setGravity(Gravity.CENTER);
				// With centre gravity, y moves the dialog 200 px down from the centre.
				lp3.y = 200;
				win3.setAttributes(lp3);
				dialog2.show();
				break;
			case 5:
				MobclickAgent.onEvent(this, "click324");
				StatsTracker.getInstance().trackEvent(this,"体验直播—营销模式：图片广告");
				showPage(0, "", gnA.getXiaopic(),gnA.getDapic(),gnA.getUrl());
				break;
		}
	}

	/**
	 * Fetches up to 1000 chat records for this lesson, from the network or else from the cache.
	 * The temp table is cleared and refilled, and only then is replay enabled. A failed query
	 * leaves both as they were.
	 */
	private void syncChatFromCloud(final Context context) {
		AVQuery<VodChat> query = VodChat.getQuery(VodChat.class);
		query.whereEqualTo("livesubjectid",liveObjectId);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.limit(1000);
		query.findInBackground(new FindCallback<VodChat>() {
			@Override
			public void done(List<VodChat> vodChats, AVException e) {
				if (e == null) {
					RecordDBController dbController = RecordDBController.getInstance(context);
					// Deleting before saving leaves the temp table holding only this lesson's
					// records.
					dbController.deleteVodChats();
					dbController.saveVodChatForTemp(vodChats);
					chatLoaded = true;
				}
			}



		});
	}

	/**
	 * 看点播的时候需要调整到与直播进度一致.
	 */
	private void seekToLiveTime() {
		// When a value is stored for this lesson, playback seeks by the milliseconds since the
		// scheduled start. For example, a start of 14:00 and a current time of 14:05:30 give
		// 330000, cast to int. "ok" is written in either case.
		String setStr = PreferenceUtils.getInstance(this).getString(liveObjectId);
		if(setStr!=null) {
			Date liveStartTime = DateUtils.parseDateTime(primaryLive.getDate() + " " + primaryLive.getStart_time() + ":00");
			Date curTime = new Date();
			long seek = curTime.getTime() - liveStartTime.getTime();
			player.seekTo((int) seek);
		}
		PreferenceUtils.getInstance(this).putString(liveObjectId,"ok");
	}

	/**
	 * Set only by a successful sync; until then, position messages skip chat replay.
	 */
	private boolean chatLoaded = false;


}
