/*
 * Connects a child row of the expandable list to its ChildHolder. bind finds six views by resource
 * id in the source, casts each to its widget type and stores it in the holder field of the same
 * name. unbind clears those fields. ButterKnife.bind in the ChildHolder constructor is what
 * reaches this class, so the child layout must contain every id used here.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class YhjfAdapter$ChildHolder$$ViewBinder<T extends YhjfAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The text argument names the holder field, so a failure message points at it. castView then
    // checks that the found view has the expected widget type.
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.iv_imageview = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_imageview, "field 'iv_imageview'"), R.id.iv_imageview, "field 'iv_imageview'");
    target.iv_to_do_test = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_to_do_test, "field 'iv_to_do_test'"), R.id.iv_to_do_test, "field 'iv_to_do_test'");
    target.ll_child_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_child_layout, "field 'll_child_layout'"), R.id.ll_child_layout, "field 'll_child_layout'");
    target.ll_to_do_test = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_to_do_test, "field 'll_to_do_test'"), R.id.ll_to_do_test, "field 'll_to_do_test'");
  }

  /**
   * Nulling the fields lets the row views be released while the holder object lives on.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
    target.iv_imageview = null;
    target.iv_to_do_test = null;
    target.ll_child_layout = null;
    target.ll_to_do_test = null;
  }
}
