/*
 * Connects the two fields of FenluItemAdapter.ViewHolder, the name text and the whole-row
 * LinearLayout, to views found by id in an inflated row, and unbind sets both back to null. Both
 * ids are required, and the quoted field name only labels the error for a missing view.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class FenluItemAdapter$ViewHolder$$ViewBinder<T extends FenluItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_whole_layout, "field 'll_whole_layout'");
    target.ll_whole_layout = (LinearLayout) finder.castView(view, R.id.ll_whole_layout, "field 'll_whole_layout'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ll_whole_layout = null;
  }
}
