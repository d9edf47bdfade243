/*
 * Supplies rows for TaskList items. getView reuses a recycled row with its tagged ViewHolder, or
 * inflates item_skills_work, gives it a fixed size and stores a new holder in its tag. Each item's
 * content is shown twice, once plainly and once in a font loaded from the app's assets.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.TaskList;
import com.draremex.android.test.view.BaseViewHolder;

public class WorkAdapter extends BaseListAdapter2<TaskList> {
    public WorkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row got its ViewHolder tag when it was first inflated below, so the views are
        // not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_skills_work, null);
            // Inflating without a parent drops the root's layout attributes, so the width comes
            // from d_65 and the height from d_100 here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.d_65), context.getResources().getDimensionPixelSize(R.dimen.d_100)));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        TaskList item = getItemAt(position);
        holder.tv_title.setText(item.getContent());
        Typeface icontypeface = Typeface.createFromAsset(context.getAssets(), "fonts/taskTitleFont.ttf");   //字体在assets下新建fonts文件夹，添加字体
        // Both text views get the same content, and only the icon title uses the asset font.
        holder.tv_icon_title.setTypeface(icontypeface);
        holder.tv_icon_title.setText(item.getContent());
        return convertView;
    }

    static
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_icon_title)
        TextView tv_icon_title;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
