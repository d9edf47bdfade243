/*
 * Drives the personal-center tab. It shows the signed-in user's nickname, avatar, price and test
 * area and time, and it routes row taps to other screens, several of them only after a login
 * check. View fields are filled by the binder in onCreateView and cleared in onDestroyView. Update
 * state lives in the appHasUpdate and subjectHasUpdate flags plus the UPDATE_TIME preference:
 * checkSubjectUpdate compares the newest Subject's updatedAt with the stored time, SubjectSyncTask
 * stores every newer Subject in the local record database, and initSessionHelper picks one of four
 * update banners from the flags. An EventBus registration from onCreate to onDestroy refreshes the
 * test time whenever a download event arrives.
 */
package com.draremex.android.test.ui.me.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.h.a.b.StatsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTitleFragment;
import com.draremex.android.test.base.utils.ImageLoader;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.NewMessage;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.ui.account.NewAccountManagerActivity;
import com.draremex.android.test.ui.me.activity.ChangeExamActivity;
import com.draremex.android.test.ui.me.activity.ChosetestareaActivity;
import com.draremex.android.test.ui.me.activity.DownloadActivity;
import com.draremex.android.test.ui.me.activity.DownloadPathActivity;
import com.draremex.android.test.ui.me.activity.ExchangeActivity;
import com.draremex.android.test.ui.me.activity.InviteCodeActivity;
import com.draremex.android.test.ui.me.activity.NewMessageActivity;
import com.draremex.android.test.view.TitleBar;
import com.draremex.android.test.view.dialog.DialogForExamtime;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMeFragment extends BaseTitleFragment {

    /**
     * The bound fields are package-private rather than private because the binder in this package
     * assigns and clears them directly.
     */
    @Bind(R.id.tb)
    TitleBar tb;                                    //标题栏
    @Bind(R.id.iv_user_ad)
    ImageView ivUserAd;
    @Bind(R.id.profile_image)
    ImageView profileImage;                         //用户头像
    @Bind(R.id.tv_nickname)
    TextView tvNickname;                            //昵称
    @Bind(R.id.tv_price)
    TextView tv_price;                              //金额
    @Bind(R.id.tv_jinbi)
    TextView tv_jinbi;                              //我的金币
    @Bind(R.id.ll_user_price)
    LinearLayout llUserPrice;                        //包含金额和金币的线性布局
    @Bind(R.id.exchange_center)
    TextView exchangeCenter;                        //兑换中心
    @Bind(R.id.image_user_feedback)
    ImageView imageUserFeedback;
    @Bind(R.id.rl_user_feedback)
    RelativeLayout rlUserFeedback;                 //用户反馈
    @Bind(R.id.image_time)
    ImageView imageTime;
    @Bind(R.id.rl_test_time)
    RelativeLayout rlTestTime;                      //修改考试时间
    @Bind(R.id.image_manager)
    ImageView imageManager;
    @Bind(R.id.rl_download_manager)
    RelativeLayout rlDownloadManager;               //下载管理
    @Bind(R.id.image_path)
    ImageView imagePath;
    @Bind(R.id.rl_download_path)
    RelativeLayout rlDownloadPath;                 //下载路径
    @Bind(R.id.image_video)
    ImageView imageVideo;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id.rl_cache_video)
    RelativeLayout rlCacheVideo;                   //允许2G3G缓存视频
    @Bind(R.id.image_clear_cache)
    ImageView imageClearCache;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;                   //清除缓存
    @Bind(R.id.image_area)
    ImageView imageArea;
    @Bind(R.id.rl_change_test_area)
    RelativeLayout rlChangeTestArea;               //切换考试区域
    @Bind(R.id.image_message_push)
    ImageView imageMessagePush;
    @Bind(R.id.tv_push)
    TextView tv_push;                               //是否开启消息推送
    @Bind(R.id.rl_message_push)
    RelativeLayout rlMessagePush;
    @Bind(R.id.image_check_for_updata)
    ImageView imageCheckForUpdata;
    @Bind(R.id.rl_check_for_updata)
    RelativeLayout rlCheckForUpdata;                 //检测更新
    @Bind(R.id.image_text_updata)
    ImageView imageTextUpdata;
    @Bind(R.id.rl_text_updata)
    RelativeLayout rlTextUpdata;                     //试题更新
    @Bind(R.id.rotate_header_scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.video_cache)
    TextView video_cache;
    @Bind(R.id.rl_account_manager)
    LinearLayout rl_account_manager;
    @Bind(R.id.all_updata)
    LinearLayout allUpdata;
    @Bind(R.id.no_updata)
    LinearLayout noUpdata;
    @Bind(R.id.one_updata_check)
    LinearLayout oneUpdataCheck;
    @Bind(R.id.one_updata_test)
    LinearLayout oneUpdataTest;
    @Bind(R.id.tv_test_area_info)
    TextView tvTestAreaInfo;
    @Bind(R.id.test_time_info)
    TextView tvtestTimeInfo;
    @Bind(R.id.tv_storage_path)
    TextView tvstoragepath;
    @Bind(R.id.rl_have_text_two_updata)
    RelativeLayout rl_have_text_two_updata;         //试题更新
    @Bind(R.id.rl_have_one_updata)
    RelativeLayout rl_have_one_updata;              //软件更新
    @Bind(R.id.rl_have_text_updata)
    RelativeLayout rl_have_text_updata;             //试题更新
    @Bind(R.id.rl_have_updata)
    RelativeLayout rl_have_updata;                  //软件更新
    @Bind(R.id.tv_appversion)
    TextView tvAppversion;
    @Bind(R.id.rl_invite)
    RelativeLayout rlInvite;

    /**
     * Holds the result of the last successful loadNewMessages query; each success replaces it.
     */
    List<NewMessage> newMessages;
    private boolean avatarLoaded;
    /**
     * A cached copy of the storage preference, read again in initListeners and on every onResume,
     * so that a change made while the fragment was paused shows when it resumes.
     */
    private boolean storageOnSdCard;

    /**
     * Holds the exam-date dialog most recently shown by rl_test_time.
     */
    private Dialog dialog;
    /**
     * These are boxed Booleans that start at false. updateListener sets appHasUpdate,
     * checkSubjectUpdate sets subjectHasUpdate, and a completed sync resets the subject flag.
     * Because they are never null, the == comparisons in initSessionHelper unbox safely.
     */
    private Boolean appHasUpdate = false;
    private Boolean subjectHasUpdate = false;
    /**
     * Preference key for the updatedAt time, in epoch milliseconds, that serves as the subject
     * sync baseline. A stored value not above zero is treated as having no baseline yet.
     */
    final String updateTimeKey = "UPDATE_TIME";
    /**
     * Shared between threads: fetchUpdatedSubjects overwrites it with the query result on the
     * worker thread and returns it to the UI thread.
     */
    private List<Subject> subjects = new ArrayList<>();
    /**
     * The newest Subject that checkSubjectUpdate found to be newer than the baseline. After a
     * sync, its updatedAt becomes the new baseline.
     */
    private Subject latestSubject;
    /**
     * Assigned inside fetchUpdatedSubjects before that method calls saveSubjectsToDb, which relies
     * on it being set.
     */
    private RecordDBController recordDb;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means container is not used to resolve the layout
        // parameters of fragment_my's root element.
        View rootView = inflater.inflate(R.layout.fragment_my, null);
        mScrollView = (ScrollView) rootView.findViewById(R.id.rotate_header_scroll_view);
        return rootView;
    }

    @Override
    protected void initView() {
        // By the time this runs the views are bound. The invite row is made visible only when
        // AppState.isSyncDone is set; otherwise it keeps the visibility given in the layout.
        super.initView();
        tb.setTitle("个人中心");
        tb.showMenormalTitle();
        tvAppversion.setText(getAppVersionName());
        refreshVideoCacheSwitch();
        if (AppState.isSyncDone) {
            rlInvite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The update checks run again every time the fragment is started.
        initSessionHelper();
    }

    /* 页面可见判断 */
    @Override
    public void onTabSelected() {
        // Every selection of the tab logs the click and reloads the profile and message state, so
        // changes made on other screens show when the user comes back.
        super.onTabSelected();
        MobclickAgent.onEvent(getActivity(), "click15");
        StatsTracker.getInstance().onEvent(getActivity(), "通栏_我");
        refreshProfile();
        loadNewMessages();
    }

    /* 显示版本更新信息 */
    public void initSessionHelper() {
        // Both calls only start background work whose callbacks set the flags later. The branch
        // below is therefore chosen from flag values that earlier callbacks set. SubjectSyncTask
        // calls this method again after a sync to redraw the banners.
        checkSubjectUpdate();
        checkUpdate();
        // Exactly one banner ends up visible. Both flags true shows allUpdata, both false shows
        // noUpdata, a subject update alone shows oneUpdataTest, and an app update alone shows
        // oneUpdataCheck.
        if (appHasUpdate && subjectHasUpdate) {
            allUpdata.setVisibility(View.VISIBLE);
            noUpdata.setVisibility(View.GONE);
            oneUpdataTest.setVisibility(View.GONE);
            oneUpdataCheck.setVisibility(View.GONE);
        } else if (appHasUpdate == false && subjectHasUpdate == false) {
            noUpdata.setVisibility(View.VISIBLE);
            oneUpdataTest.setVisibility(View.GONE);
            oneUpdataCheck.setVisibility(View.GONE);
            allUpdata.setVisibility(View.GONE);
        } else if (appHasUpdate == false && subjectHasUpdate == true) {
            oneUpdataTest.setVisibility(View.VISIBLE);
            oneUpdataCheck.setVisibility(View.GONE);
            allUpdata.setVisibility(View.GONE);
            noUpdata.setVisibility(View.GONE);
        } else if (appHasUpdate == true && subjectHasUpdate == false) {
            oneUpdataCheck.setVisibility(View.VISIBLE);
            oneUpdataTest.setVisibility(View.GONE);
            allUpdata.setVisibility(View.GONE);
            noUpdata.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        storageOnSdCard = PreferenceUtils.getInstance(getActivity()).isStorageOnSdCard();
    }

    private void loadNewMessages() {
        // Asks for NewMessage rows of type "0" or "1", sorted by index ascending, from the network
        // with a fallback to the cache.
        AVQuery<NewMessage> query = NewMessage.getQuery(NewMessage.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.order("index");
        query.whereContainedIn("type", Arrays.asList("0", "1"));
        String count = PreferenceUtils.getInstance(getActivity()).getString("lastcount");
        if (count != null) {
            // Example: a stored lastcount of "5" gives lastMessageIndex 4 and the filter index >
            // 4, so only messages with index 5 and up are returned. A non-numeric stored value
            // makes parseInt throw.
            lastMessageIndex = Integer.parseInt(count) - 1;
            query.whereGreaterThan("index", lastMessageIndex);
        }
        query.findInBackground(new FindCallback<NewMessage>() {
            @Override
            public void done(List<NewMessage> avObjects, AVException avException) {
                dismissLoadingDialog();
                // A null tb means onDestroyView has unbound the views before the reply arrived, so
                // the callback stops before touching them.
                if (tb == null) {
                    return;
                }
                if (avException == null) {
                    newMessages = avObjects;
                    int index = 0;
                    if (PreferenceUtils.getInstance(getActivity()).getString("lastindex") != null) {
                        // A missing lastindex preference leaves the baseline at 0, so any returned
                        // message with a positive index counts as unread.
                        index = Integer.parseInt(PreferenceUtils.getInstance(getActivity()).getString("lastindex"));
                    }
                    if (newMessages.size() > 0) {
                        // Because the list is sorted ascending, the last element holds the highest
                        // index. Example: with lastindex 7, a last message at index 9 switches on
                        // the unread title, while index 7 keeps the normal title.
                        if (newMessages.get(newMessages.size() - 1).getIndex() > index) {
                            tb.showMeTitle();
                        } else {
                            tb.showMenormalTitle();
                        }
                    } else {
                        tb.showMenormalTitle();
                    }
                } else {
                    avException.getCause();
                }
            }
        });
    }

    /* 清除缓存视频 */
    @OnClick(R.id.rl_clear_cache)
    protected void onClickClearCache() {
        MobclickAgent.onEvent(getActivity(), "click66");
        StatsTracker.getInstance().onEvent(getActivity(), "我_清楚缓存视频");
        Toast.makeText(getActivity(), "清除", Toast.LENGTH_SHORT).show();
    }

    /* 推送消息是否打开 */
    @OnClick(R.id.tv_push)
    public void tv_push(View view) {
        MobclickAgent.onEvent(getActivity(), "click71");
        StatsTracker.getInstance().onEvent(getActivity(), "设置_允许消息推送");
        // sessionHelper, from the base class, holds the setting. The value is flipped there and
        // the icon is redrawn from the stored result, not from local state.
        sessionHelper.setPushEnabled(!sessionHelper.isPushEnabled());
        refreshPushSwitch();
    }

    /*切换考试*/
    @OnClick(R.id.rl_change_exam)
    public void rl_change_exam(View view) {
        // Signed-out users get the login screen instead; startLoginActivity uses request code 0.
        if (checkLogin(false)) {
            openActivity(ChangeExamActivity.class);
        } else {
            startLoginActivity();
        }
    }

    /* 未读消息 */
    private int lastMessageIndex;
    /**
     * Assigned in startUpdateCheck before that method registers updateListener, and the listener
     * uses it to show the update details.
     */
    private IFlytekUpdate updateManager;

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The messages screen opens from this title-bar button as well as from onRightMoreClick.
        openActivity(NewMessageActivity.class);
        Toast.makeText(getActivity(), "点击", Toast.LENGTH_SHORT).show();
    }

    /**
     * 刷新用户头像和昵称
     */
    private void refreshProfile() {
        // When a user is signed in, this fills the name, test info and price, and opens an IM
        // session under the user's objectId each time the tab is selected. When signed out, it
        // resets the avatar and name prompt, hides both money labels, and falls back to any
        // TestInfo that sessionHelper has cached.
        if (checkLogin(false)) {
            tvNickname.setText(getCurrentUser().getNickname());
            if (getCurrentUser().getAvatar() != null) {
                if (!avatarLoaded) {
                    avatarLoaded = false;
                    loadAvatar(getCurrentUser().getAvatar());
                }
            }
            showTestInfo(getCurrentUser().getTestInfo());
            showPrice();
            tv_price.setVisibility(View.VISIBLE);
            connectIm(getCurrentUser().getObjectId());
        } else {
            profileImage.setImageResource(R.drawable.user_default);
            tvNickname.setText(R.string.login_or_register);
            tv_price.setVisibility(View.INVISIBLE);
            tv_jinbi.setVisibility(View.INVISIBLE);
            // The area label is cleared first so that, when nothing is cached, no city from an
            // earlier session remains. The time label is left unchanged in that case.
            tvTestAreaInfo.setText("");
            TestInfo testInfo = sessionHelper.getCachedTestInfo();
            if (testInfo != null) {
                showTestInfo(testInfo);
            }
        }
    }

    private void showTestInfo(TestInfo testInfo) {
        // A null TestInfo clears both labels. Otherwise the area falls back from city to province
        // to the fixed text 安徽. For example, a null city with a province set shows the province.
        if (testInfo == null) {
            tvTestAreaInfo.setText("");
            tvtestTimeInfo.setText("");
        } else {
            if (testInfo.getCityName() != null) {
                tvTestAreaInfo.setText(testInfo.getCityName());
            } else if (testInfo.getProvinceName() != null) {
                tvTestAreaInfo.setText(testInfo.getProvinceName());
            } else {
                tvTestAreaInfo.setText("安徽");
            }
            if (testInfo.getTime() != null) {
                tvtestTimeInfo.setText(testInfo.getTime());
            } else {
                tvtestTimeInfo.setText("");
            }
        }
    }

    /**
     * load avatar using image loader
     */
    private void loadAvatar(String avatar) {
        ImageLoader.loadImage(profileImage, avatar);
    }

    /**
     * show user price
     */
    private void showPrice() {
        // Only tv_price gets text here; tv_jinbi is not set by this method.
        tv_price.setText(StringUtils.formatDecimal(getCurrentUser().getPrice(), 0));
    }

    /**
     * 是否允许2G/3G/4G缓存视频
     */
    @OnClick(R.id.video_cache)
    public void tv_234g_video(View view) {
        MobclickAgent.onEvent(getActivity(), "click73");
        StatsTracker.getInstance().onEvent(getActivity(), "设置_允许2G/3G/4G缓存视频");
        // Works the same way as tv_push, but for the video cache setting, with the icon redrawn on
        // video_cache.
        sessionHelper.setVideoCacheEnabled(!sessionHelper.isVideoCacheEnabled());
        refreshVideoCacheSwitch();
    }

    /**
     * 我的邀请码
     */
    @OnClick(R.id.rl_invite)
    public void rl_invite(View view) {
        openActivity(InviteCodeActivity.class);
    }

    /**
     * 下载缓存视频
     */
    @OnClick(R.id.rl_download_manager)
    public void rl_download_manager(View view) {
        MobclickAgent.onEvent(getActivity(), "click65");
        StatsTracker.getInstance().onEvent(getActivity(), "我_下载视频");
        openActivity(DownloadActivity.class);
    }

    /**
     * 点击头像
     */
    @OnClick(R.id.profile_image)
    public void profile_image(View view) {
        if (checkLogin(false)) {
            openActivity(NewAccountManagerActivity.class);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.rl_user_feedback)
    protected void rl_user_feedback() {
        // This opens the LoginActivity from the imported help-desk package, not the app's own
        // login screen, and only when checkLogin(true) returns true.
        MobclickAgent.onEvent(getActivity(), "click214");
        StatsTracker.getInstance().onEvent(getActivity(), "我_用户反馈");
        if (checkLogin(true)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 判断sd卡是否存在
     */
    public static boolean getFragmentName() {
        // Returns true only when Environment reports external storage as MEDIA_MOUNTED.
        // MEDIA_MOUNTED_READ_ONLY and every other state give false. Because the method is static,
        // it needs no fragment instance.
        String fragment = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(fragment);
    }

    private void startLoginActivity() {
        // The app's own LoginActivity is written out in full because the help-desk LoginActivity
        // is imported under the same simple name.
        Intent intent = new Intent(getActivity(), com.draremex.android.test.ui.account.LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    private void refreshPushSwitch() {
        // The chosen drawable goes in the end slot, the third of the four compound positions, so
        // the switch icon appears to the right of the text.
        int drawable = sessionHelper.isPushEnabled() ? R.drawable.switch_on : R.drawable.switch_off;
        tv_push.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawable), null);
    }

    private void refreshVideoCacheSwitch() {
        int drawable = sessionHelper.isVideoCacheEnabled() ? R.drawable.switch_on : R.drawable.switch_off;
        video_cache.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawable), null);
    }


    /*下载路径*/
    @OnClick(R.id.rl_download_path)
    public void rl_setting(View view) {
        MobclickAgent.onEvent(getActivity(), "click210");
        StatsTracker.getInstance().onEvent(getActivity(), "下载路径");
        openActivity(DownloadPathActivity.class);
    }

    /**
     * 考试时间
     */
    @OnClick(R.id.rl_test_time)
    public void rl_test_time(View view) {
        MobclickAgent.onEvent(getActivity(), "click93");
        StatsTracker.getInstance().onEvent(getActivity(), "考试时间/地区_更改考试时间");
        if (checkLogin(false)) {
            // The stored time is expected as "yyyy-MM-dd", the format written by
            // createDatePickerDialog. A missing or shorter time opens the picker on today.
            TestInfo testInfo = getCurrentUser().getTestInfo();
            String times = testInfo != null ? testInfo.getTime() : null;
            String[] time = times != null ? times.split("-") : new String[0];
            // Parts beyond the third are ignored. parseInt throws if any of the first three parts
            // is not numeric.
            if (time.length > 2) {
                dialog = DialogForExamtime.getInstance().createLoadingDialog(getActivity(), 1, true, Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
            } else {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is 0-based, so 1 is added. Both branches pass a 1-based month to
                // the dialog.
                dialog = DialogForExamtime.getInstance().createLoadingDialog(getActivity(), 1, true, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            }
            // The dialog is kept in the field so that later code can reach it after it is shown.
            dialog.show();
        } else {
            startLoginActivity();
        }
    }

    /**
     * 更换考试地区
     */
    @OnClick(R.id.rl_change_test_area)
    public void rl_change_test_area(View view) {
        MobclickAgent.onEvent(getActivity(), "click92");
        StatsTracker.getInstance().onEvent(getActivity(), "考试时间/地区_更改考试地区");
        if (checkLogin(false)) {
            openActivity(ChosetestareaActivity.class);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.rl_account_manager)
    public void rl_account_manager(View view) {
        if (checkLogin(false)) {
            openActivity(NewAccountManagerActivity.class);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.exchange_center)
    public void exchange_center(View view) {
        MobclickAgent.onEvent(getActivity(), "click59");
        StatsTracker.getInstance().onEvent(getActivity(), "我_兑换中心");
        openActivity(ExchangeActivity.class);
    }

    /**
     * 检测更新
     */
    @OnClick(R.id.rl_have_updata)
    public void rl_have_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click76");
        StatsTracker.getInstance().onEvent(getActivity(), "设置_检测更新");
        checkUpdate();
    }

    @OnClick(R.id.rl_have_text_updata)
    public void rl_have_text_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click69");
        StatsTracker.getInstance().onEvent(getActivity(), "我_试题更新");
        // The Integer[] argument matters because doInBackground casts its params array to
        // Integer[]. Calling execute() with no arguments would pass an Object[] and make that cast
        // throw ClassCastException.
        new SubjectSyncTask().execute(new Integer[0]);
    }

    @OnClick(R.id.rl_have_one_updata)
    public void rl_have_one_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click76");
        StatsTracker.getInstance().onEvent(getActivity(), "设置_检测更新");
        // This row runs the same app update check as rl_have_updata.
        checkUpdate();
    }

    @OnClick(R.id.rl_have_text_two_updata)
    public void rl_have_text_two_updata(View view) {
        MobclickAgent.onEvent(getActivity(), "click69");
        StatsTracker.getInstance().onEvent(getActivity(), "我_试题更新");
        // This row starts the same subject sync as rl_have_text_updata.
        new SubjectSyncTask().execute(new Integer[0]);
    }

    public void checkUpdate() {
        startUpdateCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The storage label is refreshed on every resume, not only on the first view creation.
        refreshStorageText();
    }

    private void refreshStorageText() {
        // reset current value
        storageOnSdCard = PreferenceUtils.getInstance(getActivity()).isStorageOnSdCard();
        if (storageOnSdCard) {
            tvstoragepath.setText("SD卡");
        } else {
            tvstoragepath.setText("手机本地");
        }
    }

    @Override
    public void onRightMoreClick() {
        super.onRightMoreClick();
        MobclickAgent.onEvent(getActivity(), "click57");
        StatsTracker.getInstance().onEvent(getActivity(), "我_小信封");
        openActivity(NewMessageActivity.class);
    }

    /**
     * 创建选择考试日期的对话框
     *
     * @param year  初始年份
     * @param month 初始月份（从1开始）
     * @param day   初始日期
     */
    public Dialog createDatePickerDialog(Context context, int layout, final boolean hasTitle, int year, int month, int day) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_data_picker, null);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_date);

        // month arrives 1-based but DatePicker months are 0-based, hence month - 1. The confirm
        // handler adds 1 back before saving.
        datePicker.updateDate(year, month - 1, day);
        //确定修改
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y = datePicker.getYear();
                String year = String.valueOf(y);
                int m = datePicker.getMonth() + 1;
                String month = String.valueOf(m);
                // Month and day are zero-padded to two digits so the saved time always has the
                // shape yyyy-MM-dd that rl_test_time splits on "-". For example, month 3 becomes
                // "03".
                if (month.length() < 2) {
                    month = "0" + month;
                }
                int d = datePicker.getDayOfMonth();
                String day = String.valueOf(d);
                if (day.length() < 2) {
                    day = "0" + day;
                }
                LogUtils.debug("change test date:{} {} {}", year, month, day);
                final User user = getCurrentUser();
                final TestInfo testInfo = user.getTestInfo();
                testInfo.setTime(year + "-" + month + "-" + day);
                user.setTestInfo(testInfo);
                // The save runs in the background. Its callback refreshes the label from the user
                // object without checking e.
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        LogUtils.debug("change test info:{}", testInfo.toString());
                        refreshTestTimeInfo();
                    }
                });
                dialog.cancel();
            }
        });
        //创建dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    private void refreshTestTimeInfo() {
        TestInfo testInfo = getCurrentUser().getTestInfo();
        // The null check on tvtestTimeInfo covers calls that arrive after onDestroyView has
        // unbound the views, such as a late save callback or an EventBus event.
        if (testInfo != null && tvtestTimeInfo != null) {
            tvtestTimeInfo.setText(testInfo.getTime());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, and unregistering only in onDestroy, keeps events flowing while
        // the view is destroyed and recreated. That is why refreshTestTimeInfo checks its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has built the view, because the binder searches
        // that returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone. Async callbacks that test tb or
        // tvtestTimeInfo for null rely on this.
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onDownloadEvent(DownLoadEvent event) {
        refreshTestTimeInfo();
    }

    private void connectIm(String objectId) {
        // Gets the IM client keyed by the user's objectId with the tag "UserObject" and opens it.
        // The callback ignores the result.
        AVIMClient client = AVIMClient.getInstance(objectId, "UserObject");
        client.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
            }
        });
    }

    /**
     * A status of 0 with an update available sets appHasUpdate and hands the info to updateManager
     * to display. A NoNeed type shows a toast saying the app is up to date. A nonzero status or
     * null info leaves appHasUpdate unchanged.
     */
    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {
        @Override
        public void onResult(int updateStatus, UpdateInfo updateInfo) {
            if (updateStatus == 0) {
                if (updateInfo == null) {
                    return;
                } else if (updateInfo.getUpdateType() == UpdateType.NoNeed) {
                    Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                } else {
                    appHasUpdate = true;
                    updateManager.showUpdateInfo(getActivity(), updateInfo);

                }
            }
        }
    };

    /**
     * Asks the query to return these pointer fields as full objects, so saveSubjectsToDb can read
     * their content, objectId, url and identity directly.
     */
    public void includeSubjectFields(AVQuery query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    private void startUpdateCheck() {
        // Each check fetches the manager instance again and reapplies its parameters before
        // starting. Results arrive through updateListener.
        updateManager = IFlytekUpdate.getInstance(getActivity());
        updateManager.setDebugMode(true);
        updateManager.setParameter("update_wifi", "true");
        updateManager.setParameter("update_icon", "true");
        updateManager.setParameter("update_style", "dialog");
        updateManager.autoUpdate(getActivity(), updateListener);
    }

    public void saveSubjectsToDb(List<Subject> list) {
        // Status 0 writes the subject after copying its pointer fields into flat columns. Any
        // other non-null status deletes both the subject and its do-records. A null status leaves
        // the local row untouched.
        for (int i = 0; i < list.size(); i++) {
            Subject subject = list.get(i);
            Subject item = recordDb.querySubjecetById(subject.getObjectId());
            if (subject.getStatus() != null) {
                if (subject.getStatus().intValue() == 0) {
                    if (item != null) {
                        // An existing row is deleted before newOrUpdateSubject writes the fresh
                        // one.
                        recordDb.deleteSubjectd(subject.getObjectId());
                    }
                    subject.setId(subject.getObjectId());
                    if (subject.getChapterId() != null) {
                        subject.setChaptername(subject.getChapterId().getContent());
                        subject.setChapterid(subject.getChapterId().getObjectId());
                    }
                    if (subject.getKonwledgePointId() != null) {
                        subject.setKonwledgePointid(subject.getKonwledgePointId().getObjectId());
                    }
                    if (subject.getTestPaperId() != null) {
                        subject.setTestPaperid(subject.getTestPaperId().getObjectId());
                    }
                    // Score is read without a null check, unlike the pointer fields around it, so
                    // a subject with status 0 needs a score.
                    subject.setSubjectscore(subject.getScore().intValue());
                    if (subject.getSkill() != null) {
                        subject.setSkillobjectid(subject.getSkill().getObjectId());
                    }
                    if (subject.getLevel() != null) {
                        subject.setLevel_identity(subject.getLevel().getIdentity());
                    }
                    if (subject.getVideoId() != null) {
                        subject.setVideourlforSubject(subject.getVideoId().getUrl());
                        subject.setVideoidforSubject(subject.getVideoId().getObjectId());
                    }
                    // The knowledge point's own video is stored separately from the subject's
                    // video and needs both the point and its video to be present.
                    if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                        subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                        subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                    }
                    recordDb.newOrUpdateSubject(subject);
                } else {
                    recordDb.deleteSubjectd(subject.getObjectId());
                    recordDb.deleteDoRecord(subject.getObjectId());
                }
            }
        }
    }

    /* 拉取更新过的试题并写入本地数据库 */
    class SubjectSyncTask extends AsyncTask {
        /**
         * doInBackground fetches and stores subjects on a worker thread, then onPostExecute passes
         * the list to onSubjectsLoaded on the UI thread.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            Object resultList = fetchUpdatedSubjects((Integer[]) params);
            return resultList;
        }

        protected List<Subject> fetchUpdatedSubjects(Integer... objects) {
            recordDb = RecordDBController.getInstance(getActivity());
            long lastUpdateTime = PreferenceUtils.getInstance(getActivity()).getLong(updateTimeKey);
            // With no baseline, nothing is fetched and the subjects list is returned as it stands.
            if (lastUpdateTime > 0) {
                Date lastUpdateTime2 = null;
                try {
                    lastUpdateTime2 = new Date(lastUpdateTime);
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    includeSubjectFields(query);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY); // 只从网络拉取数据
                    // The comparison is strictly greater, so the subject whose time set the
                    // baseline is not fetched again.
                    query.whereGreaterThan("updatedAt", lastUpdateTime2);
                    query.whereExists("title"); // 过滤穿插其它类型记录
                    // find() blocks until the server replies, which is acceptable here because
                    // this runs on the worker thread.
                    subjects = query.orderByAscending("indexId").find(); // 排序
                    if (subjects != null) {
                        saveSubjectsToDb(subjects);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // On AVException null is returned, so the caller can tell that the fetch failed.
            return subjects;
        }

        @Override
        protected void onPostExecute(Object o) {
            onSubjectsLoaded((List<Subject>) o);
        }

        protected void onSubjectsLoaded(List<Subject> subjects) {
            super.onPostExecute(subjects);
            // A null list marks a failed fetch. In that case the flags, banners and baseline stay
            // as they were.
            if (subjects == null) {
                return;
            }
            // Clears the subject flag and redraws the banners, then moves the baseline forward to
            // latestSubject's time, which checkSubjectUpdate recorded earlier.
            subjectHasUpdate = false;
            initSessionHelper();
            PreferenceUtils.getInstance(getActivity()).putLong(updateTimeKey, latestSubject.getUpdatedAt().getTime());
        }
    }

    private void checkSubjectUpdate() {
        // Asks only for the single most recently updated Subject.
        AVQuery<Subject> query = Subject.getQuery(Subject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject avObject, AVException avException) {
                handleLatestSubject((Subject) avObject, avException);
            }

            public void handleLatestSubject(Subject subject, AVException avException) {
                if (subject != null) {
                    long updateTime = subject.getUpdatedAt().getTime();
                    long lastUpdateTime = PreferenceUtils.getInstance(getActivity()).getLong(updateTimeKey);
                    // On the first run, with no baseline, the newest time is stored and no update
                    // is reported. On later runs, example: with a baseline of 1000 ms, a newest
                    // time of 1500 sets the flag and remembers the subject, while 1000 leaves
                    // everything unchanged. A null subject changes nothing.
                    if (lastUpdateTime > 0) {
                        if (updateTime > lastUpdateTime) {
                            subjectHasUpdate = true;
                            latestSubject = subject;
                        }
                    } else {
                        subjectHasUpdate = false;
                        PreferenceUtils.getInstance(getActivity()).putLong(updateTimeKey, updateTime);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public String getAppVersionName() {
        // Any exception falls back to "1.0", including a null activity or an unknown package name.
        String versionName = null;
        try {
            String pkName = getActivity().getPackageName(); // 当前包名
            versionName = getActivity().getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }
}
