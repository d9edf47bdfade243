/*
 * Turns numbers into display strings (decimals, file sizes, clock times and dates) and checks
 * phone numbers.
 */
package cn.dalmevia.android.downloader.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串格式化工具
 */
public class StringUtils {
	/**
	 * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Rounds half up to the given number of decimals, e.g. (77.777, 1) gives "77.8".
	 */
	public static String formatDecimal(double value, int scale) {
		// new BigDecimal(double) keeps the exact binary value, so (2.675, 2) gives "2.67", because
		// that double lies just below 2.675.
		return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * 文件大小，按大小取B/KB/MB/GB
	 */
	public static String formatFileSize(long size) {
		// Each unit starts at 1024 of the one below: 1023 gives "1023B" and 1536 gives "1.5KB"; GB
		// keeps two decimals.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return formatDecimal(size / 1024.0, 1) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return formatDecimal(size / (1024.0 * 1024), 1) + "MB";
		}
		return formatDecimal(size / (1024.0 * 1024 * 1024), 2) + "GB";
	}

	/**
	 * 文件大小，统一以MB表示
	 */
	public static String formatFileSize1(long size) {
		// No unit switch: 524288 gives "0.5MB".
		return formatDecimal(size / (1024.0 * 1024), 1) + "MB";
	}

	/**
	 * 毫秒转为 分:秒，超过一小时为 时:分:秒
	 */
	public static String getTimeInfo(long millis) {
		// Milliseconds are truncated to whole seconds, so 1999 ms shows as 00:01.
		return formateTime((int) (millis / 1000));
	}

	/**
	 * 秒转为 分:秒，超过一小时为 时:分:秒
	 */
	public static String formateTime(int seconds) {
		// 3725 seconds splits into 1 h, 2 min and 5 s and prints "01:02:05"; 125 prints "02:05".
		int hour = seconds / 3600;
		int minute = seconds % 3600 / 60;
		int second = seconds % 60;
		if (hour > 0) {
			return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
		}
		return String.format(Locale.CHINA, "%02d:%02d", minute, second);
	}

	public static String formatDate(long time) {
		// Uses the device's default time zone.
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date(time));
	}

	/**
	 * Parses a yyyy-MM-dd date (single-digit month and day accepted); 0 when it cannot be read.
	 */
	public static long formateDate(String date) {
		if (date == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static boolean isPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
