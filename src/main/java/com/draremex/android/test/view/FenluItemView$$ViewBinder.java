/*
 * Binds FenluItemView's fields to views in an inflated layout using Butter Knife. bind looks up
 * each required id in source, casts the view into the matching target field and wires the close
 * icon's click to target.setHide. unbind clears the same five fields. findRequiredView fails when
 * an id is absent from source; the string argument names the field in that failure.
 */
package com.draremex.android.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class FenluItemView$$ViewBinder<T extends FenluItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'setHide'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps run setHide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHide();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jiedai, "field 'tvJiedai'");
    target.tvJiedai = finder.castView(view, R.id.tv_jiedai, "field 'tvJiedai'");
    view = finder.findRequiredView(source, R.id.tv_fenlu, "field 'tvFenlu'");
    target.tvFenlu = finder.castView(view, R.id.tv_fenlu, "field 'tvFenlu'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_add_layout, "field 'llAddLayout'");
    target.llAddLayout = finder.castView(view, R.id.ll_add_layout, "field 'llAddLayout'");
  }

  /**
   * Clears only the field references; the click listener stays attached to the close icon.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvJiedai = null;
    target.tvFenlu = null;
    target.tvNum = null;
    target.llAddLayout = null;
  }
}
