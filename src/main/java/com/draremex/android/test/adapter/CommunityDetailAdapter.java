/*
 * Shows a list of comments, one row each, with the commenter's name, the time and the text.
 * getView reuses a recycled row by reading the ViewHolder stored in its tag. Otherwise it inflates
 * a new row and attaches a fresh holder. It then writes the comment's fields into that holder's
 * views.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.view.ImageViewForCircle;
import com.umeng.comm.core.beans.Comment;

public class CommunityDetailAdapter extends BaseListAdapter2<Comment> {

    private View convertView;

    public CommunityDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_community_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        Comment comment = getItemAt(position);
        // A null comment leaves the row as it was, so a recycled row keeps the texts of the
        // comment it showed before.
        if(null != comment) {
            // TODO 设置头像
            viewHolder.tvName.setText(AppHelper.maskPhone(comment.creator.name));
            viewHolder.tvTime.setText(comment.createTime);
            viewHolder.tvContent.setText(comment.text);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.profile_image) ImageViewForCircle profileImage;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_time) TextView tvTime;
        @Bind(R.id.tv_content) TextView tvContent;
        /**
         * ButterKnife.bind fills the four fields from view by id, so a holder is complete as soon
         * as it is built and can be stored in the tag at once.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
