/*
 * Copies OptionItemView's three bound view fields out of an inflated view hierarchy and clears
 * them again. bind looks each id up in source through the finder and casts the view to the field's
 * type; unbind drops the references so the target no longer holds the views.
 */
package com.draremex.android.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class OptionItemView$$ViewBinder<T extends OptionItemView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so the finder raises an error naming the quoted field when the id
     * is absent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.op_item_tv_num, "field 'op_item_tv_num'");
      target.op_item_tv_num = finder.castView(view, R.id.op_item_tv_num, "field 'op_item_tv_num'");
      view = finder.findRequiredView(source, R.id.op_item_tv_content, "field 'op_item_tv_content'");
      target.op_item_tv_content = finder.castView(view, R.id.op_item_tv_content, "field 'op_item_tv_content'");
      view = finder.findRequiredView(source, R.id.op_item_iv_result, "field 'op_item_iv_result'");
      target.op_item_iv_result = finder.castView(view, R.id.op_item_iv_result, "field 'op_item_iv_result'");
    }

    @Override public void unbind(final T target) {
      target.op_item_tv_num = null;
      target.op_item_tv_content = null;
      target.op_item_iv_result = null;
    }
  }
