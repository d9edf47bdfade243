/*
 * Tests the replay screens reached from the schedule, and the list of downloaded replays. Each
 * test signs in, saves lessons through CourseDetailTest and LiveTabTest, starts a replay activity
 * with the lesson as a string extra, then drives clicks, popups and follow-up screens built from
 * the intents it captures. Guest cases log out, add the yanzheng extra, and read private player
 * fields through the field helper to confirm no player was made. The main looper is idled after
 * every start or click.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.draremex.android.test.AppStart;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.live.activity.LiveDownloadActivity;
import com.draremex.android.test.ui.live.activity.ScoreActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForXpfbh;
import com.draremex.android.test.ui.live.fragment.LiveChatFragmentForIndex;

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
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A replay opened from the schedule, then downloaded and listed under the downloaded replays. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	@Test
	public void ratingFromReplayLandsOnTheLesson() throws Exception {
		CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		LiveSubject first = CourseDetailTest.subject(c, "第一讲 总论", 1, "2026-01-05", "vod-1");
		ActivityController<VodAutoActivityForNew> vod = Robolectric.buildActivity(VodAutoActivityForNew.class,
				new Intent().putExtra("livesubject", first.toString())).setup();
		ShadowLooper.idleMainLooper();
		vod.get().findViewById(R.id.ll_pingfen).performClick();
		// The intent started by the rating click is used to build ScoreActivity, so the lesson
		// reaches the rating screen exactly as the replay passed it.
		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, shadowOf(vod.get()).getNextStartedActivity()).setup().get();
		((RatingBar) score.findViewById(R.id.score_rb)).setRating(2);
		// onRightButtonClick submits the rating. With no earlier rating, the lesson's score is
		// expected to become 2 rather than a blend with the 4 that the subject helper stored.
		score.onRightButtonClick();
		ShadowLooper.idleMainLooper();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, LiveSubject.getQuery(LiveSubject.class).whereEqualTo("objectId", first.getObjectId()).getFirst().getInt("score"));
		// back on the replay, 查看评分 counts the rating
		vod.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals("查看评分(1人已评)", ((TextView) vod.get().findViewById(R.id.qupingfen)).getText().toString());
	}

	@Test
	public void indexReplaySpeedMenuAndLateAd() throws Exception {
		CourseDetailTest.signIn();
		LiveSubject first = CourseDetailTest.subject(LiveTabTest.course("初级会计实务", 1, 19900, 10), "第一讲 总论", 1, "2026-01-05", "vod-1");
		com.draremex.android.test.domain.Ad ad = new com.draremex.android.test.domain.Ad();
		// An ad with showone set and a first picture is what makes iv_zx visible on this replay.
		ad.setShowone(true);
		ad.setPicone(new com.avos.avoscloud.AVFile("zx.png", "http://localhost/zx.png", null));
		ad.save();
		VodAutoActivityForIndex vod = Robolectric.buildActivity(VodAutoActivityForIndex.class,
				new Intent().putExtra("livesubject", first.toString())).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, vod.findViewById(R.id.iv_zx).getVisibility());
		// The speed button opens a popup, and picking rb2 is expected to close it.
		vod.findViewById(R.id.iv_beisu).performClick();
		PopupWindow speed = shadowOf(vod.getApplication()).getLatestPopupWindow();
		assertTrue(speed.isShowing());
		speed.getContentView().findViewById(R.id.rb2).performClick();
		assertFalse(speed.isShowing());

		// the ad query answers after the chat has been left
		LiveChatFragmentForIndex chat = new LiveChatFragmentForIndex();
		vod.getSupportFragmentManager().beginTransaction().add(R.id.fl, chat).commitNow();
		vod.getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
		ShadowLooper.idleMainLooper();

		// a guest opening it with the course check is sent to the course and gets no player
		AVUser.logOut();
		VodAutoActivityForIndex guest = Robolectric.buildActivity(VodAutoActivityForIndex.class,
				new Intent().putExtra("livesubject", first.toString()).putExtra("yanzheng", true)).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(guest.isFinishing());
		assertEquals(null, field(guest, "vodPlayer"));
	}

	/** The short-lesson replay: a speed picked while the replay has no address, and a guest's course check. */
	@Test
	public void xpfbhReplaySpeedWithoutAddressAndGuestCheck() throws Exception {
		CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		// This lesson has no huifangid, so the speed change happens with no replay address, and
		// the screen is expected to stay open.
		LiveSubject pending = CourseDetailTest.subject(c, "第一讲 总论", 1, "2026-01-05", null);
		VodAutoActivityForXpfbh vod = Robolectric.buildActivity(VodAutoActivityForXpfbh.class,
				new Intent().putExtra("livesubject", pending.toString())).setup().get();
		ShadowLooper.idleMainLooper();
		vod.findViewById(R.id.iv_beisu).performClick();
		shadowOf(vod.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb2).performClick();
		assertFalse(vod.isFinishing());

		// The guest case uses a lesson that has a replay id, so the finish comes from the course
		// check rather than from a missing address.
		AVUser.logOut();
		LiveSubject ready = CourseDetailTest.subject(c, "第二讲 资产", 2, "2026-01-12", "vod-2");
		VodAutoActivityForXpfbh guest = Robolectric.buildActivity(VodAutoActivityForXpfbh.class,
				new Intent().putExtra("livesubject", ready.toString()).putExtra("yanzheng", true)).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(guest.isFinishing());
		assertEquals(null, field(guest, "player"));
	}

	/**
	 * getDeclaredField searches only the object's own runtime class, so a field declared in a
	 * superclass throws NoSuchFieldException. setAccessible opens private fields for reading.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void replayPlaysAndDownloadIsListed() throws Exception {
		CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		LiveSubject first = CourseDetailTest.subject(c, "第一讲 总论", 1, "2026-01-05", "vod-1");
		// The second replay lesson is never downloaded, so the download list below is expected to
		// show one row.
		CourseDetailTest.subject(c, "第二讲 资产", 2, "2026-01-12", "vod-2");

		Intent i = new Intent().putExtra("livesubject", first.toString());
		VodAutoActivityForNew vod = Robolectric.buildActivity(VodAutoActivityForNew.class, i).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("VodAutoActivityForNew shows: " + AppStart.visibleTexts(vod.getWindow().getDecorView()));
		ViewPager pager = (ViewPager) vod.findViewById(R.id.pager);
		// Page index 2 of the replay's pager is the schedule.
		assertEquals("课程表", pager.getAdapter().getPageTitle(2));

		vod.findViewById(R.id.iv_download).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("已加入直播回放列表,请在个人中心查看", ShadowToast.getTextOfLatestToast());
		// the same replay again is refused
		vod.findViewById(R.id.iv_download).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("视频已下载", ShadowToast.getTextOfLatestToast());

		// The list is built fresh and reads what the download click stored, so only the first
		// lesson's name appears.
		LiveDownloadActivity list = Robolectric.buildActivity(LiveDownloadActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("LiveDownloadActivity shows: " + AppStart.visibleTexts(list.getWindow().getDecorView()));
		ListView lv = (ListView) list.findViewById(R.id.lv_live_download);
		assertEquals(1, lv.getAdapter().getCount());
		TextView name = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_livedownload_tv_content);
		assertEquals("第一讲 总论", name.getText().toString());
	}
}
