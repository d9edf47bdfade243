/*
 * Shows a list of LiveSubjectPingfen ratings, one row each, with a user label, star rating, date
 * and optional comment text. Rows are reused through a ViewHolder kept in the row tag. It meets
 * the pinned-section adapter contract but reports no view type as pinned.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVUser;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.PinnedSectionListView;

/**
 * Description：查看评分适配器
 */
public class VodLookScoreAdapter extends BaseListAdapter2<LiveSubjectPingfen>
        implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context context;

    public VodLookScoreAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag. A new row gets a holder created
        // and stored, so the next reuse skips the view lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_look_score_for_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LiveSubjectPingfen pingfen = getItemAt(position);
        String content = pingfen.getContent();
        // Both branches set visibility explicitly, because a recycled row may still show or hide
        // the content from a previous item.
        if (content.equals("")) {
            holder.itemLookscoreTvContent.setVisibility(View.GONE);
        } else {
            holder.itemLookscoreTvContent.setVisibility(View.VISIBLE);
            holder.itemLookscoreTvContent.setText(content);
        }


        String date = DateUtils.formatDate(pingfen.getCreatedAt());
        holder.itemLookscoreTvDate.setText(date);
        // intValue drops any fractional part, so a score of 4.5 shows as 4 stars.
        holder.itemLookscoreRb.setRating(pingfen.getScore().intValue());
        String user = "未知";
        if (pingfen.getUser() == null) {
            user = "未知";
        } else {
            // The rater's objectId is compared with the logged-in user's id, or with the fallback
            // label when nobody is logged in. A match shows 我; otherwise the nickname is shown, or
            // the username when the nickname is null.
            String objectId = AVUser.getCurrentUser() != null ? AVUser.getCurrentUser().getObjectId() : "未知";
            if (pingfen.getUser().getObjectId().equals(objectId)) {
                user = "我";
            } else {
                user = pingfen.getUser().getNickname() != null ? pingfen.getUser()
                        .getNickname() : pingfen.getUser().getUsername();
            }
        }
        // Every label, including 我 and 未知, passes through AppHelper.maskPhone before display.
        holder.itemLookscoreTvUsername.setText(AppHelper.maskPhone(user));
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.item_lookscore_tv_username)
        TextView itemLookscoreTvUsername;
        @Bind(R.id.item_lookscore_rb)
        RatingBar itemLookscoreRb;
        @Bind(R.id.item_lookscore_tv_date)
        TextView itemLookscoreTvDate;
        @Bind(R.id.item_lookscore_tv_time)
        TextView itemLookscoreTvTime;
        @Bind(R.id.item_lookscore_tv_content)
        TextView itemLookscoreTvContent;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }
}
