// Stand-in for the live SDK's emotion resources: the map from emotion symbol to picture; the SDK's emotion pictures are not shipped here, so it stays empty.
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpanResource {

	private static final Map<String, Drawable> browMap = new LinkedHashMap<String, Drawable>();

	public static Map<String, Drawable> getBrowMap(Context context) {
		return Collections.unmodifiableMap(browMap);
	}
}
