/*
 * Connects SubjectFragment's fields to the views of its inflated layout and attaches its click
 * handlers. bind resolves each id through the ButterKnife Finder against source, casts the view to
 * the field's declared type and stores it on target. Five of those views also get a
 * DebouncingOnClickListener that forwards to a fragment method. unbind sets every field that bind
 * assigned back to null, so the fields stay null from unbind until the next bind. The pair must
 * therefore be called around the lifetime of the layout's views.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.RenriRel.TiikuDataView;
import com.draremex.android.test.R;
import com.draremex.android.test.view.MyLayout;
import com.draremex.android.test.view.ObservableScrollView;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

/**
 * T is bounded to SubjectFragment so that bind and unbind can assign the package-private view
 * fields and call the handler methods directly on target. Every field or method name used here
 * must exist in SubjectFragment with a compatible type, or this class stops compiling.
 */
public class SubjectFragment$$ViewBinder<T extends com.draremex.android.test.ui.tii.fragment.SubjectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the ids one pair of lines at a time: look the view up, then cast and assign it.
   * The single local view is reused for each id, and a listener is attached right after its view
   * is found. A missing id or a view of the wrong class throws from the Finder, so bind either
   * completes with all fields set or fails part-way with the earlier fields already assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // names the field so the failure message says which binding broke. castView then checks that
    // the view really is a MyLayout before the assignment.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (MyLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.subject_sv, "field 'subject_sv'");
    target.subject_sv = (ObservableScrollView) finder.castView(view, R.id.subject_sv, "field 'subject_sv'");
    view = finder.findRequiredView(source, R.id.subject_optionview, "field 'subject_optionview'");
    target.subject_optionview = (OptionView) finder.castView(view, R.id.subject_optionview, "field 'subject_optionview'");
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subject_title'");
    target.subject_title = (TiikuDataView) finder.castView(view, R.id.subject_title, "field 'subject_title'");
    view = finder.findRequiredView(source, R.id.subject_wzjx, "field 'subject_wzjx'");
    target.subject_wzjx = (TiikuDataView) finder.castView(view, R.id.subject_wzjx, "field 'subject_wzjx'");
    view = finder.findRequiredView(source, R.id.subject_rigntanswer, "field 'subject_rigntanswer'");
    target.subject_rigntanswer = (TextView) finder.castView(view, R.id.subject_rigntanswer, "field 'subject_rigntanswer'");
    view = finder.findRequiredView(source, R.id.subject_number, "field 'subject_number'");
    target.subject_number = (TextView) finder.castView(view, R.id.subject_number, "field 'subject_number'");
    view = finder.findRequiredView(source, R.id.subject_show_answer, "field 'subject_show_answer'");
    target.subject_show_answer = (RelativeLayout) finder.castView(view, R.id.subject_show_answer, "field 'subject_show_answer'");
    view = finder.findRequiredView(source, R.id.subject_show_analysis_w, "field 'subject_show_analysis_w'");
    target.subject_show_analysis_w = (LinearLayout) finder.castView(view, R.id.subject_show_analysis_w, "field 'subject_show_analysis_w'");
    view = finder.findRequiredView(source, R.id.subject_show_analysis_s, "field 'subject_show_analysis_s'");
    target.subject_show_analysis_s = (LinearLayout) finder.castView(view, R.id.subject_show_analysis_s, "field 'subject_show_analysis_s'");
    view = finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    target.subject_useranswer_title = (TextView) finder.castView(view, R.id.subject_useranswer_title, "field 'subject_useranswer_title'");
    view = finder.findRequiredView(source, R.id.subject_useranswer, "field 'subject_useranswer'");
    target.subject_useranswer = (TextView) finder.castView(view, R.id.subject_useranswer, "field 'subject_useranswer'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'll_title'");
    // The description mentions both the field and the handler because this one view serves as the
    // field and as the click source for doSimilar.
    view = finder.findRequiredView(source, R.id.subject_bt_doSimilar, "field 'subject_bt_doSimilar' and method 'doSimilar'");
    target.subject_bt_doSimilar = (Button) finder.castView(view, R.id.subject_bt_doSimilar, "field 'subject_bt_doSimilar'");
    // DebouncingOnClickListener swallows a click that arrives before the previous accepted click
    // has been re-enabled on the main thread, so a quick double tap on this button calls doSimilar
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSimilar();
      }
    });
    view = finder.findRequiredView(source, R.id.subject_fl_video_box, "field 'subject_fl_video_box'");
    target.subject_fl_video_box = (FrameLayout) finder.castView(view, R.id.subject_fl_video_box, "field 'subject_fl_video_box'");
    view = finder.findRequiredView(source, R.id.subject_ll_inner, "field 'subject_ll_inner'");
    target.subject_ll_inner = (LinearLayout) finder.castView(view, R.id.subject_ll_inner, "field 'subject_ll_inner'");
    view = finder.findRequiredView(source, R.id.subject_tv_sc, "field 'subject_tv_sc'");
    target.subject_tv_sc = (TextView) finder.castView(view, R.id.subject_tv_sc, "field 'subject_tv_sc'");
    view = finder.findRequiredView(source, R.id.subject_bt_tjda, "field 'subject_bt_tjda' and method 'OnClickTjda'");
    target.subject_bt_tjda = (Button) finder.castView(view, R.id.subject_bt_tjda, "field 'subject_bt_tjda'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTjda();
      }
    });
    // viewSx is declared as a plain View, so the found view is assigned without castView; the same
    // holds for viewSpjx1 below.
    view = finder.findRequiredView(source, R.id.view_sx, "field 'viewSx'");
    target.viewSx = view;
    view = finder.findRequiredView(source, R.id.exam_tv_wzjx, "field 'examTvWzjx'");
    target.examTvWzjx = (TextView) finder.castView(view, R.id.exam_tv_wzjx, "field 'examTvWzjx'");
    view = finder.findRequiredView(source, R.id.subject_tv_spjx_circie, "field 'subjectTvSpjxCircie'");
    target.subjectTvSpjxCircie = (TextView) finder.castView(view, R.id.subject_tv_spjx_circie, "field 'subjectTvSpjxCircie'");
    // A click on this view calls spjx, which selects the video tab and asks the activity to play
    // in mode 1.
    view = finder.findRequiredView(source, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx' and method 'spjx'");
    target.subjectTvxhxSpjx = (Textview_xhx) finder.castView(view, R.id.subject_tvxhx_spjx, "field 'subjectTvxhxSpjx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spjx();
      }
    });
    view = finder.findRequiredView(source, R.id.view_spjx1, "field 'viewSpjx1'");
    target.viewSpjx1 = view;
    // The id is subject_tvxhx_zsdjx, the field is subjectTvxhxZxdjx and the handler is zhdjx; a
    // rename in SubjectFragment has to be repeated here letter for letter.
    view = finder.findRequiredView(source, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZxdjx' and method 'zhdjx'");
    target.subjectTvxhxZxdjx = (Textview_xhx) finder.castView(view, R.id.subject_tvxhx_zsdjx, "field 'subjectTvxhxZxdjx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhdjx();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zsdfornew, "field 'tvZsdfornew'");
    target.tvZsdfornew = (TextView) finder.castView(view, R.id.tv_zsdfornew, "field 'tvZsdfornew'");
    view = finder.findRequiredView(source, R.id.tv_zsd_name, "field 'tvZsdName'");
    target.tvZsdName = (TextView) finder.castView(view, R.id.tv_zsd_name, "field 'tvZsdName'");
    // onClickForLl_Zsdformew is protected, and the call compiles because this class sits in the
    // same package as SubjectFragment.
    view = finder.findRequiredView(source, R.id.ll_zsdformew, "field 'llZsdformew' and method 'onClickForLl_Zsdformew'");
    target.llZsdformew = (LinearLayout) finder.castView(view, R.id.ll_zsdformew, "field 'llZsdformew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForLl_Zsdformew();
      }
    });
    view = finder.findRequiredView(source, R.id.subject_rightanswer_title, "field 'subjectRightanswerTitle'");
    target.subjectRightanswerTitle = (TextView) finder.castView(view, R.id.subject_rightanswer_title, "field 'subjectRightanswerTitle'");
    view = finder.findRequiredView(source, R.id.jiexi_num_one, "field 'jiexiNumOne'");
    target.jiexiNumOne = (TextView) finder.castView(view, R.id.jiexi_num_one, "field 'jiexiNumOne'");
    view = finder.findRequiredView(source, R.id.ll_spjx, "field 'llSpjx'");
    target.llSpjx = (LinearLayout) finder.castView(view, R.id.ll_spjx, "field 'llSpjx'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'ivPlay'");
  }

  /**
   * Only the fields are cleared; the order does not matter because nothing here reads them. A
   * field added to bind needs a matching line here, otherwise the fragment keeps a reference to
   * that view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.ll_root = null;
    target.subject_sv = null;
    target.subject_optionview = null;
    target.subject_title = null;
    target.subject_wzjx = null;
    target.subject_rigntanswer = null;
    target.subject_number = null;
    target.subject_show_answer = null;
    target.subject_show_analysis_w = null;
    target.subject_show_analysis_s = null;
    target.subject_useranswer_title = null;
    target.subject_useranswer = null;
    target.ll_title = null;
    target.subject_bt_doSimilar = null;
    target.subject_fl_video_box = null;
    target.subject_ll_inner = null;
    target.subject_tv_sc = null;
    target.subject_bt_tjda = null;
    target.viewSx = null;
    target.examTvWzjx = null;
    target.subjectTvSpjxCircie = null;
    target.subjectTvxhxSpjx = null;
    target.viewSpjx1 = null;
    target.subjectTvxhxZxdjx = null;
    target.tvZsdfornew = null;
    target.tvZsdName = null;
    target.llZsdformew = null;
    target.subjectRightanswerTitle = null;
    target.jiexiNumOne = null;
    target.llSpjx = null;
    target.ivPlay = null;
  }
}
