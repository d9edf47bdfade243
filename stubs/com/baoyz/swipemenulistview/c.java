// Stand-in for the swipe-menu widget's SwipeMenu (named c by its callers): the buttons one row shows when swiped open.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c {

	final Context context;
	final List<f_2> items = new ArrayList<f_2>();

	c(Context context) {
		this.context = context;
	}

	/** Adds a button. */
	public void a(f_2 item) {
		items.add(item);
	}
}
