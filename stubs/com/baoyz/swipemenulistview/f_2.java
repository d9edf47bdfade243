// Stand-in for the swipe-menu widget's SwipeMenuItem (named f_2 by its callers): one button of a row's menu, with background, width and icon.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class f_2 {

	final Context context;
	Drawable background;
	int width;
	int icon;

	public f_2(Context context) {
		this.context = context;
	}

	/** Sets the background. */
	public void b(Drawable background) {
		this.background = background;
	}

	/** Sets the width in pixels. */
	public void g(int width) {
		this.width = width;
	}

	/** Sets the icon resource. */
	public void e(int icon) {
		this.icon = icon;
	}
}
