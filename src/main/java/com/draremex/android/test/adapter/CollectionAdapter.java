/*
 * Shows one row per ChapterCount, with the chapter name plus its subject count and knowledge-point
 * count. Each count is placed into its own string resource through the base class's formatString.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.ChapterCount;
import com.draremex.android.test.view.BaseViewHolder;

public class CollectionAdapter extends BaseListAdapter2<ChapterCount> {

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Gives the same count as the base class.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The item is read before the view is set up, so an invalid position fails before any
        // inflation.
        ChapterCount chapterCount = getItemAt(position);
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_shoucangexams_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder.tv_name.setText(chapterCount.getName());
        // Fills the knowledge-count label from item_shoucang_list_kno and the subject-count label
        // from item_shoucang_list_sub.
        viewHolder.tv_knowledge_num.setText(formatString(R.string.item_shoucang_list_kno, chapterCount.getKnowledge_count()));
        viewHolder.tv_subject_num.setText(formatString(R.string.item_shoucang_list_sub, chapterCount.getSubject_count()));
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_subject_num)
        TextView tv_subject_num;
        @Bind(R.id.tv_knowledge_num)
        TextView tv_knowledge_num;
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
