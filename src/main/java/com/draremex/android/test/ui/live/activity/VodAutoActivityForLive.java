/*
 * Plays back a recorded live session. On start it queries the backend for the Liveforyx entry of
 * the requested type running now, builds chat and course tabs, and asks VodSite for the recording
 * URL, which a VODPlayer then plays into a document pane and a video pane, one large and one
 * small. Player and site callbacks are forwarded as Message codes to handler, which seeks toward
 * the live start, syncs chat rows into a local table and, on each position report, toggles the two
 * promotion entries and appends chat for that time. liveInfo, chatFragment, vodPlayer and the
 * isDocMain/isVideoOnTop flags are shared across these steps, so liveInfo must be set before
 * position messages arrive. Separately, the screen logs in to the chat server, creating an account
 * first.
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

import com.h.a.b.StatsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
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
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.GongnengForyx;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.Liveforyx;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.live.fragment.LiveBuyFragmentFor24Live;
import com.draremex.android.test.ui.live.fragment.LiveChatFragmentFor24Live;
import com.draremex.android.test.ui.live.fragment.LiveKechengFragmentFor24Live;
import com.draremex.android.test.ui.live.fragment.LivePictureAdFor24Live;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.draremex.android.test.view.dialog.DialogForInfoCollection;
import com.draremex.android.test.view.dialog.DialogdynamicFor24Live;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播回放页面
 */
public class VodAutoActivityForLive extends BaseActivity implements VODPlayer.OnVodPlayListener, VodSite.OnVodListener {

    private static final int DEFAULT_CODE = 0;
    /**
     * Bundle key under which onInit stores the recording duration in the message it sends.
     */
    private static final String KEY_DURATION = "DURATION";

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.root)
    RelativeLayout root;

    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.ll_yc)
    LinearLayout llYc;
    @Bind(R.id.ll_no_live)
    LinearLayout ll_no_live;
    @Bind(R.id.ll_no_live_title)
    LinearLayout llNoLiveTitle;
    @Bind(R.id.ll_no_live_content)
    LinearLayout llNoLiveContent;

    /**
     * Created for each loaded live with the live's name; hidden on play stop, play failure or no
     * live, and cancelled when caching ends.
     */
    private Dialog loadingDialog2;
    RecordDBController recordDb;

    private String courseId;
    private String liveId;
    private String livePassword;
    /**
     * Set only after loadVodChats has rewritten the local chat table; until then position updates
     * skip the per-time chat lookup.
     */
    private boolean hasChatSynced;
    /**
     * Hides the ll_min controls three seconds after a tap on the small pane; onFailure2 replaces
     * it on each tap.
     */
    private CountDownTimer hideTimer;
    private CountDownTimer unusedTimer;
    private Context context;
    /**
     * Entry found by loadLiveByType; the handler, seekToLiveStart, showFragment and
     * handlePromotion all read it, so none of them may run before it is set.
     */
    Liveforyx liveInfo;
    LiveBuyFragmentFor24Live buyFragment;
    private LivePictureAdFor24Live pictureAdFragment;
    private LiveCourse liveCourse;
    @Bind(R.id.liveshow)
    ImageView liveshow;

    /**
     * Created during construction on the main thread, so its messages run there. Player and site
     * callbacks post here instead of touching views or fragments directly.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Position reports are dropped while isSeeking is true; otherwise they share the
                // seek branch below.
                case MessageCodes.CODE_3:
                    if (isSeeking) {
                        return;
                    }
                    // fall through
                case MessageCodes.CODE_6:
                    isSeeking = false;
                    // msg.obj is the playback position in milliseconds, boxed by onPosition or
                    // onSeek.
                    int mpos = (Integer) msg.obj;
                    // For example, 3723500 ms becomes 3723 s and then "01:02:03". Zero padding
                    // lets String.compareTo order times, provided show and hide times use the same
                    // HH:mm:ss form.
                    String expectedTimeStamp = formatTime(mpos / 1000);
                    //字符串比较大小
                    //只有在设置直播评论时间后才会作处理，否则都显示直播评论
                    if (liveInfo.getGnA() != null && !liveInfo.getGnA().getIs_all_exit()) {
                        if (chatFragment != null) {
                            // A missing show or hide time leaves the entry as it is; the gnB check
                            // and the chat append below still run.
                            if (liveInfo.getGnA().getShow_time() != null && liveInfo.getGnA().getHide_time() != null) {
                                // The window is strict: at exactly the show time, show is 0 and
                                // the entry stays hidden.
                                int show = expectedTimeStamp.compareTo(liveInfo.getGnA().getShow_time());
                                int hide = expectedTimeStamp.compareTo(liveInfo.getGnA().getHide_time());
                                //预告评论时间要在开始时间之后，结束时间之前
                                if (show > 0 && hide < 0) {
                                    //显示直播评论
                                    chatFragment.setLyVisible(true);
                                } else {
                                    //显示正常评论
                                    chatFragment.setLyVisible(false);
                                }
                            }
                        }
                    }
                    // gnA drives the ly entry above and gnB the zx entry here, as their icons are
                    // set in onLiveInfoLoaded.
                    if (liveInfo.getGnB() != null && !liveInfo.getGnB().getIs_all_exit()) {
                        if (chatFragment != null) {
                            if (liveInfo.getGnB().getShow_time() != null && liveInfo.getGnB().getHide_time() != null) {
                                int show = expectedTimeStamp.compareTo(liveInfo.getGnB().getShow_time());
                                int hide = expectedTimeStamp.compareTo(liveInfo.getGnB().getHide_time());
                                //预告评论时间要在开始时间之后，结束时间之前
                                if (show > 0 && hide < 0) {
                                    //显示直播评论
                                    chatFragment.setZxVisible(true);
                                } else {
                                    //显示正常评论
                                    chatFragment.setZxVisible(false);
                                }
                            }
                        }
                    }
                    LogUtils.debug("position{}", mpos);
                    // Kept globally so the CODE_11 branch appends chat for the last known playback
                    // time.
                    AppState.lastKeyword = expectedTimeStamp;
                    // Before the sync finishes, the local table may be empty or hold other rows,
                    // so the per-time lookup waits for it.
                    if (hasChatSynced) {
                        List<VodChat> li = RecordDBController.getInstance(context).queryVodChatForTempByTime(AppState.lastKeyword);
                        chatFragment.appendVodChats(li);
                    }
                    break;
                case MessageCodes.CODE_1:
                    // Sent from onInit once the recording is initialised: the seek needs vodPlayer
                    // and liveInfo, and the chat sync fills the table that position updates read.
                    seekToLiveStart();
                    loadVodChats(context);
                    break;
                case MessageCodes.CODE_2:
                    // The null check covers a stop report arriving before any live was loaded,
                    // when no dialog has been created.
                    if (loadingDialog2 != null && loadingDialog2.isShowing())
                        loadingDialog2.hide();
                    break;
                case MessageCodes.CODE_13:
                    loadingDialog2.hide();
                    loadingDialog2.cancel();
                    break;
                case MessageCodes.CODE_11:
                    // msg.obj carries new chat messages, which are merged with the stored rows for
                    // the current playback time.
                    List<ChatMsg> newChatLi = (List<ChatMsg>) msg.obj;
                    List<VodChat> li = RecordDBController.getInstance(context).queryVodChatForTempByTime(AppState.lastKeyword);
                    chatFragment.appendMessages(newChatLi, li);
                    break;
                case MessageCodes.CODE_14:
                    List<ChatMsg> chatMsgList = (List<ChatMsg>) msg.obj;
                    if (chatMsgList != null) {
                    }
                    break;
                case MessageCodes.CODE_8:
                    // msg.obj is an Integer naming the failed operation, 1 to 5; only a play
                    // failure also hides the loading dialog, and other values show nothing.
                    switch (((Integer) msg.obj).intValue()) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            loadingDialog2.hide();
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
            }
            super.handleMessage(msg);
        }
    };

    private VODPlayer vodPlayer;
    private VodSite vodSite;
    private String vodObjectUrl;
    private GsDocViewForNew docView;
    private GSVideoView videoView;
    List<Fragment> fragments = new ArrayList<Fragment>();
    private boolean isSeeking = false;
    /**
     * Created with the activity so the handler, loadLiveByType and setupTabs all work on one
     * instance before the live is known.
     */
    LiveChatFragmentFor24Live chatFragment = new LiveChatFragmentFor24Live();
    private String teacherSay = "";
    /**
     * Flipped on every onVideoSize call, so successive calls alternate between the two layouts.
     */
    private boolean isVideoOnTop = false;
    private boolean isDocFullscreen = false;
    /**
     * True while the document is the large pane; change, close, liveshow and the tap listeners
     * branch on it.
     */
    private boolean isDocMain = true;
    /**
     * When true, the large pane gets the full display (layoutView type 3) instead of the
     * video-height band (type 1).
     */
    private boolean isDocOnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_live);
        ButterKnife.bind(this);
        ChatResource.initChatResource(this);
        this.context = this;
        // Keeps the display on while the recording plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void initData() {
        super.initData();
        setupTabListener();
        ChatResource.initChatResource(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Set before any VodSite or player exists, since initVodSite only runs after the query
        // below returns.
        GenseeConfig.isNeedChatMsg = true;
        // The type extra selects which live entry is loaded and is also handed to the course tab.
        String type = getIntent().getStringExtra("type");
        loadLiveByType(type);
        ensureLoggedIn();
    }

    /**
     * Finds the entry for today whose start and end times bracket the current minute. With a
     * result it fills the screen state and starts playback; a missing entry or a failed query
     * shows the no-live panel.
     */
    private void loadLiveByType(final String type) {
        AVQuery query = Liveforyx.getQuery(Liveforyx.class);
        final Date now = new Date();
        String ymd = DateUtils.formatDate(now);
        String ymdhms = DateUtils.formatDateTime(now);
        // Takes five characters ending three before the end; for a string ending in HH:mm:ss that
        // leaves HH:mm. For example "…20:15:42" gives "20:15", compared against start_time and
        // end_time.
        String hms = ymdhms.substring(ymdhms.length() - 8, ymdhms.length() - 3);
        Log.d("time123", hms);
        query.whereEqualTo("date", ymd);
        query.whereLessThanOrEqualTo("start_time", hms);
        query.whereGreaterThanOrEqualTo("end_time", hms);
        query.whereEqualTo("type", type);
        // Including gnA, gnB and livecourse returns those nested objects with the entry, so their
        // getters work without further fetches.
        query.include("gnA");
        query.include("gnB");
        query.include("livecourse");
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject avObject, AVException e) {
                onLiveInfoLoaded((Liveforyx) avObject, e);
            }

            public void onLiveInfoLoaded(Liveforyx object, AVException e) {
                if (e == null) {
                    if (object != null) {
                        liveInfo = object;
                        // The dialog is shown here and stays until a stop, a failure or the end of
                        // caching hides it.
                        loadingDialog2 = DialogdynamicFor24Live.getInstance().getDialog(VodAutoActivityForLive.this, object.getName());
                        loadingDialog2.show();
                        chatFragment.setBuyVisible(liveInfo.getIsbuyexist());
                        liveId = object.getLiveid();
                        livePassword = object.getLivepass();
                        courseId = object.getObjectId();
                        AppState.lastMessage += "课程号" + courseId;
                        teacherSay = object.getTeachersay();
                        GongnengForyx gn_a = object.getGnA();
                        GongnengForyx gn_b = object.getGnB();
                        // With is_all_exit true an entry gets its icon here. With it false, the
                        // handler instead decides its visibility by time window.
                        if (gn_a != null && gn_a.getIs_all_exit()) {
                            chatFragment.setLyImageUrl(gn_a.getIcon());
                        }
                        if (gn_b != null && gn_b.getIs_all_exit()) {
                            chatFragment.setZxImageUrl(gn_b.getIcon());
                        }
                        // Without an attached course the chat fragment's send button is hidden.
                        if (object.getLivecourse() == null)
                            chatFragment.hideSendButton();
                        // Tabs are built before initVodSite, so chatFragment is attached to the
                        // pager before any player callback reaches it.
                        setupTabs(type);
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
     * Hides the loading dialog if one is up, then swaps the pager and tabs for the no-live panel.
     */
    private void showNoLive() {
        if (loadingDialog2 != null && loadingDialog2.isShowing())
            loadingDialog2.hide();
        ll_no_live.setVisibility(View.VISIBLE);
        llNoLiveContent.setVisibility(View.VISIBLE);
        llNoLiveTitle.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
    }

    @OnClick(R.id.change)
    protected void change() {
        liveshow.setVisibility(View.GONE);
        if (isDocMain) {
            if (isDocFullscreen || isVideoOnTop) {
                switchLayout(2);
            }
            MobclickAgent.onEvent(getActivityContext(), "click202");
            StatsTracker.getInstance().onEvent(getActivityContext(), "回放切换大视频");
            switchLayout(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click201");
            StatsTracker.getInstance().onEvent(getActivityContext(), "回放切换大文档");
            switchLayout(1);
        }
        isDocMain = !isDocMain;
    }

    @OnClick(R.id.min)
    protected void close() {
        if (!isDocMain) {
            MobclickAgent.onEvent(getActivityContext(), "click203");
            StatsTracker.getInstance().onEvent(getActivityContext(), "回放关闭小文档");
            if (docView != null)
                liveDetailDocRl.removeView(docView);
        } else {
            MobclickAgent.onEvent(getActivityContext(), "click204");
            StatsTracker.getInstance().onEvent(getActivityContext(), "回放关闭小视频");
            if (videoView != null)
                liveDetailDocRl.removeView(videoView);
        }
        ll_min.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        releasePlayer();
        finish();
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        if (isDocMain)
            switchLayout(4);
        else
            switchLayout(3);
    }


    /**
     * Starts playback once VodSite has returned the URL. vodPlayer must exist before switchLayout,
     * because switchLayout hands the new views to it. Passing this registers the activity for the
     * player callbacks.
     */
    protected void onSuccess2() {
        vodPlayer = new VODPlayer();
        vodPlayer.play(vodObjectUrl, this, "", false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchLayout(1);
            }
        });
    }

    /**
     * Restarts a three-second timer that hides ll_min. Cancelling the old timer first keeps an
     * earlier tap from hiding the controls sooner than three seconds after the latest one.
     */
    public void onFailure2() {
        if (hideTimer != null)
            hideTimer.cancel();
        hideTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        };
        hideTimer.start();
    }


    /**
     * Builds the parameters from liveId and livePassword, which are set in loadLiveByType, so it
     * must run after the entry is loaded. Results come back through onChatHistory and onVodObject.
     */
    protected void initVodSite() {
        InitParam initParam = new InitParam();
        initParam.setDomain("vod-site.example");
        initParam.setLiveId(liveId);
        initParam.setVodPwd(livePassword); // 回放密码

        // The nickname comes from the app user when one is returned, otherwise a fixed guest name.
        if (getOrCreateUser() != null) {
            initParam.setNickName(getOrCreateUser().getNickname());
        } else {
            String usr = "" + (new Date()).getTime();
            initParam.setNickName("游客");
        }

        initParam.setServiceType(ServiceType.ST_CASTLINE);

        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getChatHistory(liveId);
        vodSite.getVodObject(initParam);
    }

    /**
     * Page 0 is chat and page 1 the course list. The fragments list and TabPagerAdapter.titles
     * must stay the same length, since getPageTitle indexes titles by position.
     */
    protected void setupTabs(String liveType) {
        chatFragment.setVodActivity(this);
        if (teacherSay != null && !teacherSay.equals(""))
            chatFragment.setTeacherSay(teacherSay);
        chatFragment.setLiveSubjectId(courseId);
        fragments.add(chatFragment);
        LiveKechengFragmentFor24Live kecheng = new LiveKechengFragmentFor24Live();
        kecheng.setActivity(this);
        kecheng.setCourseType(liveType);
        fragments.add(kecheng);
        // A limit of 2 keeps both pages alive, so chatFragment keeps receiving updates while the
        // other tab is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabs.setViewPager(pager);
    }

    @Override
    public void onChatHistory(String liveId, List<ChatMsg> msgs, int type, boolean end) {
    }

    @Override
    public void onQaHistory(String liveId, List<QAMsg> vec, int type, boolean end) {
    }

    @Override
    public void onVodErr(int errCode) {
    }

    @Override
    public void onVodObject(String url) {
        // The URL is stored before onSuccess2 reads it.
        vodObjectUrl = url;
        onSuccess2();
    }

    @Override
    public void onVodDetail(VodObject vo) {

    }

    @Override
    public void onInit(int errCode, boolean isVideoLine, int duration, List<DocInfo> docs) {
        Message msg = new Message();
        msg.what = MessageCodes.CODE_1;
        msg.obj = docs;
        Bundle data = new Bundle();
        data.putInt(KEY_DURATION, duration);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void onPlayStop() {
        // The handler hides the loading dialog if it is still showing.
        handler.sendMessage(handler.obtainMessage(MessageCodes.CODE_2, 0));
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int mpos) {
        // Boxes the position so the handler can read it from msg.obj.
        handler.sendMessage(handler.obtainMessage(MessageCodes.CODE_3, mpos));
    }

    @Override
    public void onVideoSize(int containerWidth, int containerHeight, int scale) {
        if (isVideoOnTop) {

            isDocMain = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchLayout(2);
                }
            });
        } else {
            isDocMain = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchLayout(1);
                }
            });
        }
        isVideoOnTop = !isVideoOnTop;
    }

    @Override
    public void onPageSize(int type, int pagecount, int curpage) {

    }

    @Override
    public void onSeek(int pos) {
        // Seek results take the CODE_6 branch, which skips the isSeeking check and clears the
        // flag.
        handler.sendMessage(handler.obtainMessage(MessageCodes.CODE_6, pos));
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onCaching(boolean start) {
        Message msg = new Message();
        if (start) {
            msg.what = MessageCodes.CODE_12;
        } else {
            msg.what = MessageCodes.CODE_13;
        }
        handler.sendMessage(msg);

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onChat(List<ChatMsg> msgs) {

    }

    @Override
    public void onDocInfo(List<DocInfo> docs) {

    }

    @Override
    public void onError(int errCode) {
        LogUtils.debug("errorcode{}", errCode);

    }

    /**
     * Converts seconds to HH:mm:ss, e.g. 3723 gives "01:02:03". At 100 hours or more the hour
     * field grows to three digits, which breaks the fixed-width string order.
     */
    private String formatTime(int time) {
        return String.format("%02d", time / 3600) + ":"
                + String.format("%02d", time % 3600 / 60) + ":"
                + String.format("%02d", time % 3600 % 60);
    }

    /**
     * Sums the parts into a count of seconds, e.g. (1, 2, 3) gives 3723.
     */
    private long toMillis(int hour, int minute, int second) {
        return hour * 3600 + minute * 60 + second;
    }

    private void stopPlayer() {
        if (vodPlayer != null) {
            vodPlayer.stop();
        }
    }

    /**
     * 停止并释放播放器
     */
    public void releasePlayer() {
        // Playback is stopped before the player is released.
        stopPlayer();
        if (vodPlayer != null) {
            // 释放资源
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Options 1 and 2 clear the container and build a new document view and video view: option 1
     * makes the document large, option 2 the video. Options 3 and 4 add back only the small
     * document or the small video. Every option ends by using both docView and videoView, so
     * options 3 and 4 need an earlier 1 or 2, and vodPlayer must already exist.
     */
    protected void switchLayout(int videoOrDocOpt) {
        switch (videoOrDocOpt) {
            case 1:
                liveDetailDocRl.removeAllViews();
                GsDocViewForNew docViewNew = new GsDocViewForNew(VodAutoActivityForLive.this);
                GSVideoView gdvfn = new GSVideoView(VodAutoActivityForLive.this);
                if (isDocOnRight) {
                    layoutView(docViewNew, 3);
                } else {
                    layoutView(docViewNew, 1);
                }
                layoutView(gdvfn, 2);
                // The video surface is drawn above the document view, so the small video stays
                // visible over the large document.
                gdvfn.setZOrderOnTop(true);
                liveDetailDocRl.addView(docViewNew);
                liveDetailDocRl.addView(gdvfn);
                vodPlayer.setGSDocViewGx(docViewNew);
                vodPlayer.setGSVideoView(gdvfn);
                docView = docViewNew;
                videoView = gdvfn;
                break;
            case 2:
                liveDetailDocRl.removeAllViews();
                docViewNew = new GsDocViewForNew(VodAutoActivityForLive.this);
                gdvfn = new GSVideoView(VodAutoActivityForLive.this);
                // Marks the document view as the top one, here as the small pane over the large
                // video.
                docViewNew.setTop(true);
                if (isDocOnRight) {
                    layoutView(gdvfn, 3);
                } else {
                    layoutView(gdvfn, 1);
                }
                layoutView(docViewNew, 2);
                liveDetailDocRl.addView(gdvfn);
                liveDetailDocRl.addView(docViewNew);
                vodPlayer.setGSDocViewGx(docViewNew);
                vodPlayer.setGSVideoView(gdvfn);
                docView = docViewNew;
                videoView = gdvfn;
                break;
            case 3:
                // The container is not cleared here: the new small document is added over the
                // existing large video.
                docViewNew = new GsDocViewForNew(VodAutoActivityForLive.this);
                docViewNew.setTop(true);
                layoutView(docViewNew, 2);
                liveDetailDocRl.addView(docViewNew);
                vodPlayer.setGSDocViewGx(docViewNew);
                docView = docViewNew;
                break;
            case 4:
                gdvfn = new GSVideoView(VodAutoActivityForLive.this);
                layoutView(gdvfn, 2);
                gdvfn.setZOrderOnTop(true);
                liveDetailDocRl.addView(gdvfn);
                vodPlayer.setGSVideoView(gdvfn);
                videoView = gdvfn;
                break;
        }
        // Shows liveshow after every option, including the ones called from change and
        // onVideoSize.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(GSDocView docView) {
                // Only a tap on the small document pane, when video is large, brings up ll_min and
                // starts the hide timer.
                if (!isDocMain) {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFailure2();
                        }
                    });
                }
                // Returning false leaves the tap to the document view's own handling.
                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView docView) {
                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView docView, int oldPageNum, int newPageNum) {
                return false;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video only acts when it is the small pane, that is when the
                // document is large.
                if (isDocMain) {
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
     * Sizes a pane and pins it to the top-right of liveDetailDocRl. Type 1 is full width by
     * live_video_height, type 2 the small d_90 by d_67_5 pane, type 3 the full display size, and
     * any other type 0 by 0.
     */
    public void layoutView(View v, int type) {
        int param_width;
        int param_height;
        switch (type) {
            case 1:
                param_width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                param_height = getResources().getDimensionPixelSize(R.dimen.live_video_height);
                break;
            case 2:
                param_width = getResources().getDimensionPixelSize(R.dimen.d_90);
                param_height = getResources().getDimensionPixelSize(R.dimen.d_67_5);
                break;
            case 3:
                param_width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                param_height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            default:
                param_width = 0;
                param_height = 0;
                break;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Every call drops FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS from the window, so layout
        // changes always end with the status bar allowed back.
        params.flags = params.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(param_width, param_height);
        // -1 is RelativeLayout.TRUE, so both rules apply; a small pane therefore sits in the
        // top-right corner over the large one.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        v.setLayoutParams(lp);
    }

    /**
     * Saves the chat only when the stored flag for courseId + "_chat" is negative. After a
     * non-empty save the flag is 1, so later calls skip; an empty list leaves the flag unchanged
     * and a later call may try again.
     */
    protected void saveChatHistory(List<ChatMsg> msgs) {
        //如果不曾更新过数据库并且直播下的聊天记录大于0，则把数据存到数据库
        long encode = PreferenceUtils.getInstance(VodAutoActivityForLive.this).getLong(courseId + "_chat");
        if (encode < 0) {
            if (msgs.size() > 0) {
                List<ChatHis> histories = new ArrayList<>();
                for (ChatMsg record : msgs) {
                    ChatHis history = new ChatHis();
                    history.setContent(record.getContent());
                    history.setUsername(record.getSender());
                    history.setTime(record.getTimeStamp());
                    history.setLivesubjectid(courseId);
                    histories.add(history);
                }
                recordDb = RecordDBController.getInstance(VodAutoActivityForLive.this);
                recordDb.newOrUpdateChatHis(histories);
                PreferenceUtils.getInstance(VodAutoActivityForLive.this).put(courseId + "_chat", 1);
            }
        }
    }


    private void setupTabListener() {
        // Called from initData; styles the strip and keeps the highlighted tab in step with
        // swipes.
        TabStripStyles.applyDarkTabStyle(tabs, this);
        tabs.setOnPageChangeListener(new TabPageChangeListener());
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            tabs.setSelectedPosition(position);
            // Re-applies tab styles after each page change so the selected tab is highlighted.
            tabs.updateTabStylesFor(0xFFEEEEEE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the fragments it is given in order. The list is shared with the activity's fragments
     * field, not copied.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        String[] titles = new String[]{"聊天", "直播间"};
        List<Fragment> pageFragments = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.pageFragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Type 0 puts the picture ad into fl2 and type 1 the buy panel; any other type commits an
     * empty transaction but still shows llYc. Each fragment is created once and reused, so
     * arguments from later calls are ignored.
     */
    public void showFragment(int type, String name, String imageUrl, String backgroundUrl, String clickUrl) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (type) {
            case 0:
                if (pictureAdFragment == null) {
                    pictureAdFragment = new LivePictureAdFor24Live();
                    pictureAdFragment.setImageUrl(imageUrl);
                    pictureAdFragment.setBackgroundUrl(backgroundUrl);
                    pictureAdFragment.setClickUrl(clickUrl);
                }
                transaction.replace(R.id.fl2, pictureAdFragment);
                break;
            case 1:
                if (buyFragment == null) {
                    buyFragment = new LiveBuyFragmentFor24Live();
                    // Reads the course from liveInfo, so the buy panel can only be created after
                    // the live has loaded.
                    buyFragment.setLiveCourse(liveInfo.getLivecourse());
                }
                transaction.replace(R.id.fl2, buyFragment);
                break;
        }
        transaction.commit();
        llYc.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close)
    public void onClickForZx() {
        // Hides the panel that showFragment made visible; the fragment in fl2 stays attached.
        llYc.setVisibility(View.GONE);
    }


    public void handleGnA() {
        // Needs liveInfo loaded, and its gnA must be non-null, since handlePromotion reads its
        // type straight away.
        handlePromotion(liveInfo.getGnA());
    }

    public void handleGnB() {
        handlePromotion(liveInfo.getGnB());
    }

    private void handlePromotion(GongnengForyx gn) {
        // Picks an action by the entry's type: 1 and 2 open external URIs with the entry's
        // content, 3 opens the entry's URL in WebActivity, 4 shows the info-collection dialog and
        // 5 shows the picture ad. Any other type does nothing.
        switch (gn.getType()) {
            case 1:
                MobclickAgent.onEvent(VodAutoActivityForLive.this, "click320");
                StatsTracker.getInstance().onEvent(VodAutoActivityForLive.this, "体验直播—营销模式：qq");
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + gn.getContent() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                break;
            case 2:
                MobclickAgent.onEvent(VodAutoActivityForLive.this, "click321");
                StatsTracker.getInstance().onEvent(VodAutoActivityForLive.this, "体验直播—营销模式：qq群");
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + gn.getContent()));
                try {
                    startActivity(intent);

                } catch (Exception e) {
                }
                break;
            case 3:
                MobclickAgent.onEvent(VodAutoActivityForLive.this, "click322");
                StatsTracker.getInstance().onEvent(VodAutoActivityForLive.this, "体验直播—营销模式：网页");
                Intent i = new Intent(VodAutoActivityForLive.this, WebActivity.class);
                i.putExtra("url", gn.getUrl());
                startActivity(i);
                break;
            case 4:
                MobclickAgent.onEvent(VodAutoActivityForLive.this, "click323");
                StatsTracker.getInstance().onEvent(VodAutoActivityForLive.this, "体验直播—营销模式：留qq号");
                Dialog dialog = DialogForInfoCollection.getInstance().getDialog(getActivityContext(), getOrCreateUser(), liveInfo, gn.getQqorphone());
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                // With centre gravity, y moves the dialog 200 pixels down from the centre.
                p.y = 200;
                dialogWindow.setAttributes(p);
                dialog.show();
                break;
            case 5:
                MobclickAgent.onEvent(VodAutoActivityForLive.this, "click324");
                StatsTracker.getInstance().onEvent(VodAutoActivityForLive.this, "体验直播—营销模式：图片广告");
                showFragment(0, "", gn.getXiaopic(), gn.getDapic(), gn.getUrl());
                break;
        }
    }

    /**
     * The what values shared by the player callbacks and handler; only some of them have a case in
     * handleMessage.
     */
    interface MessageCodes {
        int CODE_1 = 1;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;

    }

    /**
     * Replaces the local temporary chat table with up to 1000 rows for this course.
     * NETWORK_ELSE_CACHE falls back to cached results offline. Only after the save does
     * hasChatSynced allow per-position lookups; a failed query leaves both as they were.
     */
    private void loadVodChats(final Context context) {
        AVQuery<VodChat> query = VodChat.getQuery(VodChat.class);
        query.whereEqualTo("livesubjectid", courseId);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.limit(1000);
        query.findInBackground(new FindCallback<VodChat>() {
            @Override
            public void done(List<VodChat> avObjects, AVException e) {
                if (e == null) {
                    RecordDBController dBController = RecordDBController.getInstance(context);
                    dBController.deleteVodChats();
                    dBController.saveVodChatForTemp(avObjects);
                    hasChatSynced = true;
                }
            }
        });
    }

    /**
     * Seeks only when a value was stored earlier under courseId. The offset is the time since the
     * live's start: a 20:00 start checked at 20:15 gives 900000, passed to seekTo.
     */
    private void seekToLiveStart() {
        String seek = PreferenceUtils.getInstance(VodAutoActivityForLive.this).getString(courseId);
        if (seek != null) {
            Date liveStartDate = DateUtils.parseDateTime(liveInfo.getDate() + " " + liveInfo.getStart_time() + ":00");
            Date now = new Date();
            long diff = now.getTime() - liveStartDate.getTime();
            vodPlayer.seekTo((int) diff);
        }
        // The marker is written after every call, so the next time the same course is opened, the
        // seek branch runs.
        PreferenceUtils.getInstance(VodAutoActivityForLive.this).put(courseId, "ok");
    }


    //-------登陆相关----------
    private void ensureLoggedIn() {
        // Creates or reuses an account only when the chat client is not logged in already.
        if (!EMChat.getInstance().isLoggedIn()) {
            registerAndLogin();
        }
    }

    private void registerAndLogin() {
        //随机登陆
        String username = CommonUtils.getRandomAccount();
        if (User.getCurrentUser() != null) {
            username = User.getCurrentUser().getUsername();
        }
        final String account = username;
        final String password = "CHAT_PASSWORD_PLACEHOLDER";
        createAccount(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Login follows account creation; it is also tried when creation fails, for
                // example because the account already exists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Callbacks arrive on createAccount's worker thread, so the login is
                        // posted to the UI thread.
                        login2(account, password);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login2(account, password);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

    private void createAccount(final String username, final String password, final EMCallBack callback) {
        // The server call blocks and throws on failure, so it runs on a new thread, and the
        // callback is invoked from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMChatManager.getInstance().createAccountOnServer(username, password);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (EaseMobException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }

        }).start();
    }

    /**
     * On success, stores the name and password in DemoHelper; errors and progress reports are
     * ignored.
     */
    public void login2(final String username, final String password) {

        // 调用sdk登陆方法登陆聊天服务器
        EMChatManager.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                DemoHelper.getInstance().setCurrentUserName(username);
                DemoHelper.getInstance().setCurrentPassword(password);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
            }
        });
    }

}
