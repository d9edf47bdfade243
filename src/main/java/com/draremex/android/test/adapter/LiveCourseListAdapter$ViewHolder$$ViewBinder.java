/*
 * Binds the two text fields of a LiveCourseListAdapter.ViewHolder, the date and the title, to
 * their row ids for ButterKnife, and nulls them in unbind.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveCourseListAdapter$ViewHolder$$ViewBinder<T extends LiveCourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Both lookups are required: a missing id, or a view of another type, makes the finder throw
     * with the field's name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.itemLivecourselistTvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_livecourselist_tv_date, "field 'itemLivecourselistTvDate'"), R.id.item_livecourselist_tv_date, "field 'itemLivecourselistTvDate'");

        target.itemLivecourselistTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_livecourselist_tv_title, "field 'itemLivecourselistTvTitle'"), R.id.item_livecourselist_tv_title, "field 'itemLivecourselistTvTitle'");

    }

    @Override
    public void unbind(T target) {

        target.itemLivecourselistTvDate = null;

        target.itemLivecourselistTvTitle = null;

    }
}
