/*
 * Wires the inflated fragment layout into LiveFragment's view fields after the base title binder
 * has bound its own, and routes taps on the two tab labels to onClickForBuyed and onClickForAll.
 * bind and unbind are a pair: bind looks up and casts each required view from the source, and
 * unbind runs the base unbind and then nulls the same fields.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTitleFragment$$ViewBinder;
import com.draremex.android.test.view.Banner2;

public class LiveFragment$$ViewBinder<T extends LiveFragment> extends BaseTitleFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are set before this class's views are looked
    // up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClickForBuyed'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs the tab switch
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForBuyed();
      }
    });
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClickForAll'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.yg_bt, "field 'ygBt'");
    target.ygBt = finder.castView(view, R.id.yg_bt, "field 'ygBt'");
    view = finder.findRequiredView(source, R.id._banner, "field 'banner'");
    target.banner = finder.castView(view, R.id._banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.yg_rl, "field 'ygRl'");
    target.ygRl = finder.castView(view, R.id.yg_rl, "field 'ygRl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Once these fields are null, fragment callbacks that outlive the view must check them;
    // onRefreshEvent tests lv for null for that reason.
    target.lv = null;
    target.buy = null;
    target.all = null;
    target.tab = null;
    target.ivEmpty = null;
    target.ygBt = null;
    target.banner = null;
    target.ygRl = null;
  }
}
