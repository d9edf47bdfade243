/*
 * Binds the required al_root layout of a BaseAdjustActivity after the parent binder has bound the
 * title views, and clears it on unbind once the parent has cleared its own fields.
 */
package com.draremex.android.test.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.AdjustLayout;

public class BaseAdjustActivity$$ViewBinder<T extends BaseAdjustActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.al_root, "field 'al_root'");
    target.al_root = finder.castView(view, R.id.al_root, "field 'al_root'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.al_root = null;
  }
}
