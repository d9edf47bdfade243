/*
 * Binds the required title bar view to the fragment's tb field, failing when the layout lacks it,
 * and clears the field again on unbind.
 */
package com.draremex.android.test.base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.TitleBar;

public class BaseTitleFragment$$ViewBinder<T extends BaseTitleFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
        target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    }

    @Override public void unbind(T target) {

        target.tb = null;
    }
}
