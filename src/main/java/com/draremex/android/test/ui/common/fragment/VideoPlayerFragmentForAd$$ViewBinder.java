/*
 * Binds the player fragment's fields and click handlers to views in an inflated layout. `bind`
 * runs one fixed sequence for each view. It finds the view by resource id in `source`, casts it to
 * the field's declared type and stores it on `target`. For views with a handler, it then attaches
 * a debouncing click listener that forwards to the fragment method. `unbind` nulls the same
 * fields, so the fragment's view references are only valid between the two calls. Some ids share
 * one handler, so several buttons lead to the same fragment method.
 */
package com.draremex.android.test.ui.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

/**
 * The type parameter is bounded by the fragment class, so the binder can be applied to that
 * fragment or any subclass that inherits these package-visible fields.
 */
public class VideoPlayerFragmentForAd$$ViewBinder<T extends com.draremex.android.test.ui.common.fragment.VideoPlayerFragmentForAd> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is the root view the lookups run against. A missing id makes `findRequiredView`
   * throw, and that stops binding part-way. Fields assigned before that point stay set, and every
   * later field stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the exception message when the id is absent or the
    // view has the wrong type, so a layout mismatch names the field involved.
    view = finder.findRequiredView(source, R.id.vv, "field 'vv'");
    target.vv = finder.castView(view, R.id.vv, "field 'vv'");
    // For views that also get a click handler, the description names both the field and the
    // handler method, so a failed lookup points at both.
    view = finder.findRequiredView(source, R.id.ib_play, "field 'ib_play' and method 'setStartorPause'");
    target.ib_play = finder.castView(view, R.id.ib_play, "field 'ib_play'");
    // `target` is final so the anonymous listener can capture it. The listener therefore keeps a
    // reference to the fragment for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This handler takes no argument, so the clicked view is dropped here. The handlers below
        // pass `p0` through instead.
        target.setStartorPause();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'changefullScreen'");
    target.ib_full_screen = finder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is handed on unchanged. The fragment's full-screen handler ignores it,
        // so passing the real view or null behaves the same.
        target.changefullScreen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_root, "field 'rl_video_root'");
    target.rl_video_root = finder.castView(view, R.id.rl_video_root, "field 'rl_video_root'");
    view = finder.findRequiredView(source, R.id.fl_video_play_complete_box, "field 'fl_video_play_complete_box'");
    target.fl_video_play_complete_box = finder.castView(view, R.id.fl_video_play_complete_box, "field 'fl_video_play_complete_box'");
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id._tv_play_video, "field '_tv_play_video' and method '_tv_play_video'");
    target._tv_play_video = finder.castView(view, R.id._tv_play_video, "field '_tv_play_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target._tv_play_video(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_on_play_know_video, "field 'bt_on_play_know_video' and method 'bt_on_play_know_video'");
    target.bt_on_play_know_video = finder.castView(view, R.id.bt_on_play_know_video, "field 'bt_on_play_know_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_on_play_know_video(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_replay, "field 'bt_replay' and method 'bt_replay'");
    target.bt_replay = finder.castView(view, R.id.bt_replay, "field 'bt_replay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_replay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._rl_play_video_box, "field '_rl_play_video_box'");
    target._rl_play_video_box = finder.castView(view, R.id._rl_play_video_box, "field '_rl_play_video_box'");
    // The mask also gets an OnTouchListener from the fragment. When that listener returns true on
    // release, the view's own click handling, and with it this listener, is skipped for that
    // gesture.
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'maskOnClick'");
    target.rl_mask = finder.castView(view, R.id.rl_mask, "field 'rl_mask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maskOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    view = finder.findRequiredView(source, R.id.iv_play_back, "field 'iv_play_back' and method 'iv_play_back'");
    target.iv_play_back = finder.castView(view, R.id.iv_play_back, "field 'iv_play_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_play_back(p0);
      }
    });
    // Two different back-arrow ids are routed to the same `iv_play_back` handler, so both behave
    // identically. Which one is visible is decided by the fragment.
    view = finder.findRequiredView(source, R.id.iv_play_back1, "field 'iv_play_back1' and method 'iv_play_back'");
    target.iv_play_back1 = finder.castView(view, R.id.iv_play_back1, "field 'iv_play_back1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_play_back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._iv_center_icon, "field '_iv_center_icon'");
    target._iv_center_icon = finder.castView(view, R.id._iv_center_icon, "field '_iv_center_icon'");
    view = finder.findRequiredView(source, R.id.tv_time_now, "field 'tv_time_now'");
    target.tv_time_now = finder.castView(view, R.id.tv_time_now, "field 'tv_time_now'");
    view = finder.findRequiredView(source, R.id.tv_time_total, "field 'tv_time_total'");
    target.tv_time_total = finder.castView(view, R.id.tv_time_total, "field 'tv_time_total'");
    view = finder.findRequiredView(source, R.id._tv_video_title_, "field '_tv_video_title_'");
    target._tv_video_title_ = finder.castView(view, R.id._tv_video_title_, "field '_tv_video_title_'");
    view = finder.findRequiredView(source, R.id.ll_full_screen_title, "field 'll_full_screen_title'");
    target.ll_full_screen_title = finder.castView(view, R.id.ll_full_screen_title, "field 'll_full_screen_title'");
    view = finder.findRequiredView(source, R.id.ll_know_point_box, "field 'll_know_point_box'");
    target.ll_know_point_box = finder.castView(view, R.id.ll_know_point_box, "field 'll_know_point_box'");
    view = finder.findRequiredView(source, R.id.sl_box, "field 'sl_box'");
    target.sl_box = finder.castView(view, R.id.sl_box, "field 'sl_box'");
    view = finder.findRequiredView(source, R.id._iv_volume_icon, "field '_iv_volume_icon'");
    target._iv_volume_icon = finder.castView(view, R.id._iv_volume_icon, "field '_iv_volume_icon'");
    view = finder.findRequiredView(source, R.id._tv_volume_percent, "field '_tv_volume_percent'");
    target._tv_volume_percent = finder.castView(view, R.id._tv_volume_percent, "field '_tv_volume_percent'");
    view = finder.findRequiredView(source, R.id._tv_progress_percent, "field '_tv_progress_percent'");
    target._tv_progress_percent = finder.castView(view, R.id._tv_progress_percent, "field '_tv_progress_percent'");
    view = finder.findRequiredView(source, R.id._ll_volume_box, "field '_ll_volume_box'");
    target._ll_volume_box = finder.castView(view, R.id._ll_volume_box, "field '_ll_volume_box'");
    view = finder.findRequiredView(source, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    target._iv_progress_icon = finder.castView(view, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    view = finder.findRequiredView(source, R.id._ll_progress_box, "field '_ll_progress_box'");
    target._ll_progress_box = finder.castView(view, R.id._ll_progress_box, "field '_ll_progress_box'");
    // A third back control with its own handler method. The fragment's `iv_play_back_1` just
    // forwards to `iv_play_back` with a null view.
    view = finder.findRequiredView(source, R.id.iv_play_back_1, "field 'ivPlayBack1' and method 'iv_play_back_1'");
    target.ivPlayBack1 = finder.castView(view, R.id.iv_play_back_1, "field 'ivPlayBack1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_play_back_1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_know_point, "field 'llKnowPoint' and method 'll_know_point'");
    target.llKnowPoint = finder.castView(view, R.id.ll_know_point, "field 'llKnowPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_know_point(p0);
      }
    });
    // The field name differs from the id, and the description uses the field name, so error
    // messages mention `TvPlayBg` rather than the id.
    view = finder.findRequiredView(source, R.id._tv_play_bg, "field 'TvPlayBg'");
    target.TvPlayBg = finder.castView(view, R.id._tv_play_bg, "field 'TvPlayBg'");
    view = finder.findRequiredView(source, R.id.im_bg_ad, "field 'im_bg_ad'");
    target.im_bg_ad = finder.castView(view, R.id.im_bg_ad, "field 'im_bg_ad'");
    view = finder.findRequiredView(source, R.id.tv_jiazai, "field 'tv_jiazai'");
    target.tv_jiazai = finder.castView(view, R.id.tv_jiazai, "field 'tv_jiazai'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The ad-detail icon opens the ad page through a handler that takes no view argument.
    view = finder.findRequiredView(source, R.id.iv_ad_detail, "field 'ivAdDetail' and method 'OnClickForDetail'");
    target.ivAdDetail = finder.castView(view, R.id.iv_ad_detail, "field 'ivAdDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickForDetail();
      }
    });
    // The ad overlay's full-screen icon shares the `changefullScreen` handler with the normal
    // player's full-screen button.
    view = finder.findRequiredView(source, R.id.iv_ad_full, "field 'ivAdFull' and method 'changefullScreen'");
    target.ivAdFull = finder.castView(view, R.id.iv_ad_full, "field 'ivAdFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changefullScreen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ad_detail, "field 'llAdDetail'");
    target.llAdDetail = finder.castView(view, R.id.ll_ad_detail, "field 'llAdDetail'");
    view = finder.findRequiredView(source, R.id.ad_content, "field 'adContent'");
    target.adContent = finder.castView(view, R.id.ad_content, "field 'adContent'");
    view = finder.findRequiredView(source, R.id.iv_ad_car, "field 'ivAdCar'");
    target.ivAdCar = finder.castView(view, R.id.iv_ad_car, "field 'ivAdCar'");
    // Tapping the timed ad banner calls `onClickForAd`. That method is protected, which this
    // binder can call because it sits in the same package.
    view = finder.findRequiredView(source, R.id.ll_ad_banner, "field 'llAdBanner' and method 'onClickForAd'");
    target.llAdBanner = finder.castView(view, R.id.ll_ad_banner, "field 'llAdBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForAd();
      }
    });
  }

  /**
   * Only the field references are cleared. Click listeners set during `bind` stay attached to the
   * views and keep their reference to the fragment until the views themselves are released.
   */
  @Override public void unbind(T target) {
    // Every field assigned in `bind` is nulled here. The fragment's public methods that check for
    // null, such as `vv != null`, rely on this after the view is destroyed.
    target.vv = null;
    target.ib_play = null;
    target.ib_full_screen = null;
    target.rl_video_root = null;
    target.fl_video_play_complete_box = null;
    target.sk = null;
    target._tv_play_video = null;
    target.bt_on_play_know_video = null;
    target.bt_replay = null;
    target._rl_play_video_box = null;
    target.rl_mask = null;
    target.ll_controll = null;
    target.iv_play_back = null;
    target.iv_play_back1 = null;
    target._iv_center_icon = null;
    target.tv_time_now = null;
    target.tv_time_total = null;
    target._tv_video_title_ = null;
    target.ll_full_screen_title = null;
    target.ll_know_point_box = null;
    target.sl_box = null;
    target._iv_volume_icon = null;
    target._tv_volume_percent = null;
    target._tv_progress_percent = null;
    target._ll_volume_box = null;
    target._iv_progress_icon = null;
    target._ll_progress_box = null;
    target.ivPlayBack1 = null;
    target.llKnowPoint = null;
    target.TvPlayBg = null;
    target.im_bg_ad = null;
    target.tv_jiazai = null;
    target.rlTitle = null;
    target.ivAdDetail = null;
    target.ivAdFull = null;
    target.llAdDetail = null;
    target.adContent = null;
    target.ivAdCar = null;
    target.llAdBanner = null;
  }
}
