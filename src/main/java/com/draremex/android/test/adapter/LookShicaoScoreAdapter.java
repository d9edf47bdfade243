/*
 * Fills rating rows from ShicaoPingfen items in the same item_look_score layout as
 * LookScoreAdapter. Each row shows the score with a 分 suffix, a star count from the score, the
 * comment content, the user's name, and the creation value's own string form as the date. Rows are
 * recycled through the view tag.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.ShicaoPingfen;
import com.draremex.android.test.view.BaseViewHolder;

public class LookShicaoScoreAdapter extends BaseListAdapter2<ShicaoPingfen> {

    private Context context;

    public LookShicaoScoreAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses its tagged holder. Otherwise the layout is inflated and the new
        // holder is stored as its tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_look_score, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ShicaoPingfen model = getItemAt(position);
        holder.itemLookscoreTvScore.setText(model.getScore()+"分");
        holder.itemLookscoreTvContent.setText(model.getContent());
        // Unlike LookScoreAdapter, this uses toString on the creation value directly. The date
        // text therefore follows that type's string form rather than DateUtils.formatDate.
        holder.itemLookscoreTvDate.setText(model.getCreatedAt().toString());
        // intValue drops any fractional part for the stars, while the label above shows the full
        // value. A score of 3.5 gives "3.5分" and 3 stars.
        holder.itemLookscoreRb.setRating(model.getScore().intValue());
        // Only a null nickname falls back to the username. The item's user must be non-null for
        // either branch.
        String name = "";
        if (model.getUser().getNickname() != null) {
            name = model.getUser().getNickname();
        } else {
            name = model.getUser().getUsername();
        }
        holder.itemLookscoreTvUsername.setText(name);

        return convertView;
    }


    /**
     * These package-visible fields are assigned by the ViewBinder of this package from the row
     * view passed to BaseViewHolder.
     */
    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.item_lookscore_tv_username)
        TextView itemLookscoreTvUsername;
        @Bind(R.id.item_lookscore_rb)
        RatingBar itemLookscoreRb;
        @Bind(R.id.item_lookscore_tv_score)
        TextView itemLookscoreTvScore;
        @Bind(R.id.item_lookscore_tv_date)
        TextView itemLookscoreTvDate;
        @Bind(R.id.item_lookscore_tv_time)
        TextView itemLookscoreTvTime;
        @Bind(R.id.item_lookscore_tv_content)
        TextView itemLookscoreTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    
}
