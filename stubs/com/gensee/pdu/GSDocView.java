// Stand-in for the live SDK's document view: a blank page area (no document renderer here) that reports taps and horizontal swipes to its listener.
package com.gensee.pdu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GSDocView extends View {

	public interface OnDocViewEventListener {
		boolean onDoubleClicked(GSDocView view);

		boolean onSingleClicked(GSDocView view);

		/** Called when a horizontal swipe ends; the arguments are the horizontal and vertical distance in pixels. */
		boolean onEndHDirection(GSDocView view, int dx, int dy);
	}

	private OnDocViewEventListener listener;
	private final GestureDetector gestures;

	public GSDocView(Context context) {
		this(context, null);
	}

	public GSDocView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return listener != null && listener.onSingleClicked(GSDocView.this);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return listener != null && listener.onDoubleClicked(GSDocView.this);
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (listener == null || e1 == null) return false;
				int dx = (int) (e2.getX() - e1.getX());
				int dy = (int) (e2.getY() - e1.getY());
				return Math.abs(dx) > Math.abs(dy) && listener.onEndHDirection(GSDocView.this, dx, dy);
			}
		});
	}

	public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
		this.listener = listener;
	}

	/** Raises the view above its siblings (for a small overlay) or puts it back. */
	public void setTop(boolean onTop) {
		setTranslationZ(onTop ? 1f : 0f);
	}

	/** Pages are scaled to fill the view; with no pages there is nothing to scale. */
	public void showFillView() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
