// Stand-in for the community SDK's ImageItem: one picture of a feed.
package com.umeng.comm.core.beans;

public class ImageItem {
	public String originImageUrl;
}
