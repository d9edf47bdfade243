/*
 * Connects MultiSubjectFragment's view fields to the views in its inflated layout, and releases
 * them again. bind finds each view by resource id in source through the finder and casts it to the
 * field's declared type. unbind sets the same eleven fields back to null, so the fragment no
 * longer holds views from a layout that is gone.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class MultiSubjectFragment$$ViewBinder<T extends MultiSubjectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails. The
   * quoted field description names the field in the error. The fields are assigned in declaration
   * order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_control, "field 'control'");
    target.control = finder.castView(view, R.id.ll_control, "field 'control'");
    view = finder.findRequiredView(source, R.id.ll_cailiao, "field 'll_cailiao'");
    target.ll_cailiao = finder.castView(view, R.id.ll_cailiao, "field 'll_cailiao'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_cailiao, "field 'tvCailiao'");
    target.tvCailiao = finder.castView(view, R.id.tv_cailiao, "field 'tvCailiao'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_whole_layout, "field 'rlWholeLayout'");
    target.rlWholeLayout = finder.castView(view, R.id.rl_whole_layout, "field 'rlWholeLayout'");
    view = finder.findRequiredView(source, R.id.ll_pull_up_layout, "field 'llPullUpLayout'");
    target.llPullUpLayout = finder.castView(view, R.id.ll_pull_up_layout, "field 'llPullUpLayout'");
    view = finder.findRequiredView(source, R.id.tv_pullup_content, "field 'tvPullUpContent'");
    target.tvPullUpContent = finder.castView(view, R.id.tv_pullup_content, "field 'tvPullUpContent'");
    view = finder.findRequiredView(source, R.id.btn_control, "field 'btnControl'");
    target.btnControl = finder.castView(view, R.id.btn_control, "field 'btnControl'");
  }

  /**
   * Clears exactly the fields that bind set. Call it when the view is torn down so the fragment
   * does not keep the old view tree reachable.
   */
  @Override public void unbind(T target) {
    target.control = null;
    target.ll_cailiao = null;
    target.pager = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvCailiao = null;
    target.scrollView = null;
    target.rlWholeLayout = null;
    target.llPullUpLayout = null;
    target.tvPullUpContent = null;
    target.btnControl = null;
  }
}
