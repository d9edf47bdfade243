/*
 * Event carrying isplay and a url, both set once in the constructor.
 */
package com.draremex.android.test.transaction.event;

/**
 * 网页脚本请求播放视频的事件，url 为视频地址
 */
public class JsVideoEvent {

	private boolean isplay;

	private String url;

	public JsVideoEvent(boolean isplay, String url) {
		super();
		this.isplay = isplay;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

}
