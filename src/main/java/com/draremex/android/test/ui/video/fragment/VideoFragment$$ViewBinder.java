/*
 * Binds the video fragment's views into its annotated fields, then clears them again on unbind.
 * bind first runs the title-fragment binder so inherited fields are filled, then looks up each
 * view by id in the given source and casts it to the field's type. Every lookup is required, so a
 * layout lacking any of these ids makes binding fail, and the quoted field text is what the
 * failure message names. The two primary-mode buttons also get click listeners that forward to the
 * fragment's btn_click, which dispatches on the clicked view's id.
 */
package com.draremex.android.test.ui.video.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTitleFragment$$ViewBinder;

public class VideoFragment$$ViewBinder<T extends VideoFragment> extends BaseTitleFragment$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One local view is reused for every lookup; it always holds the view just found, which the
    // listener steps below depend on.
    view = finder.findRequiredView(source, R.id.exam_lv_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.exam_lv_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.vidoe_xpfbh, "field 'vidoe_xpfbh'");
    target.vidoe_xpfbh = finder.castView(view, R.id.vidoe_xpfbh, "field 'vidoe_xpfbh'");
    view = finder.findRequiredView(source, R.id.btn_select_primary, "field 'btnSelectPrimary' and method 'btn_click'");
    target.btnSelectPrimary = finder.castView(view, R.id.btn_select_primary, "field 'btnSelectPrimary'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls btn_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btn_click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_primary_lookup, "field 'btnPrimaryLookup' and method 'btn_click'");
    target.btnPrimaryLookup = finder.castView(view, R.id.btn_primary_lookup, "field 'btnPrimaryLookup'");
    // Same routing as above; btn_click tells the two buttons apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btn_click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_primary_select, "field 'llPrimarySelect'");
    target.llPrimarySelect = finder.castView(view, R.id.ll_primary_select, "field 'llPrimarySelect'");
    view = finder.findRequiredView(source, R.id.rl_normal, "field 'rlNormal'");
    target.rlNormal = finder.castView(view, R.id.rl_normal, "field 'rlNormal'");
  }

  @Override public void unbind(T target) {
    // The superclass clears its own fields first, then each field set in bind is nulled, so the
    // fragment holds no stale view references once unbound.
    super.unbind(target);

    target.listView = null;
    target.refresh = null;
    target.vidoe_xpfbh = null;
    target.btnSelectPrimary = null;
    target.btnPrimaryLookup = null;
    target.llPrimarySelect = null;
    target.rlNormal = null;
  }
}
