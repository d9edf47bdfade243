/*
 * Runs one CountDownButton through a whole countdown on Robolectric's main looper. The looper's
 * clock is advanced by hand, so the 60 seconds pass at once, and two counters show which listener
 * callbacks fired at each step.
 */
package com.draremex.android.test.view;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The get-code button of the account screens: it hands the click on, stays disabled while it counts
 * down (even when the phone watcher enables it) and is usable again after 60 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownButtonTest {

	@Test
	public void countsDownAndReenables() {
		CountDownButton button = new CountDownButton(RuntimeEnvironment.getApplication());
		// Slot 0 counts get-code clicks and slot 1 counts onFinish calls; an array lets the
		// anonymous listener change them.
		final int[] calls = new int[2];
		button.setOnButtonClickListner(new CountDownButton.OnCountButtonListner() {
			@Override
			public void onGetCodeClick(View v) {
				calls[0]++;
			}

			@Override
			public void onFinish() {
				calls[1]++;
			}
		});
		button.performClick();
		assertEquals(1, calls[0]);

		button.startCountDown();
		button.setEnabled(true);
		assertFalse(button.isEnabled());
		// Runs the looper tasks due within the next 30 seconds, which leaves 60 - 30 = 30 seconds
		// on the label.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertEquals("30秒后重新获取", button.getText().toString());
		// The disabled button must not hand this click on, so the click count stays at 1.
		button.performClick();
		assertEquals(1, calls[0]);

		// The remaining 30 seconds end the count, which must re-enable the button, restore the
		// label and call onFinish once.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
		assertEquals(1, calls[1]);
	}
}
