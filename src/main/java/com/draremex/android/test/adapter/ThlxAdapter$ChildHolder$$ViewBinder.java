/*
 * Fills the four ChildHolder fields from a child row and nulls them on unbind. Each id is
 * required, so a missing view or a wrong view type raises an error naming the field.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class ThlxAdapter$ChildHolder$$ViewBinder<T extends ThlxAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view = finder.findRequiredView(source, R.id.iv_child_to_do_test, "field 'ivToDoTest'");
    target.ivToDoTest = finder.castView(view, R.id.iv_child_to_do_test, "field 'ivToDoTest'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // v_bottom is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.v_bottom = view;
  }

  @Override public void unbind(T target) {
    target.ibAdd = null;
    target.ivToDoTest = null;
    target.name = null;
    target.v_bottom = null;
  }
}
