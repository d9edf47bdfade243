/*
 * Connects VideoPlayerFragment's view fields and click handlers to the inflated player layout.
 * bind looks up each view id in the source, casts it to the field's declared type and stores it on
 * the target. For clickable ids it also attaches a debounced listener that forwards to a method on
 * the target. unbind clears the same fields, so the fragment holds no view references once its
 * view is torn down. bind must run before any code reads these fields, and unbind only after the
 * views are no longer used.
 */
package com.draremex.android.test.ui.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.view.HxVideoview;
import com.draremex.android.test.view.VideoMask;

/**
 * The generic bound lets a subclass of the fragment reuse this binder. Every field it writes is
 * package-visible on the fragment, so the binder has to stay in the same package.
 */
public class VideoPlayerFragment$$ViewBinder<T extends VideoPlayerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent and names the description string in the message,
   * so a layout missing any of these ids fails at bind time instead of leaving a null field
   * behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup
    // and before the variable is reassigned, so moving a setOnClickListener below the next lookup
    // would put the handler on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.vv, "field 'vv'");
    // castView reports the field name when the found view is not an HxVideoview, instead of
    // surfacing a bare ClassCastException.
    target.vv = (HxVideoview) finder.castView(view, R.id.vv, "field 'vv'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
    // The description names both a field and a method because this one id feeds the ib_play field
    // and the setStartorPause handler.
    view = finder.findRequiredView(source, R.id.ib_play, "field 'ib_play' and method 'setStartorPause'");
    target.ib_play = (ImageButton) finder.castView(view, R.id.ib_play, "field 'ib_play'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // dispatched, so a burst of rapid taps on play gives one toggle rather than several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // setStartorPause takes no view, so the clicked view v is not passed on.
          target.setStartorPause();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'changefullScreen'");
    target.ib_full_screen = (ImageButton) finder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // The clicked view is handed through, although changefullScreen does not read it; the
          // fragment's back handler calls it with null.
          target.changefullScreen(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_video_root, "field 'rl_video_root'");
    target.rl_video_root = (RelativeLayout) finder.castView(view, R.id.rl_video_root, "field 'rl_video_root'");
    view = finder.findRequiredView(source, R.id.fl_video_play_complete_box, "field 'fl_video_play_complete_box'");
    target.fl_video_play_complete_box = (FrameLayout) finder.castView(view, R.id.fl_video_play_complete_box, "field 'fl_video_play_complete_box'");
    // Only the field is bound here; the fragment attaches its own change listener to this seek bar
    // in initListeners.
    view = finder.findRequiredView(source, R.id.sk, "field 'sk'");
    target.sk = (SeekBar) finder.castView(view, R.id.sk, "field 'sk'");
    view = finder.findRequiredView(source, R.id._tv_play_video, "field '_tv_play_video' and method '_tv_play_video'");
    target._tv_play_video = (ImageView) finder.castView(view, R.id._tv_play_video, "field '_tv_play_video'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target._tv_play_video(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_on_play_know_video, "field 'bt_on_play_know_video' and method 'bt_on_play_know_video'");
    target.bt_on_play_know_video = (Button) finder.castView(view, R.id.bt_on_play_know_video, "field 'bt_on_play_know_video'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.bt_on_play_know_video(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_replay, "field 'bt_replay' and method 'bt_replay'");
    target.bt_replay = (Button) finder.castView(view, R.id.bt_replay, "field 'bt_replay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.bt_replay(v);
        }
      });
    view = finder.findRequiredView(source, R.id._rl_play_video_box, "field '_rl_play_video_box'");
    target._rl_play_video_box = (RelativeLayout) finder.castView(view, R.id._rl_play_video_box, "field '_rl_play_video_box'");
    // rl_mask gets a click handler here, and the fragment also installs a touch listener on it in
    // initTitle. The touch listener's return value on release decides whether a swipe also
    // produces this click.
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'maskOnClick'");
    target.rl_mask = (VideoMask) finder.castView(view, R.id.rl_mask, "field 'rl_mask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.maskOnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_controll, "field 'll_controll'");
    target.ll_controll = (LinearLayout) finder.castView(view, R.id.ll_controll, "field 'll_controll'");
    view = finder.findRequiredView(source, R.id.iv_play_back, "field 'iv_play_back' and method 'iv_play_back'");
    target.iv_play_back = (ImageView) finder.castView(view, R.id.iv_play_back, "field 'iv_play_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.iv_play_back(v);
        }
      });
    // This icon and iv_play_back share one handler, so both back icons behave the same way: leave
    // full screen, or finish the activity.
    view = finder.findRequiredView(source, R.id.iv_play_back1, "field 'iv_play_back1' and method 'iv_play_back'");
    target.iv_play_back1 = (ImageView) finder.castView(view, R.id.iv_play_back1, "field 'iv_play_back1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.iv_play_back(v);
        }
      });
    view = finder.findRequiredView(source, R.id._iv_center_icon, "field '_iv_center_icon'");
    target._iv_center_icon = (ImageView) finder.castView(view, R.id._iv_center_icon, "field '_iv_center_icon'");
    view = finder.findRequiredView(source, R.id.tv_time_now, "field 'tv_time_now'");
    target.tv_time_now = (TextView) finder.castView(view, R.id.tv_time_now, "field 'tv_time_now'");
    view = finder.findRequiredView(source, R.id.tv_time_total, "field 'tv_time_total'");
    target.tv_time_total = (TextView) finder.castView(view, R.id.tv_time_total, "field 'tv_time_total'");
    view = finder.findRequiredView(source, R.id._tv_video_title_, "field '_tv_video_title_'");
    target._tv_video_title_ = (TextView) finder.castView(view, R.id._tv_video_title_, "field '_tv_video_title_'");
    view = finder.findRequiredView(source, R.id.ll_full_screen_title, "field 'll_full_screen_title'");
    target.ll_full_screen_title = (LinearLayout) finder.castView(view, R.id.ll_full_screen_title, "field 'll_full_screen_title'");
    view = finder.findRequiredView(source, R.id.ll_know_point_box, "field 'll_know_point_box'");
    target.ll_know_point_box = (LinearLayout) finder.castView(view, R.id.ll_know_point_box, "field 'll_know_point_box'");
    view = finder.findRequiredView(source, R.id.sl_box, "field 'sl_box'");
    target.sl_box = (ScrollView) finder.castView(view, R.id.sl_box, "field 'sl_box'");
    view = finder.findRequiredView(source, R.id._iv_volume_icon, "field '_iv_volume_icon'");
    target._iv_volume_icon = (ImageView) finder.castView(view, R.id._iv_volume_icon, "field '_iv_volume_icon'");
    view = finder.findRequiredView(source, R.id._tv_volume_percent, "field '_tv_volume_percent'");
    target._tv_volume_percent = (TextView) finder.castView(view, R.id._tv_volume_percent, "field '_tv_volume_percent'");
    view = finder.findRequiredView(source, R.id._tv_progress_percent, "field '_tv_progress_percent'");
    target._tv_progress_percent = (TextView) finder.castView(view, R.id._tv_progress_percent, "field '_tv_progress_percent'");
    view = finder.findRequiredView(source, R.id._ll_volume_box, "field '_ll_volume_box'");
    target._ll_volume_box = (LinearLayout) finder.castView(view, R.id._ll_volume_box, "field '_ll_volume_box'");
    view = finder.findRequiredView(source, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    target._iv_progress_icon = (ImageView) finder.castView(view, R.id._iv_progress_icon, "field '_iv_progress_icon'");
    view = finder.findRequiredView(source, R.id._ll_progress_box, "field '_ll_progress_box'");
    target._ll_progress_box = (LinearLayout) finder.castView(view, R.id._ll_progress_box, "field '_ll_progress_box'");
    // The field name ivPlayBack1 differs from the id iv_play_back_1. Error messages show the field
    // name, because that is what the description carries.
    view = finder.findRequiredView(source, R.id.iv_play_back_1, "field 'ivPlayBack1' and method 'iv_play_back_1'");
    target.ivPlayBack1 = (ImageView) finder.castView(view, R.id.iv_play_back_1, "field 'ivPlayBack1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.iv_play_back_1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_know_point, "field 'llKnowPoint' and method 'll_know_point'");
    target.llKnowPoint = (LinearLayout) finder.castView(view, R.id.ll_know_point, "field 'llKnowPoint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.ll_know_point(v);
        }
      });
    // This is the last required lookup; TvPlayBg gets no click handler.
    view = finder.findRequiredView(source, R.id._tv_play_bg, "field 'TvPlayBg'");
    target.TvPlayBg = (LinearLayout) finder.castView(view, R.id._tv_play_bg, "field 'TvPlayBg'");
  }

  /**
   * Only the fields are cleared. The listeners attached in bind stay on the views and still refer
   * to the target.
   */
  @Override public void unbind(T target) {
    target.vv = null;
    target.rl_title = null;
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
  }
}
