/*
 * Binds the collection screen's expandable list after the base title-bar bindings, and clears it
 * on unbind.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class ShicaoCollectionListActivity$$ViewBinder<T extends ShicaoCollectionListActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // This is a required lookup: binding fails if the layout has no view with this id, so the
        // activity can use the field without a null check.
        target.expandablelistview = finder.castView((View) finder.findRequiredView(source, R.id.expandablelistview, "field 'expandablelistview'"), R.id.expandablelistview, "field 'expandablelistview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.expandablelistview = null;
    }
}
