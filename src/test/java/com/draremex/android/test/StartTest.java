package com.draremex.android.test;

import android.app.Activity;

import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Passpeople;
import com.draremex.android.test.ui.common.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Test
	public void launcherLeadsToMainActivityWithItsThreeTabs() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		Passpeople passpeople = new Passpeople();
		passpeople.put("allpeople", 2046);
		for (String flag : new String[]{"isinvitecode", "isFeed", "iszhiboke", "iszhibokeForPrimary", "istongguanban",
				"istongguanbanForPrimary", "isredbagshow", "isztsl"}) {
			passpeople.put(flag, false);
		}
		passpeople.save();

		Activity screen = AppStart.launch();

		assertEquals(MainActivity.class, screen.getClass());
		List<String> texts = AppStart.visibleTexts(screen.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("做题", "直播", "我", "2046")));
	}

	@Test
	public void aLessonLiveNowMarksTheThirdTab() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		LiveCourse course = new LiveCourse();
		course.put("count", 5);
		LiveSubject lesson = new LiveSubject();
		long now = System.currentTimeMillis();
		SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
		lesson.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)));
		lesson.put("time", hm.format(new Date(now - 120000)) + "-" + hm.format(new Date(now + 120000)));
		lesson.put("liveCourse", course);
		lesson.save();

		List<String> texts = AppStart.visibleTexts(AppStart.launch().getWindow().getDecorView());

		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("做题", "直播", "直播中")));
		assertTrue(texts.toString(), !texts.contains("我"));
	}
}
