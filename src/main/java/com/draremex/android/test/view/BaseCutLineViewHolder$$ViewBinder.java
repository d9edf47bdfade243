/*
 * On bind, fills BaseCutLineViewHolder's _v_cut_line with the view whose id is _v_cut_line; on
 * unbind, clears it.
 */
package com.draremex.android.test.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class BaseCutLineViewHolder$$ViewBinder<T extends BaseCutLineViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required: source must contain a view with this id.
        view = finder.findRequiredView(source, R.id._v_cut_line, "field '_v_cut_line'");
        target._v_cut_line = view;
    }

    @Override
    public void unbind(T target) {
        target._v_cut_line = null;
    }
}
