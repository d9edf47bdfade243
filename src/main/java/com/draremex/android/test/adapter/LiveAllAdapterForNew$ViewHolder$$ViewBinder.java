/*
 * Fills the eight view fields of a LiveAllAdapterForNew.ViewHolder from a row layout for
 * ButterKnife, and clears them again. The fields include text views, the status LinearLayout and
 * the sold ImageView. bind finds each id in the source through the finder and casts it to the
 * field's type. unbind nulls the same fields.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveAllAdapterForNew$ViewHolder$$ViewBinder<T extends LiveAllAdapterForNew.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is required: a missing id, or a view of another type, makes the finder throw with
     * the field's name. So item_live_all_for_new must contain every id used here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");

        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");

        target.teacther = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teacther, "field 'teacther'"), R.id.teacther, "field 'teacther'");

        target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");

        target.xiwei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xiwei, "field 'xiwei'"), R.id.xiwei, "field 'xiwei'");

        target.tsTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ts_time, "field 'tsTime'"), R.id.ts_time, "field 'tsTime'");

        target.llStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'");

        target.iv_sold = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sold, "field 'iv_sold'"), R.id.iv_sold, "field 'iv_sold'");

    }

    /**
     * Clears every field that bind set, so the holder drops its references to the row's views.
     */
    @Override
    public void unbind(T target) {

        target.name = null;

        target.content = null;

        target.teacther = null;

        target.price = null;

        target.xiwei = null;

        target.tsTime = null;

        target.llStatus = null;

        target.iv_sold = null;

    }
}
