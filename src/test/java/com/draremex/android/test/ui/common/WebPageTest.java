/*
 * Drives WebActivity with QR-style addresses and checks which screen it starts, using records
 * saved in a per-test store. setUp saves a chapter and a knowledge point and links each to a
 * QrRule by its index string. open builds the activity and polls for the first intent it starts.
 * The test walks three cases in order: a chapter rule, a knowledge-point rule before and after
 * sign-in, and an index that has no rule.
 */
package com.draremex.android.test.ui.common;

import android.content.Intent;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.draremex.android.test.R;

import com.avos.avoscloud.AVObject;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.QrRule;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WebActivity as a push message opens it from MainActivity: a "?kd..." address is looked up as a
 * QR rule and turned into a native screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// Set before the first save below; the rule makes a new folder for each test.
		System.setProperty("avos.store", store.getRoot().getPath());
		Chapter chapter = new Chapter();
		chapter.put("indexId", 7);
		chapter.put("parentId", 1);
		chapter.put("content", "第一章 总论");
		chapter.save();
		// Type 1 with the record under "chapter"; the test later expects indexId 7 as the int
		// extra "data" and the chapter content as "title".
		rule("kdvideo12", 1, "chapter", chapter);
		KnowledgePoint point = new KnowledgePoint();
		point.put("content", "会计要素");
		point.save();
		// Type 0 with the record under "knowledgepoint"; this is the case that depends on sign-in.
		rule("kdvideo13", 0, "knowledgepoint", point);
	}

	/**
	 * The key argument names the field that holds the target, so the same helper serves both kinds
	 * of rule.
	 */
	private static void rule(String index, int type, String key, AVObject target) throws Exception {
		QrRule rule = new QrRule();
		rule.put("index", index);
		rule.put("type", type);
		rule.put(key, target);
		rule.save();
	}

	private static Intent open(String url) {
		// Clearing first means a start left over from an earlier open cannot be returned for this
		// address.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url)).setup();
		// The screen is started some time after setup, so the loop idles the main looper and
		// sleeps 10 ms for up to 100 rounds, about one second, and stops as soon as a start is
		// queued.
		for (int i = 0; i < 100 && shadowOf(c.get()).peekNextStartedActivity() == null; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Returns null when nothing was started in that time, which is what the unknown-index case
		// asserts.
		return shadowOf(c.get()).getNextStartedActivity();
	}

	@Test
	public void qrAddressesOpenTheirScreens() throws Exception {
		Intent chapter = open("m.example.com/qr?kdvideo12");
		assertEquals(KnowPointActivity.class.getName(), chapter.getComponent().getClassName());
		assertEquals(7, chapter.getIntExtra("data", -1));
		assertEquals("第一章 总论", chapter.getStringExtra("title"));

		// a single point needs a signed-in user first
		Intent point = open("m.example.com/qr?kdvideo13");
		assertEquals(LoginActivity.class.getName(), point.getComponent().getClassName());

		User user = new User();
		user.put("username", "13800000000");
		user.put("password", "pw");
		user.save();
		// No callback is given, and nothing waits here; the next open runs the main looper before
		// its result is read.
		AVUser.logInInBackground("13800000000", "pw", null, User.class);
		Intent signedIn = open("m.example.com/qr?kdvideo13");
		assertEquals(VideoDetail2Activity.class.getName(), signedIn.getComponent().getClassName());
		VideoDetail2Activity video = Robolectric.buildActivity(VideoDetail2Activity.class, signedIn).setup().get();
		// Same polling pattern as open, here waiting until the title view has any text.
		for (int i = 0; i < 100 && ((TextView) video.findViewById(R.id.tv_know_title)).length() == 0; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// The shown title is the fixed prefix 知识点 and a space, followed by the point's content.
		assertEquals("知识点 会计要素", ((TextView) video.findViewById(R.id.tv_know_title)).getText().toString());

		// no rule for this index: the page stays
		assertNull(open("m.example.com/qr?kdvideo99"));
	}
}
