/*
 * Performs a blocking HTTP GET and returns the response body as a string through StreamUtils.
 */
package com.draremex.android.test.base.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	public static String httpGet(String urlStr) {
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only status 200 yields a body; any other status or any exception returns null.
			if (conn.getResponseCode() == 200) {
				InputStream input = conn.getInputStream();
				return StreamUtils.readStreamToString(input);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

}
