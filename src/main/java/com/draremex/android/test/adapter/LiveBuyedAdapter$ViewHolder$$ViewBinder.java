/*
 * Fills the seven view fields of a LiveBuyedAdapter.ViewHolder for ButterKnife, including the
 * AVLoadingIndicatorView, and clears them again. bind finds each id in the row through the finder
 * and casts it to the field's type. unbind nulls the same fields.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.animal.AVLoadingIndicatorView;

public class LiveBuyedAdapter$ViewHolder$$ViewBinder<T extends LiveBuyedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a missing id, or a view of another type, makes the finder throw
     * with the field's name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");

        target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");

        target.teacthers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teacthers, "field 'teacthers'"), R.id.teacthers, "field 'teacthers'");

        target.date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");

        target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");

        target.liveStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_status, "field 'liveStatus'"), R.id.live_status, "field 'liveStatus'");

        target.indicator = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");

    }

    /**
     * Clears every field that bind assigned.
     */
    @Override
    public void unbind(T target) {

        target.title = null;

        target.content = null;

        target.teacthers = null;

        target.date = null;

        target.time = null;

        target.liveStatus = null;

        target.indicator = null;

    }
}
