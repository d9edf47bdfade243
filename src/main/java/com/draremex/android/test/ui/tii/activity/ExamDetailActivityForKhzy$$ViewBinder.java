/*
 * Binds the exam detail layout's views into the fields of ExamDetailActivityForKhzy and connects
 * five footer buttons to their click methods, on top of the binder for BaseTitleActivityForVideo,
 * whose fields are bound and cleared first. bind looks up each required view by id in the source,
 * casts it to the field's type and stores it on the target. For the collect, previous, next,
 * submit and answer-sheet buttons it also installs a listener that calls the matching activity
 * method. unbind calls the superclass and then nulls the same fourteen fields so the activity
 * stops holding its views.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;

import com.draremex.android.test.R;

// Generated code from Butter Knife. Do not modify!
public class ExamDetailActivityForKhzy$$ViewBinder<T extends com.draremex.android.test.ui.tii.activity.ExamDetailActivityForKhzy> extends com.draremex.android.test.base.activity.BaseTitleActivityForVideo$$ViewBinder<T> {
  /**
   * Each step finds a view, casts it into a field and, for clickable buttons, reuses the same view
   * to attach its listener before moving on.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared by the base title activity are populated before this
    // class's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.exam_detail_video, "field 'exam_detail_video'");
    target.exam_detail_video = finder.castView(view, R.id.exam_detail_video, "field 'exam_detail_video'");
    // The field is called viewpaper although the layout id is viewpager, and the message quotes
    // the field name.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpaper'");
    target.viewpaper = finder.castView(view, R.id.viewpager, "field 'viewpaper'");
    // The message names both the field and the click method because this single lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang' and method 'OnCollection'");
    target.exam_bt_shoucang = finder.castView(view, R.id.exam_bt_shoucang, "field 'exam_bt_shoucang'");
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been handled, so a double tap toggles the collection only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnCollection();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    target.exam_bt_jiexi = finder.castView(view, R.id.exam_bt_jiexi, "field 'exam_bt_jiexi'");
    view = finder.findRequiredView(source, R.id.exam_bt_pre, "field 'exam_bt_pre' and method 'preExam'");
    target.exam_bt_pre = finder.castView(view, R.id.exam_bt_pre, "field 'exam_bt_pre'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.preExam();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_next, "field 'exam_bt_next' and method 'nextExam'");
    target.exam_bt_next = finder.castView(view, R.id.exam_bt_next, "field 'exam_bt_next'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.nextExam();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    target.exam_detail_tv_bc = finder.castView(view, R.id.exam_detail_tv_bc, "field 'exam_detail_tv_bc'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    target.exam_detail_tv_djs = finder.castView(view, R.id.exam_detail_tv_djs, "field 'exam_detail_tv_djs'");
    view = finder.findRequiredView(source, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan' and method 'onClickJiaojuan'");
    target.exam_bt_jiaojuan = finder.castView(view, R.id.exam_bt_jiaojuan, "field 'exam_bt_jiaojuan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickJiaojuan();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_bt_datika, "field 'exam_bt_datika' and method 'OnClickDatika'");
    target.exam_bt_datika = finder.castView(view, R.id.exam_bt_datika, "field 'exam_bt_datika'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClickDatika();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    target.exam_detail_rl_title = finder.castView(view, R.id.exam_detail_rl_title, "field 'exam_detail_rl_title'");
    view = finder.findRequiredView(source, R.id.exam_detail_type, "field 'exam_detail_type'");
    target.exam_detail_type = finder.castView(view, R.id.exam_detail_type, "field 'exam_detail_type'");
    view = finder.findRequiredView(source, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    target.exam_detail_ll_footer = finder.castView(view, R.id.exam_detail_ll_footer, "field 'exam_detail_ll_footer'");
    view = finder.findRequiredView(source, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
    target.exam_detail_tv_tip = finder.castView(view, R.id.exam_detail_tv_tip, "field 'exam_detail_tv_tip'");
  }

  /**
   * Must mirror bind, field for field, so that no view reference outlives the activity's layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.exam_detail_video = null;
    target.viewpaper = null;
    target.exam_bt_shoucang = null;
    target.exam_bt_jiexi = null;
    target.exam_bt_pre = null;
    target.exam_bt_next = null;
    target.exam_detail_tv_bc = null;
    target.exam_detail_tv_djs = null;
    target.exam_bt_jiaojuan = null;
    target.exam_bt_datika = null;
    target.exam_detail_rl_title = null;
    target.exam_detail_type = null;
    target.exam_detail_ll_footer = null;
    target.exam_detail_tv_tip = null;
  }
}
