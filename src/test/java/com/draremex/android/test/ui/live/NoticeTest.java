/*
 * Covers the live notice list with its ad banner, and the all-day live screen, which is opened
 * with a type extra. The room helper saves a Liveforyx room of a given type for a course, dated
 * today and open from 00:00 to 23:59. openRoom signs in, saves course() with a type A room and
 * opens that screen. Data comes from CourseDetailTest, LiveTabTest and ShicaoTest.saved, and the
 * looper is idled after each start or click so queries have answered before views are read.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.draremex.android.test.AppStart;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveNoticeAd;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.LiveNoticeActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLive;
import android.support.v4.view.ViewPager;
import com.draremex.android.test.view.Banner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The live notice screen: coming lessons grouped by month, the ad banner, and their clicks. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	/** A 24-hour live room of this type, live all of today. */
	static void room(LiveCourse c, String type) throws Exception {
		com.draremex.android.test.domain.Liveforyx room = new com.draremex.android.test.domain.Liveforyx();
		room.put("name", "全天直播" + type);
		room.put("type", type);
		// Today's date with the full-day window keeps the room current whenever the test runs.
		room.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
		room.put("start_time", "00:00");
		room.put("end_time", "23:59");
		// The liveid is derived from the type, for example yx-A, so each type's room has its own
		// id.
		room.put("liveid", "yx-" + type);
		room.put("isbuyexist", true);
		room.put("livecourse", c);
		room.save();
	}

	static VodAutoActivityForLive openRoom() throws Exception {
		CourseDetailTest.signIn();
		room(CourseDetailTest.course(), "A");
		// The type extra picks which rooms the screen loads; A matches the room just saved.
		VodAutoActivityForLive live = Robolectric.buildActivity(VodAutoActivityForLive.class, new Intent().putExtra("type", "A")).setup().get();
		ShadowLooper.idleMainLooper();
		return live;
	}

	@Test
	public void allDayBuyPanelShowsCourseDates() throws Exception {
		VodAutoActivityForLive live = openRoom();
		// The panel is expected to show the course's start and end values from course() joined by
		// a double dash.
		live.findViewById(R.id.buy).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2026-01-01——2026-06-30", ((TextView) live.findViewById(R.id.tv_time)).getText().toString());
	}

	@Test
	public void allDayChatRefusesEmptyBox() throws Exception {
		VodAutoActivityForLive live = openRoom();
		// Sending with the chat box untouched is expected to raise the empty-content toast, and
		// the count of zero shows that no VodChat was saved.
		live.findViewById(R.id.chat_sendmsg).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, VodChat.getQuery(VodChat.class).count());
	}

	@Test
	public void allDayReplayChatAndTimedPromotions() throws Exception {
		CourseDetailTest.signIn();
		room(CourseDetailTest.course(), "A");
		// The room just saved is read back so promotions can be attached to it; it is the only
		// Liveforyx object in this test's store.
		com.draremex.android.test.domain.Liveforyx room = new com.avos.avoscloud.AVQuery<com.draremex.android.test.domain.Liveforyx>("Liveforyx").getFirst();
		// the first promotion is shown from 10 s to 60 s, the second has no times
		room.put("gnA", ShicaoTest.saved(new com.draremex.android.test.domain.GongnengForyx(), "type", 4, "qqorphone", "留下QQ号", "is_all_exit", false, "show_time", "00:00:10", "hide_time", "00:01:00"));
		room.put("gnB", ShicaoTest.saved(new com.draremex.android.test.domain.GongnengForyx(), "type", 3, "is_all_exit", false));
		room.save();
		// The replay chat line is keyed by the room's objectId and stamped 20 seconds in.
		ShicaoTest.saved(new VodChat(), "livesubjectid", room.getObjectId(), "time", "00:00:20", "chat", "老师好", "nickname", "小王");

		VodAutoActivityForLive live = Robolectric.buildActivity(VodAutoActivityForLive.class, new Intent().putExtra("type", "A")).setup().get();
		ShadowLooper.idleMainLooper();
		// Position 20000 ms is 20 s, which is the chat line's stamp and inside gnA's 10–60 s
		// window. The test expects one chat row, iv_ly shown and iv_zx hidden.
		live.onPosition(20000);
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ListView) live.findViewById(R.id.chat_context_listview)).getAdapter().getCount());
		assertEquals(android.view.View.VISIBLE, live.findViewById(R.id.iv_ly).getVisibility());
		assertEquals(android.view.View.GONE, live.findViewById(R.id.iv_zx).getVisibility());

		// the first promotion leaves a QQ number, kept with the user
		live.handleGnA();
		android.app.Dialog leave = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((TextView) leave.findViewById(R.id.et_qqnumber)).setText("12345");
		leave.findViewById(R.id.tv_commit).performClick();
		ShadowLooper.idleMainLooper();
		// The query names the class QqNumber and includes user, so the stored pointer can be
		// compared with the signed-in user's objectId.
		com.draremex.android.test.domain.Qqnumber kept = new com.avos.avoscloud.AVQuery<com.draremex.android.test.domain.Qqnumber>("QqNumber").include("user").getFirst();
		assertEquals(com.avos.avoscloud.AVUser.getCurrentUser().getObjectId(), kept.getUser().getObjectId());
	}

	@Test
	public void groupsComingLessonsByMonthAndOpensThem() throws Exception {
		CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		// Two lessons in different months of a far-off year and one past lesson with a replay are
		// saved, and only the first two should be listed.
		CourseDetailTest.subject(c, "第五讲 收入", 5, "2099-05-30", null);
		CourseDetailTest.subject(c, "第六讲 费用", 6, "2099-06-02", null);
		CourseDetailTest.subject(c, "第一讲 总论", 1, "2020-01-05", "vod-1");
		LiveNoticeAd ad = new LiveNoticeAd();
		// Two ads are saved, the first with a page under wangye and the second without one, so
		// banner clicks can be checked both ways.
		ad.put("image", new AVFile("ad.png", "file:///ad.png", null));
		ad.put("wangye", "https://example.com/open-day");
		ad.save();
		LiveNoticeAd noPage = new LiveNoticeAd();
		noPage.put("image", new AVFile("ad2.png", "file:///ad2.png", null));
		noPage.save();

		LiveNoticeActivity a = Robolectric.buildActivity(LiveNoticeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		List<String> texts = AppStart.visibleTexts(a.getWindow().getDecorView());
		System.out.println("LiveNoticeActivity shows: " + texts);
		ListView lv = (ListView) a.findViewById(R.id.lv);
		// a header per month, the past lesson left out
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals(texts.toString(), true, texts.contains("05月") && texts.contains("06月"));

		// Position 1 is a lesson row, not a month header, so the click opens the course detail.
		lv.performItemClick(null, 1, 0);
		ShadowLooper.idleMainLooper();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(LiveCourseDetailActivity.class.getName(), detail.getComponent().getClassName());

		Banner banner = (Banner) a.findViewById(R.id.bn_ad);
		// Banner index 1 is the ad without a page, so nothing starts. Index 0 opens WebActivity
		// with the wangye value as the url extra.
		a.onClick(1);
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		a.onClick(0);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://example.com/open-day", web.getStringExtra("url"));
		assertEquals(2, banner.getCount());

		// the 24-hour live page: rooms of type A/B live now, and none of type C
		room(c, "A");
		room(c, "B");
		Intent allDay = new Intent().putExtra("type", "A");
		VodAutoActivityForLive live = Robolectric.buildActivity(VodAutoActivityForLive.class, allDay).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("VodAutoActivityForLive shows: " + AppStart.visibleTexts(live.getWindow().getDecorView()));
		ViewPager pager = (ViewPager) live.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		VodAutoActivityForLive none = Robolectric.buildActivity(VodAutoActivityForLive.class, new Intent().putExtra("type", "C")).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(android.view.View.VISIBLE, none.findViewById(R.id.ll_no_live).getVisibility());
	}
}
