/*
 * Resolves an img source through a file cache in external storage, where each file is named by the
 * MD5 of the source plus the text after its last dot. A cached file is decoded and sized at once.
 * Otherwise the method returns a PlaceholderDrawable that shows a default image and starts a
 * DownloadTask. The task fetches the source over HTTP, or from assets when the source lacks
 * "http", writes it to the cache path and, on the main thread, swaps the result into the
 * placeholder. It then re-sets the TextView's text so the layout uses the new bounds.
 */
package com.RenriRel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.TextView;

import com.draremex.android.test.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpImageGetter extends BaseImageGetter {
	/**
	 * Screen density, multiplied by intrinsic widths to get the width in pixels.
	 */
	private float density;
	private TextView textView;

	public HttpImageGetter(Context ctx, TextView textView) {
		super(ctx);
		density = ctx.getResources().getDisplayMetrics().density;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Example: a source ending in "a.png" is cached as root/package/md5.png. A source with no
		// dot uses its whole text as the suffix.
		String name = Md5Util.md5(source);
		String root = Environment.getExternalStorageDirectory().toString();
		String[] tempsuffix = source.split("\\.");
		String suffix = tempsuffix[tempsuffix.length - 1];
		String cacheDir = root + "/" + context.getPackageName();
		String localFullPath = cacheDir + "/" + name + "." + suffix;
		File file = new File(localFullPath);
		// The suffix comes from the raw source, so it can contain path parts that point outside
		// the cache directory; such a source gets null from the base getter.
		if (!isInsideDir(file, new File(cacheDir))) {
			return super.getDrawable(source);
		}
		Drawable d = file.exists() ? Drawable.createFromPath(localFullPath) : null;
		if (d != null) {

			// Example: an intrinsic width of 400 at density 1.5 gives 600, which becomes 230 when
			// maxWidth is 230.
			int width = maxWidth > -1
					&& d.getIntrinsicWidth() * density > maxWidth ? maxWidth
					: (int) (d.getIntrinsicWidth() * density);

			// fillWidth stretches to maxWidth whatever the image size. Otherwise the capped width
			// is passed as the target width.
			if (fillWidth) {
				return DrawableScaler.scaleToWidth(d, maxWidth);
			} else {
				return DrawableScaler.scaleToWidth(d, width);
			}

		} else {
			Resources resources = context.getResources();
			// The placeholder is sized now from the default image. Html keeps this same object,
			// and its content is swapped later.
			PlaceholderDrawable placeholderHolder = new PlaceholderDrawable(resources.getDrawable(R.drawable.defualt_image));
			DownloadTask task = new DownloadTask(placeholderHolder);
			// The local path goes first and the source second, matching args[0] and args[1] in
			// download.
			task.execute(localFullPath, source);
			return placeholderHolder;
		}
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved before the prefix test.
	 * The appended separator keeps a sibling such as "/dir2" from matching "/dir". A path that
	 * cannot be resolved counts as outside.
	 */
	private static boolean isInsideDir(File file, File dir) {
		try {
			String dirPath = dir.getCanonicalPath();
			return file.getCanonicalPath().startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Drawable whose content can be swapped after the span holds it. Both it and its content get
	 * maxWidth width, or the content's own width when no maxWidth is set, with the content's
	 * aspect ratio.
	 */
	public class PlaceholderDrawable extends BitmapDrawable {
		/**
		 * The drawable that is actually painted; fitPlaceholder replaces it.
		 */
		private Drawable placeholder;

		public PlaceholderDrawable(Drawable placeholder) {
			fitPlaceholder(placeholder);
		}

		/**
		 * The wrapper's bounds are what the image span measures, so they must change before the
		 * text is re-set for the line to grow. Example: a 100x50 default image with maxWidth 230
		 * gets 230x115.
		 */
		private void fitPlaceholder(final Drawable placeholder) {
			this.placeholder = placeholder;

			int sw = placeholder.getIntrinsicWidth();
			int sh = placeholder.getIntrinsicHeight();

			int width = maxWidth > -1 ? maxWidth : sw;
			int sht = (int) (width * sh * 1.0f / sw);
			placeholder.setBounds(0, 0, width, sht);
			setBounds(0, 0, width, (int) (sh * width * 1.0f / sw));
		}

		@Override
		public void draw(final Canvas canvas) {
			// Delegating the draw lets swapped content appear without creating a new span.
			placeholder.draw(canvas);
		}
	};

	/**
	 * download runs on a background thread, and applyDrawable runs on the main thread through
	 * onPostExecute.
	 */
	private class DownloadTask extends
			AsyncTask<String, Integer, Drawable> {
		private PlaceholderDrawable placeholderHolder;

		public DownloadTask(PlaceholderDrawable placeholderHolder) {
			this.placeholderHolder = placeholderHolder;
		}

		@Override
		protected Drawable doInBackground(final String... params) {
			return download(params);
		}

		@Override
		protected void onPostExecute(final Drawable result) {
			applyDrawable(result);
		}

		protected Drawable download(String... args) {
			String fullLocalPath = args[0];
			String url = args[1];
			Drawable result=null;
			try {
				InputStream in = null;
				try {
					// A source containing "http" anywhere is fetched over the network, and
					// BufferedHttpEntity reads the whole body into memory first. Any other source
					// is opened as an asset path.
					if(url.contains("http")){
						final HttpResponse httpResponse = new DefaultHttpClient()
								.execute(new HttpGet(url));
						final HttpEntity entity = new BufferedHttpEntity(httpResponse.getEntity());

						in = entity.getContent();
					}else {
						in= context.getResources().getAssets().open(url);
					}


				} finally {
					// 无法打开图片来源时不做处理
					if (in == null) {
						// A null result makes applyDrawable leave the placeholder unchanged.
						return null;
					}
				}
				// Creates the parent directories, writes the file in 4 KB chunks and then decodes
				// it from disk, so the next getDrawable call finds it in the cache.
				File file = new File(fullLocalPath);
				File dir = new File(file.getParent());
				if (!dir.exists()) {
					dir.mkdirs();
				}
				file.createNewFile();
				FileOutputStream fo = new FileOutputStream(file);

				byte[] byteBuffer = new byte[1024 * 4];
				int count;
				while ((count = in.read(byteBuffer)) != -1) {
					fo.write(byteBuffer, 0, count);
				}
				fo.flush();

				Drawable drawable = Drawable
						.createFromPath(fullLocalPath);
				// Same width rule as the cached branch of getDrawable, but without its fillWidth
				// case.
				int width = maxWidth > -1
						&& drawable.getIntrinsicWidth() * density > maxWidth ? maxWidth
						: (int) (drawable.getIntrinsicWidth() * density);
				result = DrawableScaler.scaleToWidth(drawable, width);
			} catch (Exception e) {
				// Any failure while fetching, writing or decoding falls back to the default image
				// at width 200, scaled in proportion.
				result= DrawableScaler.scaleToWidth(placeholderHolder.placeholder, 200);
			}
			return result;
		}

		protected void applyDrawable(final Drawable result) {
			super.onPostExecute(result);
			if (result != null) {
				// Resizes the wrapper to the downloaded image. Setting the same text again makes
				// the TextView measure and lay out the span with its new bounds.
				placeholderHolder.fitPlaceholder(result);
				textView.setText(textView.getText());
				result.setCallback(null);
			}
		}
	};
}
