/*
 * Fills rating rows from LiveSubjectPingfen items. Each row shows the score with a 分 suffix, a
 * star rating from the same score, the comment content, a creation date formatted by DateUtils,
 * and the user's display name. Rows are recycled through the view tag, so views are looked up only
 * when a row is first inflated.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.view.BaseViewHolder;

public class LookScoreAdapter extends BaseListAdapter2<LiveSubjectPingfen> {

    private Context context;

    public LookScoreAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses its tagged holder. A new row is inflated from item_look_score and
        // tagged with a new holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_look_score, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LiveSubjectPingfen model = getItemAt(position);
        // The score drives both the label and the RatingBar. If the score type holds a fraction,
        // the label shows it in full while intValue drops it for the stars, so 4.5 shows "4.5分"
        // with 4 stars.
        holder.itemLookscoreTvScore.setText(model.getScore()+"分");
        holder.itemLookscoreTvContent.setText(model.getContent());
        // DateUtils.formatDate turns the creation value into the row's date text.
        holder.itemLookscoreTvDate.setText(DateUtils.formatDate(model.getCreatedAt()));
        holder.itemLookscoreRb.setRating(model.getScore().intValue());
        // Only a null nickname falls back to the username. getUser must return a user for both
        // branches.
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
     * Holds the six bound views of item_look_score. BaseViewHolder receives the row view, and the
     * fields stay package-visible for the ViewBinder.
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
