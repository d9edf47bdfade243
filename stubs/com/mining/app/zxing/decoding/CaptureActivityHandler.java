// Stand-in for the QR scanner's CaptureActivityHandler: takes preview frames and decodes them with zxing core until one holds a code, then hands it to the scan screen.
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.android.test.ui.common.ScanqrActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	private static final int DECODED = 1;

	private final ScanqrActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running = true;

	private final Camera.PreviewCallback frameCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// Each frame is decoded right here in the preview callback and over the whole preview,
			// not on a separate decode thread over the framing rectangle as in the zxing sample
			// handler; a frame without a code just requests the next one.
			Camera.Size size = camera.getParameters().getPreviewSize();
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
					0, 0, size.width, size.height, false);
			try {
				Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
				int[] pixels = source.renderThumbnail();
				int w = source.getThumbnailWidth();
				Bitmap thumbnail = Bitmap.createBitmap(pixels, 0, w, w, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
				obtainMessage(DECODED, new Object[]{result, thumbnail}).sendToTarget();
			} catch (ReaderException e) {
				nextFrame();
			} finally {
				reader.reset();
			}
		}
	};

	public CaptureActivityHandler(ScanqrActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		reader.setHints(hints);
		CameraManager.get().startPreview();
		nextFrame();
		activity.drawViewfinder();
	}

	private void nextFrame() {
		if (running) CameraManager.get().requestPreviewFrame(frameCallback);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DECODED && running) {
			Object[] decoded = (Object[]) msg.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
		}
	}

	/** Stops decoding and the preview. */
	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		removeMessages(DECODED);
	}
}
