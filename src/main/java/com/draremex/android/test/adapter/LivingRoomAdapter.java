/*
 * Fills list rows from Liveforyx items: a title from the item's name, and a line with a room
 * number taken from the list position, followed by the start and end times.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Liveforyx;

/** 直播间列表的适配器 */
public class LivingRoomAdapter extends BaseListAdapter2<Liveforyx> {

    public LivingRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row already carries its holder in its tag. A new row is inflated from
        // item_living_room and gets a holder, which binds its views in the constructor and is then
        // stored as the tag.
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_living_room, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        Liveforyx liveforyx = getItemAt(i);
        holder.tvLivingTitle.setText(liveforyx.getName());
        // Numbering is 1-based on the list position, not on any field of the item. Position 0 with
        // start 9:00 and end 10:00 reads "1号直播间    9:00-10:00".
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
         * ButterKnife.bind fills the three fields from the row view at once, so the holder is
         * usable as soon as it is constructed.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
