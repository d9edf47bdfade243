/*
 * Exercises the live room and the rating screens, reusing CourseDetailTest for sign-in and lessons
 * and LiveTabTest for courses. A lesson meant to be live gets today's date formatted as yyyy-MM-dd
 * and a window covering the whole day, so the room treats it as live whenever the test runs.
 * Ratings are saved through the rating helper or directly. Assertions read counts, dates and the
 * resulting average back from the room, the score list and the store.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draremex.android.test.AppStart;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LookScoreActivity;
import com.draremex.android.test.ui.live.fragment.VodChatFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining a live lesson from the schedule, and rating it in the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	/**
	 * Saves one rating by user for lesson s with a fixed text and returns it, so a caller can read
	 * its creation time.
	 */
	static LiveSubjectPingfen rating(User user, LiveSubject s, int score) throws Exception {
		LiveSubjectPingfen p = new LiveSubjectPingfen();
		p.put("user", user);
		p.put("liveSubject", s);
		p.put("score", score);
		p.put("content", "讲得清楚");
		p.save();
		return p;
	}

	@Test
	public void ratedUserOpensLookScoreFromRoom() throws Exception {
		User me = CourseDetailTest.signIn();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		LiveSubject s = CourseDetailTest.subject(LiveTabTest.course("初级会计实务", 1, 19900, 10), "第三讲 负债", 3, today, null);
		// Today's date plus the whole-day window keeps the lesson live at any clock time, and
		// liveid gives the room a stream id.
		s.put("time", "00:00-23:59");
		s.put("liveid", "live-3");
		s.save();
		// One saved rating is what makes the label count read 1.
		rating(me, s, 4);
		LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class, new Intent().putExtra("livesubject", s.toString())).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("查看评分(1人已评)", ((TextView) room.findViewById(R.id.qupingfen)).getText().toString());
		// The test expects the click to pass the lesson's objectId to the score list under the
		// livesubjectObjectid extra.
		room.findViewById(R.id.ll_chakanpingfen).performClick();
		Intent look = shadowOf(room).getNextStartedActivity();
		assertEquals(LookScoreActivity.class.getName(), look.getComponent().getClassName());
		assertEquals(s.getObjectId(), look.getStringExtra("livesubjectObjectid"));

		// the replay chat's rating count answers after that chat has been left, and shows nothing
		VodChatFragment chat = new VodChatFragment();
		chat.setSubjectObjectId(s.getObjectId());
		room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
		room.getSupportFragmentManager().beginTransaction().remove(chat).commitNow();
		// Thirty rounds of a 10 ms sleep followed by a looper idle give that answer roughly 300 ms
		// to arrive after removal. The test passes if its delivery throws nothing.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void lookScoreShowsEachRatingsDate() throws Exception {
		// Another user, saved but never logged in, owns the rating, so the list shows someone
		// other than the signed-in user.
		User other = new User();
		other.put("nickname", "老李");
		other.save();
		CourseDetailTest.signIn();
		LiveSubject s = CourseDetailTest.subject(LiveTabTest.course("初级会计实务", 1, 19900, 10), "第三讲 负债", 3, "2026-01-19", null);
		LiveSubjectPingfen old = rating(other, s, 4);
		// as 查看评分 opens it
		LookScoreActivity look = Robolectric.buildActivity(LookScoreActivity.class, new Intent().putExtra("livesubjectObjectid", s.getObjectId())).setup().get();
		ShadowLooper.idleMainLooper();
		ListView lv = (ListView) look.findViewById(R.id.look_score_lv);
		TextView date = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_lookscore_tv_date);
		// The expected date is the rating's own creation time formatted as yyyy-MM-dd, not the
		// lesson's date.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old.getCreatedAt()), date.getText().toString());
	}

	@Test
	public void joinsRoomAndRatingUpdatesAverage() throws Exception {
		User other = new User();
		other.put("username", "13900000000");
		other.put("nickname", "老李");
		other.save();
		User me = CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		LiveSubject s = CourseDetailTest.subject(c, "第三讲 负债", 3, today, null);
		s.put("time", "00:00-23:59");
		s.put("liveid", "live-3");
		s.put("livepass", "123456");
		s.put("score", 5);
		s.save();
		// One earlier rating of 5 from the other user matches the lesson's stored score of 5 and
		// sets up the average checked at the end.
		LiveSubjectPingfen old = new LiveSubjectPingfen();
		old.put("user", other);
		old.put("liveSubject", s);
		old.put("score", 5);
		old.put("content", "讲得清楚");
		old.save();

		// a broken extra is refused
		LiveAutoActivity3 bad = Robolectric.buildActivity(LiveAutoActivity3.class, new Intent()).setup().get();
		assertTrue(bad.isFinishing());

		// as the schedule starts it for a lesson that is live now
		Intent i = new Intent().putExtra("livesubject", s.toString());
		LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class, i).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("LiveAutoActivity3 shows: " + AppStart.visibleTexts(room.getWindow().getDecorView()));
		ViewPager pager = (ViewPager) room.findViewById(R.id.pager);
		// The room is expected to have three pages, and index 2 holds the rating list.
		assertEquals(3, pager.getAdapter().getCount());

		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		ListView ratings = (ListView) room.findViewById(R.id.lv);
		assertEquals(1, ratings.getAdapter().getCount());
		TextView pf = (TextView) room.findViewById(R.id.tv_pf);
		// The first click switches the button into its submit state. The second click, after the
		// stars and text are filled in, saves the rating and refreshes the list to two entries.
		pf.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("提交", pf.getText().toString());
		((RatingBar) room.findViewById(R.id.score_rb)).setRating(2);
		((EditText) room.findViewById(R.id.content)).setText("节奏有点快");
		pf.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, ratings.getAdapter().getCount());
		// Querying by user alone finds the new rating, because the only other rating belongs to
		// the other user.
		LiveSubjectPingfen mine = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class).whereEqualTo("user", me).getFirst();
		assertEquals("节奏有点快", mine.getContent());
		// average of 5 (one rating) and 2, rounded down
		assertEquals(3, LiveSubject.getQuery(LiveSubject.class).whereEqualTo("objectId", s.getObjectId()).getFirst().getInt("score"));
	}
}
