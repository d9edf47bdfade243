/*
 * Reads a whole InputStream into memory in 1 KB chunks and returns it as a String. The stream is
 * closed on success, and an IOException gives null. The progress variant reports the running byte
 * total to a Handler after each chunk.
 */
package com.draremex.android.test.base.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * Sends one Message per chunk, with arg1 holding the bytes read so far; 2500 bytes give 1024,
	 * 2048, then 2500. A positive timeDelay sleeps that many milliseconds after each chunk,
	 * blocking the calling thread.
	 */
	public static String readStreamWithProgress(InputStream is, Handler progressHandler, int timeDelay) {
		try {
			int totalSize = 0;
			int len = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
				totalSize += len;
				
				Message msg = Message.obtain();
				msg.arg1 = totalSize;
				progressHandler.sendMessage(msg);
				if (timeDelay > 0) {
					SystemClock.sleep(timeDelay);
				}
			}
			is.close();
			byte[] bytes = bos.toByteArray();
			// The bytes are first decoded with the platform default charset only to look for the
			// marker. When the text declares gb2312, the same bytes are decoded again with that
			// charset.
			String text = new String(bytes);
			if (text.contains("charset=gb2312")) {
				text = new String(bytes, "gb2312");
			}
			return text;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readStreamToString(InputStream is) {
		try {
			int totalSize = 0;
			int len = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
				totalSize += len;
				Message msg = Message.obtain();
				msg.arg1 = totalSize;
			}
			is.close();
			byte[] bytes = bos.toByteArray();
			String text = new String(bytes);
			return text;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
