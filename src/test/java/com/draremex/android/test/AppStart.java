/*
 * Helpers that other tests reuse to start the app the way a launcher does. launch resolves the
 * launcher activity through the package manager, builds it through resume, advances the main
 * looper 3 s so the splash's delayed start fires, and then builds whichever activity the splash
 * started. visibleTexts walks a view tree depth-first, parent before children, and collects
 * non-empty texts. The start test only prints what the next screen shows.
 */
package com.draremex.android.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a phone would, with Robolectric as the host: the manifest's launcher under
 * the real application class, past its 3 s delay, then prints the texts that the next screen shows.
 * Run: mvn -q test -Dtest=AppStart (the backend store folder is -Davos.store=DIR).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AppStart {

	/** Opens the launcher, waits out the splash and opens the screen that it starts. */
	public static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first launcher match; a manifest without a launcher activity makes get(0)
		// throw.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(cls, main).setup().get();
		// Runs everything posted to the main looper that falls due within 3 s, which includes the
		// splash's delayed start.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// If the splash started nothing, next is null and this line throws.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/** The texts of the shown TextViews, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// isShown is false when the view or any ancestor is not visible, so the whole subtree is
		// skipped.
		if (!view.isShown()) {
			return texts;
		}
		// Empty texts are left out, so blank labels do not appear in the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		System.out.println(screen.getClass().getSimpleName() + " shows:");
		for (String text : visibleTexts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
