/*
 * Hosts the three-tab home screen and runs the startup work: onCreate starts background queries
 * for today's live lessons and for a hot-fix patch that matches the app version, records the share
 * date, picks the course list for the exam type, logs into the community SDK and checks for
 * updates. setupTabs builds the tabs from three parallel arrays and uses each tab's title as its
 * tag, and onTabChanged uses that tag to find the fragment. Push extras can arrive through the
 * launch intent, onNewIntent or a local broadcast, and all of them go through openFromPush. The
 * screen shares AppState.isLoggedIn with other screens: when it is set, the next back press or a
 * switch to tab 0 or 2 clears it.
 */
package com.draremex.android.test.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.alipay.euler.andfix.patch.PatchManager;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.GetDataCallback;
import com.bumptech.glide.Glide;
import com.h.a.b.a_2;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.fragment.BaseTabFragment;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.CourseCategories;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.base.utils.webx5.FirstLoadingX5Service;
import com.draremex.android.test.domain.Andfix;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.live.fragment.LiveFragment;
import com.draremex.android.test.ui.me.fragment.NewMeFragment;
import com.draremex.android.test.ui.service.XiaodaiService;
import com.draremex.android.test.ui.tii.fragment.TiFragment;
import com.draremex.android.test.view.FragmentTabHost;
import com.draremex.android.test.view.dialog.DialogForUpdate;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * Description 主页
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    /**
     * 处理返回键双击退出事件
     */
    private long lastBackPressTime;
    /**
     * Umeng自定义消息类型
     */
    private final String umengPushAction = "ACTION_UMENG_PUSH";
    /**
     * Fragment宿主控件
     */
    private FragmentTabHost tabHost;
    /**
     * Fragment的Class类名数组
     */
    private Class[] tabFragmentClasses = {TiFragment.class,
            LiveFragment.class, NewMeFragment.class};
    /**
     * tabIconRes用来设置导航栏Tab的图表图标
     */
    private int[] tabIconRes = {R.drawable.tab_kaozheng,
            R.drawable.tab_live, R.drawable.tab_me};
    /**
     * tabTitles用来设置导航栏Tab的标题
     */
    private String[] tabTitles = {"做题", "直播", "我"};
    /**
     * 实例化LocalBroadcastManager
     */
    private LocalBroadcastManager localBroadcastManager = null;

    // 接收切换Tab的广播
    private BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1. Only the value 1 does anything, and it selects index 2,
            // the third tab built by setupTabs.
            if (intent.getIntExtra(AppState.SELECTED_INDEX_KEY, -1) == 1) {
                tabHost.setCurrentTab(2);
            }
        }
    };

    // 接收友盟推送消息的广播
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast lacks these extras, type is -1 and url is null, and openFromPush
            // ignores both.
            int type = intent.getIntExtra("type", -1);
            String url = intent.getStringExtra("url");
            openFromPush(type, url);
        }
    };

    /**
     * Assigned in checkAppUpdate; updateListener reads this field to show the update dialog.
     */
    private IFlytekUpdate updateAgent;
    /**
     * Only status 0 is handled. A null UpdateInfo or an update type of NoNeed shows nothing, and
     * every other status is dropped.
     */
    private IFlytekUpdateListener updateListener = new IFlytekUpdateListener() {
        public void onResult(int updateStatus, UpdateInfo updateInfo) {
            switch (updateStatus) {
                case 0:
                    if (null != updateInfo &&
                            updateInfo.getUpdateType() != UpdateType.NoNeed) {
                        updateAgent.showUpdateInfo(MainActivity.this, updateInfo);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ShareSDK.initSDK(this);
        // 保存设备唯一标识码（IMEI）
        AppHelper.saveImei(this);
        // 检查直播科目是否开启，以及显示相应的直播图标
        checkLiveSubjects();
        // 创建后台加载x5内核服务的Intent（服务并未启动）
        startX5LoadingService();
        // 初始化x5内核环境
        initX5Core();
        // 从网络加载补丁包
        loadAndfixPatch();

        // 根据推送类型选择对应的页面
        openFromPush(getIntent().getIntExtra("type", -1), getIntent().getStringExtra("url"));
        // 记录当前日期
        ShareUtils.recordShareDate(MainActivity.this, StringUtils.formatDate(new Date().getTime()));
        // 设置科目
        configureLoginSource();

        // umeng社区登录
        loginUmeng();
        checkAppUpdate();
        // 弹起更新提示
        showUpdateTip();
    }

    private void loginUmeng() {
        // Logs in only when a user object exists and the community SDK reports no current login,
        // so later launches don't log in again. The user's object id and username become the
        // community identity.
        if (getOrCreateUser() != null && !CommonUtils.isLogin(this)) {
            CommunitySDK mCommunitySDK = CommunityFactory.getCommSDK(getActivityContext());
            CommUser user = new CommUser();
            user.id = getOrCreateUser().getObjectId();
            user.name = getOrCreateUser().getUsername();
            user.source = Source.SINA;
            // Both callbacks are empty, so a failed login is neither reported nor retried.
            mCommunitySDK.loginToUmengServer(this, user, new LoginListener() {
                @Override
                public void onComplete(int stCode, CommUser commUser) {

                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    private void configureLoginSource() {
        // Exam type 0 gives the basic course list and 1 gives the practical one. Any other value
        // leaves AppState.courses as it was.
        switch (sessionManager.getExamType()) {
            case 0:
                AppState.courses = CourseCategories.getBasicCourses();
                break;
            case 1:
                AppState.courses = CourseCategories.getPracticalCourses();
                break;
        }
    }

    /**
     * App已启动
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a push that is tapped while this activity already exists, reading the same
        // extras as onCreate.
        openFromPush(intent.getIntExtra("type", -1), intent.getStringExtra("url"));
    }

    /**
     * 初始化 数据
     */
    @Override
    protected void initData() {
        // setupTabs assigns tabHost here; onViewReady, openFromPush, selectTab and
        // tabSwitchReceiver all dereference it.
        super.initData();
        // 添加导航栏Tab
        setupTabs();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        // 监听Tab切换
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        // 开启友盟推送
        PushAgent.getInstance(getActivityContext()).enable();
        // Registers the receivers after push is enabled. onDestroy unregisters them through
        // localBroadcastManager, which is only assigned in onSuccess2.
        onSuccess2();
    }

    /**
     * 注册切换Tab和友盟推送的本地广播接收器
     */
    protected void onSuccess2() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The tab switch receiver listens on AppState.ACTION_REFRESH_STUDY. The push receiver's
        // literal action equals the umengPushAction field.
        localBroadcastManager.registerReceiver(tabSwitchReceiver, new IntentFilter(AppState.ACTION_REFRESH_STUDY));
        localBroadcastManager.registerReceiver(pushReceiver, new IntentFilter("ACTION_UMENG_PUSH"));
    }

    /**
     * 在第二个Tab（直播）上显示直播中的GIF动图
     */
    public void onFailure2() {
        // Child 1 of the tab widget is the live tab, because setupTabs adds the tabs in array
        // order.
        View tabItem = tabHost.getTabWidget().getChildAt(1);
        ImageView imageview = (ImageView) tabItem.findViewById(R.id.imageview);

        // Passing the resource id as an Integer makes Glide load it as a drawable resource,
        // replacing the tab's static icon.
        Glide.with(this).load(Integer.valueOf(R.drawable.live_gif2)).into(imageview);
        ((TextView) tabItem.findViewById(R.id.textview)).setText("直播中");
    }

    /**
     * 添加导航项
     */
    private void setupTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // A null divider drawable leaves no separator lines between the tabs.
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setBackgroundColor(getResources().getColor(R.color.white));

        // tabFragmentClasses, tabIconRes and tabTitles are read with the same index, so all three
        // must keep the same length and order. The title also serves as the tab tag.
        for (int i = 0, length = tabFragmentClasses.length; i < length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec, tabFragmentClasses[i], null);
        }
    }

    /**
     * 给每个Tab按钮设置标题、图标
     *
     * @param index 索引值
     */
    private View createTabIndicator(final int index) {
        // Inflated with a null parent, so each call builds a new, unattached indicator view.
        View tabView = View.inflate(getActivityContext(), R.layout.tab_item_view, null);
        ((ImageView) tabView.findViewById(R.id.imageview)).setImageResource(tabIconRes[index]);
        ((TextView) tabView.findViewById(R.id.textview)).setText(tabTitles[index]);
        return tabView;
    }

    /**
     * Tab切换监听器（记录当前Fragment）
     *
     * @param newIndex 当前选择的Tab
     */
    @Override
    public void onTabChanged(String newIndex) {
        // 先执行Tab切换的事务，使当前Fragment重新挂上视图
        getSupportFragmentManager().executePendingTransactions();
        // 得到当前的Fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(newIndex);
        // Every tab fragment is cast to BaseTabFragment, so any new tab class must extend it.
        if (currentFragment != null) {
            ((BaseTabFragment) currentFragment).onTabSelected();
            LogUtils.debug("current fragment:{}", currentFragment.getClass().getSimpleName());
        }
        // Selecting tab 0 or tab 2 clears the flag that makes the back key jump to tab 2.
        // Selecting tab 1 leaves the flag set.
        if ((tabTitles[0].equals(newIndex) || tabTitles[2].equals(newIndex)) && AppState.isLoggedIn) {
            AppState.isLoggedIn = false;
        }
    }

    /**
     * 切换到选择的Tab
     *
     * @param index 当前选择的Tab
     */
    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * 根据推送类型偏转
     *
     * @param type 推送类型
     * @param url  类型为2时打开的网页地址
     */
    public void openFromPush(int type, String url) {
        switch (type) {
            // Type 1 dereferences tabHost, so it needs setupTabs to have run first. Type 2 opens
            // WebActivity with the url and does nothing when url is null. All other types are
            // ignored.
            case 1:
                tabHost.setCurrentTab(2);
                break;
            case 2:
                if (url != null) {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回键：需要时切换到 我 的页面，否则双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the flag set, back goes to the third tab instead of leaving and clears the flag, so
        // the next press follows the double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK && AppState.isLoggedIn) {
            tabHost.setCurrentTab(2);
            AppState.isLoggedIn = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: lastBackPressTime starts at 0, so the first press always shows the toast.
            // If the time recorded is 10000 ms and the next press comes at 11500 ms, the 1500 ms
            // gap is within 2000 and the activity finishes. A press at 12500 ms would instead show
            // the toast again and restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 查询LiveSubject表，检索是否有正在直播的课程
     */
    private void checkLiveSubjects() {
        // 初始化查询条件
        AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
        // 设置缓存策略
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Including liveCourse fetches the linked course with each subject, so getLiveCourse in
        // the callback needs no extra query.
        query.include("liveCourse");
        // Returns only subjects whose date equals today's DateUtils.getDay value.
        // NETWORK_ELSE_CACHE falls back to cached results when the network query fails.
        query.whereEqualTo("date", DateUtils.getDay(new Date()));
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> subjects, AVException e) {
                // On an error or an empty result nothing changes, and the live tab keeps its
                // static icon.
                if (e == null && subjects.size() > 0) {
                    for (LiveSubject subject : subjects) {
                        // The first subject whose course count is above -1 and whose live status
                        // is 2 switches the tab to its live look. The break makes this happen at
                        // most once.
                        if (subject.getLiveCourse().getCount() > -1 && LiveSubjectStatus.getLiveStatus(subject) == 2) {
                            onFailure2();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 弹起更新提示
     */
    private void showUpdateTip() {
        // Example: a stored value of 0 is below 260, so the dialog shows once and 260 is saved.
        // Later launches read 260 and skip the dialog.
        if (PreferenceUtils.getInstance(getActivityContext()).getInt("updatetip") < 260) {
            PreferenceUtils.getInstance(getActivityContext()).putInt("updatetip", 260);
            DialogForUpdate.getInstance().getDialog(getActivityContext()).show();
        }
    }

    /**
     * 启动初始化x5内核环境，如未完成先进行初始化
     */
    private void initX5Core() {
        // preInit runs only while the core is not yet initialised, so repeated launches don't
        // repeat it.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(this);
        }
    }

    /**
     * 创建后台X5服务的Intent，服务并未启动
     */
    private void startX5LoadingService() {
        Intent intent = new Intent(getActivityContext(), FirstLoadingX5Service.class);
    }

    @Override
    protected void onDestroy() {
        // Resets the shared AppState fields before the process is killed below.
        super.onDestroy();
        AppState.isPaused = false;
        AppState.STATE_ZERO = 0;
        AppState.notice = null;
        a_2.c().b(getApplicationContext());

        // localBroadcastManager is set in onSuccess2, so unregistering relies on initListeners
        // having run.
        if (tabSwitchReceiver != null) {
            localBroadcastManager.unregisterReceiver(tabSwitchReceiver);
            tabSwitchReceiver = null;
        }
        if (pushReceiver != null) {
            localBroadcastManager.unregisterReceiver(pushReceiver);
            tabSwitchReceiver = null;
        }

        AppState.searchKeyword = "";
        AppState.currentLiveSubject = null;
        AppState.optionMap = null;
        // killProcess ends this process at once, so this must stay the last statement.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 从网络上获取补丁包
     */
    private void loadAndfixPatch() {
        final AVQuery<Andfix> query = Andfix.getQuery(Andfix.class);
        // 设置缓存策略
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Fetches only a patch record whose version equals this build's version name, and
        // getFirstInBackground returns at most one record.
        query.whereEqualTo("version", AppHelper.getVersionName(getApplicationContext()));
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject o, AVException e) {
                handleApatch((Andfix) o, e);
            }

            public void handleApatch(Andfix object, AVException e) {
                // A query error, no record, or a record without a patch file ends here and no
                // patch is applied.
                if (e == null && object != null && object.getApatch() != null) {
                    final AVFile apatchFile = object.getApatch();
                    apatchFile.getDataInBackground(new GetDataCallback() {
                        @Override
                        public void done(byte[] data, AVException e) {
                            if (e == null) {
                                String name = apatchFile.getName();
                                // The preference keyed by the patch file name marks the patch as
                                // applied. A value of 0 or less means not yet applied, and 1 is
                                // stored after success, so each named patch is written and added
                                // once.
                                if (PreferenceUtils.getInstance(getApplicationContext()).getInt(name) <= 0) {
                                    // Writes the bytes to the app's private files directory as
                                    // name plus .apatch, replacing any earlier file with that
                                    // name.
                                    String path = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + name + ".apatch";
                                    FileOutputStream out = null;
                                    File file = new File(path);
                                    try {
                                        // If the file cannot be opened, a toast shows and the
                                        // marker stays unset, so the next launch tries again.
                                        out = new FileOutputStream(file);
                                    } catch (FileNotFoundException ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "文件不存在" + ex.toString(), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    try {
                                        out.write(data);
                                        out.close();

                                        // 加载补丁包
                                        PatchManager patchManager = new PatchManager(getApplicationContext());
                                        // The stream is closed before addPatch reads the file at
                                        // path.
                                        patchManager.addPatch(path);

                                        Toast.makeText(getApplicationContext(), "加载成功", Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.getInstance(getApplicationContext()).putInt(name, 1);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                        // On a write or patch error the marker is not stored, so
                                        // the patch is retried on the next launch.
                                        Toast.makeText(getApplicationContext(), "加载错误" + ex.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 停止XiaodaiService服务
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops XiaodaiService every time this activity leaves the foreground, not only when it is
        // destroyed.
        stopService(new Intent(this, XiaodaiService.class));
    }

    /**
     * 检查APP更新
     */
    private void checkAppUpdate() {
        // autoUpdate reports back through updateListener, which reads updateAgent, so the field
        // must be assigned before that call.
        updateAgent = IFlytekUpdate.getInstance(this);
        updateAgent.setDebugMode(true);
        updateAgent.setParameter("update_wifi", "true");
        updateAgent.setParameter("update_icon", "true");
        updateAgent.setParameter("update_style", "dialog");
        updateAgent.autoUpdate(this, updateListener);
    }
}
