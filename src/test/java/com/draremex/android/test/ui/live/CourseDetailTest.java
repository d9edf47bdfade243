/*
 * Drives the live course detail screen under Robolectric against a store folder that a
 * TemporaryFolder rule creates and setUp publishes as the avos.store property. The static helpers
 * build what the screen reads: signIn saves and logs in a user, course saves a course with two
 * schedule lessons through subject, and open builds the launching intent. LiveRoomTest, NoticeTest
 * and ReplayTest reuse these helpers. The first test walks one screen from the login gate through
 * payment and a late link lookup to the bought view, its replay and the trailer. The second test
 * checks the schedule with both values of the isbuy extra, and each start or click is followed by
 * a main-looper idle so posted work runs before the assertions.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.bridge.VideoJsBridge;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.QrRule;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.common.fragment.WebFragmentForLive1;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;
import com.draremex.android.test.ui.pay.PayDetailActivityForNew;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course detail page as the live tab opens it: before login, unpaid, and after the purchase record. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
	/**
	 * The rule makes a new empty folder before each test and deletes it afterwards, so no test
	 * points the store at a folder that an earlier test wrote to.
	 */
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		// getRoot is valid here because JUnit rules wrap the @Before methods, so the folder
		// already exists when the property is set and before any test body saves an object.
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	/**
	 * Returns the signed-in user for tests that need an owner, such as the purchase record below;
	 * callers that only need a session ignore the result.
	 */
	static User signIn() throws Exception {
		User u = new User();
		u.put("username", "13800000000");
		u.put("password", "pw");
		u.put("nickname", "小王");
		u.save();
		// The callback is empty, so idling the main looper is what lets the background login be
		// delivered before getCurrentUser is read.
		AVUser.logInInBackground("13800000000", "pw", new LogInCallback<User>() {
			public void done(User user, com.avos.avoscloud.AVException e) {
			}
		}, User.class);
		ShadowLooper.idleMainLooper();
		return User.getCurrentUser();
	}

	/**
	 * Saves one schedule lesson of course c with a fixed evening window, a teacher and a stored
	 * score of 4. In ReplayTest that 4 matters, because a single rating of 2 is expected to
	 * replace it rather than blend with it.
	 */
	static LiveSubject subject(LiveCourse c, String name, int index, String date, String huifangid) throws Exception {
		LiveSubject s = new LiveSubject();
		s.put("name", name);
		s.put("index", index);
		s.put("date", date);
		s.put("time", "19:00-21:00");
		s.put("teacher", "张老师");
		s.put("score", 4);
		s.put("ishuifang", 1);
		s.put("liveCourse", c);
		// A null huifangid leaves the field unset, and that is how a lesson without a replay is
		// made.
		if (huifangid != null) {
			s.put("huifangid", huifangid);
		}
		s.save();
		return s;
	}

	/**
	 * The course travels as its toString form under the livecourse extra, and isbuy false marks it
	 * as reached from the all-courses list.
	 */
	static Intent open(LiveCourse c) {
		// as LiveFragment builds it for a row of all courses
		Intent i = new Intent().putExtra("livecourse", c.toString()).putExtra("isbuy", false);
		i.setClassName("com.draremex.android.test", LiveCourseDetailActivity.class.getName());
		return i;
	}

	/**
	 * Builds on LiveTabTest.course and adds the detail-page fields; NoticeTest later expects the
	 * start and end values joined in its buy panel. Lesson 1 gets replay id vod-1 and lesson 2
	 * gets none, so the schedule has two rows and only the first row can open a replay.
	 */
	static LiveCourse course() throws Exception {
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		c.put("holidaydiscout", 1);
		c.put("needfill", false);
		c.put("page", 0);
		c.put("isaccountcode", false);
		c.put("listtype", 1);
		c.put("course_start", "2026-01-01");
		c.put("course_end", "2026-06-30");
		c.save();
		subject(c, "第一讲 总论", 1, "2026-01-05", "vod-1");
		subject(c, "第二讲 资产", 2, "2026-01-12", null);
		return c;
	}

	@Test
	public void buyGateThenScheduleOpensReplay() throws Exception {
		LiveCourse c = course();

		// This first screen is opened with nobody signed in, which the login gate below depends
		// on. The expected price and buyer-count texts follow from the figures passed to
		// LiveTabTest.course.
		LiveCourseDetailActivity a = Robolectric.buildActivity(LiveCourseDetailActivity.class, open(c)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("初级会计实务", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals("￥199.0", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
		assertEquals("已有90学员购买", ((TextView) a.findViewById(R.id.lcount)).getText().toString());
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// In the unpaid layout the page at index 2 is the rating tab; after the purchase, index 1
		// is checked instead.
		assertEquals("评价", pager.getAdapter().getPageTitle(2));
		// nobody signed in: buying asks for login first
		a.findViewById(R.id.buy).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The same activity is reused after signing in, so the second buy click sees the new
		// session and goes to payment with the course price and objectId as extras.
		User u = signIn();
		a.findViewById(R.id.buy).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PayDetailActivityForNew.class.getName(), pay.getComponent().getClassName());
		assertEquals(199.0, pay.getDoubleExtra("price", 0), 0.001);
		assertEquals(c.getObjectId(), pay.getStringExtra("objectid"));

		// a point link on the intro page whose rule answers after the page has closed opens nothing
		KnowledgePoint point = new KnowledgePoint();
		point.put("content", "会计要素");
		point.save();
		QrRule rule = new QrRule();
		rule.put("index", "kdvideo13");
		rule.put("type", 0);
		rule.put("knowledgepoint", point);
		rule.save();
		// A second screen is built so it can be destroyed while the lookup is pending, leaving the
		// first screen in place for later checks.
		ActivityController<LiveCourseDetailActivity> closing = Robolectric.buildActivity(LiveCourseDetailActivity.class, open(c)).setup();
		ShadowLooper.idleMainLooper();
		for (Fragment f : closing.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof WebFragmentForLive1) {
				// webClient is private, so reflection reaches it, and the override is called
				// directly with the page's WebView instead of loading a page.
				Field client = WebFragmentForLive1.class.getDeclaredField("webClient");
				client.setAccessible(true);
				((WebViewClient) client.get(f)).shouldOverrideUrlLoading((WebView) f.getView().findViewById(R.id.wvwebview),
						"http://m.example.com/qr?kdvideo13");
			}
		}
		// The screen is torn down before the looper is idled, so the rule lookup answers only
		// after destroy, and the test expects no activity to have started.
		closing.pause().stop().destroy();
		ShadowLooper.idleMainLooper();
		assertEquals(null, shadowOf(closing.get()).getNextStartedActivity());
		// the purchase record opens the bought tabs; a past lesson with a replay opens the replay
		HavedLiveCourse bought = new HavedLiveCourse();
		bought.put("user", u);
		bought.put("livecourseid", c);
		bought.put("status", 0);
		bought.save();
		// A new activity is built because the bought layout is chosen when the screen loads; the
		// old reference is dropped.
		a = Robolectric.buildActivity(LiveCourseDetailActivity.class, open(c)).setup().get();
		ShadowLooper.idleMainLooper();
		pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals("课后作业", pager.getAdapter().getPageTitle(1));
		ListView schedule = (ListView) a.findViewById(R.id.live_course_list_lv);
		assertEquals(2, schedule.getAdapter().getCount());
		// Row 0 is the lesson saved with vod-1, so the click opens the replay. The lesson comes
		// back as a string extra and is parsed to read its replay id.
		schedule.performItemClick(schedule.getAdapter().getView(0, null, schedule), 0, 0);
		Intent replay = shadowOf(a).getNextStartedActivity();
		assertEquals(VodAutoActivityForNew.class.getName(), replay.getComponent().getClassName());
		assertEquals("vod-1", ((LiveSubject) LiveSubject.parseAVObject(replay.getStringExtra("livesubject"))).getHuifangid());

		// the intro page's script plays the trailer; back stops and hides it before leaving
		new VideoJsBridge(a, a).funForVideo("file:///trailer.mp4");
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, a.findViewById(R.id.videoview).getVisibility());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, a.findViewById(R.id.videoview).getVisibility());
	}

	@Test
	public void scheduleFillsFromBoughtAndAllCourses() throws Exception {
		// Signing in before the course exists gives the screens a session but no purchase record,
		// so the not-bought path is covered with a user present.
		signIn();
		LiveCourse c = course();
		// 全部课程: not bought, the schedule shows before buying
		LiveCourseDetailActivity a = Robolectric.buildActivity(LiveCourseDetailActivity.class, open(c)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(2, ((ListView) a.findViewById(R.id.live_course_list_lv)).getAdapter().getCount());
		// 已购课程: LiveFragment passes isbuy true
		a = Robolectric.buildActivity(LiveCourseDetailActivity.class, open(c).putExtra("isbuy", true)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(2, ((ListView) a.findViewById(R.id.live_course_list_lv)).getAdapter().getCount());
	}
}
