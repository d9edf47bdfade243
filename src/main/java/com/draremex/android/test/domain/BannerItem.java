/*
 * Pair of banner title and image URL, set once in the constructor; there are no setters.
 */
package com.draremex.android.test.domain;

/**
 * 轮播图的一项：标题与图片地址
 */
public class BannerItem {
	private String title;
	private String imageUrl;

	public BannerItem(String title, String imageUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
