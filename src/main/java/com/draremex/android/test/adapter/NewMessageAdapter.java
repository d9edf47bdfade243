/*
 * Lists NewMessage items as rows with a title, a time and an image marker whose visibility depends
 * on a per-message preference value. Rows are recycled through the view tag, so each call sets
 * both texts and the marker again for the item now shown.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.NewMessage;
import com.draremex.android.test.view.BaseViewHolder;

public class NewMessageAdapter extends BaseListAdapter2<NewMessage> {

    private String label;

    public NewMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_new_message, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        }

        final NewMessage message = getItemAt(position);


        holder.tvmessagetitle.setText(message.getMtitle());
        holder.tvmessagetime.setText(message.getMtime());

        // The key is "mess" plus the message's object id, e.g. id 42 gives "mess42". A stored 1
        // hides the marker with INVISIBLE, which keeps its space so the row layout does not shift.
        if(PreferenceUtils.getInstance(context).getInt("mess" + message.getObjectId()) == 1) {
            holder.iv_image.setVisibility(View.INVISIBLE);
        }else {
            holder.iv_image.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_message_title)
        TextView tvmessagetitle;
        @Bind(R.id.tv_message_time)
        TextView tvmessagetime;
        @Bind(R.id.iv_image)
        ImageView iv_image;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
