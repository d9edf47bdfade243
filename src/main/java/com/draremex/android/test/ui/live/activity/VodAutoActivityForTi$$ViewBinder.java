/*
 * Connects the playback screen's layout to its fields and click handlers. bind looks up each id in
 * source, casts the view to the type of the matching field on target and stores it there. For ids
 * tied to a handler method, it also attaches a debouncing click listener that calls that method on
 * target. The ids change and min get only a listener and no field. unbind clears the fifteen
 * fields and leaves the listeners on the views.
 */
package com.draremex.android.test.ui.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class VodAutoActivityForTi$$ViewBinder<T extends VodAutoActivityForTi> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with this description when the id is missing from the inflated
      // layout, so every listed id must exist in the layout that source holds before bind runs.
      view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
      // castView converts the found view to the declared type of pager; a layout view of a
      // different class makes the cast fail and names the field in the error.
      target.pager = finder.castView(view, R.id.pager, "field 'pager'");
      view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
      target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
      view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
      target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
      // One lookup serves both the field and the listener, so fullIv and the handler
      // onClickForFull always refer to the same view.
      view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
      target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
      // The debouncing listener collapses rapid repeat taps, and its anonymous class keeps target
      // so each accepted click calls onClickForFull on the bound activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickForFull();
        }
      });
      view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
      target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
      view = finder.findRequiredView(source, R.id.root, "field 'root'");
      target.root = finder.castView(view, R.id.root, "field 'root'");
      view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
      target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
      view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
      target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
      view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'startorpause'");
      target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startorpause();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
      target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
      view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
      target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
      view = finder.findRequiredView(source, R.id.iv_beisu, "field 'ivBeisu' and method 'beisu'");
      target.ivBeisu = finder.castView(view, R.id.iv_beisu, "field 'ivBeisu'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.beisu();
        }
      });
      view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
      target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
      target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.liveshow();
        }
      });
      // Only a click handler is bound here, so the view is used for its listener and is not stored
      // on target.
      view = finder.findRequiredView(source, R.id.change, "method 'change'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.change();
        }
      });
      // Like change, the min id gets a listener for close and no field.
      view = finder.findRequiredView(source, R.id.min, "method 'close'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.close();
        }
      });
    }

    /**
     * Only the field references are cleared; the click listeners attached in bind still hold
     * target until the views themselves are dropped.
     */
    @Override public void unbind(T target) {
      target.pager = null;
      target.mNowTimeTextview = null;
      target.mAllTimeTextView = null;
      target.fullIv = null;
      target.rl_footer = null;
      target.root = null;
      target.liveDetailDocRl = null;
      target.ivDownload = null;
      target.ivControl = null;
      target.ll_min = null;
      target.tabs = null;
      target.ivBeisu = null;
      target.mSeekBarPlayViedo = null;
      target.ivBack = null;
      target.liveshow = null;
    }
  }
