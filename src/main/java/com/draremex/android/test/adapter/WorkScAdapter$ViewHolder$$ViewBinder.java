/*
 * Connects the five WorkScAdapter.ViewHolder fields to the views of a row. bind finds each id in
 * the source view, failing with the quoted field name if it is missing, and casts it into its
 * field. unbind clears every field so the holder stops referring to the row's views.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class WorkScAdapter$ViewHolder$$ViewBinder<T extends WorkScAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.people, "field 'people'");
        target.people = finder.castView(view, R.id.people, "field 'people'");
    }

    @Override
    public void unbind(T target) {
        // Clearing must cover the same fields that bind sets, from icon through people.
        target.icon = null;
        target.title = null;
        target.desc = null;
        target.count = null;
        target.people = null;
    }
}
