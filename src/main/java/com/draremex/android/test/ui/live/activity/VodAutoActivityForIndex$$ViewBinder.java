/*
 * Binds the playback screen's views and click handlers to its activity. bind looks up each
 * required view in the source by resource id, casts it into the matching field of the target, and
 * for clickable views attaches a debouncing listener that calls the target's handler method.
 * unbind later nulls the same view fields but leaves the listeners on the views. bind has to run
 * before any activity code touches these fields.
 */
package com.draremex.android.test.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

/**
 * Typed to the activity or any subclass, so the target's package-private fields and handler
 * methods are reached directly from the same package.
 */
public class VodAutoActivityForIndex$$ViewBinder<T extends VodAutoActivityForIndex> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout without one of these ids makes bind throw, and the quoted
   * text names the field or method in that error. The local view is reused for each id in turn.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    // For a view that is both a field and a click target, the field is cast first, then the
    // listener goes on the same view.
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForFull();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
    target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.fl2, "field 'fl2'");
    target.fl2 = finder.castView(view, R.id.fl2, "field 'fl2'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl'");
    target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.iv_beisu, "field 'ivBeisu' and method 'beisu'");
    target.ivBeisu = finder.castView(view, R.id.iv_beisu, "field 'ivBeisu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.beisu();
      }
    });
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.ll_yc, "field 'llYc'");
    target.llYc = finder.castView(view, R.id.ll_yc, "field 'llYc'");
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.liveshow();
      }
    });
    // change, min and iv_close are only click targets, so no field is cast for them and unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.change();
      }
    });
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickForZx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForZx();
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The listeners still hold the target, so they can call
   * it until the views themselves are gone.
   */
  @Override public void unbind(T target) {
    target.mNowTimeTextview = null;
    target.tv_title = null;
    target.mAllTimeTextView = null;
    target.fullIv = null;
    target.rl_footer = null;
    target.root = null;
    target.fl2 = null;
    target.liveDetailDocRl = null;
    target.ivDownload = null;
    target.ivControl = null;
    target.ll_min = null;
    target.ivBeisu = null;
    target.fl = null;
    target.llYc = null;
    target.mSeekBarPlayViedo = null;
    target.ivBack = null;
    target.liveshow = null;
  }
}
