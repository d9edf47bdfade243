/*
 * Shows one image, read from the content URI in the launching intent, in a zoomable view driven by
 * PhotoViewAttacher. A matrix listener stores the image's left edge, and the tap listener reads it
 * to choose between resetting the zoom and closing the screen.
 */
package com.draremex.android.test.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.test.R;

import java.io.FileNotFoundException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends Activity {

	private ImageView photoView;
	private TextView titleView;
	private PhotoViewAttacher photoAttacher;

	/**
	 * Left edge of the displayed image rect, rewritten on every matrix change; being static, it is
	 * shared by every instance of this activity.
	 */
	private static float lastLeft = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		Drawable ddd = null;
		try {
			ddd = Drawable.createFromStream(getContentResolver()
					.openInputStream(uri), null);
		} catch (FileNotFoundException e) {
			// If the URI cannot be opened, the trace is printed and the view is given a null
			// drawable.
			e.printStackTrace();
		}
		photoView.setImageDrawable(ddd);
		photoAttacher = new PhotoViewAttacher(photoView);
		photoAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
		photoAttacher.setOnPhotoTapListener(new PhotoTapListener());

	}

	private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
			lastLeft = rect.left;
		}
	}

	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {

			// A negative left edge means the image reaches past the left border, so a tap zooms
			// back to scale 1; otherwise the tap closes the activity with no transition animation.
			if (lastLeft < 0) {
				photoAttacher.setScale(1);
			} else {
				finish();
				ImageActivity.this.overridePendingTransition(0, 0);
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ImageActivity.this.overridePendingTransition(0, 0);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
