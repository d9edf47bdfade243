/*
 * Fills the seven view fields of a LiveAllAdapter.ViewHolder from a row layout for ButterKnife,
 * and clears them again. bind looks up each layout id in the source through the finder and casts
 * the result to the field's type. unbind sets the same fields back to null, so the holder no
 * longer references the row's views.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveAllAdapter$ViewHolder$$ViewBinder<T extends LiveAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: if an id is missing from the row, or its view has another type,
     * the finder throws an exception naming the field. So each of these ids must exist in
     * item_live_all.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.liveAllTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_all_title, "field 'liveAllTitle'"), R.id.live_all_title, "field 'liveAllTitle'");

        target.liveHavedContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_haved_content, "field 'liveHavedContent'"), R.id.live_haved_content, "field 'liveHavedContent'");

        target.liveAllPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_all_price, "field 'liveAllPrice'"), R.id.live_all_price, "field 'liveAllPrice'");

        target.liveAllSums = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_all_sums, "field 'liveAllSums'"), R.id.live_all_sums, "field 'liveAllSums'");

        target.liveAllTvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_all_tv_desc, "field 'liveAllTvDesc'"), R.id.live_all_tv_desc, "field 'liveAllTvDesc'");

        target.liveAllIvSold = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.live_all_iv_sold, "field 'liveAllIvSold'"), R.id.live_all_iv_sold, "field 'liveAllIvSold'");

        target.liveAllMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_all_money, "field 'liveAllMoney'"), R.id.live_all_money, "field 'liveAllMoney'");

    }

    /**
     * Nulls every field that bind assigned, one for one, leaving no view references in the holder.
     */
    @Override
    public void unbind(T target) {

        target.liveAllTitle = null;

        target.liveHavedContent = null;

        target.liveAllPrice = null;

        target.liveAllSums = null;

        target.liveAllTvDesc = null;

        target.liveAllIvSold = null;

        target.liveAllMoney = null;

    }
}
