/*
 * Plays a recorded session in a Gensee VODPlayer beside a document view, under tabs for chat,
 * handout, course list and rating. In initListeners the incoming livesubject extra is parsed, the
 * tabs are built and VodSite is asked for a VOD object. onVodObject then creates the player and
 * the first layout. Player callbacks arrive off the UI thread and are posted as Messages to
 * playHandler, which updates the seek bar, time labels and chat. switchLayoutMode,
 * applyViewLayout, mainIsVideo and landscape together decide which view is large and which is the
 * small overlay. Leaving goes through showPingjiaOrExit, which may first offer a rating dialog.
 */
package com.draremex.android.test.ui.live.activity;

import android.app.Dialog;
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

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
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
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.live.fragment.LiveChatFragment4;
import com.draremex.android.test.ui.live.fragment.LiveDocsFragmentForNew;
import com.draremex.android.test.ui.live.fragment.LiveKechengFragment;
import com.draremex.android.test.ui.live.fragment.LiveScoreFragment;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.draremex.android.test.view.dialog.DialogForLivePingjia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own seek bar, downloader, player and VOD-site listener, so every callback below is
 * invoked by those Gensee or Android objects.
 */
public class VodAutoActivityForNew extends BaseActivity implements SeekBar.OnSeekBarChangeListener, VodDownLoader.OnDownloadListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    /**
     * Starting value of playState. In startorpause, 0 leads to a pause and 1 leads to a resume.
     */
    private static final int INVALID_STATE = 0;
    /**
     * Bundle key that carries the duration from onInit to the MSG_INIT branch of playHandler.
     */
    private static final String KEY_DURATION = "DURATION";
    @Bind(R.id.pager)
    ViewPager pager;
    List<Fragment> fragmentList = new ArrayList<>();
    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;
    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;
    @Bind(R.id.full_iv)
    ImageView fullIv;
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
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.iv_beisu)
    ImageView ivBeisu;
    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.liveshow)
    ImageView liveshow;
    private VODPlayer player;
    /**
     * Flipped by startorpause and onPause and also written by the MSG_PLAY and MSG_PAUSE branches.
     * It must stay 0 or 1, because any other value makes startorpause do nothing.
     */
    private int playState = INVALID_STATE;
    /**
     * While true, MSG_POSITION updates are ignored. A MSG_SEEK message resets it to false.
     */
    private boolean seeking = false;
    /**
     * Id string returned by VodSite in onVodObject. The player plays it and downloadVod queues it.
     */
    private String vodObject;
    private String liveSubjectId;
    private String huifangId;
    private String huifangPass;
    private String liveCourseId;
    private String pdfUrl;
    private String pdfId;
    private VodSite vodSite;
    private VodDownLoader downloader;
    private Dialog pingjiaDialog;
    private LiveScoreFragment scoreFragment;
    int tabIndex = 0;

    /**
     * Values for Message.what passed from the player callbacks to playHandler.
     */
    interface MessageCodes {
        int MSG_INIT = 1;
        int MSG_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_DETAIL = 4;
        int MSG_ALT = 5;
        int MSG_SEEK = 6;
        int MSG_OP = 7;
        int MSG_ERROR = 8;
        int MSG_PLAY = 9;
        int MSG_PAUSE = 10;
        int MSG_CHAT = 11;
        int MSG_CACHING_START = 12;
        int MSG_CACHING_END = 13;
        int MSG_DOC = 14;
    }

    /**
     * Created during field initialization, so it is bound to the thread that builds the activity,
     * and its handleMessage runs there. Player callbacks post to it instead of touching views
     * directly.
     */
    protected Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Uses the raw duration as the seek bar maximum, so progress and seekTo share the
                // player's units. Dividing by 1000 gives the seconds that formatTime expects.
                case MessageCodes.MSG_INIT:
                    dismissCancelableLoadingDialog();
                    Bundle data = msg.getData();
                    int i = data.getInt(KEY_DURATION);
                    mSeekBarPlayViedo.setMax(i);
                    i /= 1000;
                    mAllTimeTextView.setText(formatTime(i));
                    break;
                // With no drag in progress, control falls through into MSG_SEEK. For example, a
                // position of 3725000 sets progress to 3725000 and the label to formatTime(3725),
                // which is 01:02:05.
                case MessageCodes.MSG_POSITION:
                    if (seeking)
                        return;
                    //未在拖动时与 seek 一样更新进度
                case MessageCodes.MSG_SEEK:
                    seeking = false;
                    i = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(i);
                    i /= 1000;
                    mNowTimeTextview.setText(formatTime(i));
                    break;
                // msg.obj must be an Integer. Only code 1 also closes the loading dialog, because
                // the first playback never reached MSG_INIT. Codes outside 1 to 5 are ignored.
                case MessageCodes.MSG_ERROR:
                    switch ((Integer) msg.obj) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            dismissCancelableLoadingDialog();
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
                case MessageCodes.MSG_PLAY:
                    playState = 1;
                    break;
                case MessageCodes.MSG_PAUSE:
                    playState = 0;
                    break;
                // msg.obj comes from onChat. A null list is skipped, and any other list is
                // appended to the chat tab.
                case MessageCodes.MSG_CHAT:
                    List<ChatMsg> list = (List<ChatMsg>) msg.obj;
                    if (list != null) {
                        chatFragment.addChatMessages(list);
                    }
                    break;
                case MessageCodes.MSG_DOC:
                    if ((List<DocInfo>) msg.obj != null) {
                    }
                    break;
            }
            // Reached after every branch except the MSG_POSITION early return.
            super.handleMessage(msg);
        }
    };
    /**
     * Splits a count of seconds into zero-padded fields. For 3725: 3725/3600 = 1 hour, 3725%3600 =
     * 125, 125/60 = 2 minutes, 125%60 = 5 seconds, giving 01:02:05. Hours above 99 print with more
     * digits.
     */
    private String formatTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 3600 % 60;
        return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
    }
    private void stopPlayer() {
        if (player != null) player.stop();
    }
    /**
     * Stops and then releases the player, and sets the field to null so that repeated calls do
     * nothing. It runs before every finish() in this class and in onDestroy.
     */
    public void releasePlayer() {
        stopPlayer();
        if (player != null) player.release();
        player = null;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape, Back only returns to portrait and consumes the key. In portrait it
                // opens the rating or exit flow, which decides whether to finish.
                if (landscape) {
                    setPortrait();
                    return true;
                } else {
                    showPingjiaOrExit();
                    return true;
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

        // Portrait restores the full-width strip at live_video_height and shows the tab pager
        // again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            if (mainIsVideo) {
                if (docView != null) applyViewLayout(docView, 1);
            } else {
                if (videoView != null) applyViewLayout(videoView, 1);
            }
            pager.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            LogUtils.debug("hengping");
            pager.setVisibility(View.GONE);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (mainIsVideo) {
                if (docView != null) applyViewLayout(docView, 3);
            } else {
                if (videoView != null) applyViewLayout(videoView, 3);
            }
        }
    }
    /**
     * Created together with the activity, so a MSG_CHAT message can reach it even before initTabs
     * adds it to the pager.
     */
    LiveChatFragment4 chatFragment = new LiveChatFragment4();
    private boolean landscape;
    private boolean videoSwapped = false;//切换视频的标志
    private boolean replayEnabled = false;//回放标志
    /**
     * True pairs with mode 1, where the doc view is large and video is the small overlay. False
     * pairs with mode 2. change(), close(), liveshow and both tap listeners read it.
     */
    private boolean mainIsVideo = true;

    /**
     * Modes 1 and 2 empty the container and build a new doc view and a new video view, one large
     * and one small in the top-right corner, and then hand both to the player. Modes 3 and 4 add
     * back only a new small doc view or a new small video view after close() removed it. player
     * must already exist, so this runs only after initPlayer.
     */
    protected void switchLayoutMode(int style) {
        switch (style) {
            case 1:
                liveDetailDocRl.removeAllViews();
                docView = new GsDocViewForNew(VodAutoActivityForNew.this);
                videoView = new GSVideoView(VodAutoActivityForNew.this);
                // The large view follows the current orientation: style 3 fills the screen in
                // landscape and style 1 is the portrait strip.
                if (landscape)
                    applyViewLayout(docView, 3);
                else
                    applyViewLayout(docView, 1);
                applyViewLayout(videoView, 2);
                // Draws the small video surface above the doc view that shares the container.
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(docView);
                liveDetailDocRl.addView(videoView);
                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);
                break;
            case 2:
                liveDetailDocRl.removeAllViews();
                docView = new GsDocViewForNew(VodAutoActivityForNew.this);
                videoView = new GSVideoView(VodAutoActivityForNew.this);
                // In mode 2 the small overlay is the doc view, so it is raised instead of the
                // video.
                docView.setTop(true);
                if (landscape)
                    applyViewLayout(videoView, 3);
                else
                    applyViewLayout(videoView, 1);
                applyViewLayout(docView, 2);

                liveDetailDocRl.addView(videoView);
                liveDetailDocRl.addView(docView);
                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);
                break;
            case 3:
                docView = new GsDocViewForNew(VodAutoActivityForNew.this);
                docView.setTop(true);
                applyViewLayout(docView, 2);
                liveDetailDocRl.addView(docView);
                player.setGSDocViewGx(docView);
                break;
            case 4:
                videoView = new GSVideoView(VodAutoActivityForNew.this);
                applyViewLayout(videoView, 2);
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(videoView);
                player.setGSVideoView(videoView);
                break;
        }
        // Shows the liveshow button that restores a closed small view. change() hides it again.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        // Tapping the large view shows the footer controls, and tapping the small view shows the
        // ll_min controls. Each restarts a 3-second hide timer.
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                return false;
            }

            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                if (mainIsVideo) {
                    rl_footer.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restartFooterTimer();
                        }
                    });
                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restartMinTimer();
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
                return false;
            }
        });
        // Mirrors the doc view's single-tap rule: the video view counts as large when mainIsVideo
        // is false.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mainIsVideo) {
                    rl_footer.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restartFooterTimer();
                        }
                    });
                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restartMinTimer();
                        }
                    });
                }
            }
        });
    }

    /**
     * Style 1 is display width by live_video_height, style 2 is the fixed small d_90 by d_67_5
     * overlay, and style 3 is the full display. Any other style gives 0 by 0.
     */
    public void applyViewLayout(View v, int style) {
        int width = 0;
        int height = 0;
        switch (style) {
            case 1:
                WindowManager wm = getWindow().getWindowManager();
                width = wm.getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
                break;
            case 3:
                WindowManager wm2 = getWindow().getWindowManager();
                width = wm2.getDefaultDisplay().getWidth();
                WindowManager wm1 = getWindow().getWindowManager();
                height = wm1.getDefaultDisplay().getHeight();
                break;
        }

        // Every call clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the window, whatever the
        // style.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);  //非全屏显示
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // All sizes are pinned to the container's top-right corner, so the small overlay sits in
        // the top-right corner of the large view.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, height);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        v.setLayoutParams(lp1);

    }

    RecordDBController recordDB;

    /**
     * Copies chat messages into the local RecordDBController store at most once per live subject.
     * The preference key is liveSubjectId followed by "_chat".
     */
    protected void saveChatHistory(List<ChatMsg> chatMsgs) {
        //聊天记录保存到本地
        int chat = PreferenceUtils.getInstance(this).getInt(liveSubjectId + "_chat");

        // Messages are saved only while the stored value is below zero. After a save the value
        // becomes 1, which blocks later saves. An empty list saves nothing and leaves the value
        // unchanged.
        if (chat < 0) {
            if (chatMsgs.size() > 0) {
                List<ChatHis> chatHisList = new ArrayList<ChatHis>();
                for (ChatMsg msg : chatMsgs) {
                    ChatHis cH = new ChatHis();
                    cH.setContent(msg.getContent());
                    cH.setUsername(msg.getSender());
                    cH.setTime(msg.getTimeStamp());
                    cH.setLivesubjectid(liveSubjectId);
                    chatHisList.add(cH);
                }
                recordDB = RecordDBController.getInstance(this);
                recordDB.newOrUpdateChatHis(chatHisList);
                PreferenceUtils.getInstance(this).putInt(liveSubjectId + "_chat", 1);
            }
        }

    }

    private DisplayMetrics displayMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_new);
        ButterKnife.bind(this);
        // Keeps the screen awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private GSVideoView videoView;

    private GsDocViewForNew docView;

    @Override
    protected void initData() {
        super.initData();

        setupTabStyle();
        showCancelableLoadingDialog();
        ChatResource.initChatResource(this);

        initSpeedPopup();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        downloader = VodDownLoader.instance(this, this, null);
        AppState.isLoaded = false;
        GenseeConfig.isNeedChatMsg = true;

        Intent intent = getIntent();
        if (null == getOrCreateUser()) {
            releasePlayer();
            finish();
        }
        String livesubject = intent.getStringExtra("livesubject");

        // Any exception while parsing the extra or reading the subject's fields shows a toast,
        // releases the player and finishes.
        try {
            LiveSubject liveSubject = (LiveSubject) LiveSubject.parseAVObject(livesubject);
            boolean yanzheng = intent.getBooleanExtra("yanzheng", false);

            // Must exist before initTabs, which configures it and adds it as the fourth page.
            scoreFragment = new LiveScoreFragment();
            //验证是否已经报过这个课程
            if (yanzheng) {
                checkCourseAndEnter(liveSubject);
            }

            liveSubjectId = liveSubject.getObjectId();
            liveCourseId = liveSubject.getLiveCourse().getObjectId();
            huifangId = liveSubject.getHuifangid();
            huifangPass = liveSubject.getHuifangpass();
            // When the subject has no PDF, "1" is passed as both the id and the URL to the handout
            // tab.
            if (liveSubject.getPdf() != null) {
                pdfUrl = liveSubject.getPdf().getUrl();
                pdfId = liveSubject.getPdf().getObjectId();
            } else {
                pdfUrl = "1";
                pdfId = "1";
            }

            // The ids above must be set first, because initTabs passes them to the fragments.
            initTabs();
            // Play and pause stay disabled until onVodObject has created the player.
            ivControl.setClickable(false);
            initVodSite();
            checkRated();
        } catch (Exception e) {
            ToastUtils.showCenterToast(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
            releasePlayer();
            finish();
        }

    }

    /**
     * When the yanzheng extra is true, checks asynchronously that the user has a HavedLiveCourse
     * record for this course whose status is not 1. Without such a record, or without a user, the
     * course detail screen opens and this activity finishes.
     */
    private void checkCourseAndEnter(final LiveSubject liveSubject) {
        if (null != getOrCreateUser()) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getOrCreateUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", liveSubject.getLiveCourse().getObjectId()));
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int i, AVException e) {
                    // A query error is treated the same as a count of zero, so a failed lookup
                    // also sends the user to the course detail screen.
                    if (e != null || i <= 0) {
                        Intent intent = new Intent(VodAutoActivityForNew.this, LiveCourseDetailActivity.class);
                        intent.putExtra("livecourse", liveSubject.getLiveCourse().toString());
                        startActivity(intent);
                        releasePlayer();
                        finish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, LiveCourseDetailActivity.class);
            intent.putExtra("livecourse", liveSubject.getLiveCourse().toString());
            startActivity(intent);
            releasePlayer();
            finish();
        }
    }

    /**
     * Called from onVodObject once the VOD id is known. The seek bar listener is attached only
     * here, so seekTo is never reached before the player exists.
     */
    protected void initPlayer() {
        player = new VODPlayer();
        player.play(vodObject, VodAutoActivityForNew.this, "", false);
        mSeekBarPlayViedo.setOnSeekBarChangeListener(VodAutoActivityForNew.this);
        // Posted to the UI thread because onVodObject may arrive on a VodSite thread, and mode 1
        // creates and attaches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchLayoutMode(1);
            }
        });
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        if (landscape) {
            setPortrait();
        } else {
            setLandscape();
            MobclickAgent.onEvent(getActivityContext(), "click196");
        }
    }

    /**
     * Builds the request from the subject's replay id and password and the user's nickname.
     * getVodObject answers asynchronously through onVodObject or onVodErr.
     */
    protected void initVodSite() {
        InitParam initParams = new InitParam();
        initParams.setDomain("vod-site.example");
        initParams.setLiveId(huifangId);
        initParams.setVodPwd(huifangPass);
        String str = getOrCreateUser().getNickname();
        initParams.setNickName(str);
        //线路设置
        initParams.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getChatHistory(huifangId);
        vodSite.getVodObject(initParams);
    }

    /**
     * Fixes the page order as chat, handout, course list, rating. This order must stay in step
     * with TabPagerAdapter.titles and with the item index used in showPingjiaOrExit.
     */
    protected void initTabs() {
        LiveDocsFragmentForNew docsFragment = new LiveDocsFragmentForNew();
        docsFragment.setPdfInfo(pdfId, pdfUrl);
        LiveKechengFragment kechengFragment = new LiveKechengFragment();
        kechengFragment.setActivity(this);
        kechengFragment.setCourseId(liveCourseId);
        scoreFragment.setLiveSubjectId(liveSubjectId);
        chatFragment.setLiveSubjectObjectid(liveSubjectId);
        fragmentList.add(chatFragment);
        fragmentList.add(docsFragment);
        fragmentList.add(kechengFragment);
        fragmentList.add(scoreFragment);
        // A limit of 4 keeps all four fragments alive while other tabs are shown, so the chat
        // fragment can still receive messages.
        pager.setOffscreenPageLimit(4);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    }

    /**
     * Serves fragments from the list that is passed in and takes titles from a fixed array. Adding
     * a page without adding a title makes getPageTitle throw for the new index.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles = {"聊天", "讲义", "课程表", "评分"};
        List<Fragment> fragments = new ArrayList<Fragment>();

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
            return titles[position];
        }
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onVodErr(int i) {

    }

    /**
     * Ends the startup chain started by initVodSite: it stores the id, starts playback and enables
     * the play and pause control.
     */
    @Override
    public void onVodObject(String s) {
        vodObject = s;
        initPlayer();
        ivControl.setClickable(true);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onDLPrepare(String s) {

    }

    @Override
    public void onDLStart(String s) {

    }

    @Override
    public void onDLPosition(String s, int i) {

    }

    @Override
    public void onDLFinish(String s, String s2) {

    }

    @Override
    public void onDLStop(String s) {

    }

    @Override
    public void onDLError(String s, int i) {

    }

    /**
     * Packs the duration into a Bundle for MSG_INIT. The docs list also rides along in obj,
     * although that branch reads only the duration.
     */
    @Override
    public void onInit(int result, boolean haveVideo, int duration,
                       List<DocInfo> docs) {
        Message msg = new Message();
        msg.what = MessageCodes.MSG_INIT;
        msg.obj = docs;
        Bundle data = new Bundle();
        data.putInt(KEY_DURATION, duration);
        msg.setData(data);
        playHandler.sendMessage(msg);
    }
    @Override
    public void onPlayStop() {
        Message msg = playHandler.obtainMessage(MessageCodes.MSG_STOP, Integer.valueOf(0));
        playHandler.sendMessage(msg);
    }
    @Override
    public void onPlayPause() {
    }

    @OnClick(R.id.iv_download)
    public void iv_download(View v) {
        downloadVod(vodObject);
        downloader.getDownloadList();
    }

    /**
     * Turns on automatic download of the next item and scans the downloader's list for this id. If
     * the id is already listed, a toast is shown and the call is skipped by using -1. Otherwise
     * each result code returned by download() is mapped to its toast, and codes outside -1 to 6
     * show nothing.
     */
    private void downloadVod(String vodObject) {
        int i;
        boolean b = true;
        downloader.setAutoDownloadNext(true);
        for (int j = 0; j < downloader.getDownloadList().size(); j++) {
            VodDownLoadEntity entity = downloader.getDownloadList().get(j);
            if (vodObject != null && vodObject.equals(entity.getDownLoadId()))
                b = false;
        }
        if (b) {
            i = downloader.download(vodObject);
        } else {
            ToastUtils.showCenterToast(getActivityContext(), "视频已下载", Toast.LENGTH_SHORT);
            i = -1;
        }
        switch (i) {
            case -1:
                break;
            case 0:
                ToastUtils.showCenterToast(this, "已加入直播回放列表,请在个人中心查看", Toast.LENGTH_LONG);
                break;
            case 1:
                ToastUtils.showCenterToast(this, "录制件已在下载队列中", Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastUtils.showCenterToast(this, "当前已有下载任务 。目前的机制是单任务下载", Toast.LENGTH_SHORT);
                break;
            case 3:
                ToastUtils.showCenterToast(this, "SD卡异常", Toast.LENGTH_SHORT);
                break;
            case 4:
                ToastUtils.showCenterToast(this, "目标不存在", Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastUtils.showCenterToast(this, "传入参数为空", Toast.LENGTH_SHORT);
                break;
            case 6:
                ToastUtils.showCenterToast(this, "下载地址为空", Toast.LENGTH_SHORT);
                break;
        }
    }

    @OnClick(R.id.iv_control)
    public void startorpause() {
        if (playState == 0) {
            player.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        } else if (playState == 1) {
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            player.resume();
            playState = 0;
        }
    }

    /**
     * Called repeatedly during playback. It posts to playHandler so that the progress bar and time
     * label update on the UI thread.
     */
    @Override
    public void onPosition(int position) {
        Message msg = playHandler.obtainMessage(MessageCodes.MSG_POSITION, Integer.valueOf(position));
        playHandler.sendMessage(msg);
    }

    @OnClick(R.id.change)
    protected void change() {
        liveshow.setVisibility(View.GONE);
        if (mainIsVideo) {
            if (replayEnabled || videoSwapped) {
                switchLayoutMode(2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放切换大视频");
            switchLayoutMode(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放切换大文档");
            switchLayoutMode(1);
        }
        mainIsVideo = !mainIsVideo;
    }

    @OnClick(R.id.min)
    protected void close() {
        if (!mainIsVideo) {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放关闭小文档");
            if (docView != null) {
                liveDetailDocRl.removeView(docView);
            }
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放关闭小视频");
            if (videoView != null) {
                liveDetailDocRl.removeView(videoView);
            }
        }
        ll_min.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        if (landscape) {
            setPortrait();
        } else {
            showPingjiaOrExit();
        }
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        if (mainIsVideo) {
            switchLayoutMode(4);
        } else {
            switchLayoutMode(3);
        }
    }

    private CountDownTimer footerTimer, minTimer;

    /**
     * Cancels any running timer before starting a new one, so repeated taps hide the footer 3
     * seconds after the last tap. Only onFinish does any work.
     */
    public void restartFooterTimer() {
        if (footerTimer != null)
            footerTimer.cancel();

        footerTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                rl_footer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Same 3-second rule as the footer timer, applied to the ll_min controls over the small view.
     */
    public void restartMinTimer() {
        if (minTimer != null) minTimer.cancel();

        minTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        }.start();
    }

    protected void setupTabStyle() {
        TabStripStyles.applyWhiteTabStyle(tabs, this);
        tabs.setOnPageChangeListener(new TabPageChangeListener());
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        /**
         * Keeps the strip's highlighted tab in step with the page the user swiped to.
         */
        @Override
        public void onPageSelected(int i) {
            tabs.setSelectedPosition(i);
            tabs.updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void onVideoSize(int position, int width, int height) {
        if (videoSwapped) {
            mainIsVideo = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchLayoutMode(2);
                }
            });
        } else {
            mainIsVideo = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchLayoutMode(1);
                }
            });
        }
        videoSwapped = !videoSwapped;
    }

    @Override
    public void onPageSize(int i, int i2, int i3) {

    }

    @Override
    public void onSeek(int position) {
        Message msg = playHandler.obtainMessage(MessageCodes.MSG_SEEK, Integer.valueOf(position));
        playHandler.sendMessage(msg);
    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onCaching(boolean caching) {
        Message msg = new Message();
        if (caching)
            msg.what = MessageCodes.MSG_CACHING_START;
        else
            msg.what = MessageCodes.MSG_CACHING_END;
        playHandler.sendMessage(msg);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onChat(List<ChatMsg> chats) {
        Message msg = new Message();
        msg.what = MessageCodes.MSG_CHAT;
        msg.obj = chats;
        playHandler.sendMessage(msg);
        LogUtils.debug("聊天记录{}", chats.toString());
    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }

    @Override
    public void onError(int errCode) {
        LogUtils.debug("errorcode{}", errCode);
    }

    @Override
    public void onProgressChanged(SeekBar porgress, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar porgress) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar porgress) {
        if (player != null) {
            int dur = porgress.getProgress();
            player.seekTo(dur);
        }
    }

    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        showSpeedPopup();
    }

    /**
     * Maps 1, 2 and 3 to PlaySpeed.SPEED_NORMAL, SPEED_125 and SPEED_150. Any other value, or a
     * call made before the player exists, changes nothing.
     */
    private void setPlaySpeed(int speed) {
        if (player == null) return;
        switch (speed) {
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

    //-----------------窗口倍速-----------------
    private PopupWindow speedPopup;

    /**
     * Inflates the speed choices once, during initData. Each radio button maps to a speed code,
     * and the popup closes 500 ms after a choice so the new check mark is briefly visible.
     */
    private void initSpeedPopup() {
        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View popview = inflater.inflate(R.layout.layout_pop_beisu, null);

        speedPopup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background lets a PopupWindow close on outside touches on older Android
        // versions, together with setOutsideTouchable in showSpeedPopup.
        speedPopup.setBackgroundDrawable(new BitmapDrawable());
        speedPopup.setAnimationStyle(R.style.AnimationFade);
        RadioGroup rg = (RadioGroup) popview.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        setPlaySpeed(1);
                        break;
                    case R.id.rb2:
                        setPlaySpeed(2);
                        break;
                    case R.id.rb3:
                        setPlaySpeed(3);
                        break;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speedPopup.dismiss();
                    }
                }, 500);
            }
        });
    }

    /**
     * Anchors the popup under ivBeisu, shifted left by 250 px and up by 60 px. Focus and
     * outside-touch settings are applied after showing, and update() makes them take effect.
     */
    public void showSpeedPopup() {
        speedPopup.showAsDropDown(ivBeisu, -250, -60);
        speedPopup.setFocusable(true);
        speedPopup.setOutsideTouchable(true);
        speedPopup.update();
    }

    @Override
    protected void onPause() {
        // 当离开了当前Activity
        super.onPause();
        if (player != null) {
            player.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        if (footerTimer != null) footerTimer.cancel();
        if (minTimer != null) minTimer.cancel();
        if (pingjiaDialog != null && pingjiaDialog.isShowing()) pingjiaDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Counts the current user's LiveSubjectPingfen rows for this subject. Only a successful count
     * above zero sets AppState.isLoaded, which makes showPingjiaOrExit leave without asking for a
     * rating.
     */
    private void checkRated() {
        AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        query.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", liveSubjectId));
        query.whereEqualTo("user", getOrCreateUser());
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if (e == null) {
                    if (i > 0) {
                        AppState.isLoaded = true;
                    }
                }
            }
        });
    }

    /**
     * Unless checkRated has found an existing rating, shows the rating dialog. Its first button
     * jumps to the rating tab and closes the dialog, and its second releases the player and
     * finishes. With a rating found, the activity leaves at once.
     */
    private void showPingjiaOrExit() {
        if (!AppState.isLoaded) {
            pingjiaDialog = DialogForLivePingjia.getInstance().getDialog(getActivityContext(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only four pages exist, and ViewPager clamps the index 4 to the last
                            // one, 3, which is the rating fragment.
                            pager.setCurrentItem(4);
                            scoreFragment.getFragmentName();
                            pingjiaDialog.cancel();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            releasePlayer();
                            finish();
                        }
                    });
            pingjiaDialog.show();
        } else {
            releasePlayer();
            finish();
        }
    }
}
