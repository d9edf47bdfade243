/*
 * Formats and parses dates in the device's default time zone, with a new SimpleDateFormat on every
 * call, since that class keeps state while it works.
 */
package com.draremex.android.test.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings as the records store them: "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" and "HH:mm:ss".
 * A string that does not parse gives null.
 */
public class DateUtils {
	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static Date parse(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * format, formatDate, formatDay and getDay all give the same "yyyy-MM-dd" text.
	 */
	public static String format(Date date) {
		return format(date, DATE);
	}

	public static String formatDate(Date date) {
		return format(date, DATE);
	}

	public static String formatDay(Date date) {
		return format(date, DATE);
	}

	public static String getDay(Date date) {
		return format(date, DATE);
	}

	public static String formatDateTime(Date date) {
		return format(date, DATE_TIME);
	}

	public static String formatTime(Date date) {
		return format(date, "HH:mm:ss");
	}

	/**
	 * Month and day only; the year is dropped.
	 */
	public static String formatMonthDay(Date date) {
		return format(date, "MM-dd");
	}

	/**
	 * Uses the date-time pattern, so text holding only a date fails and gives null; parseDate
	 * reads that form.
	 */
	public static Date parse(String text) {
		return parse(text, DATE_TIME);
	}

	public static Date parseDate(String text) {
		return parse(text, DATE);
	}

	public static Date parseDateTime(String text) {
		return parse(text, DATE_TIME);
	}
}
