/*
 * Connects a CollectionLookAdapter.ViewHolder to the views of one inflated row. bind looks up each
 * field's id under source, casts the view to the field's declared type and stores it. unbind sets
 * every one of those fields back to null. Both methods cover the same twenty-three fields, so a
 * field added to the holder needs a matching line in each. bind must run before the adapter
 * touches any holder field, and after unbind any method call on those fields fails with a
 * NullPointerException.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

/**
 * The type bound on T lets one binder serve the holder class or any subclass of it. castView
 * infers each field's type from the assignment it sits in.
 */
public class CollectionLookAdapter$ViewHolder$$ViewBinder<T extends CollectionLookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched for an id. Each quoted text names the field, so a
   * missing id or a view of the wrong type produces a failure message that says which field broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line looks the view up first and then casts it. findRequiredView fails at once instead
    // of returning null, so a layout lacking one of these ids stops binding at that field and
    // leaves the later fields unset.
    target.item_jiexi_number = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_number, "field 'item_jiexi_number'"), R.id.item_jiexi_number, "field 'item_jiexi_number'");
    target.item_jiexi_title = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_title, "field 'item_jiexi_title'"), R.id.item_jiexi_title, "field 'item_jiexi_title'");
    target.item_jiexi_optionview = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'"), R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    target.item_jiexi_wzjx = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'"), R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    target.item_jiexi_useranswer = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'"), R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    target.item_jiexi_rigntanswer = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'"), R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    target.item_jiexi_remove = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_remove, "field 'item_jiexi_remove'"), R.id.item_jiexi_remove, "field 'item_jiexi_remove'");
    target.item_jiexi_dosimilar = finder.castView((View) finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'"), R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    target._fl_video_box = finder.castView((View) finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'"), R.id._fl_video_box, "field '_fl_video_box'");
    target.subject_useranswer_title = finder.castView((View) finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subject_useranswer_title'"), R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    target.subjectTvxhxSpjx = finder.castView((View) finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'"), R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    // viewSpjx1 is declared as a plain View, so it is stored straight from the lookup with no cast
    // step.
    target.viewSpjx1 = (View) finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.subjectTvxhxZsdjx = finder.castView((View) finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'"), R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
    target.subject_show_answer = finder.castView((View) finder.findRequiredView(source, R.id.subject_show_answer, "field 'subject_show_answer'"), R.id.subject_show_answer, "field 'subject_show_answer'");
    target.exam_tv_wzjx = finder.castView((View) finder.findRequiredView(source, R.id.exam_tv_wzjx, "field 'exam_tv_wzjx'"), R.id.exam_tv_wzjx, "field 'exam_tv_wzjx'");
    target.ll_wzjx = finder.castView((View) finder.findRequiredView(source, R.id.ll_wzjx, "field 'll_wzjx'"), R.id.ll_wzjx, "field 'll_wzjx'");
    target.subject_circle_1 = finder.castView((View) finder.findRequiredView(source, R.id.subject_circle_1, "field 'subject_circle_1'"), R.id.subject_circle_1, "field 'subject_circle_1'");
    target.subject_circle_2 = finder.castView((View) finder.findRequiredView(source, R.id.subject_circle_2, "field 'subject_circle_2'"), R.id.subject_circle_2, "field 'subject_circle_2'");
    target.iv_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'"), R.id.iv_play, "field 'iv_play'");
    target.studyreport_ll_st = finder.castView((View) finder.findRequiredView(source, R.id.studyreport_ll_st, "field 'studyreport_ll_st'"), R.id.studyreport_ll_st, "field 'studyreport_ll_st'");
    target.subject_show_analysis = finder.castView((View) finder.findRequiredView(source, R.id.subject_show_analysis, "field 'subject_show_analysis'"), R.id.subject_show_analysis, "field 'subject_show_analysis'");
    target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.ll_spjx = finder.castView((View) finder.findRequiredView(source, R.id.ll_spjx, "field 'll_spjx'"), R.id.ll_spjx, "field 'll_spjx'");
  }

  /**
   * Clearing the fields only drops the holder's references to the row's views. The views
   * themselves keep whatever state the adapter left them in.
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
    target.subject_useranswer_title = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZsdjx = null;
    target.subject_show_answer = null;
    target.exam_tv_wzjx = null;
    target.ll_wzjx = null;
    target.subject_circle_1 = null;
    target.subject_circle_2 = null;
    target.iv_play = null;
    target.studyreport_ll_st = null;
    target.subject_show_analysis = null;
    target.root = null;
    target.ll_spjx = null;
  }
}
