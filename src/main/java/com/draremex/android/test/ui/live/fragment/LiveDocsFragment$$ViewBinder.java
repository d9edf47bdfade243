/*
 * Connects a LiveDocsFragment's fl and msg fields to views of its layout; bind must run before
 * either field is read, and unbind sets both back to null.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveDocsFragment$$ViewBinder<T extends com.draremex.android.test.ui.live.fragment.LiveDocsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = (FrameLayout) finder.castView(view, R.id.fl, "field 'fl'");
    view = (View) finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = (TextView) finder.castView(view, R.id.msg, "field 'msg'");
  }

  @Override public void unbind(T target) {
    target.fl = null;
    target.msg = null;
  }
}
