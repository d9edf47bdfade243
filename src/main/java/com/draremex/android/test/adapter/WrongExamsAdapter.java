/*
 * Lists ChapterProgress entries as rows of item_wrongexams_list, each showing the name with its
 * knowledge and subject counts. getView fetches the item, then reuses or inflates a row with its
 * tagged ViewHolder, and formats both counts through string resources using formatString.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.ChapterProgress;
import com.draremex.android.test.view.BaseViewHolder;

public class WrongExamsAdapter extends BaseListAdapter2<ChapterProgress> {
    public WrongExamsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterProgress item = getItemAt(position);
        ViewHolder holder ;
        if (convertView != null) {
            // A recycled row already carries the ViewHolder that was tagged on it at inflation.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_wrongexams_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tv_name.setText(item.getName());
        // Each count is placed into its string resource, item_error_list_kno or
        // item_error_list_sub, so the row text carries that resource's wording around the number.
        holder.tv_knowledge_num.setText(formatString(R.string.item_error_list_kno, item.getKnowledge_count()));
        holder.tv_subject_num.setText(formatString(R.string.item_error_list_sub, item.getSubject_count()));
        return convertView;
    }

    static
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)         TextView tv_name;
        @Bind(R.id.tv_subject_num)         TextView tv_subject_num;
        @Bind(R.id.tv_knowledge_num)         TextView tv_knowledge_num;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
