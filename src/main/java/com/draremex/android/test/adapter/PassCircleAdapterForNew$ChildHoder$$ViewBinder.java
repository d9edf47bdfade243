/*
 * Binds every view field of a PassCircleAdapterForNew.ChildHoder to its child view in a layout,
 * and clears those fields again, in the ButterKnife ViewBinder form. bind looks up each id from R
 * in the given source and casts the result to the field's declared type. unbind sets the same 17
 * fields back to null. The adapter's getChildView reads these fields, so each id bound here must
 * exist in the child row layout that the holder wraps.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class PassCircleAdapterForNew$ChildHoder$$ViewBinder<T extends PassCircleAdapterForNew.ChildHoder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field gets a find-then-cast pair on the shared local view. findRequiredView fails with an
   * exception when the id is not under source, and castView fails when the view's class does not
   * match the field. The quoted "field '...'" text is only the label that ButterKnife puts in
   * those error messages. Binding therefore stops at the first missing or mistyped view, and the
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passcircle1, "field 'passcircle1'");
    target.passcircle1 = finder.castView(view, R.id.passcircle1, "field 'passcircle1'");
    view = finder.findRequiredView(source, R.id.pass_item_iv_lock1, "field 'passItemIvLock1'");
    target.passItemIvLock1 = finder.castView(view, R.id.pass_item_iv_lock1, "field 'passItemIvLock1'");
    view = finder.findRequiredView(source, R.id.pass_item_tv_right1, "field 'passItemTvRight1'");
    target.passItemTvRight1 = finder.castView(view, R.id.pass_item_tv_right1, "field 'passItemTvRight1'");
    view = finder.findRequiredView(source, R.id.pass_item_tv_wrong1, "field 'passItemTvWrong1'");
    target.passItemTvWrong1 = finder.castView(view, R.id.pass_item_tv_wrong1, "field 'passItemTvWrong1'");
    view = finder.findRequiredView(source, R.id.pass_item_done_ll1, "field 'passItemDoneLl1'");
    target.passItemDoneLl1 = finder.castView(view, R.id.pass_item_done_ll1, "field 'passItemDoneLl1'");
    view = finder.findRequiredView(source, R.id.pass_item_tv_name1, "field 'passItemTvName1'");
    target.passItemTvName1 = finder.castView(view, R.id.pass_item_tv_name1, "field 'passItemTvName1'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.passcircle2, "field 'passcircle2'");
    target.passcircle2 = finder.castView(view, R.id.passcircle2, "field 'passcircle2'");
    view = finder.findRequiredView(source, R.id.pass_item_iv_lock2, "field 'passItemIvLock2'");
    target.passItemIvLock2 = finder.castView(view, R.id.pass_item_iv_lock2, "field 'passItemIvLock2'");
    view = finder.findRequiredView(source, R.id.pass_item_tv_right2, "field 'passItemTvRight2'");
    target.passItemTvRight2 = finder.castView(view, R.id.pass_item_tv_right2, "field 'passItemTvRight2'");
    view = finder.findRequiredView(source, R.id.pass_item_tv_wrong2, "field 'passItemTvWrong2'");
    target.passItemTvWrong2 = finder.castView(view, R.id.pass_item_tv_wrong2, "field 'passItemTvWrong2'");
    view = finder.findRequiredView(source, R.id.pass_item_done_ll2, "field 'passItemDoneLl2'");
    target.passItemDoneLl2 = finder.castView(view, R.id.pass_item_done_ll2, "field 'passItemDoneLl2'");
    view = finder.findRequiredView(source, R.id.pass_item_tv_name2, "field 'passItemTvName2'");
    target.passItemTvName2 = finder.castView(view, R.id.pass_item_tv_name2, "field 'passItemTvName2'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.pass_item_bt, "field 'passItemBt'");
    target.passItemBt = finder.castView(view, R.id.pass_item_bt, "field 'passItemBt'");
    view = finder.findRequiredView(source, R.id.iv_guanka, "field 'iv_guanka'");
    target.iv_guanka = finder.castView(view, R.id.iv_guanka, "field 'iv_guanka'");
  }

  /**
   * Nulls the same fields that bind set, in the same order, so the holder no longer keeps
   * references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.passcircle1 = null;
    target.passItemIvLock1 = null;
    target.passItemTvRight1 = null;
    target.passItemTvWrong1 = null;
    target.passItemDoneLl1 = null;
    target.passItemTvName1 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.passcircle2 = null;
    target.passItemIvLock2 = null;
    target.passItemTvRight2 = null;
    target.passItemTvWrong2 = null;
    target.passItemDoneLl2 = null;
    target.passItemTvName2 = null;
    target.ll = null;
    target.passItemBt = null;
    target.iv_guanka = null;
  }
}
