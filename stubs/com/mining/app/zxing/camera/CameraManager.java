// Stand-in for the QR scanner's CameraManager: opens the device camera onto the preview surface and hands out preview frames.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private static CameraManager instance;

	private Camera camera;
	private boolean previewing;

	private CameraManager() {
	}

	/** Sets up the manager once per process. */
	public static void init(Context context) {
		if (instance == null) instance = new CameraManager();
	}

	public static CameraManager get() {
		return instance;
	}

	/** Opens the camera and shows its picture on the holder; a denied camera throws RuntimeException. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) throw new IOException("no camera");
		}
		camera.setPreviewDisplay(holder);
	}

	/** Closes the camera. */
	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Asks for the next preview frame; the frame is in the camera's preview format (NV21, luminance first). */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) camera.setOneShotPreviewCallback(callback);
	}
}
