/*
 * Checks the course notice page of a bought course: it hands a listening account to the signed-in
 * user and routes one link to customer service. The store holds three account codes so that only
 * one fits: one is taken by another user, one is of another course type, and one is free. Links in
 * the page are tested by calling the WebView client directly.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import com.tencent.smtt.sdk.WebView;
import android.widget.TextView;

import com.draremex.android.test.AppStart;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.AccountCode;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.easemob.easeui.widget.TempConsts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course notice of a bought course: the listening account it hands out, and its customer-service link. */
@RunWith(RobolectricTestRunner.class)
public class HelpdeskTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	@Test
	public void noticeHandsOutAccountAndOpensCustomerService() throws Exception {
		// Owner of the taken code, saved before the current user signs in.
		User other = new User();
		other.put("username", "13900000000");
		other.save();
		User me = CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		// isaccountcode true and coursetype CJ make the page look for a CJ code; page 2 and the
		// headmaster feed the notice tab.
		ShicaoTest.saved(c, "listtype", 1, "needfill", false, "page", 2, "isaccountcode", true, "coursetype", "CJ",
				"headmaster", "李老师", "course_start", "2026-01-01", "course_end", "2026-06-30",
				"introducebuy", "<a href=\"http://kdkjzx.app/kefu\">联系客服</a>");
		ShicaoTest.saved(new AccountCode(), "code", "KD-0001", "coursetype", "CJ", "user", other);
		// Type ZJ differs from the course's CJ, so this code must be passed over.
		ShicaoTest.saved(new AccountCode(), "code", "ZJ-0001", "coursetype", "ZJ");
		// The only CJ code with no user, so it is the one the page should hand out.
		AccountCode free = (AccountCode) ShicaoTest.saved(new AccountCode(), "code", "KD-0002", "coursetype", "CJ");
		// Purchase record with status 0 for the signed-in user, so the page opens as bought.
		ShicaoTest.saved(new HavedLiveCourse(), "user", me, "livecourseid", c, "status", 0);

		Intent i = new Intent().putExtra("livecourse", c.toString()).putExtra("isbuy", true);
		LiveCourseDetailActivity a = Robolectric.buildActivity(LiveCourseDetailActivity.class, i).setup().get();
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals("课程须知", pager.getAdapter().getPageTitle(2));
		// A second idle before the notice views are read.
		ShadowLooper.idleMainLooper();
		// Printed for diagnosis only; no assertion depends on it.
		System.out.println("课程须知 shows: " + AppStart.visibleTexts(a.getWindow().getDecorView()));
		assertEquals("班主任：李老师", ((TextView) a.findViewById(R.id.tv_headmaster)).getText().toString());
		// the free account of this course type is handed to this user, the other user's stays theirs
		assertEquals("听课账号：KD-0002", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
		// Reading the code back from the store shows it is saved to the current user, not only
		// displayed.
		assertEquals(me.getObjectId(), AccountCode.getQuery(AccountCode.class).whereEqualTo("code", "KD-0002").getFirst()
				.getAVObject("user").getObjectId());

		WebView web = (WebView) a.findViewById(R.id.wvwebview);
		// True means the client handled the link itself instead of letting the page load it.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "http://kdkjzx.app/kefu"));
		Intent kefu = shadowOf(a).getNextStartedActivity();
		assertEquals("com.easemob.helpdeskdemo.ui.LoginActivity", kefu.getComponent().getClassName());
		// The helpdesk title is set as a side effect of the same call.
		assertEquals("口袋会计咨询", TempConsts.title_kefu);
		// an ordinary link stays in the page
		assertEquals(false, web.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/outline"));
	}
}
