/*
 * Adapts ItemVideoGroup for group headers in the cache list. It takes its bottom margin from a
 * dimension resource. setData adds the parent name as the title and a checkbox whose visibility
 * and checked state follow the group's edit mode and selection.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.DownloadGroup;

public class ItemCacheVideoGroup extends ItemVideoGroup {
    public ItemCacheVideoGroup(Context context) {
        super(context);
    }

    public ItemCacheVideoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCacheVideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemCacheVideoGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getBottomMargin() {
        // Resolved to whole pixels from the dimension resource on each call.
        return getContext().getResources().getDimensionPixelSize(R.dimen.item_video_group_cache_paddingt);
    }

    @Override
    public void setData(DownloadGroup downloadGroup) {
        super.setData(downloadGroup);
        tv_title.setText(downloadGroup.getParentName());
        // Both branches set the checkbox explicitly, so a header always reflects the current
        // group's edit and selection state.
        if (downloadGroup.isEditModel()) {
            cb_select.setVisibility(VISIBLE);
        } else {
            cb_select.setVisibility(GONE);
        }
        if (downloadGroup.isSelected()) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }
    }
}
