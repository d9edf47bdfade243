/*
 * Binds the views of an ExamDetailActivity after the video-enabled base binder has bound its own:
 * the video frame, the pager, the bottom action buttons, and several header, footer, tip and
 * divider views. Eight of them also get a DebouncingOnClickListener that forwards to a handler
 * method on the activity; ButterKnife's debouncing drops clicks that arrive in the same frame as
 * an earlier one. unbind clears all seventeen field references after the base unbind.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder;
import com.draremex.android.test.view.MyViewPager;

public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity>
        extends BaseTitleActivityForVideo$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each entry finds the view by id, failing if it is absent, and castView converts it to the
    // field's declared type, failing with the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.exam_detail_video, "field 'exam_detail_video'");
    target.exam_detail_video = finder.castView(view, R.id.exam_detail_video, "field 'exam_detail_video'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpaper'");
    target.viewpaper = finder.castView(view, R.id.viewpager, "field 'viewpaper'");
    // When a view has both a field and a handler, the description names both, so a missing-view
    // failure cites each.
    view = finder.findRequiredView(source, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang' and method 'OnCollection'");
    target.exam_bt_shoucang = finder.castView(view, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang'");
    // target is the final instance passed to bind, so each click calls the handler of that
    // activity; a tap on this view runs OnCollection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnCollection();
      }
    });
    // Same pattern: the view is cast into its field, then a debounced click forwards to
    // showAnswerandAnalysis.
    view = finder.findRequiredView(source, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi' and method 'showAnswerandAnalysis'");
    target.exam_bt_jiexi = finder.castView(view, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showAnswerandAnalysis();
      }
    });
    // The previous and next buttons forward to preExam and nextExam respectively.
    view = finder.findRequiredView(source, R.id.exam_bt_pre, "field 'exam_bt_pre' and method 'preExam'");
    target.exam_bt_pre = finder.castView(view, R.id.exam_bt_pre, "field 'exam_bt_pre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.preExam();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_next, "field 'exam_bt_next' and method 'nextExam'");
    target.exam_bt_next = finder.castView(view, R.id.exam_bt_next, "field 'exam_bt_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.nextExam();
      }
    });
    // Share and remove forward to onClickShare and onClickRemove in the same way.
    view = finder.findRequiredView(source, R.id.exam_bt_share, "field 'exam_bt_share' and method 'onClickShare'");
    target.exam_bt_share = finder.castView(view, R.id.exam_bt_share, "field 'exam_bt_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_bt_remove, "field 'exam_bt_remove' and method 'onClickRemove'");
    target.exam_bt_remove = finder.castView(view, R.id.exam_bt_remove, "field 'exam_bt_remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRemove();
      }
    });
    // Bound and wired the same way, forwarding to OnClickBc.
    view = finder.findRequiredView(source, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc' and method 'OnClickBc'");
    target.exam_detail_tv_bc = finder.castView(view, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickBc();
      }
    });
    // Of the views from here to exam_detail_tv_tip, only exam_detail_tv_qhktms gets a listener,
    // which forwards to OnClivkQhktms.
    view = finder.findRequiredView(source, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    target.exam_detail_rl_title = finder.castView(view, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    view = finder.findRequiredView(source, R.id.exam_detail_type, "field 'exam_detail_type'");
    target.exam_detail_type = finder.castView(view, R.id.exam_detail_type, "field 'exam_detail_type'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_qhktms, "field 'exam_detail_tv_qhktms' and method 'OnClivkQhktms'");
    target.exam_detail_tv_qhktms = finder.castView(view, R.id.exam_detail_tv_qhktms, "field 'exam_detail_tv_qhktms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClivkQhktms();
      }
    });
    view = finder.findRequiredView(source, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    target.exam_detail_ll_footer = finder.castView(view, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    target.exam_detail_tv_tip = finder.castView(view, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    view = finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'");
    target.share_tip = finder.castView(view, R.id.share_tip, "field 'share_tip'");
    // The cutlines are assigned the found view directly, without castView.
    view = finder.findRequiredView(source, R.id.left_cutline, "field 'leftCutline'");
    target.leftCutline = view;
    view = finder.findRequiredView(source, R.id.right_cutline, "field 'rightCutline'");
    target.rightCutline = view;
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views along
   * with their reference to target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.exam_detail_video = null;
    target.viewpaper = null;
    target.exam_bt_shoucang = null;
    target.exam_bt_jiexi = null;
    target.exam_bt_pre = null;
    target.exam_bt_next = null;
    target.exam_bt_share = null;
    target.exam_bt_remove = null;
    target.exam_detail_tv_bc = null;
    target.exam_detail_rl_title = null;
    target.exam_detail_type = null;
    target.exam_detail_tv_qhktms = null;
    target.exam_detail_ll_footer = null;
    target.exam_detail_tv_tip = null;
    target.share_tip = null;
    target.leftCutline = null;
    target.rightCutline = null;
  }
}
