/*
 * Holds rows of type T in one in-memory list and serves count, items and position-based ids to an
 * Android list view. Most mutators redraw through notifyDataSetChanged, but appendItem does not,
 * so callers batching appends must notify once afterwards. Subclasses supply getView and share the
 * context, the inflater and two resource-string helpers.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：基本的Adapter，也包含一些其他的处理
 */
public abstract class BaseListAdapter2<T> extends BaseAdapter {
	
	protected final Context context;

	protected final LayoutInflater inflater;

	protected final List<T> items = new ArrayList<T>();

	public BaseListAdapter2(final Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when items are inserted or removed.
		return position;
	}

	public T getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Null or empty input is ignored and the old rows stay; setData is the call that can empty the
	 * list.
	 */
	public void setItems(List<T> mlist) {
		if (mlist != null && mlist.size() > 0) {
			this.items.clear();
			this.items.addAll(mlist);
			notifyDataSetChanged();
		}
	}

	public void setData(List<T> mlist) {
		this.items.clear();
		if (mlist != null) {
			this.items.addAll(mlist);
		}
		notifyDataSetChanged();
	}

	public void addItems(List<T> mlist) {
		if (mlist != null && mlist.size() > 0) {
			this.items.addAll(mlist);
			notifyDataSetChanged();
		}
	}

	public void addItem(T bean) {
		if (bean != null) {
			this.items.add(bean);
			notifyDataSetChanged();
		}
	}

	public void appendItem(T bean) {
		if (bean != null) {
			this.items.add(bean);
		}
	}

	public void clearItems() {
		this.items.clear();
		notifyDataSetChanged();
	}

	public String getString3(int resId) {
		return context.getResources().getString(resId);
	}

	public String formatString(int resId, Object... args) {
		return context.getResources().getString(resId, args);
	}

}
