/*
 * Plays a live webcast session through a Player. It joins a room, shows a document view and a
 * video view inside liveAutoDocRl (one large, one small), and hosts chat, handout and rating
 * fragments in a tabbed pager. initListeners reads the subject from the launching intent, and
 * onSuccess2 builds the join parameters from it. Player events come back through the
 * OnPlayListener methods, and a join success is posted to handler so the chat fragment gets the
 * player. switchLayout rebuilds the views, while isVideoMain, isLandscape and the two hide timers
 * are shared by the click handlers, configuration changes and the back key.
 */
package com.draremex.android.test.ui.live.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.pdu.GSDocView;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.DialogUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.live.fragment.LiveChatFragment;
import com.draremex.android.test.ui.live.fragment.LiveDocsFragment;
import com.draremex.android.test.ui.live.fragment.LiveScoreFragment;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.draremex.android.test.view.dialog.DialogForLivePingjia;
import com.draremex.android.test.view.dialog.DialogForLiveQuit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@TargetApi(11)
public class LiveAutoActivity3 extends BaseActivity implements
		View.OnLayoutChangeListener, OnPlayListener, OnVoteListener {

	@Bind(R.id.live_auto_doc_rl)
	RelativeLayout liveAutoDocRl;
	@Bind(R.id.liveshow)
	ImageView liveshow;
	@Bind(R.id.ll_min)
	LinearLayout ll_min;
	@Bind(R.id.ly_float)
	FrameLayout lyFloat;

	/**
	 * Current document and video views. switchLayout replaces them, and close,
	 * onConfigurationChanged and the tap listeners act on whichever views are stored here.
	 */
	private GsDocViewForNew docView;
	private GSVideoView videoView;
	private Player player;
	/**
	 * Join credentials and subject ids, filled by initListeners from the intent. pdfUrl and
	 * pdfObjectId fall back to "1" when the subject has no PDF.
	 */
	private String liveId;
	private String joinPassword;
	private String subjectObjectId;
	private String pdfUrl;
	private String pdfObjectId;

	private LiveChatFragment chatFragment;
	private LiveScoreFragment scoreFragment;

	@Bind(R.id.pager)
	ViewPager pager;
	@Bind(R.id.rll_footer)
	LinearLayout rllFooter;
	@Bind(R.id.root)
	RelativeLayout root;
	/**
	 * Auto-hide timers for rllFooter and ll_min. Each show call cancels the pending timer before
	 * starting a new 3 s countdown.
	 */
	private CountDownTimer footerHideTimer;
	private CountDownTimer minBarHideTimer;

	private Dialog dialog;

	// 标签页的Fragment列表
	List<Fragment> fragments = new ArrayList<Fragment>();

	private String time = "";
	/**
	 * True while the document is the large view (layout 1, as set up in onCreate), and false after
	 * qiehuan switches to the large video of layout 2. close, liveshow, the tap listeners and
	 * onConfigurationChanged all branch on it.
	 */
	private boolean isVideoMain = true;
	/**
	 * Set only in onConfigurationChanged. It decides between full-width and full-screen sizing,
	 * and what the back key and back icon do.
	 */
	private boolean isLandscape;
	private int screenHeight = 0;
	private int keyboardThreshold = 0;

	@Bind(R.id.tabs)
	PagerSlidingTabStripForNew tabs;

	/**
	 * Keeps the screen on and prepares chat resources, then joins the room only when a network is
	 * available. Otherwise a confirm dialog finishes the activity on click.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_auto3);
        ButterKnife.bind(this);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 禁止锁屏
        ChatResource.initChatResource(this);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // A quarter of the display height is the drop in layout bottom that onLayoutChange treats
        // as the soft keyboard opening. For example, a 1920 px display gives a threshold of 480.
        keyboardThreshold = screenHeight / 4;
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The player must exist before onSuccess2 joins with it and before switchLayout(1)
            // hands it the new views.
            player = new Player();
            onSuccess2();
            // Starts with the document large and the video small, which matches isVideoMain's
            // initial value of true.
            switchLayout(1);
        } else {
            DialogUtils.showConfirmDialog(this, "亲，网络走丢了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, null);
        }
	}

	/**
	 * Builds the webcast join parameters from liveId and joinPassword (which initListeners fills
	 * from the intent) plus the current user's nickname.
	 */
	protected void onSuccess2() {
		InitParam initParam = new InitParam();
		initParam.setDomain("webcast.example");
		initParam.setLiveId(liveId);
		String name = getOrCreateUser().getNickname();
		initParam.setNickName(name);
		initParam.setJoinPwd(joinPassword);
		initParam.setServiceType(ServiceType.WEBCAST);
		joinRoom(initParam);
	}

	protected void joinRoom(InitParam initParam) {
		// Join results and later events arrive on this activity's OnPlayListener methods.
		player.join(getApplicationContext(), initParam, this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Swaps the large and small views and logs an analytics event for the direction taken.
	 * liveshow is hidden first, but switchLayout makes it visible again at its end. isVideoMain
	 * flips only after the layout is rebuilt, so the branch reads the old state.
	 */
	@OnClick(R.id.change)
	protected void qiehuan() {
		liveshow.setVisibility(View.GONE);
		if (isVideoMain) {
			MobclickAgent.onEvent(getActivityContext(), "click193");
			StatsTracker.getInstance().onEvent(getActivityContext(), "直播切换大视频");
			switchLayout(2);
		} else {
			MobclickAgent.onEvent(getActivityContext(), "click192");
			StatsTracker.getInstance().onEvent(getActivityContext(), "直播切换大文档");
			switchLayout(1);
		}
		isVideoMain = !isVideoMain;
	}

	/**
	 * Restores a small window that close removed: a new small video in layout 1 (isVideoMain
	 * true), or a new small document in layout 2. Cases 3 and 4 add without clearing, so the large
	 * view stays in place.
	 */
	@OnClick(R.id.liveshow)
	protected void liveshow() {
		MobclickAgent.onEvent(getActivityContext(), "click223");
		if (isVideoMain) {
			switchLayout(4);
		} else {
			switchLayout(3);
		}
	}

	/**
	 * Removes whichever view is currently small and hides the small-window bar. docView or
	 * videoView keeps its reference, and liveshow can later add a fresh view.
	 */
	@OnClick(R.id.min)
	protected void close() {
		if (!isVideoMain) {
			MobclickAgent.onEvent(getActivityContext(), "click194");
			StatsTracker.getInstance().onEvent(getActivityContext(), "直播关闭小文档");
			if (docView != null) {
				liveAutoDocRl.removeView(docView);
			}

		} else {
			MobclickAgent.onEvent(getActivityContext(), "click195");
			StatsTracker.getInstance().onEvent(getActivityContext(), "直播关闭小视频");
			if (videoView != null) {
				liveAutoDocRl.removeView(videoView);
			}
		}
		ll_min.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		setupTabs();
		showLoadingDialog();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Cleared here, and set again by checkRated only when this user's rating already exists.
		AppState.isLoaded = false;
		Intent intent = getIntent();
		String livesubject = intent.getStringExtra("livesubject");

		try {
			LiveSubject subject = (LiveSubject) LiveSubject
					.parseAVObject(livesubject);
			liveId = subject.getLiveid();
			joinPassword = subject.getLivepass();
			time = "" + subject.getTime();
			subjectObjectId = subject.getObjectId();

			if (subject.getPdf() != null) {
				pdfUrl = subject.getPdf().getUrl();
				pdfObjectId = subject.getPdf().getObjectId();

			} else {
				pdfUrl = "1";
				pdfObjectId = "1";
			}

			if (intent.getBooleanExtra("yanzheng", false)) {
				openCourseDetail(subject);
			}
			// scoreFragment must exist before onFailure2, which calls setLiveSubjectId on it.
			scoreFragment = new LiveScoreFragment();
			onFailure2();
			checkRated();

		} catch (Exception e) {
			ToastUtils.showCenterToast(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
			finish();
		}

	}

	/**
	 * With a user, counts HavedLiveCourse rows for this user and course whose status is not 1. The
	 * callback opens the course detail and leaves the room only when that query reports an error;
	 * the count is not read. Without a user, it opens the detail screen directly with the course
	 * id, list type and introduction, then leaves.
	 */
	private void openCourseDetail(final LiveSubject subject) {
		if (getOrCreateUser() != null) {
			AVQuery<HavedLiveCourse> query1 = HavedLiveCourse
					.getQuery(HavedLiveCourse.class);
			// Uses the network result and falls back to the cache when the network request fails.
			query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			query1.whereEqualTo("user", getOrCreateUser());
			query1.whereNotEqualTo("status", 1);
			query1.whereEqualTo("livecourseid",
					HavedLiveCourse.createWithoutData("objectId", subject
							.getLiveCourse().getObjectId()));
			query1.countInBackground(new CountCallback() {

				@Override
				public void done(int count, AVException e) {
					if (e != null) {
						Intent intent = new Intent(LiveAutoActivity3.this,
								LiveCourseDetailActivity.class);
						intent.putExtra("livecourse", subject.getLiveCourse()
								.toString());
						startActivity(intent);
						leaveRoom();
					}

				}
			});

		} else {

			Intent intent = new Intent(this, LiveCourseDetailActivity.class);
			intent.putExtra("objectid", subject.getLiveCourse()
					.getObjectId());
			intent.putExtra("listtype", subject.getLiveCourse()
					.getListtype());
			intent.putExtra("desc", "" + subject.getLiveCourse().getIntroduce());
			startActivity(intent);
			leaveRoom();

		}

	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Both bottoms must be nonzero, so passes where either value is 0 are skipped. Example
		// with threshold 480: oldBottom 1800 and bottom 1100 give a drop of 700, so the chat list
		// is hidden. A later growth of more than 2 px shows it again.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom) > keyboardThreshold) {
			// 软键盘弹出
			if (chatFragment != null) {
				chatFragment.setChatListVisible(false);
			}
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom) > 2
				&& chatFragment != null) {
			chatFragment.setChatListVisible(true);
		}
	}

	@Override
	public void onVotePublish(VotePlayerGroup votePlayerGroup) {
		// Vote events go to handler with what 1002 and 1003. handleMessage acts only on 6, so
		// these messages reach its default branch.
		Message msg = new Message();
		msg.what = 1002;
		msg.obj = votePlayerGroup;
		handler.sendMessage(msg);
	}

	@Override
	public void onVotePublishResult(VotePlayerGroup votePlayerGroup) {
		Message msg = new Message();
		msg.what = 1003;
		msg.obj = votePlayerGroup;
		handler.sendMessage(msg);
	}

	@Override
	public void onVotePostUrl(String url, long votedId) {

	}

	@Override
	public void onVoteSubmitRet(int voteId) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs the activity.
	 * onJoin posts what 6 here so the chat fragment receives the player on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// On join success, dismisses the loading dialog again and attaches the player to chat
			// if the fragment exists.
			case 6:
				dismissLoadingDialog();
				if (chatFragment != null) {
					chatFragment.attachPlayer(player);
				}
				break;
			default:
				break;
			}
		};
	};

	private class MessageCodes {
		public static final int MSG_START = 1000;
		public static final int MSG_LOADING = 1001;
		public static final int MSG_VOTE_PUBLISH = 1002;
		public static final int MSG_VOTE_RESULT = 1003;
		public static final int MSG_JOINED = 1004;
		public static final int MSG_ERROR = 1005;
	}

	/**
	 * Maps the join result to a toast text. Result 6 also posts message 6 to handler, and result
	 * 11 leaves the room.
	 */
	@Override
	public void onJoin(int result) {
		dismissLoadingDialog();
		String text = null;
		switch (result) {
		case 10:
			text = "连接服务器失败";
			break;
		case 6:
			text = "加入成功";
			Message msg = new Message();
			msg.what = 6;
			handler.sendMessage(msg);
			break;
		case 7:
			text = "正在加入";
			break;
		case 8:
			text = "连接失败";
			break;
		case 11:
			text = "直播还未开始";
			// leaveRoom() runs before the toast, and the toast still uses this activity as its
			// context.
			leaveRoom();
			break;
		case 12:
			text = "人数已满";
			break;
		}

		ToastUtils.showCenterToast(this, text, Toast.LENGTH_SHORT);

	}

	@Override
	public void onUserJoin(UserInfo arg0) {

	}

	@Override
	public void onUserLeave(UserInfo arg0) {

	}

	@Override
	public void onUserUpdate(UserInfo arg0) {

	}

	@Override
	public void onRosterTotal(int arg0) {

	}

	@Override
	public void onReconnecting() {

	}

	@Override
	public void onLeave(int arg0) {

	}

	@Override
	public void onCaching(boolean arg0) {

	}

	@Override
	public void onErr(final int errCode) {
		// The dialog is built through runOnUiThread, so it is shown on the main thread whatever
		// thread reports the error. Confirming leaves the room.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogUtils.showConfirmDialog(LiveAutoActivity3.this, "初始化错误:错误码"
						+ errCode + "，请联系相关人员", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						leaveRoom();
					}
				}, null);
			}
		});

	}

	@Override
	public void onDocSwitch(int arg0, String arg1) {

	}

	@Override
	public void onVideoBegin() {

	}

	@Override
	public void onVideoEnd() {

	}

	@Override
	public void onVideoSize(int arg0, int arg1, boolean arg2) {

	}

	@Override
	public void onAudioLevel(int arg0) {

	}

	@Override
	public void onPublish(boolean arg0) {

	}

	@Override
	public void onSubject(String arg0) {

	}

	@Override
	public void onPageSize(int arg0, int arg1, int arg2) {

	}

	@Override
	public void onPublicMsg(long arg0, String arg1) {

	}

	@Override
	public void onLiveText(String arg0, String arg1) {

	}

	@Override
	public void onRollcall(int arg0) {

	}

	@Override
	public void onLottery(int arg0, String arg1) {

	}

	@Override
	public void onFileShare(int arg0, String arg1, String arg2) {

	}

	@Override
	public void onFileShareDl(int arg0, String arg1, String arg2) {

	}

	@Override
	public void onInvite(int arg0, boolean arg1) {

	}

	@Override
	public void onMicNotify(int arg0) {

	}

	@Override
	public void onScreenStatus(boolean arg0) {

	}

	@Override
	public void onModuleFocus(int arg0) {

	}

	@Override
	public void onIdcList(List<PingEntity> arg0) {

	}

	/**
	 * Leaves the session before releasing the player with the application context, then finishes.
	 * This relies on player having been created in onCreate.
	 */
	private void leaveRoom() {
		player.leave();
		player.release(getApplicationContext());
		finish();
	}

	/**
	 * Builds the three pages in the order chat, handout, rating. Index 2 is the rating page that
	 * showExitDialog jumps to, and it matches the third title in TabPagerAdapter.
	 */
	protected void onFailure2() {

		chatFragment = new LiveChatFragment();
		chatFragment.setLiveSubjectObjectid(subjectObjectId);

		LiveDocsFragment docsFragment = new LiveDocsFragment();
		docsFragment.setPdfInfo(pdfObjectId, pdfUrl);
		scoreFragment.setLiveSubjectId(subjectObjectId);

		fragments.add(chatFragment);
		fragments.add(docsFragment);
		fragments.add(scoreFragment);

		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
				fragments));
		// A limit of 3 covers at least the two other pages, so every page stays alive while
		// swiping.
		pager.setOffscreenPageLimit(3);

		// The strip is attached after the adapter is set, so it can read the page count and
		// titles.
		tabs.setViewPager(pager);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// 切换视频和文档的主次关系
	protected void switchLayout(int switchLayout) {
		// Cases 1 and 2 clear the container and build a fresh document and video pair. The large
		// view gets type 1 (full width), or type 3 (full screen) in landscape, and the small view
		// gets type 2. Cases 3 and 4 only add a new small view over the current large one. New
		// views are handed to the player and stored in docView and videoView for the listeners
		// below.
		switch (switchLayout) {
		case 1:
			// 文档为主
			liveAutoDocRl.removeAllViews();
			GsDocViewForNew gsDocView = new GsDocViewForNew(this);
			GSVideoView gsVideoView = new GSVideoView(this);

			if (isLandscape) {
				setViewLayout(gsDocView, 3);
			} else {
				setViewLayout(gsDocView, 1);
			}
			setViewLayout(gsVideoView, 2);
			// Raises the small video's drawing order so it stays visible over the large document.
			gsVideoView.setZOrderOnTop(true);
			// Adding the video after the document makes it the later child, stacked above the
			// document in the RelativeLayout.
			liveAutoDocRl.addView(gsDocView);
			liveAutoDocRl.addView(gsVideoView);

			player.setGSDocViewGx(gsDocView);
			player.setGSVideoView(gsVideoView);

			docView = gsDocView;
			videoView = gsVideoView;
			break;
		case 2:
			// 视频为主
			liveAutoDocRl.removeAllViews();
			GsDocViewForNew gsDocView1 = new GsDocViewForNew(this);
			GSVideoView gsVideoView1 = new GSVideoView(this);
			gsDocView1.setTop(true);
			if (isLandscape) {
				setViewLayout(gsVideoView1, 3);
			} else {
				setViewLayout(gsVideoView1, 1);
			}

			setViewLayout(gsDocView1, 2);
			liveAutoDocRl.addView(gsVideoView1);
			// Here the document goes in last, so the small document sits above the large video.
			liveAutoDocRl.addView(gsDocView1);

			player.setGSDocViewGx(gsDocView1);
			player.setGSVideoView(gsVideoView1);

			docView = gsDocView1;
			videoView = gsVideoView1;

			break;
		case 3:
			// 重新添加小窗文档
			GsDocViewForNew gsDocView2 = new GsDocViewForNew(this);
			gsDocView2.setTop(true);
			setViewLayout(gsDocView2, 2);
			liveAutoDocRl.addView(gsDocView2);
			player.setGSDocViewGx(gsDocView2);
			docView = gsDocView2;
			break;
		case 4:
			// 重新添加小窗视频
			GSVideoView gsVideoView2 = new GSVideoView(this);
			setViewLayout(gsVideoView2, 2);
			gsVideoView2.setZOrderOnTop(true);
			liveAutoDocRl.addView(gsVideoView2);
			player.setGSVideoView(gsVideoView2);
			videoView = gsVideoView2;
			break;
		default:
			break;
		}
		// Every case ends with liveshow visible and the tap listeners rebound to the current
		// views. The default case leaves docView and videoView unchanged.
		liveshow.setVisibility(View.VISIBLE);
		docView.showFillView();

		// A document tap shows the footer when the document is large (isVideoMain true), otherwise
		// the small-window bar. Each starts a 3 s auto-hide timer.
		docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {

			@Override
			public boolean onSingleClicked(GSDocView view) {
				if (isVideoMain) {
					rllFooter.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showFooter();
						}
					});
				} else {
					ll_min.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showMinBar();
						}
					});
				}
				return false;
			}

			@Override
			public boolean onEndHDirection(GSDocView arg0, int arg1, int arg2) {
				return false;
			}

			@Override
			public boolean onDoubleClicked(GSDocView arg0) {
				return false;
			}
		});
		// Mirror of the document rule: a video tap shows the footer when the video is large
		// (isVideoMain false), otherwise the small-window bar.
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isVideoMain) {
					rllFooter.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showFooter();
						}
					});
				} else {
					ll_min.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showMinBar();
						}
					});
				}
			}
		});

	}

	/**
	 * Sizes a view by type. Type 1 is full display width by live_video_height, type 2 is the small
	 * window of d_90 by d_67_5, and type 3 is full display width and height; any other type gives
	 * 0 by 0. Each call also clears the fullscreen and no-limits window flags and pins the view to
	 * the container's top-right corner.
	 */
	public void setViewLayout(View view, int orientationType) {
		int width = 0, height = 0;
		switch (orientationType) {
		case 1:
			// 竖屏
			width = getWindow().getWindowManager().getDefaultDisplay()
					.getWidth();
			height = getResources().getDimensionPixelSize(
					R.dimen.live_video_height);
			break;
		case 2:
			// 切换后小的view
			height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
			width = getResources().getDimensionPixelSize(R.dimen.d_90);
			break;
		case 3:
			// 横屏
			width = getWindow().getWindowManager().getDefaultDisplay()
					.getWidth();
			height = getWindow().getWindowManager().getDefaultDisplay()
					.getHeight();

			break;
		}

		// 取消全屏设置
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,
				height);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		view.setLayoutParams(lp);
	}

	/** 点击返回键所做事 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. In landscape it returns to portrait; otherwise a visible
		// lyFloat is hidden; otherwise the exit dialog opens. Other keys go to the default
		// handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isLandscape) {
				setPortrait();
			} else if (lyFloat.getVisibility() != View.GONE) {
				lyFloat.setVisibility(View.GONE);
			} else {
				showExitDialog();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/*** 显示底部view的倒计时 ***/
	public void showFooter() {
		// Cancelling the previous timer restarts the 3 s window. Repeated taps therefore keep the
		// footer up until 3 s after the last tap. The 1 s ticks do nothing.
		if (footerHideTimer != null) {
			footerHideTimer.cancel();
		}
		footerHideTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				rllFooter.setVisibility(View.GONE);
			}
		}.start();
	}

	/*** 小窗控制栏的自动隐藏倒计时 ***/
	public void showMinBar() {
		// The same restartable 3 s countdown as showFooter, here hiding the small-window bar.
		if (minBarHideTimer != null) {
			minBarHideTimer.cancel();
		}
		minBarHideTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				ll_min.setVisibility(View.GONE);
			}
		}.start();
	}

	private void setPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * Reads the orientation from the current resources, records it in isLandscape, and resizes
	 * only the large view: type 1 in portrait, type 3 in landscape. In landscape the fullscreen
	 * and no-limits flags are set before that resize.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.debug("set video");
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandscape = false;
			if (isVideoMain) {
				if (docView != null)
					setViewLayout(docView, 1);
			} else {
				if (videoView != null)
					setViewLayout(videoView, 1);
			}

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
			LogUtils.debug("hengping");
			final WindowManager.LayoutParams attrs = getWindow()
					.getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			if (isVideoMain) {
				if (docView != null)
					setViewLayout(docView, 3);
			} else {
				if (videoView != null)
					setViewLayout(videoView, 3);
			}
		}

	}

	/**
	 * Toggles the requested orientation. Analytics are logged only when switching to landscape.
	 */
	@OnClick(R.id.full_iv)
	public void onClickForFull() {
		if (isLandscape) {
			setPortrait();
		} else {
			setLandscape();
			MobclickAgent.onEvent(getActivityContext(), "click188");
			StatsTracker.getInstance().onEvent(getActivityContext(), "直播全屏");
		}
	}

	@OnClick(R.id.iv_back)
	public void onClickForBack() {
		// The back icon leaves landscape first, and asks about exiting only when already in
		// portrait.
		if (isLandscape) {
			setPortrait();
		} else {
			showExitDialog();
		}
	}

	/*** 隐藏浮层view ***/
	public void hideFloat() {
		if (lyFloat.getVisibility() != View.GONE) {
			lyFloat.setVisibility(View.GONE);
		}
	}

	/**
	 * Serves the activity's fragment list by position. There are three titles, matching chat,
	 * handout and rating, so getPageTitle covers at most three pages.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {
		String[] titles = {"聊天", "讲义", "评价"};
		List<Fragment> fragments = new ArrayList<Fragment>();

		public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			// Keeps the caller's list itself, replacing the empty list from the field initializer.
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
		public CharSequence getPageTitle(int i) {
			return titles[i];
		}
	}

	/**
	 * Styles the strip and installs a listener that marks the selected tab and restyles the tabs
	 * on each page change.
	 */
	private void setupTabs() {
		TabStripStyles.applyWhiteTabStyle(this.tabs, this);
		this.tabs.setOnPageChangeListener(new PageChangeListener());
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			tabs.setSelectedPosition(position);
			tabs.updateTabStyles();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * Counts this user's ratings for the subject in the background. Any count above zero sets
	 * AppState.isLoaded, which makes showExitDialog skip the rating prompt. A failed query leaves
	 * the flag as initListeners set it.
	 */
	private void checkRated() {
		AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen
				.getQuery(LiveSubjectPingfen.class);
		query.whereEqualTo("liveSubject",
				LiveSubject.createWithoutData("LiveSubject", subjectObjectId));
		query.whereEqualTo("user", getOrCreateUser());
		query.countInBackground(new CountCallback() {
			@Override
			public void done(int count, AVException e) {
				if (e == null) {
					if (count > 0) {
						AppState.isLoaded = true;
					}
				}

			}
		});

	}

	/**
	 * Without a rating, the dialog offers two choices: jump to the rating page (index 2) and
	 * close, or leave. With a rating, a plain quit dialog leaves on confirm. The rating dialog is
	 * kept in the dialog field so its own click handler can dismiss it.
	 */
	private void showExitDialog() {
		if (!AppState.isLoaded) {
			dialog = DialogForLivePingjia.getInstance().getDialog(
					getActivityContext(), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							pager.setCurrentItem(2);
							scoreFragment.getFragmentName();
							dialog.dismiss();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							leaveRoom();

						}
					});
			dialog.show();

		} else {
			Dialog exitDialog = DialogForLiveQuit.getInstance().getDialog(
					getActivityContext(), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							leaveRoom();
						}
					});
			exitDialog.show();
		}
	}

}
