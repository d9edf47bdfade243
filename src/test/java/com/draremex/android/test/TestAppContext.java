/*
 * Before each test, beforeTest turns the debounce flag back on and makes AsyncTasks run on the
 * calling thread; prepareTest and afterTest do nothing.
 */
package com.draremex.android.test;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * The application under the tests (Robolectric takes Test + the manifest's application class): the
 * real AppContext, with ButterKnife's click debounce re-armed before each test. That debounce is a
 * static flag that a posted runnable re-arms, and the looper reset between tests can drop it. AsyncTasks
 * run in the calling thread, so a screen's list is filled before a test reads it and one test's
 * leftover task never holds up the next.
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
		try {
			// The flag is a private static field reached by reflection; if it cannot be found or
			// set, the test fails with an AssertionError instead of running with clicks blocked.
			Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// This executor runs every task at once on the thread that submits it.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable task) {
				task.run();
			}
		});
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
	}
}
