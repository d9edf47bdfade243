/*
 * Connects the activity's layout to its fields and click handlers. bind looks up each required
 * view in source by resource id, casts it to the field's type and stores it on target. It then
 * attaches debounced click listeners that call the target's handler methods. unbind clears the
 * stored view fields so the target no longer holds them.
 */
package com.draremex.android.test.ui.live.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;

public class VodAutoActivityForLiveForPrimary$$ViewBinder<T extends com.draremex.android.test.ui.live.activity.VodAutoActivityForLiveForPrimary> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not in the layout, and the description string names the
   * field or method in that error. One view variable is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.ll_yc, "field 'llYc'");
    target.llYc = finder.castView(view, R.id.ll_yc, "field 'llYc'");
    view = finder.findRequiredView(source, R.id.ll_no_live, "field 'll_no_live'");
    target.ll_no_live = finder.castView(view, R.id.ll_no_live, "field 'll_no_live'");
    view = finder.findRequiredView(source, R.id.ll_no_live_title, "field 'llNoLiveTitle'");
    target.llNoLiveTitle = finder.castView(view, R.id.ll_no_live_title, "field 'llNoLiveTitle'");
    view = finder.findRequiredView(source, R.id.ll_no_live_content, "field 'llNoLiveContent'");
    target.llNoLiveContent = finder.castView(view, R.id.ll_no_live_content, "field 'llNoLiveContent'");
    // liveshow is both a field and a click target, so a single lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.liveshow();
      }
    });
    // change, min, iv_back and iv_close have no field on the target, so only a listener is
    // attached to them.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.change();
      }
    });
    // The view with id min calls the target's close method, not a method named after the id.
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickForZx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickForZx();
      }
    });
  }

  /**
   * Only the fields are cleared. The five listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.root = null;
    target.liveDetailDocRl = null;
    target.ll_min = null;
    target.tabs = null;
    target.llYc = null;
    target.ll_no_live = null;
    target.llNoLiveTitle = null;
    target.llNoLiveContent = null;
    target.liveshow = null;
  }
}
