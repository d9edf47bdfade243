/*
 * Turns a list of Message items into rows that show a formatted time and the content, with a
 * divider hidden on the first row. Rows are recycled: a holder is created once per inflated view,
 * kept in its tag, and reused whenever the list hands that view back.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Message;
import com.draremex.android.test.view.BaseViewHolder;

public class MessageAdapter extends BaseListAdapter2<Message> {

    private String label;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view != null) {
            // A recycled row already carries its holder in the tag, so the views are not looked up
            // by id again.
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_message, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        }

        final Message message = getItemAt(position);

        holder.tv_time.setText(StringUtils.formatDate(message.getTime()));
        holder.tv_content.setText(message.getContent());

        // Both branches are set because a recycled row may last have shown a different position;
        // e.g. position 0 hides the divider and position 3 shows it.
        if (position == 0) {
            holder._v_cut_line.setVisibility(View.GONE);
        } else {
            holder._v_cut_line.setVisibility(View.VISIBLE);
        }


        return view;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id._v_cut_message_line)
        View _v_cut_line;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
