/*
 * Binds the select-category activity's list and root layout to its fields after the parent binder
 * fills the inherited ones, and wires taps on the root layout to closeMenu; unbind clears the same
 * fields after the parent's unbind runs.
 */
package com.draremex.android.test.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class SelectCategoryActivity$$ViewBinder<T extends SelectCategoryActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent fields, such as the title bar the activity uses, are bound first.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'closeMenu'");
        target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
        // The debouncing listener drops quick repeat taps, so a double tap does not start
        // closeMenu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.closeMenu();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.lv = null;
        target.ll_root = null;
    }
}
