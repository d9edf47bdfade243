/*
 * Plays a recorded session, with its document track and video shown in one panel and a web page of
 * questions below. The "tivod" intent extra is parsed into a TiVod that gives the id and password,
 * and initVodSite then asks VodSite for a playback URL. When onVodObject receives the URL, the
 * VODPlayer is created and switchLayout places the document and video views. Player callbacks are
 * turned into MsgCode messages for handler, which updates the seek bar, time labels, chat and
 * error toasts on the main thread. The shared fields isVideoMain, isFullScreen, docView and
 * videoView decide which view is large, and change, close, liveshow, switchLayout and
 * onConfigurationChanged all read or update them.
 */
package com.draremex.android.test.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.TiVod;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.common.fragment.WebFragmentForTiVod;
import com.draremex.android.test.ui.live.fragment.LiveChatFragment4;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.h.a.b.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VodAutoActivityForTi extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener, VODPlayer.OnVodPlayListener,
		VodSite.OnVodListener {
	/**
	 * playState value meaning playing; 1 means paused, and startorpause, onPause and the speed
	 * messages switch between the two.
	 */
	private static final int INITIAL_STATE = 0;

	/**
	 * Bundle key under which onInit hands the total duration, in milliseconds, to the MSG_INIT
	 * case.
	 */
	private static final String DURATION_KEY = "DURATION";
	private VodSite vodSite;
	@Bind(R.id.full_iv)
	ImageView fullIv;

	private String liveId;
	private String password;
	private String nickName;

	private String videoUrl;

	private VODPlayer player;
	private boolean isFullScreen;
	private String title;
	private GSVideoView videoView;
	private GsDocViewForNew docView;
	@Bind(R.id.pager)
	ViewPager pager;

	@Bind(R.id.palynowtime)
	TextView mNowTimeTextview;
	@Bind(R.id.palyalltime)
	TextView mAllTimeTextView;
	@Bind(R.id.rl_footer)
	RelativeLayout rl_footer;
	@Bind(R.id.root)
	RelativeLayout root;
	@Bind(R.id.live_detail_doc_rl)
	RelativeLayout liveDetailDocRl;
	@Bind(R.id.iv_download)
	ImageView ivDownload;
	@Bind(R.id.iv_control)
	ImageView ivControl;
	@Bind(R.id.ll_min)
	LinearLayout ll_min;
	private CountDownTimer timer;
	private CountDownTimer minTimer;
	@Bind(R.id.tabs)
	PagerSlidingTabStripForNew tabs;
	/**
	 * Pages for pager; setupPager adds the single question page, and TabPagerAdapter reads the
	 * same list.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	@Bind(R.id.iv_beisu)
	ImageView ivBeisu;
	/**
	 * Built once in setupSpeedPopup and shown by onSuccess2 each time ivBeisu is tapped.
	 */
	private PopupWindow speedPopup;

	// 当前播放状态：1为暂停 0为播放
	private int playState = INITIAL_STATE;
	@Bind(R.id.seekbarpalyviedo)
	SeekBar mSeekBarPlayViedo;
	/**
	 * Set true while the user drags the seek bar, so position updates are skipped; MSG_SEEK resets
	 * it to false.
	 */
	private boolean isSeeking = false;

	/**
	 * Receives the chat lists that the MSG_CHAT case unpacks.
	 */
	LiveChatFragment4 chatFragment = new LiveChatFragment4();
	@Bind(R.id.iv_back)
	ImageView ivBack;
	/**
	 * Set by the first onVideoSize callback, which lays out the views once; later size reports
	 * leave the user's layout alone.
	 */
	private boolean isSwapped = false;
	private boolean swapPending = false;
	/**
	 * True pairs with layout 1, where the document fills the panel and the video is the small
	 * corner window; false pairs with layout 2. change flips the value, and close, liveshow, the
	 * tap listeners and onConfigurationChanged all pick their view from it.
	 */
	private boolean isVideoMain = true;
	private DisplayMetrics displayMetrics;
	@Bind(R.id.liveshow)
	ImageView liveshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod_auto_for_new);
		ButterKnife.bind(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void initData() {
		super.initData();
		initTabs();
		showCancelableLoadingDialog();

		ChatResource.initChatResource(this);

		// 初始化播放倍速选项
		setupSpeedPopup();
		ivDownload.setVisibility(View.GONE);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		Intent it = getIntent();
		// A missing user closes the screen; releasePlayer does nothing yet because player is only
		// created later in onFailure2.
		if (getOrCreateUser() == null) {
			releasePlayer();
			finish();
		}
		String liveid = it.getStringExtra("tivod");
		try {
			// Any parse failure, or a failure reading the fields below, lands in the catch, which
			// shows a toast and closes the screen.
			TiVod vod = (TiVod) TiVod.parseAVObject(liveid);
			it.getBooleanExtra("yanzheng", false);
			liveId = vod.getLiveid();
			password = vod.getPass();
			setupPager(vod.getTi());
			// Play/pause stays disabled until onVodObject has created the player, because
			// startorpause calls player without a null check.
			ivControl.setClickable(false);
			// Runs after liveId and password are set above, since the VodSite request is built
			// from them.
			initVodSite();

		} catch (Exception e) {
			ToastUtils.showCenterToast(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
			releasePlayer();
			finish();
		}

	}

	/**
	 * 切换视频与文档
	 */
	@OnClick(R.id.change)
	protected void change() {
		// Hidden here and shown again at the end of every switchLayout call.
		liveshow.setVisibility(View.GONE);
		// The layout is chosen from isVideoMain before it flips: true (document large) moves to
		// layout 2 with video large, and false moves back to layout 1.
		if (isVideoMain) {
			if (swapPending || isSwapped) {
				switchLayout(2);
			}
			MobclickAgent.onEvent(getActivityContext(), "click202");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放切换大视频");
			switchLayout(2);
		} else {
			MobclickAgent.onEvent(getActivityContext(), "click201");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放切换大文档");
			switchLayout(1);
		}

		isVideoMain = !isVideoMain;
	}

	/**
	 * 关闭查看文档与视频
	 */
	@OnClick(R.id.min)
	protected void close() {

		// When isVideoMain is false the document is the small window, so it is removed; otherwise
		// the small video is removed. The liveshow button can add either back.
		if (!isVideoMain) {
			MobclickAgent.onEvent(getActivityContext(), "click203");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放关闭小文档");
			if (docView != null) {
				liveDetailDocRl.removeView(docView);
			}
		} else {
			MobclickAgent.onEvent(getActivityContext(), "click204");
			StatsTracker.getInstance().trackEvent(getActivityContext(),"回放关闭小视频");
			if (videoView != null) {
				liveDetailDocRl.removeView(videoView);
			}

		}
		ll_min.setVisibility(View.GONE);
	}

	/**
	 * 播放速度
	 */
	@OnClick(R.id.iv_beisu)
	protected void beisu() {
		onSuccess2();

	}

	// 初始化播放倍速选项
	private void setupSpeedPopup() {
		View content = ((LayoutInflater) getActivityContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_pop_beisu, null);
		speedPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Giving the popup a background drawable is what lets the outside-touch setting made in
		// onSuccess2 dismiss it.
		speedPopup.setBackgroundDrawable(new BitmapDrawable());
		speedPopup.setAnimationStyle(R.style.AnimationFade);

		RadioGroup rg = (RadioGroup) content.findViewById(R.id.rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The three buttons map to options 1 to 3, which setPlaybackSpeed turns into
				// normal, 1.25x and 1.5x.
				switch (checkedId) {
				case R.id.rb1:
					setPlaybackSpeed(1);
					break;
				case R.id.rb2:
					setPlaybackSpeed(2);
					break;
				case R.id.rb3:
					setPlaybackSpeed(3);
					break;
				}

				// Dismisses the popup 500 ms after any change of the checked button.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						speedPopup.dismiss();
					}
				}, 500);
			}
		});

	}

	public void onSuccess2() {
		// Shown below ivBeisu, shifted 250 px left and 60 px up. Focus and outside touch are set
		// after showing, and update applies them to the window already on screen.
		speedPopup.showAsDropDown(ivBeisu, -250, -60);
		speedPopup.setFocusable(true);
		speedPopup.setOutsideTouchable(true);
		speedPopup.update();

	}

	/**
	 * 播放暂停 1为暂停 0为播放
	 */
	@OnClick(R.id.iv_control)
	public void startorpause() {
		// 0 (playing) pauses and shows the play icon; 1 resumes and shows the pause icon. player
		// is non-null here because ivControl only becomes clickable in onVodObject.
		if (playState == INITIAL_STATE) {
			player.pause();
			ivControl.setImageDrawable(getResources().getDrawable(
					R.drawable.player_play));
			playState = 1;
		} else if (playState == 1) {
			ivControl.setImageDrawable(getResources().getDrawable(
					R.drawable.player_pause));
			player.resume();
			playState = INITIAL_STATE;
		}
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.iv_back)
	protected void back() {
		// In landscape, back first returns to portrait; otherwise it releases the player and
		// closes the screen.
		if (isFullScreen) {
			setPortraitMode();
		} else {
			exitPlayer();
		}
	}

	/**
	 * 直播查看
	 */
	@OnClick(R.id.liveshow)
	protected void liveshow() {
		// Adds back the small view that close may have removed: the video when the document is
		// large (layout 4), else the document (layout 3).
		if (isVideoMain) {
			switchLayout(4);
		} else {
			switchLayout(3);
		}
	}

	/**
	 * Runs on the VodSite callback thread; the layout change is posted to the UI thread because
	 * switchLayout creates and adds views. A screen already closed for a guest gets no player.
	 */
	protected void onFailure2() {
		if (isFinishing()) return;
		player = new VODPlayer();
		// The URL is the one stored by onVodObject, and this activity is the listener that
		// receives onInit, onPosition, onSeek and the other player callbacks.
		player.play(videoUrl, this, "", false);
		// 注册播放进度监听
		mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
		// 默认用文档布局
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				switchLayout(1);
			}
		});
	}

	@OnClick(R.id.full_iv)
	public void onClickForFull() {
		// Only the orientation is requested here; onConfigurationChanged does the resizing and
		// sets isFullScreen.
		if (isFullScreen) {
			setPortraitMode();
		} else {
			setLandscapeMode();
			MobclickAgent.onEvent(getActivityContext(), "click196");
		}
	}

	public void startFooterHideTimer() {

		if (timer != null) {
			timer.cancel();
		}
		// A 3 s countdown with an empty 1 s tick. Cancelling the old timer first means every tap
		// restarts the full 3 s before rl_footer hides.
		timer = new CountDownTimer(3 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				rl_footer.setVisibility(View.GONE);
			}
		};

		timer.start();

	}

	// 延时隐藏小窗控制栏
	public void startMinHideTimer() {

		if (minTimer != null) {
			minTimer.cancel();
		}
		// Works like startFooterHideTimer, but hides the small-window bar ll_min.
		minTimer = new CountDownTimer(3 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				ll_min.setVisibility(View.GONE);
			}
		};

		minTimer.start();
	}

	protected void initVodSite() {
		InitParam param = new InitParam();
		param.setDomain("vodsite.example");
		param.setLiveId(liveId);
		param.setVodPwd(password);
		param.setNickName(getOrCreateUser().getNickname());
		param.setServiceType(ServiceType.ST_CASTLINE);

		// The listener is set before both requests, so their answers reach onChatHistory and
		// onVodObject.
		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
		vodSite.getChatHistory(liveId);
		vodSite.getVodObject(param);

	}

	/**
	 * t is the address loaded into the single question page.
	 */
	protected void setupPager(String t) {
		WebFragmentForTiVod webfragment = new WebFragmentForTiVod();
		webfragment.setUrl(t);
		fragments.add(webfragment);
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
				fragments));
		// The adapter must be set on pager first, because the strip builds its tabs from the
		// adapter's page count and titles.
		tabs.setViewPager(pager);
	}

	/**************************************************************
	 * 点播站点接口
	 *******************************************************************/
	@Override
	public void onChatHistory(String liveid, List<ChatMsg> chats,
			int remaining, boolean clear) {

	}

	@Override
	public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {

	}

	@Override
	public void onVodErr(int status) {

	}

	@Override
	public void onVodObject(String url) {
		// The URL is stored before onFailure2, which plays it; play/pause is enabled only after
		// the player exists.
		this.videoUrl = url;
		onFailure2();
		ivControl.setClickable(true);
	}

	@Override
	public void onVodDetail(VodObject vodObject) {

	}

	/**
	 * Values of what for handler messages. Only position, init, speed on/off, chat, error, QA and
	 * seek have a case; stop and caching messages reach no case and go straight to super.
	 */
	interface MsgCode {

		/**
		 * 初始化
		 * */
		int MSG_INIT = 1;

		/**
		 * 播放停止
		 * */
		int MSG_PLAY_STOP = 2;

		/**
		 * 播放位置
		 * */
		int MSG_POSITION = 3;

		int MSG_PLAY_PAUSE = 4;

		int MSG_PLAY_RESUME = 5;

		/**
		 * 跳转
		 * */
		int MSG_SEEK = 6;

		int MSG_AUDIO_LEVEL = 7;

		/**
		 * 播放出错
		 * */
		int MSG_ERROR = 8;

		int MSG_SPEED_ON = 9;

		int MSG_SPEED_OFF = 10;

		/**
		 * 聊天
		 * */
		int MSG_CHAT = 11;

		/**
		 * 开始缓冲
		 * */
		int MSG_CACHE_START = 12;

		/**
		 * 结束缓冲
		 * */
		int MSG_CACHE_END = 13;

		int MSG_QA = 14;

	}

	/**
	 * Created with the no-argument constructor while the activity is being constructed, so it runs
	 * on the main thread; player callbacks send messages here before views are touched.
	 */
	protected Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MsgCode.MSG_POSITION:
				// 更新滚动条进度与显示时间

				if (isSeeking) {
					return;
				}

				// Positions are in milliseconds, the same unit as the max set in MSG_INIT; for
				// example, 125000 becomes 125 s and shows "00:02:05".
				int pos = (Integer) msg.obj;
				isSeeking = false;
				mSeekBarPlayViedo.setProgress(pos);

				int ms = pos / 1000;
				mNowTimeTextview.setText(formatTime(ms));

				break;
			case MsgCode.MSG_INIT:
				dismissLoadingDialog();

				// The duration becomes the seek bar max, so progress is always a position in ms
				// and can be passed straight to seekTo.
				int totalTime = msg.getData().getInt(DURATION_KEY);

				mSeekBarPlayViedo.setMax(totalTime);

				int totalSeconds = totalTime / 1000;

				mAllTimeTextView.setText(formatTime(totalSeconds));

				break;
			case MsgCode.MSG_SPEED_ON:

				playState = 1;
				break;
			case MsgCode.MSG_SPEED_OFF:

				playState = INITIAL_STATE;

				break;
			case MsgCode.MSG_CHAT:
				// 聊天
				List<ChatMsg> chatMsgs = (List<ChatMsg>) msg.obj;
				if (chatMsgs != null) {
					chatFragment.addChatMessages(chatMsgs);
				}
				break;

			case MsgCode.MSG_ERROR:
				// Each error code from onError gets its own toast. Code 1 also closes the loading
				// dialog because playback never starts, and code 5 clears isSeeking so position
				// updates resume. Other codes are ignored.
				switch ((Integer) msg.obj) {
				case 1:

					Toast.makeText(getApplicationContext(), "播放失败",
							Toast.LENGTH_SHORT).show();
					dismissLoadingDialog();
					break;
				case 2:

					Toast.makeText(getApplicationContext(), "暂停失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:

					Toast.makeText(getApplicationContext(), "恢复失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:

					Toast.makeText(getApplicationContext(), "进度变化失败",
							Toast.LENGTH_SHORT).show();
					isSeeking = false;
					break;
				case 4:

					Toast.makeText(getApplicationContext(), "停止失败",
							Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			case MsgCode.MSG_QA:

				break;

			case MsgCode.MSG_SEEK:
				// A completed seek re-enables position updates and snaps the bar and label to the
				// position the player reports.
				isSeeking = false;
				int position = (Integer) msg.obj;
				mSeekBarPlayViedo.setProgress(position);
				int sMS = position / 1000;
				mNowTimeTextview.setText(formatTime(sMS));
				break;

			}

			super.handleMessage(msg);

		}

	};

	/**************************************************************
	 * 点播播放接口
	 *******************************************************************/
	@Override
	public void onInit(int status, boolean videoMode, int totalTime,
			List<DocInfo> docInfos) {

		Message msg = new Message();
		msg.what = MsgCode.MSG_INIT;
		// docInfos rides along as obj, but the MSG_INIT case reads only the duration from the
		// Bundle.
		msg.obj = docInfos;

		Bundle data = new Bundle();
		data.putInt(DURATION_KEY, totalTime);
		msg.setData(data);

		handler.sendMessage(msg);

	}

	@Override
	public void onPlayStop() {
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_PLAY_STOP, 0));

	}

	@Override
	public void onPlayPause() {

	}

	@Override
	public void onPlayResume() {

	}

	@Override
	public void onPosition(int position) {
		// position is boxed into an Integer here and unboxed in the MSG_POSITION case.
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_POSITION,
				position));

	}

	/**************************************************************
	 * 视频视频播放接口
	 *******************************************************************/

	@Override
	public void onVideoSize(int width, int height, int scale) {

		// Called from the player thread; only the first report lays out the views, on the UI
		// thread and keeping the current choice of large view.
		if (isSwapped) {
			return;
		}
		// The flag is set before posting, so a second report that arrives before the Runnable runs
		// still returns early.
		isSwapped = true;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Keeps the current choice: true gives layout 1 (document large), false gives
				// layout 2.
				switchLayout(isVideoMain ? 1 : 2);
			}
		});

	}

	@Override
	public void onPageSize(int width, int height, int scale) {

	}

	@Override
	public void onSeek(int position) {
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_SEEK, position));

	}

	@Override
	public void onAudioLevel(int level) {

	}

	@Override
	public void onCaching(boolean cache) {
		// Both caching codes reach no case in handler, so these messages change nothing on screen.
		Message msg = new Message();
		if (cache) {
			msg.what = MsgCode.MSG_CACHE_START;
		} else {
			msg.what = MsgCode.MSG_CACHE_END;
		}

		handler.sendMessage(msg);
	}

	@Override
	public void onVideoStart() {

	}

	/**************************************************************
	 * 聊天接口
	 *******************************************************************/

	@Override
	public void onChat(List<ChatMsg> msgs) {
		Message msg = new Message();
		msg.what = MsgCode.MSG_CHAT;
		msg.obj = msgs;

		handler.sendMessage(msg);

		LogUtils.debug("聊天记录{}", msgs.toString());

	}

	/**************************************************************
	 * 文档接口
	 *******************************************************************/

	@Override
	public void onDocInfo(List<DocInfo> docs) {

	}

	@Override
	public void onError(int code) {
		LogUtils.debug("errorcode{}", code);
		// The code is boxed into obj and read by the nested switch in the MSG_ERROR case.
		handler.sendMessage(handler.obtainMessage(MsgCode.MSG_ERROR, code));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Blocks MSG_POSITION until MSG_SEEK, or seek error code 5, clears the flag.
		isSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		if (player != null) {
			// Progress is already in ms because the seek bar max was set to the duration in ms.
			int pos = seekBar.getProgress();
			player.seekTo(pos);
		}

	}

	private String formatTime(int second) {
		// Turns seconds into HH:MM:SS. For example, 3725 gives 1 h, 125 % 60 = 5 s after 2 m, so
		// "01:02:05". Hours are not capped, so 360000 s gives "100:00:00".
		int allTime = second;
		int h = allTime / 3600;
		int m = allTime % 3600 / 60;
		int s = allTime % 3600 % 60;
		return String.format("%02d", h) + ":" + String.format("%02d", m) + ":"
				+ String.format("%02d", s);

	}

	/**
	 * 停止播放器
	 * */
	private void stopPlayer() {
		if (player != null) {
			player.stop();
		}
	}

	/**
	 * 释放播放器中的数据
	 */
	public void releasePlayer() {
		// Playback is stopped before release; both steps skip a null player.
		stopPlayer();
		if (player != null) {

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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in full screen is consumed after returning to portrait; otherwise it releases the
		// player and closes the screen like ivBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFullScreen) {
				setPortraitMode();
				return true;
			} else {
				exitPlayer();
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	private void setPortraitMode() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setLandscapeMode() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.debug("set video");

		// Portrait resizes the large view (the document when isVideoMain is true) to a full-width
		// strip of live_video_height and shows the question pager again. Landscape hides the
		// pager, makes the window full screen and sizes the large view to the whole display. The
		// small window keeps its size in both cases.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullScreen = false;
			if (isVideoMain) {
				if (docView != null) {
					applyLayoutParams(docView, 1);
				}
			} else {
				if (videoView != null) {
					applyLayoutParams(videoView, 1);
				}
			}

			pager.setVisibility(View.VISIBLE);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isFullScreen = true;
			LogUtils.debug("hengping");
			pager.setVisibility(View.GONE);
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			if (isVideoMain) {
				if (docView != null) {
					applyLayoutParams(docView, 3);
				}
			} else {
				if (videoView != null) {
					applyLayoutParams(videoView, 3);
				}
			}
		}

	}

	/**
	 * Codes 1 and 2 rebuild both views with the document or the video large; codes 3 and 4 add
	 * back just the small document or small video. Every case hands its new views to player, so
	 * player must already exist. Codes 3 and 4 also need an earlier 1 or 2 to have set the other
	 * field, which the code after the switch uses.
	 */
	protected void switchLayout(int layout) {
		GsDocViewForNew docView;
		GSVideoView videoView;

		switch (layout) {
		case 1: // 文档大窗，视频小窗
			liveDetailDocRl.removeAllViews();
			docView = new GsDocViewForNew(this);
			videoView = new GSVideoView(this);

			if (isFullScreen) {
				applyLayoutParams(docView, 3);
			} else {
				applyLayoutParams(docView, 1);
			}
			applyLayoutParams(videoView, 2);

			// GSVideoView is a surface, so it must be drawn on top or the document view added
			// under it would cover the small video.
			videoView.setZOrderOnTop(true);

			liveDetailDocRl.addView(docView);
			liveDetailDocRl.addView(videoView);

			// The player now draws into the new views; the fields are updated so close and
			// onConfigurationChanged act on the views on screen.
			player.setGSDocViewGx(docView);
			player.setGSVideoView(videoView);
			this.docView = docView;
			this.videoView = videoView;
			break;

		case 2: // 视频大窗，文档小窗
			liveDetailDocRl.removeAllViews();
			docView = new GsDocViewForNew(this);
			videoView = new GSVideoView(this);
			docView.setTop(true);
			if (isFullScreen) {
				applyLayoutParams(videoView, 3);
			} else {
				applyLayoutParams(videoView, 1);
			}
			applyLayoutParams(docView, 2);

			// The large view is added first, so the small one added second lies over it in the
			// shared top-right corner.
			liveDetailDocRl.addView(videoView);
			liveDetailDocRl.addView(docView);

			player.setGSDocViewGx(docView);
			player.setGSVideoView(videoView);
			this.docView = docView;
			this.videoView = videoView;
			break;
		case 3: // 重新添加文档小窗
			docView = new GsDocViewForNew(this);
			docView.setTop(true);
			applyLayoutParams(docView, 2);
			liveDetailDocRl.addView(docView);
			player.setGSDocViewGx(docView);
			this.docView = docView;
			break;

		case 4: // 重新添加视频小窗
			videoView = new GSVideoView(this);
			applyLayoutParams(videoView, 2);
			videoView.setZOrderOnTop(true);

			liveDetailDocRl.addView(videoView);
			player.setGSVideoView(videoView);
			this.videoView = videoView;
			break;
		}
		// Shown after every layout change, so it can add back a view that close removed.
		liveshow.setVisibility(View.VISIBLE);
		this.docView.showFillView();
		this.docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
			@Override
			public boolean onSingleClicked(GSDocView docView) {
				// Tapping the document when it is the large view shows the footer for 3 s; when it
				// is the small window, it shows ll_min instead.
				if (isVideoMain) {
					rl_footer.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						public void run() {
							startFooterHideTimer();
						}
					});
				} else {
					ll_min.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							startMinHideTimer();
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

		this.videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the document listener: the video is large when isVideoMain is false, so
				// that tap shows the footer; otherwise it shows ll_min.
				if (!isVideoMain) {
					rl_footer.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						public void run() {
							startFooterHideTimer();
						}
					});
				} else {
					ll_min.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							startMinHideTimer();
						}
					});
				}

			}
		});
	}

	// 动态设置视频布局
	public void applyLayoutParams(View view, int where) {
		int videoWidth = 0, videoHeight = 0;
		// Mode 1 is the full display width by live_video_height, 2 is the small window of d_90 by
		// d_67_5, and 3 is the whole display.
		switch (where) {
		case 1:
			videoWidth = this.getWindow().getWindowManager().getDefaultDisplay()
					.getWidth();
			videoHeight = getResources().getDimensionPixelSize(
					R.dimen.live_video_height);
			break;

		case 2:
			videoHeight = getResources().getDimensionPixelSize(
					R.dimen.d_67_5);
			videoWidth = getResources().getDimensionPixelSize(R.dimen.d_90);
			break;

		case 3:
			videoWidth = this.getWindow().getWindowManager().getDefaultDisplay()
					.getWidth();
			videoHeight = this.getWindow().getWindowManager().getDefaultDisplay()
					.getHeight();
			break;
		}

		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				videoWidth, videoHeight);
		// Every mode aligns to the parent's top-right corner, which is where the small window sits
		// over the large one.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		view.setLayoutParams(lp);
	}

	// 初始化tab页
	private void initTabs() {
		TabStripStyles.applyWhiteTabStyle(tabs, this);
		tabs.setOnPageChangeListener(new TabPageChangeListener());
	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the strip's highlighted tab in step with swipes on pager.
			tabs.setSelectedPosition(position);
			tabs.updateTabStyles();
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	class TabPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Holds one title for each page; setupPager adds exactly one page, so a second page would
		 * need a second title here.
		 */
		String[] pageTitles = { "试题" };

		List<Fragment> pageFragments = new ArrayList<Fragment>();

		public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.pageFragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.pageFragments.get(position);
		}

		@Override
		public int getCount() {
			return this.pageFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

	}

	private void setPlaybackSpeed(int option) {
		// Choices made before onVodObject has created the player do nothing; an option outside 1
		// to 3 leaves the speed unchanged.
		if (player == null) {
			return;
		}
		switch (option) {
		case 1:
			player.setSpeed(PlaySpeed.SPEED_NORMAL, null);
			break;
		case 2:
			player.setSpeed(PlaySpeed.SPEED_125, null);
			break;
		case 3:
			player.setSpeed(PlaySpeed.SPEED_150, null);
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses playback and records the paused state, so the next tap on
		// ivControl resumes it.
		if (player != null) {
			player.pause();
			ivControl.setImageDrawable(getResources().getDrawable(
					R.drawable.player_play));
			playState = 1;
		}
	}

	private void exitPlayer() {
		// The player is released before finish, so playback stops right away and does not wait for
		// onDestroy.
		releasePlayer();
		finish();
	}

	int pageIndex = 0;
}
