/*
 * Plays back a recorded live session. The subject passed in the intent supplies the replay id and
 * password, the VOD site turns them into a playback URL, and a VOD player then streams video and
 * document pages into views this screen creates and swaps. Player and site callbacks post messages
 * to messageHandler, which updates the duration, progress bar, time labels and the chat shown for
 * the current position. Layout state lives in videoMain, landscape and videoSwitched, and
 * switchDisplayMode and layoutView rebuild the big and small windows from it. The player exists
 * only after onVodObject, and switchDisplayMode needs it.
 */
package com.draremex.android.test.ui.live.activity;

import android.annotation.TargetApi;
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
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.avos.avoscloud.FindCallback;
import com.gensee.common.GenseeConfig;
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
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.common.fragment.WebFragmentForLive;
import com.draremex.android.test.ui.live.fragment.LiveChatFragmentForIndex;
import com.draremex.android.test.ui.live.fragment.LiveDocsFragmentForNew;
import com.draremex.android.test.ui.live.fragment.LiveKechengFragmentForIndex;
import com.draremex.android.test.view.GsDocViewForNew;
import com.h.a.b.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@TargetApi(11)
public class VodAutoActivityForIndex extends BaseActivity
implements VODPlayer.OnVodPlayListener, VodSite.OnVodListener {

    /**
     * Stays empty until initListeners reads it from the subject; a null or empty value leaves the
     * chat and consult fragments without a URL being set.
     */
    private String zxUrl = "";

    /**
     * Codes posted from the player callbacks to messageHandler. handleMessage switches on the same
     * literal numbers, so renumbering a constant means changing its case there too.
     */
    interface MessageCode {
        public static final int initCode = 1;
        public static final int playStopCode = 2;
        public static final int positionCode = 3;
        public static final int pauseCode = 4;
        public static final int resumeCode = 5;
        public static final int seekCode = 6;
        public static final int audioLevelCode = 7;
        public static final int errorCode = 8;
        public static final int playCode = 9;
        public static final int stopCode = 10;
        /** 聊天LOG */
        public static final int chatCode = 11;
        public static final int cachingStartCode = 12;
        public static final int cachingEndCode = 13;

        public static final int qaHistoryCode = 14;
    }

    private static final int zeroValue = 0;
    private String vodUrl;
    // 是否正在拖动
    private boolean seeking = false;
    /**
     * Created in initLiveSite; it resolves the replay into a playback URL and fetches the chat
     * history.
     */
    private VodSite vodSite;
    /**
     * Null until onVodObject creates it. stopPlayer, releasePlayer and setPlaySpeed check for
     * null; switchDisplayMode calls it without a check.
     */
    private VODPlayer vodPlayer;
    // 播放开始还是播放暂停状态
    private int playMode = 0;

    /**
     * Bundle key that carries the total length in milliseconds from onInit to the code 1 case of
     * handleMessage.
     */
    private static final String DURATION_KEY = "DURATION";

    /**
     * Built together with the activity, so it already exists when setupFragments configures it and
     * when the handler adds chats to it.
     */
    LiveChatFragmentForIndex chatFragment = new LiveChatFragmentForIndex();

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onQaHistory(String arg0, final List<QAMsg> arg1, final int arg2, boolean arg3) {

    }

    @Override
    public void onChatHistory(String arg0, final List<ChatMsg> arg1, final int arg2, boolean arg3) {

    }

    /**
     * The site has resolved the replay into a URL. Store it, start the player through onFailure2,
     * and only now let the control button take clicks, since initListeners turned that off.
     */
    @Override
    public void onVodObject(String url) {
        vodUrl = url;
        onFailure2();
        ivControl.setClickable(true);
    }

    @Override
    public void onVodDetail(VodObject arg0) {

    }

    @Override
    public void onVodErr(int arg0) {

    }

    /**
     * Posts code 12 or 13. The handler's cases for both do nothing.
     */
    @Override
    public void onCaching(final boolean caching) {
        Message message = new Message();
        if (caching) {
            message.what = MessageCode.cachingStartCode;
        } else {
            message.what = MessageCode.cachingEndCode;

        }
        messageHandler.sendMessage(message);

    }

    /**
     * Passes the message list as the obj of a code 11 message, whose case does nothing, and logs
     * it.
     */
    @Override
    public void onChat(List<ChatMsg> chatMsgs) {
        Message message = new Message();
        message.what = MessageCode.chatCode;
        message.obj = chatMsgs;
        messageHandler.sendMessage(message);
        LogUtils.debug("聊天记录{}", chatMsgs.toString());
    }

    @Override
    public void onDocInfo(List<DocInfo> docInfoList) {

    }

    @Override
    public void onError(int errCode) {
        LogUtils.debug("errorcode{}", errCode);
    }

    @Bind(R.id.fl)
    FrameLayout fl;

    @Bind(R.id.fl2)
    FrameLayout fl2;

    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;

    @Bind(R.id.title)
    TextView tv_title;

    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;

    @Bind(R.id.full_iv)
    ImageView fullIv;

    private PopupWindow popupWindow;

    private Dialog dialog;

    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;

    @Bind(R.id.rl_footer)
    RelativeLayout rl_footer;

    @Bind(R.id.root)
    RelativeLayout root;

    @Bind(R.id.liveshow)
    ImageView liveshow;

    /**
     * Puts back the small window that close removed. When videoMain is true the small window holds
     * the video (mode 4), otherwise the document (mode 3). Neither mode clears the container, so
     * the big view stays.
     */
    @OnClick(R.id.liveshow)
    protected void liveshow() {
        if (videoMain) {
            switchDisplayMode(4);
        } else {
            switchDisplayMode(3);
        }

    }

    /**
     * 屏幕密度
     */
    private DisplayMetrics displayMetrics;

    /**
     * The null check covers a close before onVodObject has created a player.
     */
    private void stopPlayer() {
        if (null != vodPlayer) {
            vodPlayer.stop();
        }
    }

    /**
     * In landscape this only asks for portrait. In portrait it releases the player before
     * finishing, so playback does not outlive the screen.
     */
    @OnClick(R.id.iv_back)
    protected void back() {
        if (landscape) {
            setPortrait();
        } else {
            releasePlayer();
            finish();
        }

    }

    /**
     * Swaps which view is big. With videoMain true it goes to mode 2 (video big, document small);
     * otherwise it goes to mode 1. Each branch also reports an analytics event. Both modes rebuild
     * the container, so a small window hidden by close comes back.
     */
    @OnClick(R.id.change)
    protected void change() {
        liveshow.setVisibility(View.GONE);
        if (videoMain) {
            if (chatVisible || videoSwitched) {
                switchDisplayMode(2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放切换大视频");
            switchDisplayMode(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放切换大文档");
            switchDisplayMode(1);
        }
        // The flip comes after the switch, so videoMain now tells which view sits in the small
        // window: true for the video, false for the document.
        videoMain = !videoMain;

    }

    /**
     * Removes the small-window view from the container (the video when videoMain is true, else the
     * document) and hides the small-window controls. liveshow can add a fresh one back.
     */
    @OnClick(R.id.min)
    protected void close() {
        if (videoMain) {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放关闭小视频");
            if (videoView != null) {
                liveDetailDocRl.removeView(videoView);
            }
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "回放关闭小文档");
            if (docView != null) {
                liveDetailDocRl.removeView(docView);
            }
        }
        ll_min.setVisibility(View.GONE);
    }

    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_control)
    ImageView ivControl;

    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    @Bind(R.id.iv_beisu)
    ImageView ivBeisu;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * The popup is built in initData by initSpeedPopup, which must have run before this click.
     */
    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        onSuccess2();
    }

    /**
     * Maps 1, 2 and 3 to normal, 1.25x and 1.5x speed. Any other value, or a missing player,
     * changes nothing.
     */
    private void setPlaySpeed(int speed) {
        if (vodPlayer == null) return;
        switch (speed) {
            case 1:
                vodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                break;
            case 2:
                vodPlayer.setSpeed(PlaySpeed.SPEED_125, null);
                break;
            case 3:
                vodPlayer.setSpeed(PlaySpeed.SPEED_150, null);
                break;
        }
    }

    /**
     * Builds the speed popup once. rb1 to rb3 map to speeds 1 to 3, and every checked change
     * closes the popup.
     */
    private void initSpeedPopup() {
        View popview = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_pop_beisu, null);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimationFade);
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
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the popup anchored below ivBeisu, shifted 250 px left and 60 px up. The focus and
     * outside-touch settings come after showing it, so update() applies them to the visible
     * window.
     */
    public void onSuccess2() {
        popupWindow.showAsDropDown(ivBeisu, -250, -60);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();// 刷新状态
    }

    /**
     * Called once the VOD address is known: makes a new player for that URL, then builds the
     * document-main layout on the UI thread because the callback may arrive from another thread.
     * A screen that the access check has already closed gets no player.
     */
    protected void onFailure2() {
        if (isFinishing()) return;
        vodPlayer = new VODPlayer();
        vodPlayer.play(vodUrl, this, "", false);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switchDisplayMode(1);

            }
        });

    }

    /**
     * Only asks for the new orientation. onConfigurationChanged then sets landscape and lays the
     * big view out again. The analytics event is sent only when switching to landscape.
     */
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
     * Filled from the subject in initListeners and passed to the site and the fragments.
     */
    private String liveSubjectId;
    private String replayId;
    private String vodPassword;
    private String pdfId;
    private String pdfUrl;
    private String liveCourseId;

    /**
     * The loading dialog opened here is closed by handler code 1 once the player reports its
     * length, or by error code 1.
     */
    @Override
    protected void initData() {
        super.initData();
        showCancelableLoadingDialog();
        ChatResource.initChatResource(this);

        initSpeedPopup();
    }

    /**
     * Each timer is replaced on every start, so only the latest one can hide its view.
     */
    private CountDownTimer footerHideTimer;
    private CountDownTimer minHideTimer;

    /**
     * Cancels any running countdown first, so repeated taps restart it and the footer hides 3000
     * ms after the last tap. The one-second ticks do nothing.
     */
    public void startFooterHideTimer() {
        if (null != footerHideTimer) {
            footerHideTimer.cancel();
        }
        footerHideTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                rl_footer.setVisibility(View.GONE);
            }
        };
        footerHideTimer.start();
    }

    /**
     * Same restart rule as the footer timer, applied to the small-window controls.
     */
    public void startMinHideTimer() {
        if (null != minHideTimer) {
            minHideTimer.cancel();
        }
        minHideTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        };
        minHideTimer.start();
    }

    /**
     * Hides the side panel that switchTab shows.
     */
    @OnClick(R.id.iv_close)
    public void onClickForZx() {
        llYc.setVisibility(View.GONE);
    }

    /**
     * Reads the subject from the "livesubject" extra. Any exception in the block, such as a parse
     * failure or a subject without a live course, shows a toast, releases the player and finishes.
     * When "yanzheng" is true the access check runs first and may close the screen later, from its
     * callback.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        GenseeConfig.isNeedChatMsg = true;
        Intent intent = getIntent();
        String subjectString = intent.getStringExtra("livesubject");
        try {
            LiveSubject liveSubject = (LiveSubject) LiveSubject.parseAVObject(subjectString);
            if (intent.getBooleanExtra("yanzheng", false)) {
                openCourseDetailIfNeeded(liveSubject);
            }
            liveSubjectId = liveSubject.getObjectId();
            liveCourseId = liveSubject.getLiveCourse().getObjectId();
            zxUrl = liveSubject.getZxurl();
            replayId = liveSubject.getHuifangid();
            vodPassword = liveSubject.getHuifangpass();
            if (liveSubject.getPdf() != null) {
                pdfUrl = liveSubject.getPdf().getUrl();
                pdfId = liveSubject.getPdf().getObjectId();
            } else {
                // Without a PDF both fields become "1" and reach the handout fragment unchanged
                // through switchTab.
                pdfUrl = "1";
                pdfId = "1";
            }

            setupFragments(zxUrl);
            // Kept unclickable until onVodObject has a playback URL.
            ivControl.setClickable(false);
            initLiveSite();

            // A third of the display height, for example 1920 px gives 640.
            thirdScreenHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;

        } catch (Exception e) {
            ToastUtils.showCenterToast(getActivityContext(), "数据开小差了", Toast.LENGTH_SHORT);
            releasePlayer();
            finish();
        }
    }

    /**
     * Hands the chat fragment this activity, the consult URL (only if non-empty) and the subject
     * id, then puts it into fl in place of any earlier fragment.
     */
    private void setupFragments(String zxurl) {
        chatFragment.setVodActivity(this);
        if (null != zxurl && !zxurl.equals("")) {
            chatFragment.setChatUrl(zxurl);
        }
        chatFragment.setLiveSubjectId(liveSubjectId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl, chatFragment);
        fragmentTransaction.commit();
    }

    /**
     * With a signed-in user, counts this user's HavedLiveCourse records for the course whose
     * status is not 1, trying the network before the cache. A query error or a zero count opens
     * the course detail screen and closes this one. Without a user that happens at once.
     */
    private void openCourseDetailIfNeeded(final LiveSubject liveSubject) {
        if (getOrCreateUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getOrCreateUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo("livecourseid",
                    HavedLiveCourse
                            .createWithoutData("objectId", liveSubject.getLiveCourse()
                                    .getObjectId()));
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int count, AVException e) {
                    if (e != null || count <= 0) {
                        Intent intent =
                                new Intent(VodAutoActivityForIndex.this,
                                        LiveCourseDetailActivity.class);
                        intent.putExtra("livecourse", liveSubject.getLiveCourse().toString());
                        startActivity(intent);
                        releasePlayer();
                        finish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(VodAutoActivityForIndex.this, LiveCourseDetailActivity.class);
            intent.putExtra("livecourse", liveSubject.getLiveCourse().toString());
            startActivity(intent);
            releasePlayer();
            finish();
        }

    }

    /**
     * This activity is the site listener, so onVodObject and onChat arrive here. The chat history
     * is requested before the VOD object, and a guest nickname is used when there is no user.
     */
    protected void initLiveSite() {
        InitParam initParam = new InitParam();
        initParam.setDomain("vod.gensee.example");
        initParam.setLiveId(replayId);
        initParam.setVodPwd(vodPassword);
        if (getOrCreateUser() != null) {
            initParam.setNickName(getOrCreateUser().getNickname());
        } else {
            initParam.setNickName("游客");
        }

        initParam.setServiceType(ServiceType.ST_CASTLINE);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);

        vodSite.getChatHistory(replayId);
        vodSite.getVodObject(initParam);
    }

    private GsDocViewForNew docView;
    private GSVideoView videoView;

    /**
     * Turns seconds into HH:MM:SS. For example, 3725 gives 1 hour, 125 / 60 = 2 minutes and 125 %
     * 60 = 5 seconds, so "01:02:05". From 100 hours on, the hour part grows past two digits.
     */
    private String formatTime(int time) {
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int sen = (time % 3600) % 60;
        return String.format("%02d", hour) + ":" + String.format("%02d", min) + ":"
                + String.format("%02d", sen);
    }

    /**
     * Set only in onConfigurationChanged, so it follows the actual orientation, not the one
     * requested.
     */
    private boolean landscape;

    /**
     * Flipped by every onVideoSize call, which picks mode 1 or 2 from it.
     */
    private boolean videoSwitched = false;

    private boolean chatVisible = false;

    /**
     * Stops and then releases the player; with no player yet it does nothing.
     */
    public void releasePlayer() {

        stopPlayer();
        if (vodPlayer != null) {
            vodPlayer.release();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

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
     * In landscape the back key only rotates back and is consumed. In portrait back() releases the
     * player and finishes, and the key then goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (landscape) {
                setPortrait();
                return true;
            } else {
                back();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    /*
     * 监听屏幕旋转状态
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("set video");
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            landscape = false;
            if (videoMain) {
                if (null != docView) {
                    layoutView(docView, 1);
                }
            } else {
                if (null != videoView) {
                    layoutView(videoView, 1);
                }
            }

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            landscape = true;
            LogUtils.debug("hengping");
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (videoMain) {
                if (null != docView) {
                    layoutView(docView, 3);
                }
            } else {
                if (null != videoView) {
                    layoutView(videoView, 3);
                }
            }
        }

    }

    /**
     * Modes 1 and 2 clear the container and attach a fresh document view and video view to the
     * player. Modes 3 and 4 only add a small document or a small video on top of what is there.
     * After any mode, taps are wired so that tapping the big view shows the footer and tapping the
     * small one shows the small-window controls, each hidden again 3 s later.
     */
    protected void switchDisplayMode(int mode) {
        switch (mode) {
            case 1:
                // 文档为主画面，视频小窗
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew newDocView = new GsDocViewForNew(VodAutoActivityForIndex.this);
                GSVideoView newVideoView = new GSVideoView(VodAutoActivityForIndex.this);
                if (landscape) {
                    layoutView(newDocView, 3);
                } else {
                    layoutView(newDocView, 1);
                }
                layoutView(newVideoView, 2);
                // Draws the small video's surface above the document view that fills the
                // container.
                newVideoView.setZOrderOnTop(true);
                liveDetailDocRl.addView(newDocView);
                liveDetailDocRl.addView(newVideoView);
                vodPlayer.setGSDocViewGx(newDocView);
                vodPlayer.setGSVideoView(newVideoView);
                docView = newDocView;
                videoView = newVideoView;
                break;
            case 2:
                // 视频为主画面，文档小窗
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew newDocView1 = new GsDocViewForNew(VodAutoActivityForIndex.this);
                GSVideoView newVideoView1 = new GSVideoView(VodAutoActivityForIndex.this);
                newDocView1.setTop(true);

                if (landscape) {
                    layoutView(newVideoView1, 3);
                } else {
                    layoutView(newVideoView1, 1);

                }
                layoutView(newDocView1, 2);
                // The big video goes in first, so the small document added next is drawn over it.
                liveDetailDocRl.addView(newVideoView1);
                liveDetailDocRl.addView(newDocView1);

                vodPlayer.setGSDocViewGx(newDocView1);
                vodPlayer.setGSVideoView(newVideoView1);
                docView = newDocView1;
                videoView = newVideoView1;
                break;

            case 3:
                // 只加回小窗文档
                GsDocViewForNew newDocView2 = new GsDocViewForNew(VodAutoActivityForIndex.this);
                newDocView2.setTop(true);
                layoutView(newDocView2, 2);
                liveDetailDocRl.addView(newDocView2);
                vodPlayer.setGSDocViewGx(newDocView2);
                docView = newDocView2;
                break;

            case 4:
                // 只加回小窗视频
                GSVideoView newVideoView2 = new GSVideoView(VodAutoActivityForIndex.this);
                layoutView(newVideoView2, 2);
                newVideoView2.setZOrderOnTop(true);
                liveDetailDocRl.addView(newVideoView2);
                vodPlayer.setGSVideoView(newVideoView2);
                videoView = newVideoView2;
                break;

            default:
                break;
        }
        // The mode buttons show again after every switch, including after change() hid them.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onDoubleClicked(GSDocView docView) {
                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView docView, int i, int i1) {
                return false;
            }

            @Override
            public boolean onSingleClicked(GSDocView v) {
                if (videoMain) {
                    rl_footer.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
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
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoMain) {
                    rl_footer.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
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

    /**
     * Total length in milliseconds is kept in the seek bar's max, not in this field.
     */
    int allTime = 0;

    /**
     * Sizes a view for a mode. Mode 1 is full width by live_video_height, mode 2 is the small d_90
     * by d_67_5 window, and mode 3 is the whole display. Any other mode gives 0 by 0. Every view
     * is pinned to the top right, where -1 is the RelativeLayout value for true. Each call also
     * clears the full-screen and no-limits window flags.
     */
    public void layoutView(View view, int mode) {
        int width = 0;
        int height = 0;
        switch (mode) {
            case 1:
                // 竖屏主画面
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:
                // 小窗
                height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.d_90);
                break;
            case 3:
                // 全屏
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            default:
                break;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        view.setLayoutParams(param);
    }

    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    /**
     * Runs only when the "<subject id>_chat" preference is negative and the list is non-empty.
     * Each message is copied into a ChatHis for the subject, the list is written to the database,
     * and the preference is set to 1 so later calls skip.
     */
    protected void saveChatHistory(List<ChatMsg> chatMsgs) {
        //  保存聊天记录
        if (PreferenceUtils.getInstance(this).getInt(liveSubjectId + "_chat") < 0 && chatMsgs.size() > 0) {
            List<ChatHis> chatHisList = new ArrayList<>();
            for (ChatMsg chatMsg : chatMsgs) {
                ChatHis chatHis = new ChatHis();
                chatHis.setContent(chatMsg.getContent());
                chatHis.setUsername(chatMsg.getSender());
                chatHis.setTime(chatMsg.getTimeStamp());
                chatHis.setLivesubjectid(liveSubjectId);
                chatHisList.add(chatHis);
            }
            dbController = RecordDBController.getInstance(this);
            dbController.newOrUpdateChatHis(chatHisList);
            PreferenceUtils.getInstance(VodAutoActivityForIndex.this).putInt(liveSubjectId + "_chat", 1);
        }

    }

    /**
     * Created on the thread that builds the activity, so its cases run there. The case numbers
     * match MessageCode.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    dismissCancelableLoadingDialog();

                    // The duration is in milliseconds. For example, 3725000 becomes the bar's max,
                    // and 3725 seconds shows as "01:02:05". Chat history loading starts only after
                    // the player has reported its length.
                    int duration = msg.getData().getInt(DURATION_KEY);
                    mSeekBarPlayViedo.setMax(duration);
                    int trueDuration = duration / 1000;
                    mAllTimeTextView.setText(formatTime(trueDuration));
                    loadVodChatHistory(context);
                    break;
                case 2:
                    releasePlayer();
                    finish();
                    break;
                // While seeking, progress updates are dropped. Otherwise the case falls through
                // into case 6, which also clears seeking.
                case 3:
                    // 拖动中不更新进度
                    if (seeking) {
                        return;
                    }
                    // 继续按 case 6 更新进度
                case 6:
                    seeking = false;
                    int position = (Integer) msg.obj;
                    LogUtils.debug("position{}", position);
                    mSeekBarPlayViedo.setProgress(position);
                    position = position / 1000;
                    // The formatted time is kept in AppState.lastKeyword and used as the key for
                    // the local chat lookup. Chats stored for that second go to the chat fragment
                    // once chatLoaded is true.
                    AppState.lastKeyword = formatTime(position);
                    mNowTimeTextview.setText(AppState.lastKeyword);
                    if (chatLoaded) {
                        List<VodChat> chatMsgs =
                                RecordDBController.getInstance(context).queryVodChatForTempByTime(
                                        AppState.lastKeyword);

                        chatFragment.addVodChats(chatMsgs);
                    }
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 7:
                    break;
                case 8:
                    // Maps player error codes 1 to 5 to play, pause, resume, stop and seek failure
                    // toasts. Only a play failure also closes the loading dialog.
                    int errorCode = (Integer) msg.obj;
                    switch (errorCode) {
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
                        default:
                            break;
                    }

                    break;
                case 9:
                    playMode = 1;
                    break;
                case 10:
                    playMode = 0;
                    break;
                case 11:
                    break;
                case 12:
                    break;
                case 13:
                    break;
                case 14:
                    List<QAMsg> list = (List<QAMsg>) msg.obj;
                    if (null != list) {
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private Context context;
    RecordDBController dbController;
    LiveDocsFragmentForNew docsFragment;
    LiveKechengFragmentForIndex courseFragment;
    private boolean videoMain = true;

    @Bind(R.id.ll_yc)
    LinearLayout llYc;

    /**
     * Views must be bound before any other code here touches them. The screen stays on during
     * playback, and the stored context is later used by the handler for chat lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_index);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;
    }

    /**
     * Posts code 1 with the total length in the bundle. The document list rides along as obj,
     * which case 1 does not read.
     */
    @Override
    public void onInit(int allTime, boolean isVertical, int defVideoLevel,
                       List<DocInfo> docInfoList) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = docInfoList;

        Bundle bundle = new Bundle();
        bundle.putInt(DURATION_KEY, allTime);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);

    }

    @Override
    public void onPlayStop() {
        // Code 2 makes the handler release the player and close the screen.
        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.playStopCode, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    /**
     * Code 3 updates are skipped while seeking. onSeek posts code 6, which is always applied.
     */
    @Override
    public void onPosition(int position) {

        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.positionCode, position));
    }

    /**
     * Calls alternate between layouts. The first call, with videoSwitched false, sets videoMain
     * true and goes to mode 1; the next sets videoMain false and goes to mode 2. The layout change
     * is posted to the UI thread.
     */
    @Override
    public void onVideoSize(int arg0, int arg1, int arg2) {

        if (videoSwitched) {
            videoMain = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchDisplayMode(2);

                }
            });
        } else {
            videoMain = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switchDisplayMode(1);

                }
            });
        }
        videoSwitched = !videoSwitched;
    }

    @Override
    public void onPageSize(int arg0, int arg1, int arg2) {

    }

    @Override
    public void onSeek(int position) {
        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.seekCode, position));

    }

    @Override
    public void onAudioLevel(int arg0) {

    }

    /**
     * Set in the query callback. Until then, position updates skip the local chat lookup.
     */
    private boolean chatLoaded = false;

    /**
     * Fetches up to 1000 chat records for the subject in time order, trying the network before the
     * cache. The callback empties the local temp table before saving them, so each load replaces
     * the previous set.
     */
    private void loadVodChatHistory(final Context mContext) {
        AVQuery<VodChat> query = VodChat.getQuery(VodChat.class);
        query.whereEqualTo("livesubjectid", liveSubjectId);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.limit(1000);
        query.orderByAscending("time");
        query.findInBackground(new FindCallback<VodChat>() {
            @Override
            public void done(List<VodChat> vodChats, AVException e) {
                RecordDBController dbController = RecordDBController.getInstance(mContext);
                dbController.deleteVodChats();
                dbController.saveVodChatForTemp(vodChats);
                chatLoaded = true;
            }
        });

    }

    private boolean docPlaying = false;

    private int thirdScreenHeight = 0;

    /**
     * Index 0 shows a new consult web page, index 1 reuses one handout fragment created on first
     * use, and index 2 builds a new timetable fragment each time. Any other index commits an empty
     * transaction but still shows the side panel. Every call appends the same text to
     * AppState.lastMessage.
     */
    public void switchTab(int index, String name) {
        AppState.lastMessage += "侧面按钮";
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (index) {
            case 0:

                tv_title.setText("咨询");
                WebFragmentForLive zxFragment = new WebFragmentForLive();
                if (null != zxUrl && !zxUrl.equals("")) {
                    zxFragment.setUrl(zxUrl);
                }
                fragmentTransaction.replace(R.id.fl2, zxFragment);
                break;
            case 1:
                tv_title.setText("讲义");
                //接受参数 pdfId pdfUrl
                if (docsFragment == null) {
                    docsFragment = new LiveDocsFragmentForNew();
                    docsFragment.setPdfInfo(pdfId, pdfUrl);
                }
                fragmentTransaction.replace(R.id.fl2, docsFragment);
                break;
            case 2:
                tv_title.setText("课表");
                courseFragment = new LiveKechengFragmentForIndex();
                courseFragment.setActivity(this);
                //liveCourseId 传给fragment
                courseFragment.setCourseId(liveCourseId);
                fragmentTransaction.replace(R.id.fl2, courseFragment);
                break;

            default:
                break;
        }

        fragmentTransaction.commit();
        llYc.setVisibility(View.VISIBLE);
    }
}
