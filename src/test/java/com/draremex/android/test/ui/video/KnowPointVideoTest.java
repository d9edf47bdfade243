/*
 * Robolectric tests for the chapter's knowledge-point list (KnowPointActivity) and the two point
 * video pages. Every test saves KnowledgePoint records through point, opens the list with a
 * chapter id in the "data" extra, and calls waitFor to poll the main looper until the adapter has
 * rows. It then opens a video page, either from the intent the list recorded or from one it
 * builds, and steers it with synthetic gestures from drag and clicks. Screen text is read back
 * through text. Static state is handled around each test: setUp points the "avos.store" property
 * at a fresh temporary folder and re-enables ButterKnife's click flag, and the @After method
 * resets two AppState fields.
 */
package com.draremex.android.test.ui.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.KnowPointGuideActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.draremex.android.test.ui.video.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chapter's knowledge points, opened with the Intent that a QR rule of type 1 builds, then one
 * point's video page and its "next point" row.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowPointVideoTest {
	/**
	 * The rule creates a new root folder before each test and deletes it afterwards, so setUp must
	 * read its path inside the test, not at class load.
	 */
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	/**
	 * AppState fields are static and outlive one test, so they go back to false and 0 here;
	 * otherwise a later test would start from whatever the last one left.
	 */
	@After
	public void dayModeAndSmallFont() {
		AppState.isPaused = false;
		AppState.STATE_ZERO = 0;
	}

	@Before
	public void setUp() throws Exception {
		// Records saved by point in this test go under a folder no other test shares, as far as
		// the store follows this property.
		System.setProperty("avos.store", store.getRoot().getPath());
		// ButterKnife re-arms its static click debounce with a posted runnable, which an earlier
		// test's looper reset may have dropped
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		// The field is private and static, so the reflective write needs setAccessible and takes
		// null as its target.
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/**
	 * The same order number fills both indexId and orderIndex; for example, point(7, 2, …) stores
	 * 2 in each. pointAAnalyse is pointA plus a fixed suffix, and pointBAnalyse is always empty.
	 * The record is saved before it is returned.
	 */
	private static KnowledgePoint point(int chapterId, int order, String content, String pointA, String pointB) throws Exception {
		KnowledgePoint p = new KnowledgePoint();
		p.put("chapterId", chapterId);
		p.put("indexId", order);
		p.put("orderIndex", order);
		p.put("content", content);
		p.put("pointA", pointA);
		p.put("pointAAnalyse", pointA + "的解析");
		p.put("pointB", pointB);
		p.put("pointBAnalyse", "");
		p.save();
		return p;
	}

	/**
	 * Checks the condition before each round and stops after at most 300 rounds of roughly 10 ms,
	 * so about 3 s. It never fails on timeout; the caller's next assertion does. A final idle runs
	 * work that the last true check posted.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pageScrollsAfterASeekDragAndASwipeOpensTheNextPoint() throws Exception {
		// The points are saved out of order; the later titles expect order 1 to come first.
		point(7, 2, "借贷记账法", "记账规则", "");
		point(7, 1, "会计要素", "资产", "负债");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowPointActivity.class);
		intent.putExtra("data", 7);
		intent.putExtra("courseId", 1);
		final KnowPointActivity list = Robolectric.buildActivity(KnowPointActivity.class, intent).setup().get();
		final ListView listView = list.getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listView.getAdapter().getCount() > 0;
			}
		});
		shadowOf(listView).performItemClick(0);
		// The item click only records the intent, so the video page is built from that recorded
		// intent.
		VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		View page = video.findViewById(R.id.sl_root_box);

		// a sideways drag on the video seeks; the page scrolls again once the finger is lifted
		drag(video.findViewById(R.id.rl_mask), 100, 50, 250, 50);
		// Moves from near the bottom to y 10, an upward finger move; scrollY above 0 shows the
		// page scrolled after the seek drag ended.
		drag(page, 50, page.getHeight() - 10, 50, 10);
		assertTrue(page.getScrollY() > 0);
		// a leftward swipe on the page opens the next point, a rightward one the previous
		drag(page, 250, 20, 50, 20);
		ShadowLooper.idleMainLooper();
		assertEquals("知识点2 借贷记账法", text(video.findViewById(R.id.tv_know_title)));
		drag(page, 50, 20, 250, 20);
		ShadowLooper.idleMainLooper();
		assertEquals("知识点1 会计要素", text(video.findViewById(R.id.tv_know_title)));
	}

	/** A point page opened by id (as a pass list does) follows swipes; a failed load leaves exam and share inert. */
	@Test
	public void pointPageByIdFollowsSwipesAndSurvivesAFailedLoad() throws Exception {
		point(7, 1, "会计要素", "资产", "");
		point(7, 2, "借贷记账法", "记账规则", "");
		point(7, 3, "会计科目", "科目", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowPointActivity.class).putExtra("data", 7).putExtra("courseId", 1);
		final ListView listView = Robolectric.buildActivity(KnowPointActivity.class, intent).setup().get().getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listView.getAdapter().getCount() > 0;
			}
		});
		// The page gets the first list row's objectId rather than the row's click, and the "d2"
		// extra is 0.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoDetail2Activity.class)
				.putExtra("objectId", KnowPointActivity.adapter.getItemAt(0).getObjectId()).putExtra("d2", 0);
		final VideoDetail2Activity video = Robolectric.buildActivity(VideoDetail2Activity.class, open).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(video.findViewById(R.id.tv_know_title)).contains("会计要素");
			}
		});
		View page = video.findViewById(R.id.sl_root_box);
		// Swipes run near the page's bottom edge rather than at the top as in the first test.
		int y = page.getHeight() - 10;
		drag(page, 250, y, 50, y);
		ShadowLooper.idleMainLooper();
		assertEquals("知识点 借贷记账法", text(video.findViewById(R.id.tv_know_title)));
		// With three points, the next row names the third while the second is shown.
		assertEquals("下一个知识点：会计科目", text(video.findViewById(R.id.tv_next_know)));
		drag(page, 50, y, 250, y);
		ShadowLooper.idleMainLooper();
		assertEquals("知识点 会计要素", text(video.findViewById(R.id.tv_know_title)));

		// No saved point has objectId "none", so the load finds nothing and the wait ends when
		// AppState.currentKnowledgePoint is null.
		final VideoDetail2Activity missing = Robolectric.buildActivity(VideoDetail2Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoDetail2Activity.class).putExtra("objectId", "none")).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppState.currentKnowledgePoint == null;
			}
		});
		while (shadowOf(missing).getNextStartedActivity() != null) ;
		missing.findViewById(R.id.tv_do_exam).performClick();
		missing.findViewById(R.id.iv_share_video).performClick();
		assertEquals(null, shadowOf(missing).getNextStartedActivity());
	}

	/**
	 * Sends DOWN, then five MOVE events 10 ms apart at evenly spaced points, then UP at 60 ms. For
	 * x0 250 and x1 50 the moves land at 210, 170, 130, 90 and 50. Events go straight to the view,
	 * not through the window.
	 */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 5; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	@Test
	public void chapterListOpensTappedPointAndItsNext() throws Exception {
		point(7, 2, "借贷记账法", "记账规则", "");
		point(7, 1, "会计要素", "资产", "负债");
		// Chapter 8 is a decoy; the count of 2 proves the list filters by the "data" chapter id.
		point(8, 1, "别的章节", "收入", "费用");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowPointActivity.class);
		intent.putExtra("data", 7);
		intent.putExtra("courseId", 1);
		intent.putExtra("title", "第一章 总论");
		final KnowPointActivity list = Robolectric.buildActivity(KnowPointActivity.class, intent).setup().get();
		final ListView listView = list.getListView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listView.getAdapter().getCount() > 0;
			}
		});
		assertEquals(2, listView.getAdapter().getCount());
		assertEquals("会计要素", KnowPointActivity.adapter.getItemAt(0).getContent());

		shadowOf(listView).performItemClick(0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(0, open.getIntExtra("d2", -1));

		// The controller is kept for the configuration changes near the end.
		ActivityController<VideoDetailActivity> videoController = Robolectric.buildActivity(VideoDetailActivity.class, open).setup();
		VideoDetailActivity video = videoController.get();
		ShadowLooper.idleMainLooper();
		// the first video page shows the swipe guide once; a tap on it closes it for good
		Intent guide = shadowOf(video).getNextStartedActivity();
		assertEquals(KnowPointGuideActivity.class.getName(), guide.getComponent().getClassName());
		KnowPointGuideActivity shown = Robolectric.buildActivity(KnowPointGuideActivity.class, guide).setup().get();
		shown.findViewById(R.id._rl_guide_root_box).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shown.isFinishing());
		// The preference is read after the tap, proving the close also stored the flag.
		assertFalse(PreferenceUtils.getInstance(shown).shouldShowKnowPointGuide());
		assertEquals("知识点1 会计要素", text(video.findViewById(R.id.tv_know_title)));
		assertEquals("下一个知识点：借贷记账法", text(video.findViewById(R.id.tv_next_know)));

		// an invite shared before (as the invite page does) leaves its link out of the video share
		ShareUtils.shareInvite(video, "K9", "小王");
		// Discards the invite's own share intent so the next read returns the video share.
		shadowOf(video).getNextStartedActivity();
		video.findViewById(R.id.iv_share_video).performClick();
		ShadowLooper.idleMainLooper();
		// The started intent is a chooser; the share text sits in the intent wrapped under
		// EXTRA_INTENT.
		String shared = shadowOf(video).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
				.getStringExtra(Intent.EXTRA_TEXT);
		// The text must begin with the point content and a space, and it must not carry the invite
		// link.
		assertTrue(shared, shared.startsWith("会计要素 ") && !shared.contains(AppState.INVITE_CODE_URL));

		// night mode and the large font also reach the next point's blocks
		LinearLayout box = (LinearLayout) video.findViewById(R.id.ll_know_box);
		video.findViewById(R.id.iv_night_mode_more).performClick();
		// Font and night options live in a popup window, found as the application's latest one.
		View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		settings.findViewById(R.id.tv_textsize_big).performClick();
		settings.findViewById(R.id.tv_night).performClick();
		ShadowLooper.idleMainLooper();
		// The big-font size is captured before moving on, so the next point's title can be
		// compared to it.
		float large = ((TextView) box.getChildAt(0).findViewById(R.id.tv_know_parse_title)).getTextSize();

		video.findViewById(R.id.ll_next_know).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("知识点2 借贷记账法", text(video.findViewById(R.id.tv_know_title)));
		assertEquals(View.GONE, video.findViewById(R.id.ll_next_know).getVisibility());
		TextView title = (TextView) box.getChildAt(0).findViewById(R.id.tv_know_parse_title);
		// The tolerance of 0.01 absorbs float rounding in the text size.
		assertEquals(large, title.getTextSize(), 0.01f);
		// 0xff888888 is an opaque grey with equal channels.
		assertEquals(0xff888888, title.getCurrentTextColor());
		// at the last point, turning to landscape and back leaves the next row hidden
		Configuration config = new Configuration(video.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		videoController.configurationChange(config);
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		videoController.configurationChange(config);
		assertEquals(View.GONE, video.findViewById(R.id.ll_next_know).getVisibility());
		// only the second point's blocks remain; its empty pointB shows no title
		assertEquals(3, box.getChildCount());
		assertEquals("记账规则", text(box.getChildAt(0).findViewById(R.id.tv_know_parse_title)));
		assertEquals(View.GONE, box.getChildAt(1).findViewById(R.id.tv_know_parse_title).getVisibility());
	}

	/** Back while picking points to download leaves the picking and keeps the list open; picked sizes add up past 2 GB. */
	@Test
	public void backLeavesDownloadSelection() throws Exception {
		for (KnowledgePoint p : new KnowledgePoint[] {point(7, 1, "会计要素", "资产", "负债"), point(7, 2, "借贷记账法", "记账规则", "")}) {
			// 1536 × 1024 × 1024 = 1,610,612,736 bytes (1.5 GiB) fits in an int. Two of them make
			// 3,221,225,472, above Integer.MAX_VALUE, so the expected "3.00GB" holds only if the
			// sum is not kept in an int.
			p.put("videoId", new AVFile("v.mp4", "http://localhost/v.mp4", java.util.Collections.<String, Object>singletonMap("size", 1536 * 1024 * 1024)));
			p.save();
		}
		User user = new User();
		user.put("username", "13800000000");
		user.put("password", "pw");
		user.save();
		// The callback is empty; later steps run after the list's wait, not after this login.
		AVUser.logInInBackground("13800000000", "pw", new LogInCallback<User>() {
			public void done(User u, AVException e) {
			}
		}, User.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowPointActivity.class).putExtra("data", 7).putExtra("title", "第一章 总论");
		final KnowPointActivity list = Robolectric.buildActivity(KnowPointActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getListView().getAdapter().getCount() > 0;
			}
		});
		// The right title image switches the adapter into picking mode, as the next assertion
		// checks.
		list.onRightImageClick();
		assertTrue(KnowPointActivity.adapter.isEditMode());
		// Picks rows 0 and 1 in turn and, after each, waits until the info line reports that many
		// picked.
		for (final int picked : new int[] {1, 2}) {
			shadowOf(list.getListView()).performItemClick(picked - 1);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return text(list.findViewById(R.id.tv_download_info)).startsWith("已选" + picked);
				}
			});
		}
		assertTrue(text(list.findViewById(R.id.tv_download_info)).startsWith("已选2个，共3.00GB"));
		// A full down-up pair is sent, as the activity may act on either edge.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(KnowPointActivity.adapter.isEditMode());
		assertFalse(list.isFinishing());
	}

	private static String text(View v) {
		// A view that is not a TextView throws ClassCastException, and a missing view throws
		// NullPointerException.
		return ((TextView) v).getText().toString();
	}
}
