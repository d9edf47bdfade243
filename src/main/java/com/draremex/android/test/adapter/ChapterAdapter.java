/*
 * Binds Chapter items from the list held by BaseListAdapter2 into ItemVideoGroup rows, reusing a
 * recycled row when one is passed in and creating one otherwise, with the setData flag always set
 * to true.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.view.ItemVideoGroup;

public class ChapterAdapter extends BaseListAdapter2<Chapter> {
	private String title;

	public ChapterAdapter(Context context2) {
		super(context2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemVideoGroup itemView = null;
		if (convertView == null) {
			itemView = new ItemVideoGroup(context);
		} else {
			itemView = (ItemVideoGroup) convertView;
		}
		itemView.setData(getItemAt(position), true);
		return itemView;
	}

}
