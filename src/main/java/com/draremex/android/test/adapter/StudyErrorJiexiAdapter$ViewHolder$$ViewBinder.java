/*
 * Connects a StudyErrorJiexiAdapter.ViewHolder to the views of one list row. bind finds each
 * required id in the source, casts it to the type of the matching holder field and stores it
 * there. unbind clears the same twelve fields, so a field added to one method must also be added
 * to the other.
 */
package com.draremex.android.test.adapter;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class StudyErrorJiexiAdapter$ViewHolder$$ViewBinder<T extends StudyErrorJiexiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the row has no view with that
    // id, so a layout missing any of these ids breaks binding instead of leaving a null field.
    // castView then checks the view against the field's declared type.
    target.item_jiexi_number = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_number, "field 'item_jiexi_number'"), R.id.item_jiexi_number, "field 'item_jiexi_number'");
    target.item_jiexi_title = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_title, "field 'item_jiexi_title'"), R.id.item_jiexi_title, "field 'item_jiexi_title'");
    target.item_jiexi_optionview = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'"), R.id.item_jiexi_optionview, "field 'item_jiexi_optionview'");
    target.item_jiexi_wzjx = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'"), R.id.item_jiexi_wzjx, "field 'item_jiexi_wzjx'");
    target.item_jiexi_useranswer = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'"), R.id.item_jiexi_useranswer, "field 'item_jiexi_useranswer'");
    target.item_jiexi_rigntanswer = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'"), R.id.item_jiexi_rigntanswer, "field 'item_jiexi_rigntanswer'");
    target.item_jiexi_remove = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_remove, "field 'item_jiexi_remove'"), R.id.item_jiexi_remove, "field 'item_jiexi_remove'");
    target.item_jiexi_dosimilar = finder.castView(finder.findRequiredView(source, R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'"), R.id.item_jiexi_dosimilar, "field 'item_jiexi_dosimilar'");
    target._fl_video_box = finder.castView(finder.findRequiredView(source, R.id._fl_video_box, "field '_fl_video_box'"), R.id._fl_video_box, "field '_fl_video_box'");
    target.subjectTvxhxSpjx = finder.castView(finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'"), R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    // There is no castView here because the field is declared as a plain View.
    target.viewSpjx1 = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.subjectTvxhxZsdjx = finder.castView(finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'"), R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZsdjx'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the holder's references to the row's views once it is
    // unbound.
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
  }
}
