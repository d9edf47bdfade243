/*
 * Opens ImageActivity with a file Uri as its Intent data, checks that the picture is loaded at its
 * own size, that a single tap finishes the screen, and that a missing file leaves the view empty.
 */
package com.draremex.android.test.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.draremex.android.test.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The full-screen picture that a tapped question image opens (ImageTagHandler passes the cached
 * file as the Intent's data).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * setup drives the activity through create, start and resume, so the image is loaded before
	 * the view is read.
	 */
	private ImageActivity open(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
		intent.setData(Uri.fromFile(file));
		return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheCachedPictureAndATapCloses() throws Exception {
		// A 40×30 bitmap, so an intrinsic width of 40 shows that the drawable comes from this
		// file.
		File png = dir.newFile("a1b2.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ImageActivity shown = open(png);
		ImageView photo = (ImageView) shown.findViewById(R.id.iv_photo);
		assertNotNull(photo.getDrawable());
		assertEquals(40, photo.getDrawable().getIntrinsicWidth());
		// a tap on the unzoomed picture closes it
		long t = SystemClock.uptimeMillis();
		float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
		// A down and an up at the centre, 50 ms apart, make up a single tap.
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs callbacks posted with a delay of up to one second, so a tap that is handled after a
		// delay still finishes the activity before the check.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(shown.isFinishing());

		// a file that is gone leaves the view empty instead of failing
		ImageActivity empty = open(new File(dir.getRoot(), "gone.png"));
		assertNull(((ImageView) empty.findViewById(R.id.iv_photo)).getDrawable());
	}
}
