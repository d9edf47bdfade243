/*
 * Fills the tb field of a BaseTitleActivityForVideo with the TitleBar found under id tb, through
 * ButterKnife, and sets it back to null on unbind. findRequiredView fails if the layout lacks that
 * view.
 */
package com.draremex.android.test.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class BaseTitleActivityForVideo$$ViewBinder<T extends BaseTitleActivityForVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    target.tb = null;
  }
}
