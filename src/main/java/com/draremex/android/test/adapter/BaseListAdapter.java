/*
 * Gives list adapters a shared item list and a view-recycling getView. Subclasses supply the row
 * view and its holder. getView pairs the two through the view tag and calls bind on each display.
 * Data is replaced through setItems, which then triggers a refresh.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter的一个基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * This list is created in the constructor and stays owned by the adapter; setItems refills it
     * instead of keeping the caller's list.
     */
    protected List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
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
        // The position doubles as the id, so an item's id changes when it moves.
        return position;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder2 holder = null;
        // A new row is made and paired with its holder only once. Reused rows get the holder back
        // from the tag, so every row must come from newItemView.
        if (convertView == null) {
            convertView = newItemView();
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder2) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    /**
     * load item layout.
     */
    protected abstract View newItemView();

    /**
     * return a holder extends BaseViewHolder2
     */
    protected abstract BaseViewHolder2 createViewHolder(View convertView);

    /**
     * The holder is an inner class, so each instance needs an enclosing adapter and can read its
     * items and context.
     */
    protected abstract class BaseViewHolder2 {
        public abstract void bind(int position);
    }
}
