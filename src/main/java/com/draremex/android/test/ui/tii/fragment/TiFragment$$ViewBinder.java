/*
 * Copies the fragment's required views from a layout into its fields and attaches click listeners
 * that call the fragment's handler methods. bind first lets the superclass bind its own views,
 * then looks up each id, casts it to the field's type and stores it on the target. Most clickable
 * ids get both a field and a listener, while the tv_primary_* ids get only a listener that calls
 * the same method as their non-primary counterpart. unbind reverses the field assignments after
 * the superclass does its own, and must follow a bind on the same target.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTitleFragment$$ViewBinder;
import com.draremex.android.test.view.AutoTextView;

public class TiFragment$$ViewBinder<T extends TiFragment> extends BaseTitleFragment$$ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids stops binding at that
   * point, with the quoted description naming the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the base title views are already in place when this
    // fragment's own fields are filled.
    super.bind(finder, target, source);
    
    // Scratch reference, reused for each id that needs both a field assignment and a listener on
    // the same View.
    View view;
    // The View found here is cast to the field's declared type, so a layout widget of a different
    // class fails at this cast rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.tv_ti_ztsl, "field 'tvTiZtsl' and method 'tv_ti_ztsl'");
    target.tvTiZtsl = finder.castView(view, R.id.tv_ti_ztsl, "field 'tvTiZtsl'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, and doClick ignores the clicked
    // View because every handler on the target takes no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_ti_ztsl();
        }
      });
    // Field-only bindings: no listener is attached, so taps on these views are not handled here.
    target.rlStart = finder.castView(finder.findRequiredView(source, R.id.rl_start, "field 'rlStart'"), R.id.rl_start, "field 'rlStart'");
    target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    // target.gonggao() reads the notice at the fragment's current tip index, so a tap gives the
    // notice currently on screen.
    view = finder.findRequiredView(source, R.id.gonggao, "field 'gonggao' and method 'gonggao'");
    target.gonggao = finder.castView(view, R.id.gonggao, "field 'gonggao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gonggao();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jsfx, "field 'tvJsfx' and method 'tv_jsfx'");
    target.tvJsfx = finder.castView(view, R.id.tv_jsfx, "field 'tvJsfx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_jsfx();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shicao, "field 'tvShicao' and method 'tv_shicao'");
    target.tvShicao = finder.castView(view, R.id.tv_shicao, "field 'tvShicao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_shicao();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bdxxz, "field 'tvBdxxz' and method 'tv_bdxxz'");
    target.tvBdxxz = finder.castView(view, R.id.tv_bdxxz, "field 'tvBdxxz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_bdxxz();
        }
      });
    // Starting a level may increment a server counter inside target.iv_ti_pass(), so the debounce
    // also limits duplicate increments from quick double taps.
    view = finder.findRequiredView(source, R.id.iv_ti_pass, "field 'ivTiPass' and method 'iv_ti_pass'");
    target.ivTiPass = finder.castView(view, R.id.iv_ti_pass, "field 'ivTiPass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_ti_pass();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_thlx, "field 'tvThlx' and method 'tv_thlx'");
    target.tvThlx = finder.castView(view, R.id.tv_thlx, "field 'tvThlx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_thlx();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mryt, "field 'tvMryt' and method 'tv_mryt'");
    target.tvMryt = finder.castView(view, R.id.tv_mryt, "field 'tvMryt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_mryt();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_khzy, "field 'tvKhzy' and method 'tv_khzy'");
    target.tvKhzy = finder.castView(view, R.id.tv_khzy, "field 'tvKhzy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_khzy();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_scj, "field 'tvScj' and method 'tv_scj'");
    target.tvScj = finder.castView(view, R.id.tv_scj, "field 'tvScj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_scj();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ctj, "field 'tvCtj' and method 'tv_ctj'");
    target.tvCtj = finder.castView(view, R.id.tv_ctj, "field 'tvCtj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_ctj();
        }
      });
    // The two course-promotion rows get both a field and a listener, so the fragment can change
    // their visibility as well as react to taps.
    view = finder.findRequiredView(source, R.id.ll_24_zhiboke, "field 'll24Zhiboke' and method 'll_24_zhiboke'");
    target.ll24Zhiboke = finder.castView(view, R.id.ll_24_zhiboke, "field 'll24Zhiboke'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_24_zhiboke();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_24_tongguanban, "field 'll24Tongguanban' and method 'll_24_tongguanban'");
    target.ll24Tongguanban = finder.castView(view, R.id.ll_24_tongguanban, "field 'll24Tongguanban'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_24_tongguanban();
        }
      });
    // Display-only views, filled in later by the fragment's network callbacks.
    target.tvStudyTitle = finder.castView(finder.findRequiredView(source, R.id.tv_study_title, "field 'tvStudyTitle'"), R.id.tv_study_title, "field 'tvStudyTitle'");
    target.tvLiveState = finder.castView(finder.findRequiredView(source, R.id.tv_live_state, "field 'tvLiveState'"), R.id.tv_live_state, "field 'tvLiveState'");
    target.iv24Live = finder.castView(finder.findRequiredView(source, R.id.iv_24_live, "field 'iv24Live'"), R.id.iv_24_live, "field 'iv24Live'");
    target.tvLiveYx = finder.castView(finder.findRequiredView(source, R.id.tv_live_yx, "field 'tvLiveYx'"), R.id.tv_live_yx, "field 'tvLiveYx'");
    target.tvAllpeople = finder.castView(finder.findRequiredView(source, R.id.tv_allpeople, "field 'tvAllpeople'"), R.id.tv_allpeople, "field 'tvAllpeople'");
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    target.llAccountLineOne = finder.castView(finder.findRequiredView(source, R.id.ll_account_line_one, "field 'llAccountLineOne'"), R.id.ll_account_line_one, "field 'llAccountLineOne'");
    target.llAccountLineTwo = finder.castView(finder.findRequiredView(source, R.id.ll_account_line_two, "field 'llAccountLineTwo'"), R.id.ll_account_line_two, "field 'llAccountLineTwo'");
    target.llPrimaryLineOne = finder.castView(finder.findRequiredView(source, R.id.ll_primary_line_one, "field 'llPrimaryLineOne'"), R.id.ll_primary_line_one, "field 'llPrimaryLineOne'");
    // The QQ group image calls the fragment's no-argument onClick, not a method named after the
    // id.
    view = finder.findRequiredView(source, R.id.iv_join_qq_group, "field 'ivJoinQqGroup' and method 'onClick'");
    target.ivJoinQqGroup = finder.castView(view, R.id.iv_join_qq_group, "field 'ivJoinQqGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // Primary-layout buttons have no field, only a listener that calls the same handler as the
    // matching non-primary button, so both layouts open the same screens.
    view = finder.findRequiredView(source, R.id.tv_primary_thlx, "method 'tv_thlx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_thlx();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_primary_khzy, "method 'tv_khzy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_khzy();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_primary_ctj, "method 'tv_ctj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_ctj();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_primary_scj, "method 'tv_scj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_scj();
        }
      });
  }

  /**
   * Clears every field that bind assigned; listeners stay attached to their views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    // The superclass clears its own views first, mirroring the order used in bind.
    super.unbind(target);
    target.tvTiZtsl = null;
    target.rlStart = null;
    target.tips = null;
    target.gonggao = null;
    target.tvJsfx = null;
    target.tvShicao = null;
    target.tvBdxxz = null;
    target.ivTiPass = null;
    target.tvThlx = null;
    target.tvMryt = null;
    target.tvKhzy = null;
    target.tvScj = null;
    target.tvCtj = null;
    target.ll24Zhiboke = null;
    target.ll24Tongguanban = null;
    target.tvStudyTitle = null;
    target.tvLiveState = null;
    target.iv24Live = null;
    target.tvLiveYx = null;
    target.tvAllpeople = null;
    target.llRoot = null;
    target.llAccountLineOne = null;
    target.llAccountLineTwo = null;
    target.llPrimaryLineOne = null;
    target.ivJoinQqGroup = null;
  }
}
