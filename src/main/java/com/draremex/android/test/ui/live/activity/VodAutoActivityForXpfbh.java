/*
 * Plays back a recorded session with a video surface and a document surface sharing one container,
 * plus a chat tab. initListeners parses the subject passed in the intent, may check course access,
 * builds the pager and asks VodSite for the playback object; onVodObject then creates the
 * VODPlayer and posts switchLayout to place both surfaces. Player callbacks are turned into
 * Messages for handler, which updates the seek bar, time labels and chat on the main thread. The
 * flags videoMode, videoOnTop and landscape are shared by change, close, liveshow, switchLayout
 * and onConfigurationChanged to decide which surface is large. switchLayout hands its views to
 * player, so it relies on onVodObject having created the player first.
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

import com.h.a.b.StatsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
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
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.live.fragment.LiveChatFragment4;
import com.draremex.android.test.ui.live.fragment.LiveDocsFragmentForNew;
import com.draremex.android.test.ui.live.fragment.LiveScoreFragment;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own seek-bar, downloader, player and site listener, so every callback lands on this
 * instance and reads or writes its fields directly.
 */
public class VodAutoActivityForXpfbh extends BaseActivity implements SeekBar.OnSeekBarChangeListener, VodDownLoader.OnDownloadListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    /**
     * Bundle key under which onInit passes the total duration, in milliseconds, to handler.
     */
    private static final String DURATION_KEY = "DURATION";
    /**
     * playState value meaning playing; 1 means paused, and startorpause, onPause and handler move
     * it only between these two values.
     */
    private static final int DEFAULT_STATE = 0;
    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;
    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;
    @Bind(R.id.full_iv)
    ImageView fullIv;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;
    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_control)
    ImageView ivControl;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.iv_beisu)
    ImageView ivBeisu;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.liveshow)
    ImageView liveshow;
    private PopupWindow beisuPopup;
    @Bind(R.id.rl_footer)
    RelativeLayout rl_footer;
    /**
     * Pages for the tab pager. setupPager adds only chatFragment, which matches the single title
     * in ChatPagerAdapter.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private GSVideoView videoView;
    private GsDocViewForNew docView;
    private String vodUrl;
    private String pdfUrl;
    private String pdfId;
    private String liveId;
    private String liveSubjectId;
    private String liveCourseId;
    /**
     * Created eagerly so handler can append chat messages to it as soon as the player reports
     * them.
     */
    LiveChatFragment4 chatFragment = new LiveChatFragment4();
    private DisplayMetrics displayMetrics;
    private String vodPassword;
    private VodSite vodSite;
    private VODPlayer player;
    private boolean landscape;
    private int playState = DEFAULT_STATE;// 播放状态管理
    private boolean seeking = false;// 拖放进度时候的状态管理
    private CountDownTimer footerTimer;
    private CountDownTimer minTimer;
    private Dialog dialog;
    /**
     * Flipped on every onVideoSize call, and decides which layout that callback posts next.
     */
    private boolean videoOnTop = false;
    private boolean docVisible = false;
    /**
     * True while the document is the large surface and the video the small one (layout 1); false
     * after a switch to layout 2. Tap handlers and onConfigurationChanged read it to pick which
     * view to act on.
     */
    private boolean videoMode = true;
    int pageIndex = 0;
    RecordDBController recordDbController;
    private LiveScoreFragment scoreFragment;
    private VodDownLoader downloader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_xpfbh);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void initData() {
        super.initData();
        setupTabs();
        showCancelableLoadingDialog();
        ChatResource.initChatResource(this);
        setupSpeedPopup();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The downloader reports back through the OnDownloadListener methods of this activity.
        downloader = VodDownLoader.instance(this, this, null);

        AppState.isLoaded = false;
        GenseeConfig.isNeedChatMsg = true;
        Intent intent = getIntent();
        String subject = intent.getStringExtra("livesubject");
        try {
            // A parse failure, or a null anywhere in the getter chains below, falls into the
            // catch, which shows a toast, releases and closes the screen.
            LiveSubject livesubject = (LiveSubject) LiveSubject.parseAVObject(subject);
            // When the yanzheng extra is true the access check runs in the background; setup
            // continues meanwhile, and the check may close the screen later.
            boolean fromdetail = intent.getBooleanExtra("yanzheng", false);
            scoreFragment = new LiveScoreFragment();
            if (fromdetail) {
                checkCourseRecord(livesubject);
            }
            liveSubjectId = livesubject.getObjectId();
            liveCourseId = livesubject.getLiveCourse().getObjectId();
            liveId = livesubject.getHuifangid();
            vodPassword = livesubject.getHuifangpass();
            if (livesubject.getPdf() != null) {
                pdfUrl = livesubject.getPdf().getUrl();
                pdfId = livesubject.getPdf().getObjectId();
            } else {
                // Without an attached PDF, both fields get the same fixed value instead of staying
                // null before they are passed to the docs fragment.
                pdfUrl = "1";
                pdfId = "1";
            }
            setupPager();
            // Play/pause stays unclickable until onVodObject, because startorpause calls player
            // without a null check.
            ivControl.setClickable(false);
            initVodSite();
        } catch (Exception e) {
            ToastUtils.show(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
            // releasePlayer checks for null, and player has not been created at this point.
            releasePlayer();
            this.finish();
        }
    }


    private void checkCourseRecord(final LiveSubject livesubject) {
        // Redirects to the course detail screen and closes this one unless the server counts at
        // least one HavedLiveCourse row for this user and course whose status is not 1. A query
        // error counts the same as zero rows. With no user, the query is skipped and the redirect
        // happens at once.
        if (getOrCreateUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            // NETWORK_ELSE_CACHE tries the network first and falls back to cached results if that
            // request fails.
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getOrCreateUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", livesubject.getLiveCourse().getObjectId()));
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int i, AVException e) {

                    if (e != null || i <= 0) {
                        Intent intent1 = new Intent(VodAutoActivityForXpfbh.this, LiveCourseDetailActivity.class);
                        intent1.putExtra("livecourse", livesubject.getLiveCourse().toString());
                        startActivity(intent1);
                        releasePlayer();
                        VodAutoActivityForXpfbh.this.finish();
                    }
                }
            });
        } else {
            Intent intent1 = new Intent(VodAutoActivityForXpfbh.this, LiveCourseDetailActivity.class);
            intent1.putExtra("livecourse", livesubject.getLiveCourse().toString());
            startActivity(intent1);
            releasePlayer();
            VodAutoActivityForXpfbh.this.finish();
        }
    }


    @OnClick(R.id.change)
    protected void change() {
        liveshow.setVisibility(View.GONE);
        if (videoMode) {

            if (docVisible || videoOnTop) {
                switchLayout(2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放切换大视频");
            switchLayout(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");

            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放切换大文档");
            switchLayout(1);

        }
        videoMode = !videoMode;
    }

    @OnClick(R.id.min)
    protected void close() {
        if (!videoMode) {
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

    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        onSuccess2();
    }

    private void setupSpeedPopup() {
        // Inflates the speed menu once. Radio ids rb1, rb2 and rb3 map to codes 1, 2 and 3 for
        // setPlaySpeed, and the popup is dismissed 500 ms after any choice.
        LayoutInflater inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_pop_beisu, null);
        beisuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets a PopupWindow close on outside touches on older
        // platform versions.
        beisuPopup.setBackgroundDrawable(new BitmapDrawable());
        beisuPopup.setAnimationStyle(R.style.AnimationFade);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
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
                    default:
                        break;
                }
                // The Handler is created inside the listener on the UI thread, so the delayed
                // dismiss also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        beisuPopup.dismiss();
                    }
                }, 500);
            }
        });

    }

    public void onSuccess2() {
        // Shows the popup shifted left and up from ivBeisu. Focusable and outside-touchable are
        // set after it is shown, so update() is needed for them to take effect.
        beisuPopup.showAsDropDown(ivBeisu, -250, -60);
        beisuPopup.setFocusable(true);
        beisuPopup.setOutsideTouchable(true);
        beisuPopup.update();
    }

    @OnClick(R.id.iv_control)
    public void startorpause() {
        // Toggles from playState rather than by asking the player. State 0 pauses and shows the
        // play icon; state 1 resumes and shows the pause icon; any other value does nothing.
        if (playState == DEFAULT_STATE) {
            player.pause();
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        } else if (playState == 1) {
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
            player.resume();
            playState = DEFAULT_STATE;

        }
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        // In landscape the back arrow only returns to portrait; otherwise it releases the player
        // and closes, the same as onKeyDown.
        if (landscape) {
            setPortrait();
        } else {
            releaseAndFinish();
        }
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Re-adds the small surface removed by close: the video (layout 4) while the document is
        // large, otherwise the document (layout 3).
        if (videoMode) {
            switchLayout(4);
        } else {
            switchLayout(3);
        }
    }


    /**
     * Creates the player once the VOD URL is known. The layout swap is posted to the UI thread
     * because this runs from the site callback. A screen that the access check has already closed
     * gets no player.
     */
    protected void onFailure2() {
        if (isFinishing()) return;

        player = new VODPlayer();

        // Playback starts at once; onInit later delivers the duration that sizes the seek bar.
        player.play(vodUrl, this, "", false);
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchLayout(1);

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

    public void startFooterTimer() {
        // Hides the footer 3000 ms after the latest call. Cancelling the previous timer first
        // means each tap restarts the full 3 s, so an older timer cannot hide the footer early.
        if (footerTimer != null) {
            footerTimer.cancel();
        }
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

    public void startMinTimer() {
        // Same restartable 3 s hide as startFooterTimer, applied to the min controls.
        if (minTimer != null) {
            minTimer.cancel();
        }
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


    protected void initVodSite() {
        // Builds the site request from the replay id and password read in initListeners; visitors
        // without a user get a guest nickname. The site answers through the OnVodListener methods,
        // and only onVodObject acts on its answer, by starting playback.
        InitParam param = new InitParam();
        param.setDomain("vod-domain.example");
        param.setLiveId(liveId);
        param.setVodPwd(vodPassword);

        if (getOrCreateUser() == null) {
            param.setNickName("游客");
        } else {
            param.setNickName(getOrCreateUser().getNickname());
        }
        param.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getChatHistory(liveId);
        vodSite.getVodObject(param);

    }

    protected void setupPager() {
        // chatFragment is the only page added. ChatPagerAdapter's titles array has one entry, so
        // any page added to fragments needs a matching title, or getPageTitle fails for it.
        LiveDocsFragmentForNew docsFragment = new LiveDocsFragmentForNew();
        docsFragment.setPdfInfo(pdfId, pdfUrl);
        scoreFragment.setLiveSubjectId(liveSubjectId);
        fragments.add(chatFragment);
        ChatPagerAdapter pagerAdapter = new ChatPagerAdapter(
                getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);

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

    /*---------------------------拿到点播对象 URL 成功后开始播放-------------------------------------*/
    @Override
    public void onVodObject(String url) {
        // vodUrl must be set before onFailure2 because play reads it there; play/pause becomes
        // clickable only after that call.
        vodUrl = url;
        onFailure2();
        ivControl.setClickable(true);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }


    @Override
    public void onInit(int result, boolean live, int duration, List<DocInfo> docInfos) {//VODPlayer.OnVodPlayListener

        // Hands the duration and document list to handler; the MSG_INIT branch uses only the
        // duration, setting the seek bar maximum in milliseconds and the total-time label.
        Message msg = new Message();
        msg.what = MessageCode.MSG_INIT;
        msg.obj = docInfos;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION_KEY, duration);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onPlayStop() {
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_PLAY_STOP, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int postion) {//postion 单位ms
        // Posts the position so handler can move the seek bar and the current-time label on the
        // main thread.
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_POSITION, postion));
    }

    @Override
    public void onVideoSize(int ratio, int width, int height) {
        if (videoOnTop) {

            videoMode = false;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    switchLayout(2);

                }
            });
        } else {
            videoMode = true;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    switchLayout(1);
                }
            });
        }
        videoOnTop = !videoOnTop;
    }

    @Override
    public void onPageSize(int totalpages, int width, int height) {

    }

    @Override
    public void onSeek(int pos) {
        // A finished seek goes through MSG_SEEK, which also clears seeking.
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_SEEK, pos));
    }

    @Override
    public void onAudioLevel(int rate) {

    }

    @Override
    public void onCaching(boolean caching) {// 缓冲
        Message msg = new Message();
        if (caching) {
            // The literal codes 12 and 13 equal MSG_CACHING_ON and MSG_CACHING_OFF.
            msg.what = 12;
        } else {
            msg.what = 13;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onChat(List<ChatMsg> msg) {
        // handler appends the list to chatFragment on the main thread and skips null lists.
        Message message = new Message();
        message.what = MessageCode.MSG_CHAT;
        message.obj = msg;
        handler.sendMessage(message);
        LogUtils.debug("聊天记录{}", msg.toString());
    }


    @Override
    public void onDocInfo(List<DocInfo> docInfos) {

    }

    @Override
    public void onError(int errorCode) {
        LogUtils.debug("errorcode{}",errorCode);
    }

	/**
	 * Keeps the tab strip's highlighted tab and styles in step with the pager when the user
	 * swipes.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Values for Message.what in messages sent to handler; they must stay distinct because
     * handleMessage switches on them.
     */
    interface MessageCode {
        int MSG_INIT = 1;
        int MSG_PLAY_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_STATE_4 = 4;
        int MSG_STATE_5 = 5;
        int MSG_SEEK = 6;
        int MSG_STATE_7 = 7;
        int MSG_ERROR = 8;
        int MSG_PAUSED = 9;
        int MSG_RESUMED = 10;
        int MSG_CHAT = 11;
        int MSG_CACHING_ON = 12;
        int MSG_CACHING_OFF = 13;
        int MSG_HISTORY = 14;
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * views that player callbacks cannot.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.MSG_INIT: {
                    dismissCancelableLoadingDialog();
                    Bundle bundle = msg.getData();
                    int duration = bundle.getInt(DURATION_KEY);
                    mSeekBarPlayViedo.setMax(duration);
                    // Example: a duration of 3725000 ms gives 3725 s, shown as 01:02:05.
                    int i = duration / 1000;
                    mAllTimeTextView.setText(formatTime(i));
                }
                break;

                case MessageCode.MSG_POSITION: {
                    // While seeking is true, periodic positions are dropped so they do not pull
                    // the seek bar thumb away.
                    if (seeking) {
                        return;
                    }
                    seeking = false;
                    int position = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(position);
                    int i = position / 1000;
                    mNowTimeTextview.setText(formatTime(i));
                }
                break;
                case MessageCode.MSG_SEEK: {

                    // A completed seek clears seeking, so position updates resume.
                    seeking = false;
                    int position = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(position);
                    int i = position / 1000;
                    mNowTimeTextview.setText(formatTime(i));
                    break;
                }
                case MessageCode.MSG_ERROR: {
                    // The sender puts an Integer code in obj; codes outside 1 to 5 show nothing.
                    int error = (Integer) msg.obj;
                    switch (error) {
                        case 1: // play failed
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            dismissCancelableLoadingDialog();
                            break;
                        case 2: // pause failed
                            Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3: // resume failed
                            Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 4: // stop failed
                            Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 5: // seek failed
                            Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case MessageCode.MSG_PAUSED:

                    // Keeps playState in step with pauses and resumes reported this way, so
                    // startorpause toggles in the right direction.
                    playState = 1;
                    break;
                case MessageCode.MSG_RESUMED:

                    playState = DEFAULT_STATE;
                    break;
                case MessageCode.MSG_CHAT:
                    List<ChatMsg> chatMsgs = (List<ChatMsg>) msg.obj;
                    if (chatMsgs != null) {
                        chatFragment.addChatMessages(chatMsgs);
                    }
                    break;

                case MessageCode.MSG_HISTORY:
                    List<ChatMsg> history = (List<ChatMsg>) msg.obj;
                    if (history != null) {
                    }
                    break;

                default:
                    break;

            }
            super.handleMessage(msg);
        }

    };

    private String formatTime(int currentTime) {
        // Splits whole seconds into hours, minutes and seconds, each padded to at least two
        // digits, with hours not capped at 24. For 3725: hour 3725/3600 = 1, remainder 125,
        // minutes 125/60 = 2, seconds 125%60 = 5, giving 01:02:05.
        int hour;
        int mint;
        int sec;
        hour = currentTime / 3600;
        mint = (currentTime % 3600) / 60;
        sec = (currentTime % 3600) % 60;

        String allTime = String.format("%02d", hour) + ":"
                + String.format("%02d", mint) + ":" + String.format("%02d", sec);
        return allTime;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (player != null) {
            int seek = seekBar.getProgress();// 当前value
            player.seekTo(seek);// 根据滑动块显示的时间，进行重新播放
        }

    }


    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Stops and then releases; with no player it does nothing, so the error path, the access
     * check, back and onDestroy can all call it.
     */
    public void releasePlayer() {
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (landscape) {
                setPortrait();
                return true;
            }
            releaseAndFinish();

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
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            landscape = false;

            if (videoMode) {
                if (docView != null) {
                    layoutView(docView, 1);
                }
            } else {
                if (videoView != null) {
                    layoutView(videoView, 1);
                }
            }

            pager.setVisibility(View.VISIBLE);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            LogUtils.debug("hengping");
            pager.setVisibility(View.GONE);


            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


            if (videoMode) {
                if (docView != null) {
                    layoutView(docView, 3);
                }
            } else {
                if (videoView != null) {
                    layoutView(videoView, 3);
                }
            }


        }
    }

    /**
     * Builds the surfaces for a layout code: 1 is big document with small video, 2 is big video
     * with small document, 3 adds only a small document, 4 adds only a small video. Cases 1 and 2
     * empty the container and create both views, and the view added last is drawn over the other.
     * Cases 3 and 4 add to what is already there, so both docView and videoView must exist from an
     * earlier call before the listener setup below uses them. Each new view is handed to player.
     */
    protected void switchLayout(int size) {
        switch (size) {
            case 1://big document, small video
                liveDetailDocRl.removeAllViews();
                docView = new GsDocViewForNew(this);
                videoView = new GSVideoView(this);
                if (landscape) {
                    layoutView(docView, 3);
                } else {
                    layoutView(docView, 1);
                }
                layoutView(videoView, 2);
                // Puts the small video surface above the document view added beneath it.
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(docView);
                liveDetailDocRl.addView(videoView);
                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);


                break;
            case 2://big video, small document
                liveDetailDocRl.removeAllViews();
                docView = new GsDocViewForNew(this);
                videoView = new GSVideoView(this);
                docView.setTop(true);
                if(landscape){
                    layoutView(videoView, 3);
                }else {
                    layoutView(videoView, 1);
                }

                layoutView(docView, 2);
                liveDetailDocRl.addView(videoView);
                liveDetailDocRl.addView(docView);
                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);
                break;
            case 3://small 没有视频

                docView = new GsDocViewForNew(this);
                docView.setTop(true);
                layoutView(docView, 2);
                liveDetailDocRl.addView(docView);

                player.setGSDocViewGx(docView);


                break;
            case 4://small 没有文档

                videoView = new GSVideoView(this);
                layoutView(videoView, 2);
                videoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(videoView);
                player.setGSVideoView(videoView);

                break;

            default:
                break;
        }

        liveshow.setVisibility(View.VISIBLE);



        docView.showFillView();
        // Tapping the document shows the footer controls when it is the large surface (videoMode
        // true) and the min controls when it is the small one; each tap restarts the matching 3 s
        // hide timer.
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                if (videoMode) {
                    rl_footer.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startFooterTimer();
                        }
                    });

                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startMinTimer();
                        }
                    });

                }

                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {

                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
                return false;
            }
        });


        // Video taps mirror the document's: the footer when video is large (videoMode false), the
        // min controls when it is small.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoMode) {
                    rl_footer.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startFooterTimer();
                        }
                    });

                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startMinTimer();
                        }
                    });

                }
            }
        });

    }

    public void layoutView(View view, int ratio) {
        // Sizes a surface and pins it to the container's top-right corner. Ratio 1 uses the
        // display width by live_video_height. Ratio 2 uses the small d_90 by d_67_5 box. Ratio 3
        // uses the full display width and height. Any other value leaves both at 0. Every call
        // also clears the fullscreen and no-limits window flags.
        int height = 0;
        int width = 0;
        switch (ratio) {
            case 1:
                width = this.getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);

                break;
            case 3:
                width = this.getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                height = this.getWindow().getWindowManager().getDefaultDisplay()
                        .getHeight();
                break;
            default:
                break;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(width,
                height);
        lps.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(lps);
    }

    /**
     * Serves pages from the list it is given, keeping that list itself rather than a copy, so
     * getCount follows the activity's fragments list.
     */
    class ChatPagerAdapter extends FragmentPagerAdapter {

        String[] titles = {"聊天"};
        List<Fragment> fragments = new ArrayList<Fragment>();

        public ChatPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles has a single entry, so any position past 0 fails here.
            return titles[position];
        }

    }

    protected void saveChatHistory(List<ChatMsg> msgs) {
        // Saves messages once per subject. They are written as ChatHis rows only when the
        // preference liveSubjectId plus _chat reads below 0, and the preference is then set to 1
        // so later calls skip. An empty list writes nothing and leaves the preference unchanged.
        int issave = PreferenceUtils.getInstance(this).getInt(liveSubjectId + "_chat");
        if (issave < 0) {
            if (msgs.size() > 0) {
                List<ChatHis> chatHisList = new ArrayList<ChatHis>();
                ChatHis chatHis;
                for (ChatMsg chatMsg : msgs) {
                    chatHis = new ChatHis();
                    chatHis.setContent(chatMsg.getContent());
                    chatHis.setUsername(chatMsg.getSender());
                    chatHis.setTime(chatMsg.getTimeStamp());
                    chatHis.setLivesubjectid(liveSubjectId);
                    chatHisList.add(chatHis);
                }
                recordDbController = RecordDBController.getInstance(this);
                recordDbController.newOrUpdateChatHis(chatHisList);
                PreferenceUtils.getInstance(this).putInt(liveSubjectId + "_chat", 1);
            }


        }
    }

    private void setupTabs() {
        TabStripStyles.applyWhiteTabStyle(tabs, this);
        // The page listener is registered through the tab strip, and its onPageSelected refreshes
        // the selected tab style.
        tabs.setOnPageChangeListener(new PageChangeListener());
    }

    private void setPlaySpeed(int speed) {
        // Maps menu codes 1, 2 and 3 to SPEED_NORMAL, SPEED_125 and SPEED_150; other codes, or no
        // player yet, do nothing.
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
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        super.onPause();
        // Leaving the screen pauses playback, shows the play icon and sets playState to 1, so on
        // return the user resumes with startorpause.
        if (player != null) {
            player.pause();
        }
        ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
        playState = 1;
    }

    private void releaseAndFinish() {
        releasePlayer();
        finish();
    }


    @Override
    public void onDLStart(String filePath) {

    }

    @Override
    public void onDLPosition(String filePath, int position) {

    }

    @Override
    public void onDLFinish(String filePath, String savePath) {

    }


    @Override
    public void onDLPrepare(String savePath) {

    }

    @Override
    public void onDLError(String filePath, int errCode) {

    }

    @Override
    public void onDLStop(String filePath) {

    }


    @OnClick(R.id.iv_download)
    public void iv_download(View view) {

        downloadVod(vodUrl);
        downloader.getDownloadList();
    }


    private void downloadVod(String vodUrl) {
        // Each known return code from download shows its own toast. Per the messages, 1 means the
        // recording is already queued and 2 means another download is running, since only one runs
        // at a time. Codes not listed show nothing.
        downloader.setAutoDownloadNext(true);
        switch (downloader.download(vodUrl)) {
            case 0:
                ToastUtils.show(this, "下载开始", Toast.LENGTH_SHORT);
                break;
            case 1: {
                ToastUtils.show(this, "录制件已在下载队列中", Toast.LENGTH_SHORT);


            }
            break;
            case 2:
                ToastUtils.show(this, "当前已有下载任务 。目前的机制是单任务下载", Toast.LENGTH_SHORT);
                break;
            case 3:
                ToastUtils.show(this, "SD卡异常", Toast.LENGTH_SHORT);
                break;

            case 4:
                ToastUtils.show(this, "目标不存在", Toast.LENGTH_SHORT);
                break;

            case 5:
                ToastUtils.show(this, "传入参数为空", Toast.LENGTH_SHORT);
                break;


            case 6:
                ToastUtils.show(this, "下载地址为空", Toast.LENGTH_SHORT);
                break;
            default:
                break;

        }
    }

}
