package com.draremex.android.test;

import android.app.Activity;

import com.draremex.android.test.domain.Passpeople;
import com.draremex.android.test.ui.common.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
