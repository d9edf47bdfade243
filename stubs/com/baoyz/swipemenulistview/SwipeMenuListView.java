// Stand-in for the swipe-menu widget's SwipeMenuListView: a ListView whose rows slide aside on a horizontal swipe to show the menu the creator made, and report taps on its buttons with row position and button index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;
import android.database.DataSetObserver;

public class SwipeMenuListView extends ListView {

	/** true keeps the menu open. */
	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private OnSwipeListener swipeListener;
	private int direction = 1;

	private final int touchSlop;
	private float downX, downY;
	private int touchPosition = INVALID_POSITION;
	private Row touchRow, openRow;
	private int startOffset;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		openRow = null;
		invalidateViews();
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	/** 1: the menu sits right of the row and opens on a swipe to the left; -1: the other way. */
	public void setSwipeDirection(int direction) {
		this.direction = direction < 0 ? -1 : 1;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openRow = null;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				swiping = false;
				touchPosition = pointToPosition((int) downX, (int) downY);
				touchRow = rowAt(touchPosition);
				if (openRow != null && openRow != touchRow) {
					openRow.setOffset(0);
					openRow = null;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				if (!swiping && touchRow != null && touchRow.menuWidth > 0
						&& Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					swiping = true;
					startOffset = touchRow.offset;
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
					if (swipeListener != null) swipeListener.onSwipeStart(touchRow.position);
				}
				break;
		}
		if (!swiping) return super.dispatchTouchEvent(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				touchRow.setOffset(startOffset + (int) (direction * (downX - ev.getX())));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				swiping = false;
				if (touchRow.offset > touchRow.menuWidth / 2) {
					touchRow.setOffset(touchRow.menuWidth);
					openRow = touchRow;
				} else {
					touchRow.setOffset(0);
					openRow = null;
				}
				if (swipeListener != null) swipeListener.onSwipeEnd(touchRow.position);
				break;
		}
		return true;
	}

	private Row rowAt(int position) {
		if (position == INVALID_POSITION) return null;
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof Row ? (Row) child : null;
	}

	/** A list row: the caller's item view with the menu buttons beside it, moved by scrolling. */
	private class Row extends ViewGroup {
		final View content;
		final LinearLayout menuView;
		int position;
		int menuWidth;
		int offset;

		Row(View content) {
			super(content.getContext());
			this.content = content;
			menuView = new LinearLayout(getContext());
			addView(content);
			addView(menuView);
		}

		void bind(int position) {
			this.position = position;
			final SwipeMenu menu = new SwipeMenu(getContext());
			if (menuCreator != null) menuCreator.create(menu);
			menuView.removeAllViews();
			menuWidth = 0;
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				ImageView button = new ImageView(getContext());
				button.setScaleType(ImageView.ScaleType.CENTER);
				if (item.background != null) button.setBackgroundDrawable(item.background);
				if (item.icon != 0) button.setImageResource(item.icon);
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean keepOpen = menuItemClickListener != null
								&& menuItemClickListener.onMenuItemClick(Row.this.position, menu, index);
						if (!keepOpen) {
							setOffset(0);
							if (openRow == Row.this) openRow = null;
						}
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
				menuWidth += item.width;
			}
			setOffset(0);
		}

		/**
		 * The row jumps straight to the clamped offset, while the library slides its rows open and
		 * shut with an animation.
		 */
		void setOffset(int offset) {
			this.offset = Math.max(0, Math.min(menuWidth, offset));
			scrollTo(direction * this.offset, 0);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			LayoutParams lp = content.getLayoutParams();
			int childHeightSpec = lp != null && lp.height > 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			content.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), childHeightSpec);
			int height = content.getMeasuredHeight();
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int width = r - l;
			content.layout(0, 0, width, content.getMeasuredHeight());
			int left = direction > 0 ? width : -menuWidth;
			menuView.layout(left, 0, left + menuWidth, content.getMeasuredHeight());
		}
	}

	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter inner;

		MenuAdapter(ListAdapter inner) {
			this.inner = inner;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return inner;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : null;
			View content = inner.getView(position, row != null ? row.content : null, parent);
			if (row == null || row.content != content) {
				if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
				row = new Row(content);
			}
			row.bind(position);
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return inner.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return inner.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			inner.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			inner.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return inner.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return inner.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return inner.isEmpty();
		}
	}
}
