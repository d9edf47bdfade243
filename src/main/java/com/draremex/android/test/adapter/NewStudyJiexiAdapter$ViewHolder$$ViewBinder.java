/*
 * Connects each field of a NewStudyJiexiAdapter.ViewHolder to a view in a row layout, and releases
 * them again, following ButterKnife's ViewBinder contract. bind looks up every id in the source
 * through the Finder, casts the view to the field's declared type and stores it. unbind nulls the
 * same sixteen fields. bind must run before the holder's fields are read, and after unbind they
 * stay null until bind runs again.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class NewStudyJiexiAdapter$ViewHolder$$ViewBinder<T extends NewStudyJiexiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The last argument of findRequiredView and castView is the text used in the error when an id is
   * absent or the view has another type. So a layout lacking any one of these ids makes binding
   * fail, instead of leaving that field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each value is consumed by the assignment right after it.
    View view;
    view = finder.findRequiredView(source, R.id.item_jiexi_number, "field 'item_jiexi_number'");
    target.item_jiexi_number = finder.castView(view, R.id.item_jiexi_number, "field 'item_jiexi_number'");
    view = finder.findRequiredView(source, R.id.item_jiexi_title, "field 'item_jiexi_title'");
    target.item_jiexi_title = finder.castView(view, R.id.item_jiexi_title, "field 'item_jiexi_title'");
    view = finder.findRequiredView(source, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    target.item_jiexi_optionview = finder.castView(view, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    view = finder.findRequiredView(source, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    target.item_jiexi_wzjx = finder.castView(view, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    view = finder.findRequiredView(source, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    target.item_jiexi_useranswer = finder.castView(view, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    view = finder.findRequiredView(source, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    target.item_jiexi_rigntanswer = finder.castView(view, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    view = finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    target.item_jiexi_dosimilar = finder.castView(view, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    // This frame is the view the adapter hands to the report activity for video playback.
    view = finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'");
    target._fl_video_box = finder.castView(view, R.id._fl_video_box, "field '_fl_video_box'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    target.studyreport_ll_st = finder.castView(view, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    view = finder.findRequiredView(source, R.id.studyreport_rl_answer, "field 'studyreport_rl_answer'");
    target.studyreport_rl_answer = finder.castView(view, R.id.studyreport_rl_answer, "field 'studyreport_rl_answer'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt1, "field 'studyreport_ll_bt1'");
    target.studyreport_ll_bt1 = finder.castView(view, R.id.studyreport_ll_bt1, "field 'studyreport_ll_bt1'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    target.studyreport_ll_bt2 = finder.castView(view, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    view = finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    target.subject_useranswer_title = finder.castView(view, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    view = finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    target.subjectTvxhxSpjx = finder.castView(view, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    // viewSpjx1 is declared as a plain View, so it is stored without the castView step used for
    // every other field.
    view = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.viewSpjx1 = view;
    view = finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
    target.subjectTvxhxZsdjx = finder.castView(view, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
  }

  /**
   * Clears exactly the fields bind fills, so the holder no longer references the row's views;
   * listeners already set on those views are not removed here.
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
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZsdjx = null;
  }
}
