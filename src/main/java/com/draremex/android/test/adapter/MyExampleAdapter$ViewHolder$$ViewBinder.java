/*
 * Binds MyExampleAdapter.ViewHolder's name field to the view with id title, failing with the
 * quoted description if it is missing or not a TextView, and nulls it on unbind.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class MyExampleAdapter$ViewHolder$$ViewBinder<T extends MyExampleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'name'");
    target.name = finder.castView(view, R.id.title, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
