/*
 * Robolectric tests drive the app's "me" tab and the screens it opens, against backend records
 * that each test saves itself. Before every test, the store location is pointed at that test's
 * temporary folder and two static toast fields in ToastUtils are cleared. The static helpers build
 * records (users, provinces, download entries, notices, exchanges, papers), sign a user in, read
 * and type into views, and click while draining the main looper. Each test saves its records first
 * and signs in before building the activity that reads the current user. It then asserts on view
 * texts, started intents, toasts, preference values and records queried back from the backend.
 */
package com.draremex.android.test.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ExpandableListView;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.db.RecordDBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.NotificationUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.ExchangeAccount;
import com.draremex.android.test.domain.Invitecode;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.Youhuiquan;
import com.draremex.android.test.ui.me.activity.ExchangeCenterActivity;
import com.draremex.android.test.ui.me.activity.ExchangeDetailActivity;
import com.draremex.android.test.ui.me.activity.ExchangeSuccessActivity;
import com.draremex.android.test.domain.Message;
import com.draremex.android.test.domain.XiaodaiNotice;
import com.draremex.android.test.domain.VideoViewRecord;
import com.draremex.android.test.AppState;
import com.draremex.android.test.ui.service.XiaodaiService;
import com.draremex.android.test.domain.NewMessage;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.me.activity.InviteCodeActivity;
import com.draremex.android.test.ui.me.activity.MessageActivity;
import com.draremex.android.test.ui.me.activity.NewMessageActivity;
import com.draremex.android.test.ui.me.activity.ViedeoDetailsActivity;
import com.draremex.android.test.ui.pay.PayDetailActivityForExam;
import com.draremex.android.test.ui.tii.activity.ExaminationListActivity;
import android.widget.TabHost;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.account.NewAccountManagerActivity;
import com.draremex.android.test.ui.common.MainActivity;
import com.draremex.android.test.ui.me.activity.ChangeExamActivity;
import com.draremex.android.test.ui.me.activity.ChosetestareaActivity;
import com.draremex.android.test.ui.me.activity.DownloadPathActivity;
import com.draremex.android.test.ui.common.ScanqrActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.draremex.android.test.ui.me.activity.DownloadActivity;
import com.draremex.android.test.ui.splash.CityActivity;
import com.draremex.android.test.ui.splash.NavigationActivity;
import com.draremex.android.test.ui.me.activity.ExchangeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab (我) and the screens it opens, on records saved in a store folder of each test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * JUnit makes a new folder for each test method and deletes it afterwards. It is also used as
     * a place to create real files, such as the avatar in the first test.
     */
    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    @Before
    public void useOwnStore() throws Exception {
        // Runs before any activity is built, so the screens of the test see the store path set
        // here.
        useStore(store);
    }

    /**
     * Static and parameterised on the folder rather than the field, so it can be called with any
     * TemporaryFolder.
     */
    static void useStore(TemporaryFolder store) throws Exception {
        // Uses the folder's absolute path, so the property does not depend on the working
        // directory.
        System.setProperty("avos.store", store.getRoot().getAbsolutePath());
        // ToastUtils keeps its toasts in static fields; a toast made in an earlier test's
        // application would not show in this one.
        for (String name : new String[]{"centerToast", "customToast"}) {
            // getDeclaredField throws NoSuchFieldException if either name is missing, which fails
            // the setup instead of leaving an old toast in place.
            java.lang.reflect.Field field = ToastUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            // The first argument is null because the fields are static; the second resets each to
            // null.
            field.set(null, null);
        }
    }

    /**
     * Builds a User with the phone as username, the password and an optional nickname, and saves
     * it synchronously; a save error surfaces as AVException. With a null nickname the field is
     * never put, which the invite-code test uses to get a user without one. The user is not signed
     * in. Callers may put more fields on the returned object and save it again.
     */
    static User saveUser(String phone, String password, String nickname) throws AVException {
        User user = new User();
        user.put("username", phone);
        user.put("password", password);
        if (nickname != null) {
            user.put("nickname", nickname);
        }
        user.save();
        return user;
    }

    /**
     * Starts a background sign-in with an empty callback, so a failed login does not fail here.
     * Tests see the outcome only through the current user read afterwards.
     */
    static void logIn(String phone, String password) {
        AVUser.logInInBackground(phone, password, new LogInCallback<User>() {
            @Override
            public void done(User user, AVException e) {
            }
        }, User.class);
        // Runs the tasks posted to the main looper, so the login result has been delivered before
        // the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Casts the view to TextView, which EditText and buttons also satisfy. An id missing from the
     * layout gives a NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly with no looper drain; any text watchers run inside setText itself.
     */
    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * performClick runs the listener synchronously, and the drain that follows runs whatever the
     * listener posted, such as a dialog or a callback.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The tab 我 of the main screen opens with the signed-in user's own data and routes its rows. */
    @Test
    public void meTabShowsUserAndRoutesRows() throws Exception {
        // The price, exam info and avatar are added to the first user after its first save and
        // stored with a second save.
        User user = saveUser("13800000005", "pw", "小王");
        user.put("price", 12);
        user.put("testInfo", new org.json.JSONObject("{\"provinceName\":\"安徽\",\"cityName\":\"合肥\",\"time\":\"2026-10-20\"}"));
        user.put("avatar", store.newFile("avatar.png").getPath());
        user.save();
        // A second user exists in the store, so the tab must show the signed-in user's data and
        // not just any user's.
        saveUser("13800000006", "pw", "小李");

        // setup() takes the activity through create, start, resume and visible in one call.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Index 2 is the tab that holds the me screen in these tests.
        tabs.setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        // Nobody is signed in yet: the nickname shows the sign-in placeholder, and the profile
        // picture leads to the login screen.
        assertEquals("登录/注册", text(main, R.id.tv_nickname));
        click(main, R.id.profile_image);
        // getNextStartedActivity removes the intent it returns from the queue, so each later call
        // sees the next start.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000005", "pw");
        // A new MainActivity is built after the login, so its tab is created with the session in
        // place.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        assertEquals("小王", text(main, R.id.tv_nickname));
        // The price was stored as the integer 12 and is shown without decimals.
        assertEquals("12", text(main, R.id.tv_price));
        assertEquals("合肥", text(main, R.id.tv_test_area_info));
        assertEquals("2026-10-20", text(main, R.id.test_time_info));
        assertEquals("2.6.0", text(main, R.id.tv_appversion));
        // leave 我 for another tab and come back
        tabs.getTabWidget().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        tabs.getTabWidget().getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("小王", text(main, R.id.tv_nickname));
        // Now signed in, the same profile picture opens the account screen instead of login.
        click(main, R.id.profile_image);
        assertEquals(NewAccountManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each row click queues one start, popped right after it, so the asserts line up one to
        // one with the clicks.
        click(main, R.id.rl_download_manager);
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.exchange_center);
        assertEquals(ExchangeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saves a Province with its name, index letter and index id. The cities JSON array is put only
     * when given: a null leaves the province without cities, and such a province is saved as soon
     * as it is picked.
     */
    static AVObject saveProvince(String name, String indexChar, int indexId, String cities) throws Exception {
        AVObject province = new com.draremex.android.test.domain.Province();
        province.put("content", name);
        province.put("indexChar", indexChar);
        province.put("indexId", indexId);
        if (cities != null) {
            province.put("city", new org.json.JSONArray(cities));
        }
        province.save();
        return province;
    }

    /**
     * populateItems makes the ListView build its child views from the adapter; without it
     * getChildAt would return null. The position counts child views, so it matches the adapter
     * position only while all rows are laid out.
     */
    static View listRow(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Exam area and course: the first-launch province and city lists lead to the navigation screen
     * with the nearest coming exam date; from the me tab a province without cities is saved as it is;
     * the course drop-down broadcasts and remembers a choice.
     */
    @Test
    public void examAreaAndCourse() throws Exception {
        // The first city has three exam times: one already past and two coming ones out of order.
        // The navigation screen must skip the past one and pick the earlier coming one, which is
        // neither the first nor the last in the array. The second city has no times.
        saveProvince("安徽", "a", 12, "[{\"name\":\"合肥\",\"time\":[\"2000-01-01\",\"2099-05-01\",\"2098-04-01\"]},{\"name\":\"芜湖\"}]");
        // A province with no cities, used later from the me tab.
        saveProvince("北京", "b", 1, null);

        // The isFirst extra starts the first-launch flow, which leads on to the navigation screen.
        Activity city = Robolectric.buildActivity(CityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityActivity.class).putExtra("isFirst", true)).setup().get();
        ShadowLooper.idleMainLooper();
        View anhui = listRow((ListView) city.findViewById(R.id.lv), 0);
        assertEquals("安徽", ((TextView) anhui.findViewById(R.id.iv1)).getText().toString());
        // Tapping a province's name opens the city dialog, read back as the latest dialog.
        anhui.findViewById(R.id.iv1).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        // City rows hold two cities each. Row 0 carries both cities of the province: the first in
        // iv1 and the second in iv2.
        View hefei = listRow((ListView) cities.findViewById(R.id.lv_city), 0);
        assertEquals("芜湖", ((TextView) hefei.findViewById(R.id.iv2)).getText().toString());
        hefei.findViewById(R.id.iv1).performClick();

        // The started intent is passed to the navigation screen unchanged, so the chosen city
        // reaches it through its extras.
        Intent next = shadowOf(city).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        Activity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        assertEquals("合肥", text(navigation, R.id.tv_city));
        // The chosen date is split into year, month and day, with month and day kept as two-digit
        // texts.
        assertEquals("2098", text(navigation, R.id.tv_year));
        assertEquals("04", text(navigation, R.id.tv_month));
        assertEquals("01", text(navigation, R.id.tv_day));
        click(navigation, R.id.tv_start_study);
        assertEquals(MainActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());

        // This user's stored area is the first province, so picking the second one shows that the
        // saved value really changes.
        User user = saveUser("13800000007", "pw", "小王");
        user.put("testInfo", new org.json.JSONObject("{\"provinceName\":\"安徽\",\"cityName\":\"合肥\"}"));
        user.save();
        logIn("13800000007", "pw");
        Activity area = Robolectric.buildActivity(ChosetestareaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Row 1 is the province without cities. Tapping it saves it straight away, with no city
        // dialog, and the screen finishes with RESULT_OK.
        listRow((ListView) area.findViewById(R.id.lv), 1).findViewById(R.id.iv1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("北京", User.getCurrentUser().getTestInfo().getProvinceName());
        assertTrue(area.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());

        // The selection screen reads its list from this static field. The basic course list fills
        // it, and it has three entries, as asserted below.
        AppState.courses = com.draremex.android.test.base.utils.CourseCategories.getBasicCourses();
        final java.util.List<String> received = new java.util.ArrayList<String>();
        // The receiver is registered before any click. It records the index and title of every
        // refresh broadcast as one string.
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                // -1 stands in the record if the broadcast has no index extra.
                received.add(intent.getIntExtra(AppState.SELECTED_INDEX_KEY, -1) + " " + intent.getStringExtra(AppState.SELECT_TITLE_KEY));
            }
        }, new android.content.IntentFilter(AppState.REFRESH_DATA_KEY));

        // Opens the selector with index 0 selected and a title prefix.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.draremex.android.test.base.activity.SelectCategoryActivity.class)
                .putExtra(AppState.SELECT_INDEX_ID_KEY, 0).putExtra(AppState.TITLE_PREFIX_KEY, "真题-");
        Activity select = Robolectric.buildActivity(com.draremex.android.test.base.activity.SelectCategoryActivity.class, open).setup().get();
        ListView lv = (ListView) select.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("会计电算化", ((TextView) listRow(lv, 1).findViewById(R.id.tv_content)).getText().toString());
        shadowOf(lv).performItemClick(2);
        // Idling with a duration also moves the looper clock forward one second, so work the
        // selector delays still runs.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The broadcast carries the course's indexId and its bare name; the title prefix passed to
        // the screen is not part of it.
        assertEquals("[" + AppState.courses.get(2).getIndexId() + " 财经法规]", received.toString());
        // The same index is kept in preferences, so the choice outlasts the broadcast.
        assertEquals(AppState.courses.get(2).getIndexId().intValue(), PreferenceUtils.getInstance(select).getCourseIndex());
        assertTrue(select.isFinishing());
    }

    /**
     * Builds an unsaved download entry owned by the current user, so someone must be signed in or
     * getObjectId() fails. The URL and path both come from the id. The path lies in the app cache
     * folder, and an empty file is created there so the entry points at an existing file.
     */
    static DownloadInfo video(int id, int courseId, int parentId, String parentName, String name, long size, DownloadStatus status) throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.setUid(User.getCurrentUser().getObjectId());
        info.setId(id);
        info.setCourseId(courseId);
        info.setParentId(parentId);
        info.setParentName(parentName);
        info.setName(name);
        info.setSize(size);
        info.setStatus(status);
        info.setUrl("http://localhost/v" + id + ".mp4");
        info.setPath(RuntimeEnvironment.getApplication().getCacheDir() + "/v" + id);
        new java.io.File(info.getPath()).createNewFile();
        return info;
    }

    /**
     * Twenty rounds of draining the main looper and sleeping 50 ms, about a second, then a last
     * drain. This gives results from other threads time to reach the main looper. Loops in the
     * tests repeat it until a condition holds.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Downloads: finished videos are counted per course, listed by chapter and deleted. */
    @Test
    public void downloadsCountListAndDelete() throws Exception {
        // The user must be signed in before video() is called, because each entry takes the
        // current user's id.
        saveUser("13800000011", "pw", "小王");
        logIn("13800000011", "pw");
        DBController db = DBController.getInstance(RuntimeEnvironment.getApplication());
        // Course 0 has two finished videos of 1 MB and 2 MB in chapter 5, so its row reads 2
        // videos / 3.0 MB.
        db.newOrUpdate(video(1, 0, 5, "第一章 总论", "会计概念", 1024 * 1024, DownloadStatus.DONE));
        db.newOrUpdate(video(2, 0, 5, "第一章 总论", "会计要素", 2 * 1024 * 1024, DownloadStatus.DONE));
        // Course 2 has one finished 512 KB video: 1 video / 0.5 MB. Together with course 0 that
        // makes 3 videos / 3.5 MB.
        db.newOrUpdate(video(3, 2, 9, "第一章 法律", "法律基础", 512 * 1024, DownloadStatus.DONE));
        // A paused video in course 0 is left out of every finished count and shows up only in the
        // unfinished list.
        db.newOrUpdate(video(4, 0, 6, "第二章 科目", "会计科目", 1024 * 1024, DownloadStatus.PAUSE));

        Activity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("2视频/3.0MB", text(download, R.id.base_count));
        // A course with no videos still shows a zero count and size.
        assertEquals("0视频/0.0MB", text(download, R.id.dqh_count));
        assertEquals("1视频/0.5MB", text(download, R.id.regulation_count));
        assertEquals("3视频/3.5MB", text(download, R.id.all_count));
        click(download, R.id.tv_download_nofinish);
        assertEquals(1, ((ListView) download.findViewById(R.id.lv_downloading)).getAdapter().getCount());

        click(download, R.id.ll_account_base);
        Intent next = shadowOf(download).getNextStartedActivity();
        // The course id is passed as a string extra here.
        assertEquals("0", next.getStringExtra("selectCategory"));
        Activity details = Robolectric.buildActivity(ViedeoDetailsActivity.class, next).setup().get();
        ExpandableListView chapters = (ExpandableListView) details.findViewById(R.id.elv);
        // Only the two finished videos of course 0 are listed, both in chapter 5, so there is one
        // group with two children.
        assertEquals(1, chapters.getExpandableListAdapter().getGroupCount());
        assertEquals(2, chapters.getExpandableListAdapter().getChildrenCount(0));

        ((BaseTitleActivity) details).onRightButtonClick();
        click(details, R.id.tv_select_all);
        settle();
        // Selecting all gives a count of 2 and a size of 1 MB + 2 MB = 3.0 MB.
        assertEquals("删除(2) 3.0MB", text(details, R.id.tv_delete));
        click(details, R.id.tv_delete);
        // Deletion ends off the main thread, so this settles up to ten times until the chapter
        // list is empty.
        for (int i = 0; i < 10 && chapters.getExpandableListAdapter().getGroupCount() > 0; i++) {
            settle();
        }
        // Course 0's finished query still returns one entry, but with no data; course 2's video is
        // untouched.
        assertEquals(0, db.queryDownDownloadComplete(0).get(0).getDatas().size());
        assertEquals(0, chapters.getExpandableListAdapter().getGroupCount());
        assertEquals(1, db.queryDownDownloadComplete(2).size());
    }

    /** Downloads in edit mode: videos ticked in two chapters are counted together, past 2 GB too. */
    @Test
    public void downloadTicksInTwoChaptersAreCountedTogether() throws Exception {
        saveUser("13800000013", "pw", "小王");
        logIn("13800000013", "pw");
        DBController db = DBController.getInstance(RuntimeEnvironment.getApplication());
        db.newOrUpdate(video(1, 0, 5, "第一章 总论", "会计概念", 1024 * 1024, DownloadStatus.DONE));
        // 3L keeps the product in long arithmetic. In int, 3 × 1024³ = 3221225472 would overflow
        // past 2147483647. The tick total is therefore 1 MB + 3072 MB = 3073.0 MB.
        db.newOrUpdate(video(2, 0, 6, "第二章 科目", "会计科目", 3L * 1024 * 1024 * 1024, DownloadStatus.DONE));
        // The details screen is opened directly with the course id string; the downloads screen is
        // not used.
        Activity details = Robolectric.buildActivity(ViedeoDetailsActivity.class,
                new Intent().putExtra("selectCategory", "0")).setup().get();
        ExpandableListView chapters = (ExpandableListView) details.findViewById(R.id.elv);
        ((BaseTitleActivity) details).onRightButtonClick();
        for (int group = 0; group < 2; group++) {
            // Builds child 0 of each chapter through the adapter with no view to reuse and ticks
            // its checkbox. The two ticks fall in different groups, so the total must add across
            // chapters.
            chapters.getExpandableListAdapter().getChildView(group, 0, false, null, chapters).findViewById(R.id.cb_select).performClick();
            settle();
        }
        assertEquals("删除(2) 3073.0MB", text(details, R.id.tv_delete));
    }

    /**
     * Saves a notice with its title, type, index and an optional URL. Its time text is built from
     * the index, which must be a single digit to keep a two-digit month. Later notices get higher
     * indexes, which the list uses as newest first.
     */
    static NewMessage saveNotice(String title, String type, int index, String url) throws AVException {
        NewMessage message = new NewMessage();
        message.put("mtitle", title);
        message.put("mtime", "2026-0" + index + "-01");
        message.put("type", type);
        message.put("index", index);
        if (url != null) {
            message.put("murl", url);
        }
        message.save();
        return message;
    }

    /**
     * Messages: notices of this platform, newest first, open their page and are marked read; a push
     * message is kept and listed; the push entry opens the me tab or a page; a notice shows over the
     * app and opens its page.
     */
    @Test
    public void messagesPushAndNotice() throws Exception {
        saveUser("13800000012", "pw", "小王");
        logIn("13800000012", "pw");
        saveNotice("考试报名开始", "0", 1, null);
        NewMessage newest = saveNotice("直播课表更新", "1", 2, "http://localhost/notice/2");
        // A notice of type "2" is saved too, but the list below holds only two rows, so this type
        // is left out.
        saveNotice("只给苹果用户", "2", 3, null);

        Activity list = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        View first = listRow(lv, 0);
        // The row with the higher index comes first.
        assertEquals("直播课表更新", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());
        shadowOf(lv).performItemClick(0);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/notice/2", web.getStringExtra("url"));
        // Opening a notice marks it read under a key made of "mess" and its object id. The index
        // of the last notice opened is stored as a string.
        assertEquals(1, PreferenceUtils.getInstance(list).getInt("mess" + newest.getObjectId()));
        assertEquals("2", PreferenceUtils.getInstance(list).getString("lastindex"));
        shadowOf(lv).performItemClick(1);
        // The older notice has no URL, so tapping it queues no start.
        assertNull("no url: nothing opens", shadowOf(list).getNextStartedActivity());

        Message push = new Message();
        push.setContent("今晚八点直播答疑");
        // Saving a push message also posts a notification; its content PendingIntent holds the
        // intent that opens the message list.
        NotificationUtils.saveMessage(RuntimeEnvironment.getApplication(), push);
        Intent tap = shadowOf(shadowOf((android.app.NotificationManager) list.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity messages = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        ListView pushed = (ListView) messages.findViewById(R.id.lv);
        assertEquals(1, pushed.getAdapter().getCount());
        assertEquals("今晚八点直播答疑", ((TextView) listRow(pushed, 0).findViewById(R.id.tv_content)).getText().toString());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        android.support.v4.content.LocalBroadcastManager broadcasts = android.support.v4.content.LocalBroadcastManager.getInstance(main);
        // A push broadcast of type 1 switches the main screen to the me tab.
        broadcasts.sendBroadcast(new Intent("ACTION_UMENG_PUSH").putExtra("type", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(2, tabs.getCurrentTab());
        // Type 2 with a URL opens it in the web screen.
        broadcasts.sendBroadcast(new Intent("ACTION_UMENG_PUSH").putExtra("type", 2).putExtra("url", "http://localhost/push/7"));
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/push/7", page.getStringExtra("url"));

        XiaodaiNotice notice = new XiaodaiNotice();
        notice.put("title", "考前冲刺直播");
        notice.put("url", "http://localhost/notice/live");
        notice.save();
        // The service reads the notice from this static field, so it is fetched back from the
        // backend before the service is created.
        AppState.notice = new AVQuery<XiaodaiNotice>("XiaodaiNotice").getFirst();
        Robolectric.buildService(XiaodaiService.class).create();
        Object windows = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        View overlay = null;
        // Looks through every view added to the window manager for the one that holds the notice
        // title; if several match, the last one wins.
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews()) {
            if (window.findViewById(R.id.xd_title) != null) {
                overlay = window;
            }
        }
        assertEquals("考前冲刺直播", ((TextView) overlay.findViewById(R.id.xd_title)).getText().toString());
        // The notice has only a title, so its content line is hidden.
        assertEquals(View.GONE, overlay.findViewById(R.id.xd_content).getVisibility());
        overlay.findViewById(R.id.ll_root).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost/notice/live", opened.getStringExtra("url"));
        // Tapping the overlay opens the notice's URL and clears the static notice.
        assertNull(AppState.notice);
        // restarted by the system with no notice, the service shows nothing
        Robolectric.buildService(XiaodaiService.class).create().destroy();
    }

    /**
     * Saves an exchange item whose promotion and goods names are the same. Its original price is
     * ten times the exchange price, and it has no coupons and 365 days of validity.
     */
    static Exchange saveExchange(String name, double price, int index) throws AVException {
        Exchange exchange = new Exchange();
        exchange.put("promotionName", name);
        exchange.put("goodsName", name);
        exchange.put("exchangePrice", price);
        exchange.put("orginalPrice", price * 10);
        exchange.put("status", 0);
        exchange.put("index", index);
        exchange.put("coupons", 0);
        exchange.put("validityPeriod", 365);
        exchange.save();
        return exchange;
    }

    /**
     * Exchange: coins buy a free course account, the balance drops by the price; too few coins only
     * show the hint. The exchange center turns a redeem code into its live course; a wrong code is
     * refused.
     */
    @Test
    public void exchangeCoinsForCourseAccount() throws Exception {
        // The user starts with 30 coins. The items below cost 20 and 50, and only the cheaper one
        // has a course account ready to hand out.
        User user = saveUser("13800000008", "pw", "小王");
        user.put("price", 30);
        user.save();
        logIn("13800000008", "pw");
        Exchange basic = saveExchange("会计基础精讲", 20, 1);
        saveExchange("初级会计实务全程班", 50, 2);
        ExchangeAccount account = new ExchangeAccount();
        account.put("exchange", basic);
        account.put("account", "kd0001");
        account.put("password", "123456");
        account.save();

        Activity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("30", text(exchange, R.id.tv_me_price));
        ListView lv = (ListView) exchange.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());

        listRow(lv, 1).findViewById(R.id.tv_exchange).performClick();
        ShadowLooper.idleMainLooper();
        // Row 1 costs 50, more than 30, so the balance stays at 30 and only the hint is shown.
        assertEquals(30.0, User.getCurrentUser().getPrice(), 0.001);

        listRow(lv, 0).findViewById(R.id.tv_exchange).performClick();
        settle();
        // Row 0 costs 20: 30 − 20 = 10 coins left. The success dialog shows the account handed
        // out.
        assertEquals(10.0, User.getCurrentUser().getPrice(), 0.001);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("kd0001", ((TextView) success.findViewById(R.id.tv_course_account)).getText().toString());
        assertEquals("10", text(exchange, R.id.tv_me_price));
        // The account record is now linked to the user, which is how the item counts as owned.
        AVObject taken = new AVQuery<AVObject>("ExchangeAccount").whereEqualTo("user", User.getCurrentUser()).getFirst();
        assertEquals("kd0001", taken.getString("account"));
        shadowOf(lv).performItemClick(0);
        Intent detail = shadowOf(exchange).getNextStartedActivity();
        // For an owned item, the row opens its detail in query mode, and there the button offers
        // to show the account.
        assertTrue(detail.getBooleanExtra("isQuery", false));
        Activity owned = Robolectric.buildActivity(ExchangeDetailActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("查看账号", text(owned, R.id.bt_exchange));

        // the exchange center: a redeem code gives its live course
        LiveCourse course = new LiveCourse();
        course.put("name", "经济法基础直播班");
        // The price 39900 is shown as 399 on the success screen, i.e. divided by 100.
        course.put("price", 39900);
        course.put("teachers", "王老师");
        course.save();
        Youhuiquan code = new Youhuiquan();
        code.put("code", "DH2026");
        code.put("livecourse", course);
        code.save();
        click(exchange, R.id.tv_exchange_center);
        Activity center = Robolectric.buildActivity(ExchangeCenterActivity.class, shadowOf(exchange).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // a tap on the list's header opens nothing
        shadowOf((ListView) center.findViewById(R.id.lv)).performItemClick(0);
        assertNull(shadowOf(center).getNextStartedActivity());
        type(center, R.id.et_duihuan, "DH2025");
        click(center, R.id.tv_duihuan);
        // A code with no matching record gives the invalid-code toast and starts nothing.
        assertEquals("此优惠码无效，请检查后再试", ShadowToast.getTextOfLatestToast());
        type(center, R.id.et_duihuan, "DH2026");
        click(center, R.id.tv_duihuan);
        Intent redeemed = shadowOf(center).getNextStartedActivity();
        assertEquals(ExchangeSuccessActivity.class.getName(), redeemed.getComponent().getClassName());
        // Redeeming stores a course record for the user, with the code kept in its qudao field.
        AVObject bought = new AVQuery<AVObject>("HavedLiveCourse").whereEqualTo("user", User.getCurrentUser()).getFirst();
        assertEquals("DH2026", bought.getString("qudao"));
        Activity done = Robolectric.buildActivity(ExchangeSuccessActivity.class, redeemed).setup().get();
        assertEquals("课程名字：经济法基础直播班", text(done, R.id.tv_course_name));
        assertEquals("课程价格：399", text(done, R.id.tv_course_price));
    }

    /** Invite codes: the users who signed up with my code, masked and counted; no code shows a hint. */
    @Test
    public void inviteCodeListsInvitedUsers() throws Exception {
        User me = saveUser("13800000009", "pw", "小王");
        me.put("yqcode", "K8");
        me.save();
        // This user has no nickname, so their phone number is what the list shows, masked.
        User first = saveUser("13900001111", "pw", null);
        User second = saveUser("13900002222", "pw", "小李");
        User other = saveUser("13900003333", "pw", "小赵");
        // Two users signed up with this code and one with another code, so the list and the count
        // must hold only the first two.
        for (Object[] row : new Object[][]{{"K8", first}, {"K8", second}, {"X1", other}}) {
            Invitecode code = new Invitecode();
            code.put("invitecode", row[0]);
            code.put("user", row[1]);
            code.save();
        }
        logIn("13800000009", "pw");

        Activity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("K8", text(invite, R.id.tv_invitecode));
        assertEquals("已邀请2人", text(invite, R.id.tv_invite_count));
        ListView lv = (ListView) invite.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Names are collected in a set because the test does not fix the order of the rows.
        java.util.Set<String> names = new java.util.HashSet<String>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) listRow(lv, i).findViewById(R.id.tv_username)).getText().toString());
        }
        // A nickname goes through the same mask as a phone number.
        assertTrue(names.toString(), names.contains(AppHelper.maskPhone("13900001111")) && names.contains(AppHelper.maskPhone("小李")));

        AVUser.logOut();
        // A user with no invite code of their own gets the hint text.
        logIn("13900002222", "pw");
        invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        assertEquals("暂无邀请码", text(invite, R.id.tv_invitecode));
    }

    /**
     * Saves an empty question set first, because the paper points to it. The paper's price is in
     * hundredths: 1990 is shown as ￥19.9. Parent id, question count, time and score are fixed.
     */
    static com.draremex.android.test.domain.Paper savePaper(String name, int price, int indexId) throws AVException {
        com.draremex.android.test.domain.TestPaper questions = new com.draremex.android.test.domain.TestPaper();
        questions.save();
        com.draremex.android.test.domain.Paper paper = new com.draremex.android.test.domain.Paper();
        paper.put("content", name);
        paper.put("price", price);
        paper.put("parentId", 0);
        paper.put("indexId", indexId);
        paper.put("testpaper", questions);
        paper.put("examCount", 100);
        paper.put("answerTime", 90);
        paper.put("score", 100);
        paper.save();
        return paper;
    }

    /**
     * Buying: behind the paper list's purchase check, an unbought paper opens its order with the
     * item from the list; billing answers unpaid, so it stays unbought. A paper whose purchase
     * record exists opens no order.
     */
    @Test
    public void payingStaysUnpaid() throws Exception {
        User user = saveUser("13800000010", "pw", "小王");
        savePaper("2026年会计基础模拟卷", 1990, 1);
        // A purchase record links the user to this second paper only.
        com.draremex.android.test.domain.Paper bought = savePaper("2026年会计基础押题卷", 2990, 2);
        AVObject purchase = new com.draremex.android.test.domain.HavePaper();
        purchase.put("user", user);
        purchase.put("paper", bought);
        purchase.save();
        logIn("13800000010", "pw");

        // Here the course id is an int extra, not a string as on the download screens.
        Activity papers = Robolectric.buildActivity(ExaminationListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExaminationListActivity.class)
                .putExtra("title", "会计基础").putExtra("selectCategory", 0)).setup().get();
        ListView list = (ListView) papers.findViewById(R.id.examinationlist_lv);
        // The paper list loads off the main thread, so this settles until both rows are there, up
        // to ten times.
        for (int i = 0; i < 10 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            settle();
        }
        shadowOf(list).performItemClick(1);
        Intent other = shadowOf(papers).getNextStartedActivity();
        // Row 1 is the bought paper. Tapping it may start something, but never the order screen.
        assertTrue(other == null || !PayDetailActivityForExam.class.getName().equals(other.getComponent().getClassName()));
        shadowOf(list).performItemClick(0);
        Intent order = shadowOf(papers).getNextStartedActivity();
        assertEquals(PayDetailActivityForExam.class.getName(), order.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(PayDetailActivityForExam.class, order).setup().get();
        assertEquals("2026年会计基础模拟卷", text(pay, R.id.tv_pay_name));
        // 1990 / 100 = 19.9.
        assertEquals("￥19.9", text(pay, R.id.tv_pay_price));
        click(pay, R.id.tv_pay_alipay);
        // Billing answers off the main thread, so this settles until the unpaid toast appears, up
        // to twenty times.
        for (int i = 0; i < 20 && !"支付未完成".equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // The only purchase record is still the one saved above; the unpaid order adds none.
        assertEquals(1, new AVQuery<AVObject>("HavePaper").count());

        AVUser.logOut();
        click(pay, R.id.tv_pay_wechat);
        // Signed out, choosing the other payment way leads to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user with no exam info on record opens the exam date picker. */
    @Test
    public void examDatePickerOpensWithoutExamInfo() throws Exception {
        saveUser("13800000014", "pw", "小王");
        logIn("13800000014", "pw");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        click(main, R.id.rl_test_time);
        android.widget.DatePicker picker = (android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dp_date);
        // With no exam info the picker starts in the current year.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), picker.getYear());
        // DatePicker months count from 0, so month 4 is saved as "05".
        picker.updateDate(2027, 4, 9);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2027-05-09", ((User) AVUser.getCurrentUser()).getTestInfo().getTime());
    }

    /**
     * App services: update check, push switch, exam date picker, download path (no SD card), exam
     * switch, share reward; back online, offline video records are synced; a QR code is counted
     * and, once signed in, opens its knowledge point.
     */
    @Test
    public void appServices() throws Exception {
        User user = saveUser("13800000013", "pw", "小王");
        user.put("price", 2);
        user.put("yqcode", "K9");
        // The exam info has a province but no time, so the date row starts empty.
        user.put("testInfo", new org.json.JSONObject("{\"provinceName\":\"北京\"}"));
        user.save();
        logIn("13800000013", "pw");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();

        click(main, R.id.rl_have_updata);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        boolean push = PreferenceUtils.getInstance(main).isPushEnabled();
        click(main, R.id.tv_push);
        // The push switch flips whatever value it had.
        assertEquals(!push, PreferenceUtils.getInstance(main).isPushEnabled());

        assertEquals("", text(main, R.id.test_time_info));
        click(main, R.id.rl_test_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) picker.findViewById(R.id.dp_date)).updateDate(2027, 2, 9);
        picker.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2027-03-09", text(main, R.id.test_time_info));
        assertEquals("2027-03-09", User.getCurrentUser().getTestInfo().getTime());

        click(main, R.id.rl_download_path);
        Activity path = Robolectric.buildActivity(DownloadPathActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(path, R.id.rl_sdcard);
        assertEquals("未检测到SD卡", ShadowToast.getTextOfLatestToast());
        // Without an SD card the storage choice stays off and only a toast is shown.
        assertFalse(PreferenceUtils.getInstance(main).isStorageOnSdCard());

        click(main, R.id.rl_change_exam);
        Activity exam = Robolectric.buildActivity(ChangeExamActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(exam, R.id.rl_exam_primary);
        // Choosing the primary exam stores exam type 1 and closes the screen.
        assertEquals(1, PreferenceUtils.getInstance(main).getExamType());
        assertTrue(exam.isFinishing());

        Activity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ((BaseTitleActivity) invite).onRightButtonClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3.0, User.getCurrentUser().getPrice(), 0.001);
        ((BaseTitleActivity) invite).onRightButtonClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3.5, User.getCurrentUser().getPrice(), 0.001);

        // back online: the video records watched offline go to the backend
        VideoViewRecord watched = new VideoViewRecord();
        watched.setUid(User.getCurrentUser().getObjectId());
        watched.setVideoId("video9");
        watched.setStatus(2);
        watched.setIsSync(1);
        watched.genenertor();
        RecordDBController.getInstance(RuntimeEnvironment.getApplication()).newOrUpdate(watched);
        // A connectivity broadcast starts the upload of records watched offline; this loop settles
        // until the backend holds the record, up to ten times.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AVQuery<AVObject> synced = new AVQuery<AVObject>("VideoViewRecord").whereEqualTo("videoId", "video9");
        for (int i = 0; i < 10 && synced.count() == 0; i++) {
            settle();
        }
        assertEquals(2, synced.getFirst().getInt("status"));

        AVUser.logOut();
        // This user is saved but not signed in, so the scan below must go through login first.
        saveUser("13800000014", "pw", "小王");
        com.draremex.android.test.domain.KnowledgePoint point = new com.draremex.android.test.domain.KnowledgePoint();
        point.put("content", "会计要素");
        point.save();
        // A type-0 rule links its index to a knowledge point. The type-1 rule below has none.
        com.draremex.android.test.domain.QrRule rule = new com.draremex.android.test.domain.QrRule();
        rule.put("index", "kdvideo12");
        rule.put("type", 0);
        rule.put("knowledgepoint", point);
        rule.save();
        com.draremex.android.test.domain.QrRule other = new com.draremex.android.test.domain.QrRule();
        other.put("index", "kdvideo13");
        other.put("type", 1);
        other.save();

        // a silent phone: the scan plays no beep
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        // handleDecode is called directly with a decoded result, so no camera is involved.
        ScanqrActivity scan = Robolectric.buildActivity(ScanqrActivity.class).setup().get();
        scan.handleDecode(new com.google.zxing.Result("http://localhost/qr?kdvideo12", null, null, com.google.zxing.BarcodeFormat.QR_CODE), null);
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // The scan is counted in a statistics record with the full scanned text, even before
        // anyone signs in.
        assertEquals("http://localhost/qr?kdvideo12", new AVQuery<AVObject>("QrStatistics").getFirst().getString("url"));

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000014");
        type(login, R.id.et_code, "1234");
        type(login, R.id.et_password, "pw");
        click(login, R.id.bt_login);
        ShadowLooper.idleMainLooper();
        // The video screen is popped from the scan screen, not the login screen: once signed in,
        // the scan goes on to the knowledge point's video, passing its object id.
        Intent video = shadowOf(scan).getNextStartedActivity();
        assertEquals(VideoDetail2Activity.class.getName(), video.getComponent().getClassName());
        assertEquals(point.getObjectId(), video.getStringExtra("objectId"));
    }

    /**
     * Sign in from the login screen (a wrong password is refused, the right one signs in and takes
     * the exam area chosen on this phone), then the
     * account details: its fields, the profession and birthday dialogs, logout.
     */
    @Test
    public void signInAndAccount() throws Exception {
        saveUser("13800000001", "first", "一号");
        User second = saveUser("13800000002", "second", "二号");

        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "second");
        // The login button stays disabled until a code has been typed.
        assertFalse("no code yet: login stays disabled", login.findViewById(R.id.bt_login).isEnabled());
        click(login, R.id.cb_get_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒后重新获取", text(login, R.id.cb_get_code));
        // Moves the clock past the 60-second countdown, after which the code button can be used
        // again.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(login.findViewById(R.id.cb_get_code).isEnabled());

        type(login, R.id.et_code, "1234");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.bt_login);
        assertEquals("用户名和密码不匹配", ShadowToast.getTextOfLatestToast());
        // A wrong password gives the mismatch toast and leaves no one signed in.
        assertNull(AVUser.getCurrentUser());

        com.draremex.android.test.domain.TestInfo area = new com.draremex.android.test.domain.TestInfo();
        area.setProvinceName("安徽");
        area.setCityName("合肥");
        // The exam area is saved on this phone before login, and it is expected to end up on the
        // backend user record.
        PreferenceUtils.getInstance(login).saveTestInfo(area);
        type(login, R.id.et_password, "second");
        click(login, R.id.bt_login);
        assertEquals(second.getObjectId(), User.getCurrentUser().getObjectId());
        // The user is queried fresh from the backend, so this checks the stored record and not the
        // local session.
        assertEquals("合肥", new AVQuery<User>("_User").whereEqualTo("objectId", second.getObjectId()).getFirst().getTestInfo().getCityName());
        assertEquals("二号", User.getCurrentUser().getNickname());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        User user = saveUser("13800000003", "pw", "小王");
        user.put("birthday", "1995-03-08");
        user.save();
        saveUser("13800000004", "pw", "小李");
        logIn("13800000003", "pw");

        Activity account = Robolectric.buildActivity(NewAccountManagerActivity.class).setup().get();
        assertEquals("1995-03-08", text(account, R.id.tv_birthday));
        // A field that was never set shows the "not set" text.
        assertEquals("未设置", text(account, R.id.tv_graduation_year));

        click(account, R.id.rl_profession);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lv);
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        AVObject saved = new AVQuery<AVObject>("_User").whereEqualTo("objectId", user.getObjectId()).getFirst();
        // Row 1 of the profession dialog is stored with its prefix, while the label shows only the
        // name after it.
        assertEquals("专业_审计专业", saved.getString("profession"));
        assertEquals("审计专业", text(account, R.id.tv_profession));
        click(account, R.id.rl_birthday);
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) birthday.findViewById(R.id.dp_date)).updateDate(1996, 0, 5);
        birthday.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1996-01-05", text(account, R.id.tv_birthday));

        click(account, R.id.bt_logout);
        assertNull(AVUser.getCurrentUser());
        // Logging out clears the session and closes the account screen.
        assertTrue(account.isFinishing());
    }

}
