/*
 * Builds rows for Shicaomulu items from item_work_sc. getView reuses a recycled row and its tagged
 * ViewHolder, or inflates a new row and tags it. It then fills in the count, description and
 * title, and loads the item's image URL into the icon through ImageLoader.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.ImageLoader;
import com.draremex.android.test.domain.Shicaomulu;
import com.draremex.android.test.view.BaseViewHolder;

public class WorkScAdapter extends BaseListAdapter2<Shicaomulu> {
    public WorkScAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A row passed back for reuse got its ViewHolder tag when it was first inflated, a few
            // lines below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_work_sc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Shicaomulu item = getItemAt(position);
        // Every field is rewritten on each call, because a recycled holder still shows the values
        // of the item it last displayed.
        holder.count.setText(item.getCount());
        holder.desc.setText(item.getDesc());
        holder.title.setText(item.getTitle());
        // With no image the icon is cleared, so a recycled row does not show the previous
        // item's picture.
        if(item.getImage() != null)
            ImageLoader.loadImage(holder.icon, item.getImage().getUrl());
        else
            Glide.clear(holder.icon);
        return convertView;
    }

    static
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)       ImageView icon;
        @Bind(R.id.title)      TextView title;
        @Bind(R.id.desc)       TextView desc;
        @Bind(R.id.count)      TextView count;
        @Bind(R.id.people)     TextView people;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
