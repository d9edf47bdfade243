/*
 * Exercises the live tab of MainActivity against courses saved in a per-test store. course is the
 * shared LiveCourse factory used across the package. The test checks the list rows, item and
 * button clicks, and the switch between bought and all courses. It also checks that the tab is
 * rebuilt after leaving it and coming back.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.ui.common.MainActivity;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.LiveNoticeActivity;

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

/** Tab 直播 of MainActivity: the course list from the store, its clicks, the notice area. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	/**
	 * Price is in cents, so 19900 shows as ￥199.0. Sum is fixed at 100, and the end date lies far
	 * ahead so the course is not past its end.
	 */
	static LiveCourse course(String name, int index, int price, int count) throws Exception {
		LiveCourse c = new LiveCourse();
		c.put("name", name);
		c.put("index", index);
		c.put("price", price);
		c.put("count", count);
		c.put("sum", 100);
		c.put("level", 1);
		c.put("teachers", "张老师");
		c.put("content", name + "精讲");
		c.put("endDate", "2099-12-31");
		c.save();
		return c;
	}

	@Test
	public void listsCoursesAndOpensDetailAndNotice() throws Exception {
		LiveCourse first = course("初级会计实务", 1, 19900, 10);
		// Count 0: this row should show the sold mark.
		course("经济法基础", 2, 9900, 0);
		// today's only subject ended long ago: the tab shows the notice area instead of a banner
		LiveSubject ended = new LiveSubject();
		ended.put("name", "第一讲");
		ended.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		// A one-minute window at the start of the day, so the lesson has ended at any time after
		// 00:01.
		ended.put("time", "00:00-00:01");
		ended.put("liveCourse", first);
		ended.save();

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Index 1 is the live tab; its fragment is then found by its tag.
		main.selectTab(1);
		ShadowLooper.idleMainLooper();
		Fragment tab = main.getSupportFragmentManager().findFragmentByTag("直播");
		View root = tab.getView();
		ListView lv = (ListView) root.findViewById(R.id.lv);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("初级会计实务", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("￥199.0", ((TextView) row.findViewById(R.id.price)).getText().toString());
		View sold = lv.getAdapter().getView(1, null, lv);
		// Row 1 is the course with count 0.
		assertEquals(View.VISIBLE, sold.findViewById(R.id.iv_sold).getVisibility());

		lv.performItemClick(row, 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(LiveCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The extra is the course's text form and parses back to the same record.
		assertEquals(first.getObjectId(), LiveCourse.parseAVObject(detail.getStringExtra("livecourse")).getObjectId());

		assertEquals(View.VISIBLE, root.findViewById(R.id.yg_rl).getVisibility());
		root.findViewById(R.id.yg_bt).performClick();
		assertEquals(LiveNoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// no one signed in: the bought tab is empty and says so
		root.findViewById(R.id.buy).performClick();
		ShadowLooper.idleMainLooper();
		// Both the empty image and an empty adapter are checked.
		assertEquals(View.VISIBLE, root.findViewById(R.id.iv_empty).getVisibility());
		assertTrue(lv.getAdapter().isEmpty());

		// back on all courses the empty image goes
		root.findViewById(R.id.all).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, root.findViewById(R.id.iv_empty).getVisibility());
		assertEquals(2, lv.getAdapter().getCount());

		// leaving the tab and coming back builds it again
		main.selectTab(2);
		main.selectTab(1);
		ShadowLooper.idleMainLooper();
		// The same fragment object is read again, and its view holds the rebuilt list.
		assertEquals(2, ((ListView) tab.getView().findViewById(R.id.lv)).getAdapter().getCount());
	}
}
