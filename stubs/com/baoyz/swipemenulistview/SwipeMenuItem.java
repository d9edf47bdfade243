// Stand-in for the swipe-menu widget's SwipeMenuItem: one button of a row's menu, with background, width and icon.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	final Context context;
	Drawable background;
	int width;
	int icon;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	/** Sets the background. */
	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** Sets the width in pixels. */
	public void setWidth(int width) {
		this.width = width;
	}

	/** Sets the icon resource. */
	public void setIcon(int icon) {
		this.icon = icon;
	}
}
