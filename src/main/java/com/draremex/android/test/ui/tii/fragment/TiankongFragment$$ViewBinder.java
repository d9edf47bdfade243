/*
 * Connects TiankongFragment to its inflated layout for ButterKnife. bind finds eleven views by id,
 * casts each one to its field's type and stores it there. It also routes debounced taps on the
 * commit button to target.commitAnswer(). unbind nulls the same eleven fields so the fragment
 * releases views from a destroyed layout.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class TiankongFragment$$ViewBinder<T extends TiankongFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted description in its message, if an id is missing from
   * source. The fields are filled in this order until that happens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    target.tvYaoqiu = finder.castView(view, R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    view = finder.findRequiredView(source, R.id.et_answer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.et_answer, "field 'etAnswer'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commitAnswer'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // The listener holds the final target passed to bind, and rapid repeated taps are dropped
    // before commitAnswer runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.commitAnswer();
        }
      });
    view = finder.findRequiredView(source, R.id.isright, "field 'isright'");
    target.isright = finder.castView(view, R.id.isright, "field 'isright'");
    view = finder.findRequiredView(source, R.id.right_answer, "field 'rightAnswer'");
    target.rightAnswer = finder.castView(view, R.id.right_answer, "field 'rightAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tv_wzjx, "field 'tvWzjx'");
    target.tvWzjx = finder.castView(view, R.id.tv_wzjx, "field 'tvWzjx'");
    view = finder.findRequiredView(source, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    target.llWzjiexi = finder.castView(view, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    view = finder.findRequiredView(source, R.id.ll_up_part, "field 'llUpPart'");
    target.llUpPart = finder.castView(view, R.id.ll_up_part, "field 'llUpPart'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * After this call, the bound fields are null. applyDayTheme and applyNightTheme check root for
   * exactly this case.
   */
  @Override public void unbind(T target) {
    target.tvYaoqiu = null;
    target.etAnswer = null;
    target.tvCommit = null;
    target.isright = null;
    target.rightAnswer = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvWzjx = null;
    target.llWzjiexi = null;
    target.llUpPart = null;
    target.root = null;
  }
}
