/*
 * Looks up the item_datika_num text and the ll_whole_layout container under the given source,
 * casts them, and stores them in a DatikaAdapter.ViewHolder; unbind nulls both fields again.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class DatikaAdapter$ViewHolder$$ViewBinder<T extends DatikaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the source has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.item_datika_num, "field 'item_datika_num'");
    target.item_datika_num = (TextView) finder.castView(view, R.id.item_datika_num, "field 'item_datika_num'");
    view = (View) finder.findRequiredView(source, R.id.ll_whole_layout, "field 'll_whole_layout'");
    target.ll_whole_layout = (LinearLayout) finder.castView(view, R.id.ll_whole_layout, "field 'll_whole_layout'");
  }

  @Override public void unbind(T target) {
    target.item_datika_num = null;
    target.ll_whole_layout = null;
  }
}
