/*
 * Connects each view field of the adapter's row holder to the view with the matching id under
 * source, and clears those fields again. bind looks up each id with findRequiredView, which fails
 * and names the field in its message when the id is absent from the layout. castView then converts
 * the found view to the field's declared type. unbind nulls exactly the 24 fields that bind sets,
 * so a field added to one method needs a matching line in the other.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

/**
 * T is bounded by the adapter's ViewHolder, so the same binder also works for any subclass of that
 * holder.
 */
public class ErrorJiexiAdapter2$ViewHolder$$ViewBinder<T extends ErrorJiexiAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row that is searched, and finder performs the lookups in it. The third
   * argument is only text for the error raised when a view is missing. Each lookup stands alone,
   * so the order affects only which missing id gets reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view: find the required view, then cast it to the field's type
    // before assigning it.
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
    view = finder.findRequiredView(source, R.id.item_jiexi_remove, "field 'item_jiexi_remove'");
    target.item_jiexi_remove = finder.castView(view, R.id.item_jiexi_remove, "field 'item_jiexi_remove'");
    view = finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    target.item_jiexi_dosimilar = finder.castView(view, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    view = finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'");
    target._fl_video_box = finder.castView(view, R.id._fl_video_box, "field '_fl_video_box'");
    view = finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    target.subjectTvxhxSpjx = finder.castView(view, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    // viewSpjx1 is declared as a plain View, so it takes the found view directly with no cast, as
    // view_sx does below.
    view = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.viewSpjx1 = view;
    view = finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
    target.subjectTvxhxZsdjx = finder.castView(view, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    target.studyreport_ll_bt2 = finder.castView(view, R.id.studyreport_ll_bt2, "field 'studyreport_ll_bt2'");
    view = finder.findRequiredView(source, R.id.view_sx, "field 'view_sx'");
    target.view_sx = view;
    view = finder.findRequiredView(source, R.id.exam_tv_wzjx, "field 'exam_tv_wzjx'");
    target.exam_tv_wzjx = finder.castView(view, R.id.exam_tv_wzjx, "field 'exam_tv_wzjx'");
    view = finder.findRequiredView(source, R.id.ll_wzjx, "field 'll_wzjx'");
    target.ll_wzjx = finder.castView(view, R.id.ll_wzjx, "field 'll_wzjx'");
    view = finder.findRequiredView(source, R.id.subject_circle_1, "field 'subject_circle_1'");
    target.subject_circle_1 = finder.castView(view, R.id.subject_circle_1, "field 'subject_circle_1'");
    view = finder.findRequiredView(source, R.id.subject_circle_2, "field 'subject_circle_2'");
    target.subject_circle_2 = finder.castView(view, R.id.subject_circle_2, "field 'subject_circle_2'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    // The root layout is bound like any other view, so the holder can recolour the row's
    // background in day and night modes.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ll_spjx, "field 'll_spjx'");
    target.ll_spjx = finder.castView(view, R.id.ll_spjx, "field 'll_spjx'");
    view = finder.findRequiredView(source, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    target.studyreport_ll_st = finder.castView(view, R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    view = finder.findRequiredView(source, R.id.subject_show_analysis, "field 'subject_show_analysis'");
    target.subject_show_analysis = finder.castView(view, R.id.subject_show_analysis, "field 'subject_show_analysis'");
    view = finder.findRequiredView(source, R.id.subject_show_answer, "field 'subject_show_answer'");
    target.subject_show_answer = finder.castView(view, R.id.subject_show_answer, "field 'subject_show_answer'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the row's views. Nothing here
   * touches the views themselves.
   */
  @Override public void unbind(T target) {
    target.item_jiexi_number = null;
    target.item_jiexi_title = null;
    target.item_jiexi_optionview = null;
    target.item_jiexi_wzjx = null;
    target.item_jiexi_useranswer = null;
    target.item_jiexi_rigntanswer = null;
    target.item_jiexi_remove = null;
    target.item_jiexi_dosimilar = null;
    target._fl_video_box = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZsdjx = null;
    target.studyreport_ll_bt2 = null;
    target.view_sx = null;
    target.exam_tv_wzjx = null;
    target.ll_wzjx = null;
    target.subject_circle_1 = null;
    target.subject_circle_2 = null;
    target.iv_play = null;
    target.root = null;
    target.ll_spjx = null;
    target.studyreport_ll_st = null;
    target.subject_show_analysis = null;
    target.subject_show_answer = null;
  }
}
