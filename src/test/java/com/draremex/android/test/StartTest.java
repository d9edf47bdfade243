/*
 * Tests of the launch path. Each test points the backend store at a temporary folder, saves
 * records such as the settings record or a live lesson, and starts the app through AppStart. The
 * tests then check the main screen's texts, the splash ad, leaving the splash early and the update
 * tip.
 */
package com.draremex.android.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;

import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Passpeople;
import com.draremex.android.test.ui.common.MainActivity;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	/** The app-wide settings record with its switches off. */
	static Passpeople passpeople() {
		// Sets every listed switch to false, so tests start from the same known settings record.
		Passpeople passpeople = new Passpeople();
		for (String flag : new String[]{"isinvitecode", "isFeed", "iszhiboke", "iszhibokeForPrimary", "istongguanban",
				"istongguanbanForPrimary", "isredbagshow", "isztsl"}) {
			passpeople.put(flag, false);
		}
		return passpeople;
	}

	@Test
	public void launcherLeadsToMainActivityWithItsThreeTabs() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		Passpeople passpeople = passpeople();
		// This count is expected to appear as one of the visible texts.
		passpeople.put("allpeople", 2046);
		passpeople.put("version", "2.6.0");
		passpeople.save();

		Activity screen = AppStart.launch();

		assertEquals(MainActivity.class, screen.getClass());
		List<String> texts = AppStart.visibleTexts(screen.getWindow().getDecorView());
		// Uses containsAll, so other texts may also appear; the message prints the full list on
		// failure.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("做题", "直播", "我", "2046")));
	}

	@Test
	public void aLessonLiveNowMarksTheLiveTab() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		LiveCourse course = new LiveCourse();
		course.put("count", 5);
		LiveSubject lesson = new LiveSubject();
		// Today's date with a whole-day time range makes the lesson live whenever the test runs.
		lesson.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		lesson.put("time", "00:00-24:00");
		lesson.put("liveCourse", course);
		lesson.save();

		List<String> texts = AppStart.visibleTexts(AppStart.launch().getWindow().getDecorView());

		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("做题", "直播中", "我")));
		// The plain "直播" label is replaced by "直播中", not shown next to it.
		assertTrue(texts.toString(), !texts.contains("直播"));
	}

	/** A splash ad of the settings record is kept for the next launch, which shows it and opens its page on a tap. */
	@Test
	public void aSplashAdShowsAtTheNextLaunch() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		File image = store.newFile("ad.png");
		FileOutputStream out = new FileOutputStream(image);
		// Writes a real 4×4 PNG so the ad image can be decoded into a drawable.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Passpeople passpeople = passpeople();
		passpeople.put("splashimage", new AVFile("ad1", image.getPath(), null));
		passpeople.put("splashurl", "http://localhost/ad");
		passpeople.save();
		// This launch only stores the ad; the splash built next stands for the following launch,
		// which shows it.
		AppStart.launch();

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ImageView ad = (ImageView) splash.findViewById(R.id.netsplash);
		assertNotNull(ad.getDrawable());
		// The skip label starts its countdown at 3.
		assertEquals("3跳过", ((TextView) splash.findViewById(R.id.tv_skip)).getText().toString());
		ad.performClick();
		Intent page = shadowOf(splash).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://localhost/ad", page.getStringExtra("url"));

		// Removing the image from the settings record and launching again must leave the splash
		// without an ad.
		passpeople.put("splashimage", null);
		passpeople.save();
		AppStart.launch();
		assertNull(((ImageView) Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.netsplash)).getDrawable());
	}

	/** Leaving the splash before its 3 s are up opens no main screen. */
	@Test
	public void backOnTheSplashOpensNoMainScreen() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		// Drives the splash all the way to destroyed before its delay has run out.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
		// Advances past the 3 s delay, so any start still pending would have happened.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	/** The update tip shows at the first start of this version, and not again. */
	@Test
	public void theUpdateTipShowsOnce() throws Exception {
		System.setProperty("avos.store", store.getRoot().getPath());
		AppStart.launch();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertEquals("更新通知", ((TextView) tip.findViewById(R.id.title)).getText().toString());
		// Closing the tip is what marks it as seen for this version.
		tip.findViewById(R.id.close).performClick();

		AppStart.launch();
		// After the second launch, the most recent dialog is not showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
