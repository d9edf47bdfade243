/*
 * Shows LiveSubject items as list rows that hold only the subject's date and name. getView reuses
 * a recycled row through the ViewHolder kept in its tag, or inflates item_live_course_list and
 * attaches a new holder. It then writes both texts for the item at that position.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.view.BaseViewHolder;

public class LiveCourseListAdapter extends BaseListAdapter2<LiveSubject> {

    private Context context;

    public LiveCourseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Only a new row is inflated and tagged, so a recycled view always has a holder to read
        // back.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_course_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        LiveSubject subject = getItemAt(position);

        // Both texts are overwritten on every call, so nothing from a recycled row's earlier item
        // stays visible.
        viewHolder.itemLivecourselistTvDate.setText(subject.getDate());
        viewHolder.itemLivecourselistTvTitle.setText(subject.getName());

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.item_livecourselist_tv_date)
        TextView itemLivecourselistTvDate;
        @Bind(R.id.item_livecourselist_tv_title)
        TextView itemLivecourselistTvTitle;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
