/*
 * Provides ReportItem rows inflated from item_thlx_report, each keeping a ViewHolder in its tag.
 * getView returns the row without reading the item at its position, so every row shows the layout
 * just as it was inflated.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.ui.splash.ReportItem;

public class PracticeReportAdapter extends BaseListAdapter2<ReportItem> {

    /**
     * This class keeps its own inflater, created from the constructor's context, and getView
     * inflates rows with it.
     */
    private LayoutInflater inflater;
    Context context;

    public PracticeReportAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns the count from the base adapter unchanged.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_thlx_report, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.iv_play_video)
        ImageView ivPlayVideo;

        /**
         * ButterKnife.bind fills ivPlayVideo from the given view through this class's view binder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
