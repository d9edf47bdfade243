/*
 * Does the same row filling as LivingRoomAdapter, but for PrimaryLiveforyx items. The title line
 * shows the name, and the content line shows a room number from the list position followed by the
 * start and end times.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.PrimaryLiveforyx;

/** 直播间列表的适配器 */
public class LivingRoomAdapterForPrimary extends BaseListAdapter2<PrimaryLiveforyx> {

    public LivingRoomAdapterForPrimary(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The qualified names select this class's own nested ViewHolder. It binds the same ids in
        // the shared item_living_room layout.
        LivingRoomAdapterForPrimary.ViewHolder holder;
        if (view != null) {
            holder = (LivingRoomAdapterForPrimary.ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_living_room, null);
            holder = new LivingRoomAdapterForPrimary.ViewHolder(view);
            view.setTag(holder);
        }
        PrimaryLiveforyx liveforyx = getItemAt(i);
        holder.tvLivingTitle.setText(liveforyx.getName());
        // The room number is the position plus one, so the third row (position 2) reads "3号直播间",
        // four spaces, then start-end.
        holder.tvLivingContent.setText((i + 1)+"号直播间    "+liveforyx.getStart_time()+"-"+liveforyx.getEnd_time());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_living_title)
        TextView tvLivingTitle;
        @Bind(R.id.tv_living_content)
        TextView tvLivingContent;
        @Bind(R.id.tv_living_entrance)
        TextView tvLivingEntrance;

        /**
         * Binding happens in the constructor, so the fields are set before getView first reads
         * them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
