/*
 * Wires LiveAutoActivityForYx's view fields and click handlers to the inflated layout. bind looks
 * up each ID in source, checks it is present and of the field's declared type, and stores it on
 * the target. Clicks on five views are forwarded to activity methods. unbind only nulls the stored
 * field references. The lookups can only succeed once the target's content view has been set, so
 * bind must run after setContentView.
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

public class LiveAutoActivityForYx$$ViewBinder<T extends com.draremex.android.test.ui.live.activity.LiveAutoActivityForYx> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the ID is absent. The quoted text names the field
    // or method in that error. castView likewise reports a view whose class does not match the
    // field.
    view = (View) finder.findRequiredView(source, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    target.liveAutoDocRl = (RelativeLayout) finder.castView(view, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.rll_footer, "field 'rllFooter'");
    target.rllFooter = (LinearLayout) finder.castView(view, R.id.rll_footer, "field 'rllFooter'");
    // This view is both stored in a field and given a click handler, so the description names both
    // uses.
    view = (View) finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = (ImageView) finder.castView(view, R.id.liveshow, "field 'liveshow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.liveshow();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (RelativeLayout) finder.castView(view, R.id.root, "field 'root'");
    view = (View) finder.findRequiredView(source, R.id.ly_float, "field 'lyFloat'");
    target.lyFloat = (FrameLayout) finder.castView(view, R.id.ly_float, "field 'lyFloat'");
    view = (View) finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = (LinearLayout) finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStripForNew) finder.castView(view, R.id.tabs, "field 'tabs'");
    // This view and the following min, full_iv and iv_back views are bound only for clicks. No
    // field holds them, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.change, "method 'qiehuan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.qiehuan();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.min, "method 'close'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.full_iv, "method 'onClickForFull'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickForFull();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClickForBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickForBack();
      }
    });
  }

  @Override
  public void unbind(
    T target
  ) {
    // Only field references are cleared. The click listeners stay on the views and still hold the
    // target.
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
