/*
 * Finds the tv_num and tv_finish text views and the rl_root layout under the source, casts each,
 * and assigns them to DatikaAdapterForTii.ViewHolder's tvNum, tvFinish and rlRoot; unbind sets all
 * three back to null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class DatikaAdapterForTii$ViewHolder$$ViewBinder<T extends DatikaAdapterForTii.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rlRoot'");
  }

  @Override public void unbind(T target) {
    target.tvNum = null;
    target.tvFinish = null;
    target.rlRoot = null;
  }
}
