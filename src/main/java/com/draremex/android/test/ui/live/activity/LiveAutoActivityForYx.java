/*
 * Plays a scheduled webcast. On creation it queries a cloud table for a session whose date is
 * today and whose start/end window contains the current time. It then joins the Gensee player with
 * that session's live ID and password. A document view and a video view share one container.
 * switchDocLayout rebuilds or adds those views and rebinds them to the player. isDocMain records
 * which of the two is the large pane and steers the tap, close and switch handlers. Player
 * callbacks reach the main thread through the handler or runOnUiThread. Leaving releases the
 * player once, guarded by playerReleased.
 */
package com.draremex.android.test.ui.live.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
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
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.DialogUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Liveforyx;
import com.draremex.android.test.domain.PrimaryLiveforyx;
import com.draremex.android.test.ui.TabStripStyles;
import com.draremex.android.test.ui.live.fragment.LiveChatFragmentForYx;
import com.draremex.android.test.view.GsDocViewForNew;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 视频播放activity
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveAutoActivityForYx extends BaseActivity implements  View.OnLayoutChangeListener, OnPlayListener,
        OnVoteListener {

    @Bind(R.id.live_auto_doc_rl)
    RelativeLayout liveAutoDocRl;
    /**
     * Replaced by switchDocLayout on each rebuild. The player draws into whichever instance was
     * last passed to setGSDocViewGx.
     */
    private GsDocViewForNew docView;
    /**
     * Replaced by switchDocLayout the same way. The player renders into the instance last passed
     * to setGSVideoView.
     */
    private GSVideoView videoView;
    private CountDownTimer footerHideTimer;
    /**
     * Written only in onConfigurationChanged. It decides whether a rebuilt main pane gets
     * full-screen or portrait sizing.
     */
    private boolean isLandscape;
    private Player player;
    private LiveChatFragmentForYx chatFragment;
    private Dialog dialog;
    /**
     * Set by releasePlayer so that onDestroy does not call leave and release a second time.
     */
    private boolean playerReleased = false;

    @Bind(R.id.pager)ViewPager pager;
    /**
     * The adapter keeps this very list, so anything added here becomes a page.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    @Bind(R.id.rll_footer)LinearLayout rllFooter;

    @Bind(R.id.liveshow)ImageView liveshow;
    @Bind(R.id.root) RelativeLayout root;
    @Bind(R.id.ly_float)FrameLayout lyFloat;
    @Bind(R.id.ll_min)LinearLayout ll_min;
    private String pendingText = "";
    /**
     * True while the document is the large pane and the video the small one. It starts true to
     * match the first switchDocLayout(1) and is flipped only in qiehuan.
     */
    private boolean isDocMain = true;


    private String liveId;
    private String livePassword;
    @Bind(R.id.tabs)PagerSlidingTabStripForNew tabs;
    private int screenHeight = 0; //屏幕高度
    /**
     * Minimum drop in a layout's bottom edge, in pixels, that counts as the soft keyboard opening.
     */
    private int keyboardThreshold = 0;
    private CountDownTimer minHideTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_auto3);
        // Must run before anything touches the bound fields. Later steps read pager, tabs and
        // liveAutoDocRl.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ChatResource.initChatResource(this);
        // Created before the query starts, because the query callback goes on to startJoin and
        // switchDocLayout, which both use player.
        player = new Player();

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // For a display 1920 pixels tall this gives 480. A bottom edge that rises by more than 480
        // pixels is then treated as the keyboard.
        keyboardThreshold = screenHeight/4;
        // Login type 1 looks up today's session in the PrimaryLiveforyx table. Every other type
        // uses the Liveforyx table. Both paths then run the same join sequence.
        if(PreferenceUtils.getUser(getActivityContext()).getLoginType() == 1) {
            onFailure2();
        }else {
            onSuccess2();
        }
    }



    /**
     * Finds the first Liveforyx row marked live for today's date and the current clock time. It
     * also loads the gnA, gnB and livecourse references with it.
     */
    protected void onSuccess2() {

        AVQuery query = Liveforyx.getQuery(Liveforyx.class);

        Date date = new Date();
        String date3 = DateUtils.formatDate(date);
        String time = DateUtils.formatTime(date);
        // Takes the five characters that end three before the end of the time string. For a string
        // ending in "14:05:33" this yields "14:05", which is then matched against start_time and
        // end_time.
        String a = time.substring(time.length() - 8, time.length() - 3);
        Log.d("time123",a);

        query.whereEqualTo("date",date3);
        // Together with the next condition, this keeps rows with start_time ≤ a ≤ end_time. The
        // comparison is on strings, so it orders correctly only while both sides use the same
        // zero-padded form.
        query.whereLessThanOrEqualTo("start_time",a);
        query.whereGreaterThanOrEqualTo("end_time",a);
        query.whereEqualTo("isTureZhibo",true);
        query.include("gnA");
        query.include("gnB");
        query.include("livecourse");
        // Only the first matching row is used. A query error and an empty result both show "no
        // live" and close the activity.
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject avObject, AVException e) {
                handleLive((Liveforyx) avObject,e);
            }

            public void handleLive(Liveforyx avObject, AVException e) {
                if(e == null) {
                    if (avObject != null) {
                        liveId = avObject.getLiveid();
                        livePassword = avObject.getLivepass();
                        // The chat pager is created before joining so that chatFragment exists by
                        // the time the join-success message asks it to attach the chat view.
                        setupChatPager();
                        startJoin();
                        switchDocLayout(1);
                    }else{
                        Toast.makeText(getActivityContext(), "暂无直播",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else {
                    Toast.makeText(getActivityContext(), "暂无直播",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }


        });
    }



    /**
     * Same lookup and join sequence as onSuccess2, run against the PrimaryLiveforyx class instead.
     */
    protected void onFailure2() {

        AVQuery query = Liveforyx.getQuery(PrimaryLiveforyx.class);

        Date date = new Date();
        String date3 = DateUtils.formatDate(date);
        String time = DateUtils.formatTime(date);
        String a = time.substring(time.length() - 8, time.length() - 3);
        Log.d("time123",a);

        query.whereEqualTo("date",date3);
        query.whereLessThanOrEqualTo("start_time",a);
        query.whereGreaterThanOrEqualTo("end_time",a);
        query.whereEqualTo("isTureZhibo",true);
        query.include("gnA");
        query.include("gnB");
        query.include("livecourse");
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject avObject, AVException e) {
                handleLive((PrimaryLiveforyx) avObject,e);
            }

            public void handleLive(PrimaryLiveforyx avObject, AVException e) {
                if(e == null) {
                    if (avObject != null) {
                        liveId = avObject.getLiveid();
                        livePassword = avObject.getLivepass();

                        setupChatPager();
                        startJoin();
                        switchDocLayout(1);

                    }else{
                        Toast.makeText(getActivityContext(), "暂无直播",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else {
                    Toast.makeText(getActivityContext(), "暂无直播",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }


        });
    }

    /**
     * Relies on liveId and livePassword having been filled in by a query callback. It must
     * therefore run only after a session has been found.
     */
    protected void startJoin() {
        InitParam initParam = new InitParam();
        // 域
        initParam.setDomain("webcast.example");
        // 直播ID
        initParam.setLiveId(liveId);
        // 昵称
        initParam.setNickName(getOrCreateUser().getNickname());
        initParam.setJoinPwd(livePassword);
        // 类型为直播
        initParam.setServiceType(ServiceType.WEBCAST);
        // The outcome of the join arrives later in onJoin with this activity as the listener.
        joinRoom(initParam);
    }

    protected void joinRoom(InitParam initParam) {


        // 关联view，初始化。之后会有onjoin回调
        player.join(getApplicationContext(), initParam, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.change)
    protected void qiehuan() {
        // switchDocLayout makes this button visible again at its end, so it is only hidden during
        // the switch.
        liveshow.setVisibility(View.GONE);
        if (isDocMain) {
            MobclickAgent.onEvent(getActivityContext(),"click193");
            StatsTracker.getInstance().recordEvent(getActivityContext(),"直播切换大视频");
            // The layout is rebuilt first and the flag is flipped afterwards. For example, with
            // the document large, layout 2 makes the video large and isDocMain then becomes false.
            // The tap listeners read the flag when tapped, so they see the new value.
            switchDocLayout(2);
        } else {
            MobclickAgent.onEvent(getActivityContext(),"click192");
            StatsTracker.getInstance().recordEvent(getActivityContext(),"直播切换大文档");
            switchDocLayout(1);
        }
        isDocMain = !isDocMain;
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        MobclickAgent.onEvent(getActivityContext(),"click223");
        // Adds back the small pane: a small video when the document is large (layout 4), or a
        // small document when the video is large (layout 3).
        if (isDocMain) {
            switchDocLayout(4);
        } else {
            switchDocLayout(3);
        }
    }


    @OnClick(R.id.min)
    protected void close() {
        // With the video large, the small pane is the document, so that view is removed; otherwise
        // the small video is removed. liveshow can add the pane back.
        if (!isDocMain) {
            MobclickAgent.onEvent(getActivityContext(),"click194");
            StatsTracker.getInstance().recordEvent(getActivityContext(),"直播关闭小文档");

            if (docView != null) {
                liveAutoDocRl.removeView(docView);
            }
        } else {
            MobclickAgent.onEvent(getActivityContext(),"click195");
            StatsTracker.getInstance().recordEvent(getActivityContext(),"直播关闭小视频");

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
        // The loading dialog stays up until onJoin dismisses it.
        showLoadingDialog();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * 监听输入键盘弹起事件
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass is ignored. With a threshold of
        // 480, a bottom that moves from 1800 to 1200 hides the chat list. Any growth of more than
        // 2 pixels shows the chat list again.
        if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyboardThreshold)){
            //键盘弹起
            if(chatFragment != null) chatFragment.setChatListVisible(false);
        }else if(oldBottom != 0 && bottom !=0 && (bottom - oldBottom > 2)){
			//键盘隐藏
            if(chatFragment != null) chatFragment.setChatListVisible(true);
        }
    }


    /**
     * Pages the activity's fragment list, which setupChatPager fills. The list is referenced, not
     * copied.
     */
    class LivePagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds a single title, so getPageTitle works only while the list holds one fragment.
         */
        private final String[] TITLES = { "聊天"};
        List<Fragment> pageFragments = new ArrayList<Fragment>();
        public LivePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            pageFragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

    }

    /**
     * Message codes for handler. 1002 and 1003 tag vote events; 6, used for join success, is a
     * literal outside this class.
     */
    private class MessageCodes {
        public static final int EVENT_1001 = 1001;
        public static final int EVENT_1002 = 1002;
        public static final int EVENT_1003 = 1003;
        public static final int EVENT_1004 = 1004;
        public static final int EVENT_1005 = 1005;
        public static final int EVENT_1000 = 1000;
    }

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there.
     * Only code 6 is acted on: it closes the loading dialog and attaches the chat view to the
     * player.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    dismissLoadingDialog();
                    if(chatFragment != null) chatFragment.attachChatView(player);
                            break;
                default:
                    break;
            }

        };
    };

    @Override
    public void onJoin(int result){
        String msg = null;
        dismissLoadingDialog();
        switch (result) {
            case 6:
                msg = "加入成功";

                Message msg1 = new Message();
                msg1.what = 6;
                handler.sendMessage(msg1);
                break;
            case 7:
                msg = "正在加入";
                break;
            case 8:
                msg = "连接失败";
                break;
            case 10:
                msg = "连接服务器失败";
                break;
            case 11:
                msg = "直播还未开始";
                finish();
                break;
            case 12:
                msg = "人数已满";
                break;
        }
        ToastUtils.showCenteredToastTextOnUi(this,msg,0);
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {

    }

    @Override
    public void onUserLeave(UserInfo userInfo) {

    }

    @Override
    public void onUserUpdate(UserInfo userInfo){

    }

    @Override
    public void onLeave(int reason) {

    }

    @Override
    public void onCaching(boolean start) {
    }

    @Override
    public void onRosterTotal(int count) {

    }


    @Override
    public void onReconnecting() {

    }


    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoSize(int width, int height, boolean portraitVertical) {

    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onPublish(boolean publish) {

    }


    @Override
    public void onDocSwitch(int docId, String docName) {
    }
    @Override
    public void onPageSize(int page, int width, int height){
    }


    @Override
    public void onErr(int error){
        // The error is copied into a final local because the anonymous Runnable below captures it.
        final int tempError = error;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown on the main thread. Confirming releases the player and finishes the
                // activity.
                DialogUtils.showConfirmDialog(LiveAutoActivityForYx.this, "初始化错误:错误码" + tempError + "，请联系相关人员"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                releasePlayer();
                            }
                        }, null);
            }
        });

    }

    @Override
    public void onSubject(String s) {

    }

    /**
     * Leaves the session, frees the player, records that in playerReleased and then finishes. It
     * is reached from the error dialog and from exitLive.
     */
    private void releasePlayer() {

        player.leave();
        player.release(getApplicationContext());
        playerReleased = true;
        finish();
    }

    protected void setupChatPager() {
        // A fresh fragment is appended on every call. Each successful lookup makes one call.
        chatFragment = new LiveChatFragmentForYx();
        fragments.add(chatFragment);
        pager.setAdapter(new LivePagerAdapter(getSupportFragmentManager(), fragments));
        // The tab strip is attached only after the adapter is set, since it takes its pages from
        // the pager.
        tabs.setViewPager(pager);
    }

    /**
     * 对外发言消息
     */
    @Override
    public void onPublicMsg(long watchId, String msg) {
    }


    @Override
    public void onLiveText(String text, String id) {
    }



    @Override
    public void onRollcall(int rollcallTime) {
    }

    @Override
    public void onLottery(int answerId, String ranks){
    }

    @Override
    public void onScreenStatus(boolean isOpen) {

    }

    @Override
    public void onVotePublish(VotePlayerGroup voteGroup) {
        // Passes the vote group to the main-thread handler as EVENT_1002, with the group in obj.
        Message msg = new Message();
        msg.what = MessageCodes.EVENT_1002;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVotePublishResult(VotePlayerGroup voteGroup){
        // Passes the vote result to the handler as EVENT_1003, with the group in obj.
        Message msg = new Message();
        msg.what = MessageCodes.EVENT_1003;
        msg.obj = voteGroup;
        handler.sendMessage(msg);
    }

    @Override
    public void onVotePostUrl(String url, long groupId){
    }

    @Override
    public void onVoteSubmitRet(int result){
    }


    @Override
    protected void onDestroy() {
        // Skipped when releasePlayer already ran. Setting the flag first keeps a later call from
        // releasing again.
        if (!playerReleased) {
            playerReleased = true;
            player.leave();
            player.release(getApplicationContext());
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFileShare(int i, String s, String s2) {

    }

    @Override
    public void onFileShareDl(int i, String s, String s2) {

    }

    @Override
    public void onInvite(int i, boolean b) {

    }

    @Override
    public void onMicNotify(int i) {

    }

    @Override
    public void onModuleFocus(int i) {

    }

    @Override
    public void onIdcList(List<PingEntity> list) {

    }

    /**
     * @param type 1 文档大、视频小；2 视频大、文档小；3 追加小文档；4 追加小视频
     */
    protected void switchDocLayout(int type) {
        // Layouts 1 and 2 clear the container and build both views anew. Layouts 3 and 4 only add
        // one small view on top of what is there. Every new view is handed to the player, because
        // the player renders only into the views it was last given.
        switch (type) {
            case 1:
                liveAutoDocRl.removeAllViews();
                docView = new GsDocViewForNew(this);
                videoView = new GSVideoView(this);
                if (isLandscape) {
					// In landscape the large document takes the whole display (type 3). In
					// portrait it gets screen width and live_video_height (type 1).
					applyLayoutParams(docView, 3);
                } else {
                    applyLayoutParams(docView, 1);
                }
                applyLayoutParams(videoView, 2);

                // The video is a surface view. Placing it on top keeps the small video above the
                // document that fills the area below it.
                videoView.setZOrderOnTop(true);
                // Children added later draw above earlier ones, so the large view goes in first
                // and the small one second.
                liveAutoDocRl.addView(docView);
                liveAutoDocRl.addView(videoView);

                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);
                break;

            case 2:
                liveAutoDocRl.removeAllViews();
                docView = new GsDocViewForNew(this);
                videoView = new GSVideoView(this);

                // The document is the small pane here, so it is flagged to sit on top of the large
                // video.
                docView.setTop(true);
                if (isLandscape) {
                    applyLayoutParams(videoView, 3);
                } else {
                    applyLayoutParams(videoView, 1);
                }

                applyLayoutParams(docView, 2);

                liveAutoDocRl.addView(videoView);
                liveAutoDocRl.addView(docView);

                player.setGSDocViewGx(docView);
                player.setGSVideoView(videoView);

                break;

            // Adds a small document without removing the large video. This restores the pane that
            // close removed.
            case 3:
                docView = new GsDocViewForNew(this);

                docView.setTop(true);
                applyLayoutParams(docView, 2);
                liveAutoDocRl.addView(docView);
                player.setGSDocViewGx(docView);
                break;

            // Adds a small video and renders it above the existing large document.
            case 4:
                videoView = new GSVideoView(this);

                applyLayoutParams(videoView, 2);
                videoView.setZOrderOnTop(true);

                liveAutoDocRl.addView(videoView);
                player.setGSVideoView(videoView);
                break;
            default:
                break;
        }

        // Shown after every switch, including calls from qiehuan, which hid it just before.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        // The listener is reattached after every call, so both new and kept document views respond
        // to taps.
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(GSDocView arg0){
                // A tap on the document shows the footer when the document is the large pane, and
                // the small-pane bar otherwise. Either way it hides again after 3 seconds.
                if(isDocMain) {
                    rllFooter.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFooterTemporarily();
                        }
                    });
                }else{
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMinTemporarily();
                        }
                    });

                }
                // Returning false leaves the tap unconsumed for the view.
                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView arg0){
                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView arg0, int arg1, int arg2){
                return false;
            }
        });

        // The mirror of the document rule: a tap on the video shows the footer when the video is
        // large (isDocMain false), and the small-pane bar otherwise.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isDocMain) {
                    rllFooter.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFooterTemporarily();
                        }
                    });
                }else{
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMinTemporarily();
                        }
                    });
                }
            }
        });
    }

    /**
     *
     * @param v
     *            需要添加的布局
     * @param id
     *            布局类型：1 竖屏常规，2 小窗，3 全屏
     */
    public void applyLayoutParams(View v, int id) {
        // An unknown id keeps both sizes at 0, giving a 0×0 view.
        int width = 0;
        int height = 0;
        switch (id) {
            case 1:
                width = getWindow().getWindowManager().getDefaultDisplay()
                        .getWidth();
                height = this.getResources().getDimensionPixelSize(
                        R.dimen.live_video_height);
                break;
            case 2:
                // Small pane: a fixed size taken from the d_90 and d_67_5 dimensions (width ×
                // height).
                height = this.getResources().getDimensionPixelSize(
                        R.dimen.d_67_5);
                width = this.getResources().getDimensionPixelSize(
                        R.dimen.d_90);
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

        // Every call also clears the full-screen and no-limits window flags, whatever id is
        // passed.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, height);
        // -1 is RelativeLayout.TRUE, so every pane is pinned to the container's top-right corner.
        // The full-size panes fill the width anyway.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        v.setLayoutParams(layoutParams);
    }

    /**
     * 返回键：横屏时切回竖屏，否则关闭浮层或退出直播
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back works in steps: in landscape it returns to portrait; in portrait it first closes
        // the floating panel, and only then leaves the live session.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isLandscape) {
                setPortrait();
            } else {
                if (lyFloat.getVisibility() != View.GONE) {
                    lyFloat.setVisibility(View.GONE);
                } else {
                    exitLive();
                }
            }
            // The back key is always consumed, so the default finish never runs from here.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }






    /**
     * Cancels any running timer first, so each tap restarts the full 3-second window instead of an
     * earlier timer hiding the footer early.
     */
    public void showFooterTemporarily(){
        if(footerHideTimer != null){
            footerHideTimer.cancel();
        }
        // 3000 ms total with 1000 ms ticks. The ticks do nothing; only onFinish hides the footer.
        footerHideTimer = new CountDownTimer(3 * 1000, 1000){
            @Override
            public void onTick(long arg0) {

            }

            @Override
            public void onFinish() {
                rllFooter.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Same restartable 3-second hide as showFooterTemporarily, applied to the small-pane bar
     * ll_min.
     */
    public void showMinTemporarily(){
        if(minHideTimer != null){
            minHideTimer.cancel();
        }
        minHideTimer = new CountDownTimer(3 * 1000, 1000){
            @Override
            public void onTick(long arg0) {

            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        }.start();
    }


    private void setPortrait() {
        // Only requests the change. Sizes are updated once onConfigurationChanged reports the new
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onConfigurationChanged(android.content.res.
     * Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUtils.debug("set video");

        // Only the large pane is resized here. The small pane keeps its fixed size in both
        // orientations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;

            if (isDocMain) {
                if (docView != null) applyLayoutParams(docView, 1);
            } else {
                if (videoView != null) applyLayoutParams(videoView, 1);
            }

            // 在这里，已经变成了竖屏了，在这里重写设置一下布局参数

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            // 在这里，已经变成了横屏了，在这里重写设置一下布局参数
            LogUtils.debug("hengping");

            // Landscape hides the status bar and lets the window draw past screen insets before
            // the large pane is made full-screen.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (isDocMain) {
                if (docView != null) applyLayoutParams(docView, 3);
            } else {
                if (videoView != null) applyLayoutParams(videoView, 3);
            }
        }
    }

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        // Toggles orientation. Only the switch to landscape is recorded as a full-screen analytics
        // event.
        if (isLandscape) {
            setPortrait();
        } else {
            setLandscape();
            MobclickAgent.onEvent(getActivityContext(), "click188");
            StatsTracker.getInstance().recordEvent(getActivityContext(), "直播全屏");

        }
    }

    @OnClick(R.id.iv_back)
    public void onClickForBack() {
        // Same as the back key without the floating-panel step.
        if (isLandscape) {
            setPortrait();
        } else {
            exitLive();
        }
    }

    /**
     * 隐藏浮层
     */
    public void hideFloatPanel() {
        // Does nothing when the panel is already gone.
        if (lyFloat.getVisibility() != View.GONE) {
            lyFloat.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        // Only styles the strip and adds the listener. The pager is attached later, in
        // setupChatPager.
        TabStripStyles.applyWhiteTabStyle(tabs, this);
        tabs.setOnPageChangeListener(new TabPageChangeListener());
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the strip's highlighted tab in step with the page chosen by swipe.
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }
    }


    /**
     * 退出直播
     */
    private void exitLive(){
        // Leaving always goes through releasePlayer, which also finishes the activity.
        releasePlayer();
    }

}
