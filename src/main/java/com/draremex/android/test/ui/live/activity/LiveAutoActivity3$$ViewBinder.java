/*
 * Connects the views of LiveAutoActivity3's layout to its fields and click methods through
 * ButterKnife's Finder. bind looks up each view by ID, casts it into the matching target field,
 * and wraps clicks in a debouncing listener that calls a target method. unbind clears the eight
 * stored field references, but the click listeners stay on the views.
 */
package com.draremex.android.test.ui.live.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;

public class LiveAutoActivity3$$ViewBinder<T extends com.draremex.android.test.ui.live.activity.LiveAutoActivity3> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these IDs fails binding. The
   * quoted descriptions name the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    target.liveAutoDocRl = finder.castView(view, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.rll_footer, "field 'rllFooter'");
    target.rllFooter = finder.castView(view, R.id.rll_footer, "field 'rllFooter'");
    // liveshow is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs liveshow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.liveshow(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ly_float, "field 'lyFloat'");
    target.lyFloat = finder.castView(view, R.id.ly_float, "field 'lyFloat'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The change, min, full_iv and iv_back views are looked up only to attach listeners and are
    // never stored on the target.
    view = finder.findRequiredView(source, R.id.change, "method 'qiehuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.qiehuan(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.close(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.full_iv, "method 'onClickForFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickForFull(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickForBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickForBack(
        );
      }
    });
  }

  /**
   * Nulls the eight stored fields only; the listeners attached in bind are not removed and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.liveAutoDocRl = null;
    target.pager = null;
    target.rllFooter = null;
    target.liveshow = null;
    target.root = null;
    target.lyFloat = null;
    target.ll_min = null;
    target.tabs = null;
  }
}
