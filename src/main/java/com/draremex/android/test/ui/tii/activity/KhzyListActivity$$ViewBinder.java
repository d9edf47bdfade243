/*
 * Binds the title bar and list view of a KhzyListActivity from its layout after the parent binder
 * has bound the inherited views, and clears both fields on unbind so the activity keeps no view
 * references.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class KhzyListActivity$$ViewBinder<T extends com.draremex.android.test.ui.tii.activity.KhzyListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView rejects a missing view and uses the quoted field text in its error, so both
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.listview = null;
  }
}
