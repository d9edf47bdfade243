/*
 * Copies the views of one analysis list row into the fields of
 * NewStudyJiexiAdapterForThlx.ViewHolder, and later clears those fields again. bind looks up each
 * view by its resource id in the row's source, casts it to the field's declared type and stores it
 * on the holder. unbind sets the same nineteen fields back to null. bind has to run before the
 * holder's fields are read, because until then every one of them is null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

/**
 * The type parameter lets one binder fill any subclass of the holder, because it only touches
 * fields declared on ViewHolder itself.
 */
public class NewStudyJiexiAdapterForThlx$ViewHolder$$ViewBinder<T extends NewStudyJiexiAdapterForThlx.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so if the row layout lacks any of these ids, bind
   * throws instead of leaving a field null. The quoted string only names the field in that error
   * message. castView fails the same way, with that name, when the found view is not the field's
   * type, for example a plain View where a TextView is expected.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_jiexi_number, "field 'item_jiexi_number'");
    target.item_jiexi_number = (TextView) finder.castView(view, R.id.item_jiexi_number, "field 'item_jiexi_number'");
    view = finder.findRequiredView(source, R.id.item_jiexi_title, "field 'item_jiexi_title'");
    target.item_jiexi_title = (TextView) finder.castView(view, R.id.item_jiexi_title, "field 'item_jiexi_title'");
    view = finder.findRequiredView(source, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    target.item_jiexi_optionview = (OptionView) finder.castView(view, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    view = finder.findRequiredView(source, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    target.item_jiexi_wzjx = (TextView) finder.castView(view, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    view = finder.findRequiredView(source, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    target.item_jiexi_useranswer = (TextView) finder.castView(view, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    view = finder.findRequiredView(source, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    target.item_jiexi_rigntanswer = (TextView) finder.castView(view, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    view = finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    target.item_jiexi_dosimilar = (Button) finder.castView(view, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    view = finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'");
    target._fl_video_box = (FrameLayout) finder.castView(view, R.id._fl_video_box, "field '_fl_video_box'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    target.studyreport_ll_st = (LinearLayout) finder.castView(view, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    view = finder.findRequiredView(source, R.id.studyreport_rl_answer, "field 'studyreport_rl_answer'");
    target.studyreport_rl_answer = (RelativeLayout) finder.castView(view, R.id.studyreport_rl_answer, "field 'studyreport_rl_answer'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt1, "field 'studyreport_ll_bt1'");
    target.studyreport_ll_bt1 = (LinearLayout) finder.castView(view, R.id.studyreport_ll_bt1, "field 'studyreport_ll_bt1'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    target.studyreport_ll_bt2 = (LinearLayout) finder.castView(view, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    view = finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    target.subject_useranswer_title = (TextView) finder.castView(view, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    view = finder.findRequiredView(source, R.id.subject_circle_1, "field 'subject_circle_1'");
    target.subject_circle_1 = (TextView) finder.castView(view, R.id.subject_circle_1, "field 'subject_circle_1'");
    view = finder.findRequiredView(source, R.id.ll_spjx, "field 'll_spjx'");
    target.ll_spjx = (LinearLayout) finder.castView(view, R.id.ll_spjx, "field 'll_spjx'");
    // view_sx and viewSpjx1 are declared as plain View, so the found view is stored without a cast
    // and any widget type under these ids is accepted.
    view = finder.findRequiredView(source, R.id.view_sx, "field 'view_sx'");
    target.view_sx = view;
    // For the two Textview_xhx tabs and viewSpjx1, the message text uses the Java field name
    // rather than the resource id name.
    view = finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    target.subjectTvxhxSpjx = (Textview_xhx) finder.castView(view, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    view = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.viewSpjx1 = view;
    view = finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
    target.subjectTvxhxZsdjx = (Textview_xhx) finder.castView(view, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
  }

  /**
   * Drops the holder's references in the same order that bind set them, so a holder kept after its
   * row is gone no longer pins those views. Reading any of these fields after unbind yields null.
   */
  @Override public void unbind(T target) {
    target.item_jiexi_number = null;
    target.item_jiexi_title = null;
    target.item_jiexi_optionview = null;
    target.item_jiexi_wzjx = null;
    target.item_jiexi_useranswer = null;
    target.item_jiexi_rigntanswer = null;
    target.item_jiexi_dosimilar = null;
    target._fl_video_box = null;
    target.studyreport_ll_st = null;
    target.studyreport_rl_answer = null;
    target.studyreport_ll_bt1 = null;
    target.studyreport_ll_bt2 = null;
    target.subject_useranswer_title = null;
    target.subject_circle_1 = null;
    target.ll_spjx = null;
    target.view_sx = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZsdjx = null;
  }
}
