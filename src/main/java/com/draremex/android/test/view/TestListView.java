/*
 * A ListView that, on each press and move, asks its enclosing pull-to-refresh frame to stop
 * intercepting touches, so that list drags reach the list. setmPtrFrame must be called before the
 * first touch, because dispatchTouchEvent dereferences the frame on every press.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TestListView extends ListView {
	private PtrClassicFrameLayout mPtrFrame;
	private int mLastX = 0;
	private int mLastY = 0;
	
	public PtrClassicFrameLayout getmPtrFrame() {
		return mPtrFrame;
	}
	public void setmPtrFrame(PtrClassicFrameLayout mPtrFrame) {
		this.mPtrFrame = mPtrFrame;
	}
	public TestListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public TestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TestListView(Context context) {
		super(context);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	        
		 int x = (int) ev.getX();
			int y = (int) ev.getY();
			
			// getAction is not masked, so secondary-pointer actions that carry a pointer index
			// fall to default.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = x;
				mLastY = y;
				// Sets the disallow flag on the frame, which also passes it up to the frame's own
				// parents.
				mPtrFrame.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = x - mLastX;
				int dy = y - mLastY;
				mPtrFrame.requestDisallowInterceptTouchEvent(true);
				break;
				

			default:
				break;
			}
			return super.dispatchTouchEvent(ev);
	    }
}
