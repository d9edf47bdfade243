/*
 * Links an ItemNofinish to the views of its inflated row layout and then releases them. bind finds
 * each view by resource id inside source, casts it to the field's type and assigns it. unbind sets
 * the same six fields back to null.
 */
package com.draremex.android.test.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class ItemNofinish$$ViewBinder<T extends ItemNofinish> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so every one of these ids must exist in the row layout.
        target.tvDownloadTitle = finder.castView(finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'"), R.id.tv_download_title, "field 'tvDownloadTitle'");
        target.percent = finder.castView(finder.findRequiredView(source, R.id.percent, "field 'percent'"), R.id.percent, "field 'percent'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.tvDownloadStatus = finder.castView(finder.findRequiredView(source, R.id.tv_download_status, "field 'tvDownloadStatus'"), R.id.tv_download_status, "field 'tvDownloadStatus'");
        target.fileTotalSize = finder.castView(finder.findRequiredView(source, R.id.file_total_size, "field 'fileTotalSize'"), R.id.file_total_size, "field 'fileTotalSize'");
        target.cbSelect = finder.castView(finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'"), R.id.cb_select, "field 'cbSelect'");
    }

    /**
     * After this runs, refresh, setData and setSelectData on the item would dereference null views
     * until the item is bound again.
     */
    @Override
    public void unbind(T target) {
        target.tvDownloadTitle = null;
        target.percent = null;
        target.progressBar = null;
        target.tvDownloadStatus = null;
        target.fileTotalSize = null;
        target.cbSelect = null;
    }
}
