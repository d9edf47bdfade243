/*
 * Feeds a pinned-section list with feed items, using each item's sequence number both as its view
 * type and to choose how the row is filled. getView reuses a holder stored in the row's tag. It
 * then either shows the hot-discussion header (sequence number 1, which is also the only pinned
 * type) or fills the bottom layout with title, text, counts, formatted time and an optional first
 * image. Tag icons are reset before each fill and re-shown from markers in the title.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.draremex.android.test.R;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.PinnedSectionListView;
import com.umeng.comm.core.beans.FeedItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Ti_Tlq_Adapter extends BaseListAdapter2<FeedItem> implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Kept for Glide image loading in getView.
     */
    private Context context;

    public Ti_Tlq_Adapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        FeedItem item = getItemAt(position);
        // The view type is the raw seqNumber, so ListView hands a recycled convertView only to
        // rows whose item has the same sequence number.
        return item.seqNumber;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only view type 1 is reported as pinned to the list.
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedItem item = getItemAt(position);
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_tlq_feed, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Item with sequence number 1 is the pinned "hot discussion" header
        if (item.seqNumber == 1) {
            holder.ll_hotdiscussion.setVisibility(View.VISIBLE);
            holder.ll_bottom_layout.setVisibility(View.GONE);
        } else {
            // Recycled rows may still show tag icons from an earlier item, so all four are hidden
            // before this item's markers are checked.
            hideTagViews(holder);
            holder.ll_hotdiscussion.setVisibility(View.GONE);
            holder.ll_bottom_layout.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(item.title);
            holder.tvContent.setText(item.text);
            holder.tvLl.setText("浏览" + item.likeCount + "次");
            holder.pl.setText("" + item.commentCount);

            if (item.title != null && !item.title.equals("")) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                if (item.title.contains("##")) {
                    // The tag text is everything after the last backslash. With no backslash,
                    // lastIndexOf gives -1 and the whole title is searched, e.g. "Notes##学习方法"
                    // shows only the xxff icon.
                    String tag = item.title.substring(item.title.lastIndexOf("\\") + 1);
                    showMatchingTags(holder, tag);
                    // The title shown is the part before the first "##", so "Notes##学习方法" displays
                    // "Notes".
                    String substring = item.title.substring(0, item.title.indexOf("##"));
                    holder.tvTitle.setText(substring);
                } else {
                    holder.tvTitle.setText(item.title);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            if (item.text != null && !item.text.equals("")) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(item.text);
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }

            holder.tvLl.setText("浏览" + item.forwardCount + "次");
            holder.pl.setText("" + item.commentCount);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // publishTime is parsed as epoch milliseconds; a null or non-numeric string throws
            // NumberFormatException here.
            String d = format.format(new Date(Long.parseLong(item.publishTime)));
            holder.tvTime.setText(d);
            // Only the first image's original URL is loaded. With no images the view is hidden, so
            // a recycled row keeps no stale picture.
            if (item.imageUrls.size() > 0) {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.imageUrls.get(0).originImageUrl)
                        .into(holder.iv);
            } else {
                holder.iv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    private void hideTagViews(ViewHolder holder) {
        holder.kssj.setVisibility(View.GONE);
        holder.xxff.setVisibility(View.GONE);
        holder.zcbd.setVisibility(View.GONE);
        holder.zcgh.setVisibility(View.GONE);
    }

    /**
     * Each check is independent, so a tag text containing several labels shows several icons;
     * matching is by substring anywhere in the tag.
     */
    private void showMatchingTags(ViewHolder holder, String tag) {
        if (tag.contains("考试时间")) {
            holder.kssj.setVisibility(View.VISIBLE);
        }
        if (tag.contains("学习方法")) {
            holder.xxff.setVisibility(View.VISIBLE);
        }
        if (tag.contains("政策变动")) {
            holder.zcbd.setVisibility(View.VISIBLE);
        }
        if (tag.contains("职场规划")) {
            holder.zcgh.setVisibility(View.VISIBLE);
        }
    }


    static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @Bind(R.id.ll_bottom_layout)
        LinearLayout ll_bottom_layout;
        @Bind(R.id.ll_hotdiscussion)
        LinearLayout ll_hotdiscussion;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_ll)
        TextView tvLl;
        @Bind(R.id.pl)
        TextView pl;
        @Bind(R.id.kssj)
        ImageView kssj;
        @Bind(R.id.xxff)
        ImageView xxff;
        @Bind(R.id.zcbd)
        ImageView zcbd;
        @Bind(R.id.zcgh)
        ImageView zcgh;
    }


}
