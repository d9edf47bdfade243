/*
 * Connects NewStudyReportActivity to its layout. bind looks up each required view in the source by
 * resource id, casts it to the field's type and stores it on the target. It also gives the four
 * clickable views debounced click listeners that call the target's handler methods. unbind clears
 * the same fields. Both directions run the base binder first, so the inherited fields are handled
 * before this class's own. bind must run after the layout has been set, because every lookup here
 * is required.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder;

/**
 * The type bound lets subclasses of the activity reuse this binder. Every field it writes must
 * stay visible to this package-level class, so none of them can become private.
 */
public class NewStudyReportActivity$$ViewBinder<T extends NewStudyReportActivity> extends BaseTitleActivityForVideo$$ViewBinder<T> {
  /**
   * The source is what the finder searches, here the activity itself; the target receives the
   * views. The quoted text passed with each lookup is used only in the error message raised when a
   * view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first, so the title and video fields declared higher up are set before
    // this class's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null. A layout without this id stops binding
    // here rather than leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.lookwrong_video, "field 'lookwrong_video'");
    target.lookwrong_video = finder.castView(view, R.id.lookwrong_video, "field 'lookwrong_video'");
    view = finder.findRequiredView(source, R.id.studyreport_lv, "field 'studyreport_lv'");
    target.studyreport_lv = finder.castView(view, R.id.studyreport_lv, "field 'studyreport_lv'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_title, "field 'studyreport_ll_title'");
    target.studyreport_ll_title = finder.castView(view, R.id.studyreport_ll_title, "field 'studyreport_ll_title'");
    // For each clickable view, one lookup both fills the field and supplies the view that receives
    // the listener, so the handler always sits on exactly the bound view.
    view = finder.findRequiredView(source, R.id.studyreport_tv_ctjx, "field 'studyreport_tv_ctjx' and method 'ctjxOnclick'");
    target.studyreport_tv_ctjx = finder.castView(view, R.id.studyreport_tv_ctjx, "field 'studyreport_tv_ctjx'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been dispatched, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ctjxOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_tv_qbjx, "field 'studyreport_tv_qbjx' and method 'qbjxOnclick'");
    target.studyreport_tv_qbjx = finder.castView(view, R.id.studyreport_tv_qbjx, "field 'studyreport_tv_qbjx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qbjxOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_view_qbjx, "field 'studyreport_view_qbjx'");
    // The two underline views are plain View fields, so no cast is needed.
    target.studyreport_view_qbjx = view;
    view = finder.findRequiredView(source, R.id.studyreport_view_ctjx, "field 'studyreport_view_ctjx'");
    target.studyreport_view_ctjx = view;
    view = finder.findRequiredView(source, R.id.subject_bt_again, "field 'subject_bt_again' and method 'DoAgainEaxms'");
    target.subject_bt_again = finder.castView(view, R.id.subject_bt_again, "field 'subject_bt_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DoAgainEaxms();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_tv_rightknow, "field 'studyreport_tv_rightknow'");
    target.studyreport_tv_rightknow = finder.castView(view, R.id.studyreport_tv_rightknow, "field 'studyreport_tv_rightknow'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_errorknow, "field 'studyreport_tv_errorknow'");
    target.studyreport_tv_errorknow = finder.castView(view, R.id.studyreport_tv_errorknow, "field 'studyreport_tv_errorknow'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_rate, "field 'studyreport_tv_rate'");
    target.studyreport_tv_rate = finder.castView(view, R.id.studyreport_tv_rate, "field 'studyreport_tv_rate'");
    view = finder.findRequiredView(source, R.id.studyreport_bt_gohome, "field 'studyreport_bt_gohome' and method 'OnClickGoHome'");
    target.studyreport_bt_gohome = finder.castView(view, R.id.studyreport_bt_gohome, "field 'studyreport_bt_gohome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickGoHome();
      }
    });
    view = finder.findRequiredView(source, R.id.studyreport_rl_btns, "field 'studyreport_rl_btns'");
    target.studyreport_rl_btns = finder.castView(view, R.id.studyreport_rl_btns, "field 'studyreport_rl_btns'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_lvs, "field 'studyreport_ll_lvs'");
    target.studyreport_ll_lvs = finder.castView(view, R.id.studyreport_ll_lvs, "field 'studyreport_ll_lvs'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_pass, "field 'studyreport_tv_pass'");
    target.studyreport_tv_pass = finder.castView(view, R.id.studyreport_tv_pass, "field 'studyreport_tv_pass'");
    view = finder.findRequiredView(source, R.id.studyreport_pb, "field 'studyreport_pb'");
    target.studyreport_pb = finder.castView(view, R.id.studyreport_pb, "field 'studyreport_pb'");
    view = finder.findRequiredView(source, R.id.study_report_tv_pb, "field 'study_report_tv_pb'");
    target.study_report_tv_pb = finder.castView(view, R.id.study_report_tv_pb, "field 'study_report_tv_pb'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_d, "field 'studyreportTvD'");
    target.studyreportTvD = finder.castView(view, R.id.studyreport_tv_d, "field 'studyreportTvD'");
    view = finder.findRequiredView(source, R.id.studyreport_tv_g, "field 'studyreportTvG'");
    target.studyreportTvG = finder.castView(view, R.id.studyreport_tv_g, "field 'studyreportTvG'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_top, "field 'studyreportLlTop'");
    target.studyreportLlTop = finder.castView(view, R.id.studyreport_ll_top, "field 'studyreportLlTop'");
    view = finder.findRequiredView(source, R.id.ll_pass, "field 'llPass'");
    target.llPass = finder.castView(view, R.id.ll_pass, "field 'llPass'");
  }

  /**
   * Clears every field set in bind, with the base fields cleared through the super call. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.lookwrong_video = null;
    target.studyreport_lv = null;
    target.studyreport_ll_title = null;
    target.studyreport_tv_ctjx = null;
    target.studyreport_tv_qbjx = null;
    target.studyreport_view_qbjx = null;
    target.studyreport_view_ctjx = null;
    target.subject_bt_again = null;
    target.studyreport_tv_rightknow = null;
    target.studyreport_tv_errorknow = null;
    target.studyreport_tv_rate = null;
    target.studyreport_bt_gohome = null;
    target.studyreport_rl_btns = null;
    target.studyreport_ll_lvs = null;
    target.studyreport_tv_pass = null;
    target.studyreport_pb = null;
    target.study_report_tv_pb = null;
    target.studyreportTvD = null;
    target.studyreportTvG = null;
    target.studyreportLlTop = null;
    target.llPass = null;
  }
}
