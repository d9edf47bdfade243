/*
 * Lists courses as rows of text and highlights the row whose course index id equals the id given
 * to the constructor. A highlighted row shows the icon and uses the green colour; every other row
 * hides the icon and uses black text.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Course;
import com.draremex.android.test.view.BaseViewHolder;

public class CategoryAdapter extends BaseListAdapter2<Course> {

    /**
     * Fixed at construction, so moving the highlight needs a new adapter.
     */
    private final int selectedId;

    public CategoryAdapter(Context context, int selectedId) {
        super(context);
        this.selectedId = selectedId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A recycled row already carries its holder as a tag; a new row is inflated and tagged
        // once.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_category, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        Course course = getItemAt(position);
        if (course.getIndexId() == selectedId) {
            // Both branches set the visibility and the colour, so a recycled row never keeps the
            // previous course's highlight.
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.color_02ab71));
        } else {
            // INVISIBLE keeps the icon's space, so text stays aligned whether or not a row is
            // highlighted.
            viewHolder.iv_icon.setVisibility(View.INVISIBLE);
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.color_000000));
        }
        viewHolder.tv_content.setText(course.getContent());
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_icon)
        ImageView iv_icon;
        @Bind(R.id.tv_content)
        TextView tv_content;
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

}
