/*
 * Plays a recorded course session in a document view and a video view stacked inside
 * liveDetailDocRl, with a PDF pager underneath and controls for play/pause, seeking, full screen,
 * download, collecting, sharing and scoring. initListeners reads the course from the intent, then
 * either plays a locally stored address at once or asks VodSite for one; onVodObject then starts
 * the player through onSuccess2. Player callbacks are forwarded as messages to messageHandler,
 * which updates the seek bar, the time labels and a watched flag in preferences. docPrimary,
 * isLandscape and the docView/videoView fields are shared by the layout, click and rotation code,
 * and switchLayoutMode needs vodPlayer to exist before it runs.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.domain.ShicaoKecheng;
import com.draremex.android.test.domain.ShicaoPingfen;
import com.draremex.android.test.domain.Shicaokecheng;
import com.draremex.android.test.ui.live.fragment.LiveDocsFragment;
import com.draremex.android.test.view.GsDocViewForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShicaoVodAutoActivity extends BaseActivity implements
		SeekBar.OnSeekBarChangeListener, VodDownLoader.OnDownloadListener,
		VODPlayer.OnVodPlayListener, VodSite.OnVodListener {

	@Bind(R.id.ll_min)
	LinearLayout ll_min;

	@Bind(R.id.seekbarpalyviedo)
	SeekBar mSeekBarPlayViedo;

	@Bind(R.id.palynowtime)
	TextView mNowTimeTextview;

	@Bind(R.id.palyalltime)
	TextView mAllTimeTextView;

	@Bind(R.id.rl_footer)
	RelativeLayout rl_footer;

	@Bind(R.id.tv_download)
	TextView tv_download;

	@Bind(R.id.tv_shoucang)
	TextView tvShoucang;

	@Bind(R.id.tv_share)
	TextView tvShare;

	@Bind(R.id.iv_back)
	ImageView ivBack;

	@Bind(R.id.score)
	TextView score;

	@Bind(R.id.look_score)
	TextView lookScore;

	@Bind(R.id.liveshow)
	ImageView liveshow;

	@Bind(R.id.iv_control)
	ImageView ivControl;

	@Bind(R.id.pager)
	ViewPager pager;

	@Bind(R.id.live_detail_doc_rl)
	RelativeLayout liveDetailDocRl;

	@Bind(R.id.full_iv)
	ImageView fullIv;

	@Bind(R.id.iv_download)
	ImageView ivDownload;

	/**
	 * Holds the single document fragment; FragmentListAdapter keeps this same list rather than a
	 * copy.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	private DisplayMetrics displayMetrics;
	private String playId;
	private String playPassword;
	private String liveSubjectId;
	private ShicaoKecheng courseData;
	private boolean isLandscape;
	private VODPlayer vodPlayer;
	private VodSite vodSite;
	private GsDocViewForNew docView;
	private GSVideoView videoView;
	private static final int DEFAULT_POSITION = 0;
	private String vodUrl;
	/**
	 * Set to this in initListeners; Share and the watched-flag write in messageHandler read it, so
	 * both depend on initListeners having run.
	 */
	private Context appContext;
	private String docId;
	private String docUrl;

	private String courseId;
	RecordDBController dbController;

	/**
	 * When the document is large, switches to mode 2 (large video, small document); otherwise
	 * switches to mode 1. docPrimary is flipped only after the switch, and the click listeners
	 * read it again at each tap.
	 */
	@OnClick(R.id.change)
	protected void change() {
		liveshow.setVisibility(View.GONE);
		if (docPrimary) {
			if (isVideoOnTop || isVideoLarge) {
				switchLayoutMode(2);
			}
			MobclickAgent.onEvent(getActivityContext(), "click202");
			switchLayoutMode(2);
		} else {
			MobclickAgent.onEvent(getActivityContext(), "click201");
			switchLayoutMode(1);
		}
		docPrimary = !docPrimary;
	}

	/**
	 * Removes the small view. With docPrimary false the document is the small one, so docView
	 * goes; otherwise videoView goes. The large view stays, and the liveshow button can add the
	 * small view back.
	 */
	@OnClick(R.id.min)
	protected void close() {
		if (!docPrimary) {
			MobclickAgent.onEvent(getActivityContext(), "click203");
			StatsTracker.getInstance().trackEvent(getActivityContext(), "回放关闭小文档");
			if (docView != null) {
				liveDetailDocRl.removeView(docView);
			}
		} else {
			MobclickAgent.onEvent(getActivityContext(), "click204");
			if (videoView != null) {
				liveDetailDocRl.removeView(videoView);
			}
		}
		ll_min.setVisibility(View.GONE);
	}

	/**
	 * A stored row count above zero means the course is collected; zero shows the uncollected
	 * label and icon.
	 */
	private void checkCollected(String courseId) {
		dbController = RecordDBController.getInstance(this);
		int count = (int) dbController.countShicaokechengBy(courseId);
		if (count > 0) {
			updateCollectState(true);
		} else {
			updateCollectState(false);
		}
	}

	/**
	 * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
	 * intrinsic minimum size.
	 */
	public Drawable applyDrawableBounds(Drawable drawable) {
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		return drawable;
	}

	/**
	 * The label text is the state: when it reads the text that updateCollectState(false) sets,
	 * courseData is saved; otherwise the row for courseId is deleted. In both cases the label is
	 * then refreshed, so the next tap does the opposite.
	 */
	@OnClick(R.id.tv_shoucang)
	protected void shoucang() {
		dbController = RecordDBController.getInstance(this);
		String toDo = tvShoucang.getText().toString();
		if (toDo.equals("收藏")) {
			dbController.newOrUpdateShicaokecheng(courseData);
			updateCollectState(true);
		} else {
			dbController.deleteShicaokecheng(courseId);
			updateCollectState(false);
		}
	}

	protected void updateCollectState(boolean isCollected) {
		if (isCollected) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.shicao_shoucang_yes);
			tvShoucang.setCompoundDrawables(applyDrawableBounds(drawable),
					null, null, null);
			tvShoucang.setText("已收藏");
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.shicao_shoucang_no);
			tvShoucang.setCompoundDrawables(applyDrawableBounds(drawable),
					null, null, null);
			tvShoucang.setText("收藏");
		}

	}

	/**
	 * The icon shows the action of the next tap: play while paused, pause while playing. A
	 * playState other than 0 or 1 changes nothing. vodPlayer must already exist.
	 */
	@OnClick(R.id.iv_control)
	public void startorpause() {
		// playState: 0 = playing, 1 = paused
		if (playState == 0) {
			vodPlayer.pause();
			ivControl.setImageDrawable(getResources().getDrawable(
					R.drawable.player_play));
			playState = 1;
		} else if (playState == 1) {
			ivControl.setImageDrawable(getResources().getDrawable(
					R.drawable.player_pause));
			vodPlayer.resume();
			playState = 0;
		}
	}

	/**
	 * A preference flag "download_" plus the id, greater than 0, marks a download already queued.
	 * A download call returning 0 sets the flag to 1 and disables the button. Any other return
	 * leaves the flag unset, so a later tap can try again.
	 */
	public void downloadVideo(String playId) {
		MobclickAgent.onEvent(getActivityContext(), "click199");
		StatsTracker.getInstance().trackEvent(getActivityContext(), "回放下载");
		int hasDownload = PreferenceUtils.getInstance(getActivityContext()).getInt(
				"download_" + playId);
		if (hasDownload > 0) {
			Toast.makeText(getApplicationContext(), "已经加入下载",
					Toast.LENGTH_SHORT).show();
		} else {
			int ret = downloader.download(playId);
			if (ret == 0) {
				Toast.makeText(getApplicationContext(), "加入下载",
						Toast.LENGTH_SHORT).show();
				ivDownload.setClickable(false);
				PreferenceUtils.getInstance(getActivityContext()).putInt("download_" + playId,
						1);
			} else {
				Toast.makeText(getApplicationContext(), "下载出错，稍后再试",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * In landscape the first tap only requests portrait. In portrait the player is released before
	 * finish so playback stops with the screen.
	 */
	@OnClick(R.id.iv_back)
	protected void back() {
		if (isLandscape) {
			setPortrait();
		} else {
			releasePlayer();
			finish();
		}
	}

	/**
	 * Adds the missing small view: a small video when the document is large (mode 4), a small
	 * document when the video is large (mode 3).
	 */
	@OnClick(R.id.liveshow)
	protected void liveshow() {
		if (docPrimary) {
			switchLayoutMode(4);
		} else {
			switchLayoutMode(3);
		}
	}

	/** 回放播放的设置 */
	protected void onSuccess2() {
		// vodUrl must be set before this runs. Both the stored-address path and onVodObject set it
		// first.
		vodPlayer = new VODPlayer();
		String vodToken = "";
		vodPlayer.play(vodUrl, this, vodToken, false);
		mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
		// The layout is built through runOnUiThread so the views are created on the UI thread,
		// whichever thread called this method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switchLayoutMode(1);
			}
		});
	}

	private int playState = 0;
	private static final String DURATION_KEY = "DURATION";
	/**
	 * Each field keeps the last started timer so that a new start can cancel it.
	 */
	private CountDownTimer footerTimer;
	private CountDownTimer minTimer;
	/**
	 * While true, MSG_POSITION updates are dropped; MSG_SEEK sets it back to false.
	 */
	private boolean isSeeking = false;

	/**
	 * Only requests the other orientation; resizing the large view and hiding the pager happen in
	 * onConfigurationChanged.
	 */
	@OnClick(R.id.full_iv)
	public void onClickForFull() {
		if (isLandscape) {
			setPortrait();
		} else {
			setLandscape();
			MobclickAgent.onEvent(getActivityContext(), "click196");
			StatsTracker.getInstance().trackEvent(getActivityContext(), "回放全屏");
		}
	}

	/**
	 * Flipped on each onVideoSize call to pick the layout for the next call.
	 */
	private boolean isVideoLarge = false;
	private boolean isVideoOnTop = false;

	/**
	 * Hides the footer 3 seconds after the most recent call. Cancelling the earlier timer restarts
	 * the countdown: calls at 0 s and at 2 s hide it at 5 s. onTick does nothing.
	 */
	public void onFailure2() {
		if (footerTimer != null) {
			footerTimer.cancel();
		}
		// footer消失
		footerTimer = new CountDownTimer(3000, 1000) {

			@Override
			public void onTick(long milSec) {
			}

			@Override
			public void onFinish() {
				rl_footer.setVisibility(View.GONE);
			}

		}.start();
	}

	/**
	 * Same restartable 3-second countdown as onFailure2, but it hides the small-view bar ll_min.
	 */
	public void startMinHideTimer() {
		if (minTimer != null) {
			minTimer.cancel();
		}
		// 计时消失
		minTimer = new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long milSec) {
			}

			@Override
			public void onFinish() {
				ll_min.setVisibility(View.GONE);
			}

		}.start();
	}

	/**
	 * True while the document is the large view. It decides which view change, close, liveshow,
	 * the tap listeners and rotation act on.
	 */
	private boolean docPrimary = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shicao_vod_auto);
		// Keeps the display awake while the playback screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// 初始化回放
	protected void initGenseeSite() {
		// Asks VodSite for the recording named by playId and playPassword. The address comes back
		// through onVodObject, and onVodErr ignores failures.
		InitParam initParam = new InitParam();
		initParam.setDomain("vodsite.example");
		initParam.setLiveId(playId);
		initParam.setVodPwd(playPassword);
		initParam.setNickName(getOrCreateUser().getNickname());
		initParam.setServiceType(ServiceType.ST_CASTLINE);

		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
		vodSite.getVodObject(initParam);
	}

	/** 初始化页面 */
	@Override
	protected void initData() {
		super.initData();
		initViews();
	}

	/** 初始化PDF视图 */
	protected void initDocPager() {
		// Needs docId and docUrl already read from the course; initListeners sets them just before
		// calling this.
		LiveDocsFragment fragment = new LiveDocsFragment();
		fragment.setPdfInfo(docId, docUrl);
		fragments.add(fragment);
		FragmentListAdapter adapter = new FragmentListAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the score screen refreshes the score buttons.
		new ScoreLoadTask().execute();
	}

	/**
	 * Page count comes from titles but pages come from fragments, so titles must not be longer
	 * than fragments. The constructor replaces the default titles with the ones passed in.
	 */
	class TitledPagerAdapter extends FragmentPagerAdapter {
		String[] titles = new String[] { "项目一", "项目二", "项目三" };

		public TitledPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

	}

	/**
	 * Works on the shared fragments list directly, so getCount reflects any later additions to it.
	 */
	class FragmentListAdapter extends FragmentStatePagerAdapter {
		List<Fragment> fragmentList;

		public FragmentListAdapter(FragmentManager fm, List<Fragment> mFragment) {
			super(fm);
			fragmentList = mFragment;
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			LogUtils.debug("destroy fragment position is {}", position);
		}

		/**
		 * POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	/**
	 * Message codes for messageHandler. This class sends only START, STOP, POSITION, SEEK,
	 * CACHE_START and CACHE_END; the handler's switch acts only on its listed cases.
	 */
	interface MessageCode {
		/** 开始 */
		public static final int MSG_START = 1;
		/** 停止 */
		public static final int MSG_STOP = 2;

		/** 播放位置 */
		public static final int MSG_POSITION = 3;

		public static final int MSG_LAYOUT_DOC = 4;

		public static final int MSG_LAYOUT_VIDEO = 5;

		/** 进度变化 */
		public static final int MSG_SEEK = 6;

		public static final int MSG_LAYOUT_VIDEO_FULL = 7;

		/** 错误消息 */
		public static final int MSG_ERROR = 8;

		/** 被暂停 */
		public static final int MSG_PAUSE = 9;

		/** 开始 */
		public static final int MSG_RESUME = 10;

		public static final int MSG_SPARE = 11;

		/** 开始缓冲 */
		public static final int MSG_CACHE_START = 12;

		/** 结束缓冲 */
		public static final int MSG_CACHE_END = 13;

		public static final int MSG_RESERVED = 14;
	}

	@Override
	public void onChatHistory(String roomId, List<ChatMsg> history, int st,
			boolean end) {

	}

	@Override
	public void onQaHistory(String roomId, List<QAMsg> history, int st,
			boolean end) {

	}

	@Override
	public void onVodErr(int errId) {

	}

	/**
	 * 1: document large, video small; 2: video large, document small;
	 * 3: add a small document view; 4: add a small video view.
	 */
	protected void switchLayoutMode(int type) {
		switch (type) {
		case 1:
			// Modes 1 and 2 clear the container and build both views fresh, then hand them to
			// vodPlayer so it renders into the new views.
			liveDetailDocRl.removeAllViews();
			GsDocViewForNew docView = new GsDocViewForNew(this);
			GSVideoView videoView = new GSVideoView(this);
			if (isLandscape) {
				setViewLayout(docView, 3);
			} else {
				setViewLayout(docView, 1);
			}
			setViewLayout(videoView, 2);
			// The small video view is placed above other content so it stays visible over the
			// large document.
			videoView.setZOrderOnTop(true);
			liveDetailDocRl.addView(docView);
			liveDetailDocRl.addView(videoView);
			vodPlayer.setGSDocViewGx(docView);
			vodPlayer.setGSVideoView(videoView);
			this.docView = docView;
			this.videoView = videoView;
			break;
		case 2:
			liveDetailDocRl.removeAllViews();
			docView = new GsDocViewForNew(this);
			videoView = new GSVideoView(this);
			docView.setTop(true);

			if (isLandscape) {
				setViewLayout(videoView, 3);
			} else {
				setViewLayout(videoView, 1);
			}
			setViewLayout(docView, 2);
			liveDetailDocRl.addView(videoView);
			liveDetailDocRl.addView(docView);

			vodPlayer.setGSDocViewGx(docView);
			vodPlayer.setGSVideoView(videoView);
			this.docView = docView;
			this.videoView = videoView;
			break;
		case 3:
			// Modes 3 and 4 only add a small view on top; nothing is removed.
			docView = new GsDocViewForNew(this);
			docView.setTop(true);
			setViewLayout(docView, 2);
			liveDetailDocRl.addView(docView);
			vodPlayer.setGSDocViewGx(docView);
			this.docView = docView;
			break;
		case 4:
			videoView = new GSVideoView(this);
			setViewLayout(videoView, 2);
			videoView.setZOrderOnTop(true);
			liveDetailDocRl.addView(videoView);
			vodPlayer.setGSVideoView(videoView);
			this.videoView = videoView;
			break;
		default:
			break;
		}
		// The case locals end with the switch, so docView and videoView below are the fields. In
		// mode 3 the earlier videoView gets its listener again, in mode 4 the earlier docView
		// does, and an unknown type leaves both as they were.
		liveshow.setVisibility(View.VISIBLE);

		docView.showFillView();
		docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
			@Override
			public boolean onEndHDirection(GSDocView docView, int index,
					int count) {
				return false;
			}

			@Override
			public boolean onDoubleClicked(GSDocView docView) {
				return false;
			}

			// A tap on the document shows the footer if the document is the large view, or the
			// small-view bar if it is the small one. Each starts its 3-second hide timer.
			// Returning false leaves the event to other handlers.
			@Override
			public boolean onSingleClicked(GSDocView arg0) {
				if (docPrimary) {
					rl_footer.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onFailure2();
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
		});

		// Mirrors the document listener with docPrimary inverted, because the video is large when
		// docPrimary is false.
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!docPrimary) {
					rl_footer.setVisibility(View.VISIBLE);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onFailure2();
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

	@OnClick(R.id.score)
	protected void setScore() {

		MobclickAgent.onEvent(getActivityContext(), "click200");
		StatsTracker.getInstance().trackEvent(getActivityContext(), "回放评分");
		// Passes liveSubjectId so the score screen rates this course.
		Intent intent = new Intent(getActivityContext(),
				ShicaoScoreActivity.class);
		intent.putExtra("livesubjectObjectid", liveSubjectId);
		startActivity(intent);
	}

	@OnClick(R.id.look_score)
	protected void LookScore() {
		MobclickAgent.onEvent(getActivityContext(), "click206");
		StatsTracker.getInstance().trackEvent(getActivityContext(), "回放查看评分");
		Intent intent = new Intent(getActivityContext(),
				LookShicaoScoreActivity.class);
		intent.putExtra("livesubjectObjectid", liveSubjectId);
		openIntentNewTask(intent);
	}

	@OnClick(R.id.tv_share)
	protected void Share() {
		ShareUtils.shareMessage(appContext, "示例应用", "");
	}

	/**
	 * Order matters: the course fields must be read before initDocPager and before the play id is
	 * looked up.
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		appContext = this;
		Intent intent = getIntent();
		downloader = VodDownLoader.instance(this, this, null);
		// The "kecheng" extra must hold a ShicaoKecheng; without it courseData is null and
		// getObjectid throws.
		courseData = (ShicaoKecheng) intent.getSerializableExtra("kecheng");
		liveSubjectId = courseData.getObjectid();
		courseId = courseData.getBianhao();
		playId = courseData.getHuifangid();
		playPassword = courseData.getHuifangpass();
		docId = courseData.getDocid();
		docUrl = courseData.getDocurl();
		initDocPager();
		ivControl.setClickable(false);
		// A string stored under the play id is taken as a playable address: playback starts at
		// once and the download button is hidden. Otherwise VodSite is queried and onVodObject
		// starts playback later.
		if (PreferenceUtils.getInstance(this).getString(playId) != null) {
			vodUrl = PreferenceUtils.getInstance(this).getString(playId);
			tv_download.setText("已下载");
			onSuccess2();
			ivControl.setClickable(true);
			ivDownload.setVisibility(View.GONE);
		} else {
			initGenseeSite();
			ivDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloadVideo(playId);
				}
			});
		}
		checkCollected(courseId);

	}

	@Override
	public void onChat(List<ChatMsg> arg0) {
	}

	@Override
	public void onDocInfo(List<DocInfo> arg0) {
	}

	@Override
	public void onError(int arg0) {
	}

	@Override
	public void onInit(int ret, boolean live, int duration,
			List<DocInfo> docInfos) {
		// Packs the document list and the duration into MSG_START so the seek bar and labels are
		// updated on the handler's thread.
		Message msg = new Message();
		msg.what = MessageCode.MSG_START;
		msg.obj = docInfos;

		Bundle data = new Bundle();
		data.putInt(DURATION_KEY, duration);
		msg.setData(data);

		messageHandler.sendMessage(msg);
	}

	@Override
	public void onPlayPause() {
	}

	@Override
	public void onPlayResume() {
	}

	@Override
	public void onPlayStop() {
		// The handler's STOP case does nothing.
		messageHandler
				.sendMessage(messageHandler.obtainMessage(MessageCode.MSG_STOP,
						0));
	}

	@Override
	public void onPosition(int position) {
		messageHandler.sendMessage(messageHandler.obtainMessage(
				MessageCode.MSG_POSITION, position));
	}

	@Override
	public void onVideoSize(int width, int height, int rotation) {

		// Alternates on each call: the first call (isVideoLarge false) builds mode 1 with the
		// document large, the next builds mode 2 with the video large, and so on.
		if (isVideoLarge) {
			docPrimary = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					switchLayoutMode(2);
				}
			});
		} else {
			docPrimary = true;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					switchLayoutMode(1);
				}
			});
		}
		isVideoLarge = !isVideoLarge;
	}

	@Override
	public void onPageSize(int docIndex, int width, int height) {
	}

	@Override
	public void onSeek(int position) {
		messageHandler.sendMessage(messageHandler.obtainMessage(
				MessageCode.MSG_SEEK, position));
	}

	@Override
	public void onAudioLevel(int arg0) {
	}

	@Override
	public void onCaching(boolean caching) {
		// No case in messageHandler's switch matches these codes, so they only reach
		// super.handleMessage.
		Message msg = new Message();
		if (caching) {
			msg.what = MessageCode.MSG_CACHE_START;
		} else {
			msg.what = MessageCode.MSG_CACHE_END;
		}
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onVideoStart() {
	}

	/**
	 * scoreCount stays -1 until a count succeeds. userScoreCount alone decides which score button
	 * shows.
	 */
	int scoreCount = -1;
	int userScoreCount = 0;

	class ScoreLoadTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			return queryScoreCounts(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			showScoreButtons(result);
		}

		/**
		 * First counts all ratings for this course, then adds a user condition to the same query,
		 * so the second count is this user's ratings for the course. An AVException keeps whatever
		 * values were already set.
		 */
		protected Integer queryScoreCounts(Integer... params) {
			try {
				AVQuery<ShicaoPingfen> query = LiveSubjectPingfen
						.getQuery(ShicaoPingfen.class);
				query.include("shicaokecheng");
				query.whereEqualTo("shicaokecheng", Shicaokecheng
						.createWithoutData(Shicaokecheng.class, liveSubjectId));
				scoreCount = query.count();

				query.whereEqualTo("user", getOrCreateUser());
				userScoreCount = query.count();
			} catch (AVException e) {
				e.printStackTrace();
			}
			return scoreCount;
		}

		/**
		 * Once the user has rated, the rate button is hidden and the view-ratings button shown.
		 * Otherwise only the rate button is made visible.
		 */
		protected void showScoreButtons(Integer result) {
			super.onPostExecute(result);
			if (userScoreCount > 0) {
				score.setVisibility(View.GONE);
				lookScore.setVisibility(View.VISIBLE);
				lookScore.setText("查看评分");
			} else {
				score.setVisibility(View.VISIBLE);
			}

		}
	}

	private void stopPlayer() {
		if (vodPlayer != null) {
			vodPlayer.stop();
		}
	}

	/**
	 * The null check covers exits before onSuccess2 has created a player.
	 */
	private void releasePlayer() {
		stopPlayer();
		if (vodPlayer != null) {
			vodPlayer.release();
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
	 * In landscape, back is consumed and only rotates to portrait. In portrait the player is
	 * released, then default handling closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isLandscape) {
				setPortrait();
				return true;
			} else {
				releasePlayer();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setPortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void setLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.debug("set video");
		// Only the large view is resized; the small view keeps its mode-2 size. Portrait gives the
		// large view screen width and live_video_height and shows the pager.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandscape = false;
			if (docPrimary) {
				if (docView != null) {
					setViewLayout(docView, 1);
				}
			} else {
				if (videoView != null) {
					setViewLayout(videoView, 1);
				}
			}
			pager.setVisibility(View.VISIBLE);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;

			LogUtils.debug("hengping");
			// Landscape hides the pager and sets full-screen window flags; the large view then
			// fills the display.
			pager.setVisibility(View.GONE);

			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

			if (docPrimary) {
				if (docView != null) {
					setViewLayout(docView, 3);
				}
			} else {
				if (videoView != null) {
					setViewLayout(videoView, 3);
				}
			}
		}
	}

	/** 1: screen width with the video height, 2: small window, 3: full screen */
	public void setViewLayout(View view, int screenLayout) {
		// An unknown mode leaves width and height at 0.
		int width = 0;
		int height = 0;
		switch (screenLayout) {
		case 1:
			width = getWindow().getWindowManager().getDefaultDisplay()
					.getWidth();
			height = getResources().getDimensionPixelSize(
					R.dimen.live_video_height);
			break;
		case 2:
			height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
			width = getResources().getDimensionPixelSize(R.dimen.d_90);
			break;
		case 3:
			width = getWindow().getWindowManager().getDefaultDisplay()
					.getWidth();
			height = getWindow().getWindowManager().getDefaultDisplay()
					.getHeight();
			break;
		default:
			break;
		}
		// Every call clears the full-screen and no-limits window flags, whatever the mode. Every
		// view is pinned to the parent's top-right corner.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		view.setLayoutParams(params);
	}

	/**
	 * Total length in milliseconds from MSG_START; 0 until then, which turns off the watched
	 * check.
	 */
	int durationMs = 0;

	/**
	 * A Handler created without a looper uses the thread that constructs the activity, so messages
	 * are handled on the UI thread.
	 */
	protected Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MessageCode.MSG_START: {
				dismissLoadingDialog();
				int duration = msg.getData().getInt(DURATION_KEY);
				durationMs = msg.getData().getInt(DURATION_KEY);
				// The seek bar max equals the duration, so progress is in the same milliseconds as
				// positions. For example, 5400000 ms appears as 5400 s, shown as 01:30:00.
				mSeekBarPlayViedo.setMax(duration);
				duration = duration / 1000;
				mAllTimeTextView.setText(formatTime(duration));
			}
				break;

			case MessageCode.MSG_STOP:
				break;

			case MessageCode.MSG_RESUME: {
				playState = 0;
			}
				break;
			case MessageCode.MSG_PAUSE:
				playState = 1;
				break;

			// While isSeeking is true, position updates are dropped; otherwise the case falls
			// through and is handled like MSG_SEEK.
			case MessageCode.MSG_POSITION:
				if (isSeeking) {
					return;
				}
				// falls through
			case MessageCode.MSG_SEEK:
				isSeeking = false;
				int len = ((Integer) msg.obj).intValue();
				int realLen = len;
				mSeekBarPlayViedo.setProgress(len);
				len = len / 1000;
				mNowTimeTextview.setText(formatTime(len));

				// mark the course as watched once playback is within 20 seconds of the end
				if (durationMs > 0 && (durationMs < (realLen + 20000))) {
					// For example, with durationMs 600000 and a position of 585000, 605000 is
					// above 600000, so the key "shicaokecheng" plus the course number is set to 2.
					// At 570000 nothing is written.
					PreferenceUtils.getInstance(appContext).putInt(
							"shicaokecheng" + courseData.getBianhao(),
							2);
				}
				break;
			case MessageCode.MSG_ERROR:
				// Codes 1 to 5 show a toast; any other code does nothing. Only code 1 also closes
				// the loading dialog.
				int errcode = ((Integer) msg.obj).intValue();
				switch (errcode) {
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
				case 4:
					Toast.makeText(getApplicationContext(), "停止失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(getApplicationContext(), "进度变化失败",
							Toast.LENGTH_SHORT).show();
					break;
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onVodDetail(VodObject vod) {

	}

	@Override
	public void onVodObject(String vodId) {
		// The id returned by VodSite becomes vodUrl, playback starts, and only then can the
		// play/pause control be tapped.
		vodUrl = vodId;
		onSuccess2();
		ivControl.setClickable(true);
		tv_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadVideo(vodUrl);
			}
		});
	}

	VodDownLoader downloader;

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	/** 进度变化 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks only when the thumb is released, using the progress value in the same units as the
		// seek bar max. Before playback there is no player, so nothing happens.
		if (vodPlayer == null) {
			return;
		}
		int pos = seekBar.getProgress();
		vodPlayer.seekTo(pos);
	}

	/**
	 * t is in seconds. For example, 3725 becomes 01:02:05. Hours are not capped, so 360000 becomes
	 * 100:00:00.
	 */
	private String formatTime(int t) {
		String hour = String.format("%02d", t / 3600);
		String minute = String.format("%02d", (t % 3600) / 60);
		String second = String.format("%02d", (t % 3600) % 60);
		return hour + ":" + minute + ":" + second;
	}

	@Override
	public void onDLFinish(String id, String path) {
	}

	@Override
	public void onDLPrepare(String id) {
	}

	@Override
	public void onDLPosition(String id, int position) {
	}

	@Override
	public void onDLStart(String id) {
	}

	@Override
	public void onDLStop(String id) {
	}

	@Override
	public void onDLError(String id, int errcode) {
	}

}
