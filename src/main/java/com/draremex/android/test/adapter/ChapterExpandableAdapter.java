/*
 * Backs an expandable list of chapters and their knowledge points, storing selection and edit-mode
 * flags on those domain objects, which the row views read back through setData. Every change ends
 * in notifyDataSetChanged, so rows are always redrawn from the objects and not from view state.
 * setChapters copies chapters into the adapter's own list, and nextPoint walks that list to find
 * the point after a given position.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;

import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.view.ItemVideoChild;
import com.draremex.android.test.view.ItemVideoGroup;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {
	private int groupIndex;
	private int childIndex;

	class ChildDownloadCallback extends AbstractDownloadCallback {

		public ChildDownloadCallback(Reference<ItemVideoChild> reference) {
			super(reference);
		}

		@Override
		public void onRefreshUI() {

			if (getUserTag() != null) {
				// The user tag is cast to a soft reference of the child row; the row may already
				// be gone, so refresh runs only while the referent is still present.
				SoftReference<ItemVideoChild> reference = (SoftReference<ItemVideoChild>) getUserTag();
				if (reference != null && reference.get() != null) {
					reference.get().refresh();
				}
			}

		}

		@Override
		public void onRemoved() {
			LogUtils.debug("removed");
			notifyDataSetChanged();
			super.onRemoved();
		}

	}

	/**
	 * Owned list: setChapters copies into it instead of keeping the caller's list, so later
	 * changes to the caller's list need another setChapters call.
	 */
	private List<Chapter> chapters = new ArrayList<Chapter>();

	private final Context context;

	private final LayoutInflater inflater;

	public ChapterExpandableAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return chapters.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return chapters.get(groupPosition).getDatas().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return chapters.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return chapters.get(groupPosition).getDatas().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return chapters.get(groupPosition).getIndexId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return chapters.get(groupPosition).getDatas().get(childPosition).getIndexId();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Chapter group = chapters.get(groupPosition);
		final ItemVideoGroup groupView;
		if (convertView == null) {
			groupView = new ItemVideoGroup(context);
		} else {
			groupView = (ItemVideoGroup) convertView;
		}

		// The listener is set again on every call because a recycled row would otherwise keep the
		// click handler, and the captured position, of the group it showed before.
		groupView.cb_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The children take the opposite of the group's current flag, and then the group
				// flag is flipped to match. For example, an unselected chapter with three points
				// ends with the chapter and all three points selected.
				if (chapters.get(groupPosition).isSelected()) {
					setGroupSelected(groupPosition, false);
				} else {
					setGroupSelected(groupPosition, true);
				}
				chapters.get(groupPosition).setSelected(!chapters.get(groupPosition).isSelected());

				notifyDataSetChanged();

			}
		});
		groupView.setData(group, isExpanded);
		return groupView;
	}

	/**
	 * Switches every point of one chapter into or out of edit mode; leaving edit mode also clears
	 * each point's selection, so no point stays checked once editing ends.
	 */
	private void setGroupEditMode(final int groupPosition, boolean isEditModel) {
		for (int i = 0; i < this.chapters.get(groupPosition).getDatas().size(); i++) {
			this.chapters.get(groupPosition).getDatas().get(i).setEditModel(isEditModel);
			if (!isEditModel) {
				this.chapters.get(groupPosition).getDatas().get(i).setSelected(false);
			}
		}
	}

	private void setGroupSelected(final int groupPosition, boolean selected) {
		for (int i = 0; i < this.chapters.get(groupPosition).getDatas().size(); i++) {
			this.chapters.get(groupPosition).getDatas().get(i).setSelected(selected);
		}
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		KnowledgePoint child = chapters.get(groupPosition).getDatas().get(childPosition);
		final ItemVideoChild childView;
		if (convertView == null) {
			childView = new ItemVideoChild(context);
		} else {
			childView = (ItemVideoChild) convertView;
		}
		childView.cb_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles only this point; the chapter's own selected flag stays as it was, even
				// if all its points end up selected.
				chapters.get(groupPosition).getDatas().get(childPosition)
						.setSelected(!chapters.get(groupPosition).getDatas().get(childPosition).isSelected());
				notifyDataSetChanged();

			}
		});
		childView.setData(child, isLastChild, groupPosition);
		return childView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setChapters(List<Chapter> chapters) {
		this.chapters.clear();
		this.chapters.addAll(chapters);
		notifyDataSetChanged();
	}

	/**
	 * Marks every chapter and all its points as editable without touching any selection; the size
	 * check only skips the loop, and the redraw runs even for an empty list.
	 */
	public void enterEditMode() {
		if (chapters.size() > 0) {
			for (int i = 0; i < chapters.size(); i++) {
				chapters.get(i).setEditModel(true);
				setGroupEditMode(i, true);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Unlike entering, leaving edit mode clears the selection of every chapter and, through
	 * setGroupEditMode, of every point.
	 */
	public void exitEditMode() {
		if (chapters.size() > 0) {
			for (int i = 0; i < chapters.size(); i++) {
				this.chapters.get(i).setEditModel(false);
				this.chapters.get(i).setSelected(false);
				setGroupEditMode(i, false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the point after (groupPosition, childPosition), or null when there is none. If
	 * chapter 0 has three points, (0, 1) moves childIndex to 2 and returns point 2 of chapter 0.
	 * (0, 2) moves it to 3, which is past the end, so the walk resets to point 0 of chapter 1, or
	 * returns null if chapter 0 is the last. A groupPosition at or past the chapter count returns
	 * null at once.
	 */
	public KnowledgePoint nextPoint(int groupPosition, int childPosition) {

		groupIndex = groupPosition;
		childIndex = childPosition;
		KnowledgePoint nextPoint = null;
		if (groupIndex >= chapters.size()) {
		} else {
			if (childIndex < chapters.get(groupIndex).getDatas().size()) {
				childIndex++;
			} else {
				groupIndex++;
			}
			if (childIndex < chapters.get(groupIndex).getDatas().size()) {
				nextPoint = chapters.get(groupIndex).getDatas().get(childIndex);
			} else {
				childIndex = 0;
				groupIndex++;
				if (groupIndex < chapters.size()) {
					nextPoint = chapters.get(groupIndex).getDatas().get(childIndex);
				}

			}

		}
		return nextPoint;
	}
	

}
