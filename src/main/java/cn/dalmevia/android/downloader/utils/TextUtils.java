/*
 * Adds an underline or strike-through to a TextView by OR-ing the flag into its paint, so flags
 * already set are kept and the change lasts for that view.
 */
package cn.dalmevia.android.downloader.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 文本工具
 */
public class TextUtils {

	/**
	 * 下划线
	 */
	public static void underLine(TextView textView) {
		textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
	}

	/**
	 * 删除线
	 */
	public static void deleteLine(TextView textView) {
		textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
	}
}
