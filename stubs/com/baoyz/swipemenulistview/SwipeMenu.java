// Stand-in for the swipe-menu widget's SwipeMenu: the buttons one row shows when swiped open.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	final Context context;
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu(Context context) {
		this.context = context;
	}

	/** Adds a button. */
	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
