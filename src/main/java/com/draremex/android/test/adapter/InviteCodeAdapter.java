/*
 * Lists invite-code entries, one row per entry, showing the entry's user name after
 * AppHelper.maskPhone.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.domain.Invitecode;

public class InviteCodeAdapter extends BaseListAdapter2<Invitecode> {

    /**
     * Built once from the constructor's context and reused for every newly inflated row.
     */
    protected LayoutInflater layoutInflater;

    public InviteCodeAdapter(Context context) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_invitecode, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // items is the adapter's backing list. The nickname is shown when it is non-null,
        // otherwise the username, and either one goes through AppHelper.maskPhone.
        Invitecode invitecode = items.get(position);
        if (invitecode.getUser().getNickname() == null) {
            viewHolder.tvUsername.setText(AppHelper.maskPhone(invitecode.getUser().getUsername()));
        } else {
            viewHolder.tvUsername.setText(AppHelper.maskPhone(invitecode.getUser().getNickname()));
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ll_whole_layout)
        LinearLayout llWholeLayout;
        @Bind(R.id.tv_username)
        TextView tvUsername;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
