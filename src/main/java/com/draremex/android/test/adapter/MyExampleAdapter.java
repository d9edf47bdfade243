/*
 * Adapter over a list of strings that inflates one category row per position and reuses each row's
 * holder through the view tag.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.view.BaseViewHolder;

public class MyExampleAdapter extends BaseListAdapter2<String> {

    public MyExampleAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            // An old row handed back by the list keeps its holder in the tag, so nothing is
            // inflated or looked up again.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_category, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        // 填充数据

        holder.name.setText("John Doe");

        return convertView;
    }

    /**
     * Holds the row's title TextView as name; MyExampleAdapter$ViewHolder$$ViewBinder resolves its
     * Bind id.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.title)
        TextView name;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
