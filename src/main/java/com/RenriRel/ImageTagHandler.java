/*
 * Makes images in Html-parsed text clickable. On an img tag it reads the ImageSpan on the last
 * character of the output and lays a ClickableSpan over that same character. A click rebuilds the
 * cache path that HttpImageGetter uses, which is the MD5 of the source plus its last suffix in the
 * package directory of external storage. It opens ImageActivity on that file only if the file
 * already exists.
 */
package com.RenriRel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.ui.common.ImageActivity;

import java.io.File;
import java.io.IOException;

import org.xml.sax.XMLReader;

public class ImageTagHandler implements Html.TagHandler {

	private Context context;

	public ImageTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {

		if (tag.toLowerCase().equals("img")) {
			int len = output.length();
			// Requires an ImageSpan on the last character; with none there, images[0] throws.
			ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
			String imgURL = images[0].getSource();
			System.out.println("imgURL" + imgURL);

			// The exclusive span covers only that one character, so text added next to it does not
			// become clickable.
			output.setSpan(new ImageClickSpan(context, imgURL), len - 1, len,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private class ImageClickSpan extends ClickableSpan {

		private Context context;
		private String source;

		public ImageClickSpan(Context context, String source) {
			this.context = context;
			this.source = source;
		}

		@Override
		public void onClick(View widget) {
			LogUtils.debug("1102testsettset");
			String name = Md5Util.md5(source);
			String root = Environment.getExternalStorageDirectory().toString();
			String[] tempsuffix = source.split("\\.");

			// A source with no dot has no suffix, so a click on it does nothing.
			if (tempsuffix.length != 1) {
				String suffix1 = tempsuffix[tempsuffix.length - 1];
				StringBuilder sDCardDir = new StringBuilder(root);
				sDCardDir.append("/");
				sDCardDir.append(context.getPackageName());
				// The directory is created on every click that gets this far, even when no file
				// will be found.
				File Dir = new File(sDCardDir.toString());
				if (Dir.exists() == false) {
					Dir.mkdirs();
				}
				StringBuilder newSDCardImgUrl1 = new StringBuilder(
						sDCardDir.toString());
				newSDCardImgUrl1.append("/");
				newSDCardImgUrl1.append(name);
				newSDCardImgUrl1.append(".");
				newSDCardImgUrl1.append(suffix1);
				File file1 = new File(newSDCardImgUrl1.toString());
				// Uses the same canonical containment test as HttpImageGetter; a suffix that leads
				// outside the directory ends the click.
				if (!isInsideDir(file1, Dir)) {
					return;
				}
				// An image that has not been downloaded yet only logs.
				if (!file1.exists()) {
					LogUtils.debug("14102testsettset");
				} else if (file1.exists()) {
					Intent intent = new Intent(context, ImageActivity.class);
					// The cached file is passed to the activity as a file URI in the intent data.
					intent.setData(Uri.fromFile(file1));
					context.startActivity(intent);
				}
			}
		}
	}

	private static boolean isInsideDir(File file, File dir) {
		try {
			String dirPath = dir.getCanonicalPath();
			return file.getCanonicalPath().startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
