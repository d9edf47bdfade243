/*
 * Binds the six text views of the live-course purchase panel. It implements ViewBinder directly,
 * so no superclass bindings run. Each view is required by id and cast to its field type, and
 * unbind nulls all six fields.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveBuyFragmentFor24Live$$ViewBinder<T extends LiveBuyFragmentFor24Live> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, so the layout must
   * contain all six views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Clears every bound field so the fragment stops referencing views after its own view is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.tvBuy = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
