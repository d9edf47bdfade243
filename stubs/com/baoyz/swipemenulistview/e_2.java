// Stand-in for the swipe-menu widget's SwipeMenuCreator (named e_2 by its callers): fills the menu of each row.
package com.baoyz.swipemenulistview;

public interface e_2 {
	void a(c menu);
}
