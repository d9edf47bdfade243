/*
 * Connects VideoDetailActivity's annotated view fields to views in its layout, and attaches its
 * three click handlers the way ButterKnife does at runtime. bind looks up each id with
 * findRequiredView, which throws with the given description if the id is absent. It then casts the
 * view to the field's type; fields typed as plain View are assigned without a cast. One local
 * variable is reused, so each setOnClickListener applies to the view found just before it. unbind
 * nulls the same fields so the activity no longer holds its views.
 */
package com.draremex.android.test.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.view.EnableScrollView;
import com.draremex.android.test.view.TouchLayout;

/**
 * T is bounded to VideoDetailActivity so the activity's package-private fields and click methods
 * can be written and called directly.
 */
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and source decide where the ids are searched. The description strings are used only in
   * the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_know_title, "field 'tv_know_title'");
    target.tv_know_title = finder.castView(view, R.id.tv_know_title, "field 'tv_know_title'");
    // The description names both the field and the method because this view also gets a click
    // handler below.
    view = finder.findRequiredView(source, R.id.tv_do_exam, "field 'tv_do_exam' and method 'tv_do_exam'");
    target.tv_do_exam = finder.castView(view, R.id.tv_do_exam, "field 'tv_do_exam'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs on the
    // main thread. Its flag is shared by all such listeners, so a fast double tap opens the exam
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.tv_do_exam(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_know, "field 'tv_next_know'");
    target.tv_next_know = finder.castView(view, R.id.tv_next_know, "field 'tv_next_know'");
    view = finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'");
    target.share_tip = finder.castView(view, R.id.share_tip, "field 'share_tip'");
    view = finder.findRequiredView(source, R.id.sl_root_box, "field 'sl_root_box'");
    target.sl_root_box = finder.castView(view, R.id.sl_root_box, "field 'sl_root_box'");
    view = finder.findRequiredView(source, R.id.ll_know_box, "field 'll_know_box'");
    target.ll_know_box = finder.castView(view, R.id.ll_know_box, "field 'll_know_box'");
    view = finder.findRequiredView(source, R.id.ll_next_know, "field 'll_next_know' and method 'll_next_know'");
    target.ll_next_know = finder.castView(view, R.id.ll_next_know, "field 'll_next_know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_next_know(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_root_box, "field 'll_video_root_box'");
    target.ll_video_root_box = finder.castView(view, R.id.ll_video_root_box, "field 'll_video_root_box'");
    view = finder.findRequiredView(source, R.id.ll_title_box, "field 'll_title_box'");
    target.ll_title_box = finder.castView(view, R.id.ll_title_box, "field 'll_title_box'");
    view = finder.findRequiredView(source, R.id.iv_night_mode_more, "field 'ivNightModeMore' and method 'iv_night_mode_more'");
    target.ivNightModeMore = finder.castView(view, R.id.iv_night_mode_more, "field 'ivNightModeMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // This handler takes no view argument, so the clicked view is not passed on.
        target.iv_night_mode_more();
      }
    });
    view = finder.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    // viewSpace is a plain View field, so no castView is needed; the same holds for viewPointsLine
    // and the two cut lines.
    target.viewSpace = view;
    view = finder.findRequiredView(source, R.id.rl_test_layout, "field 'rlTestLayout'");
    target.rlTestLayout = finder.castView(view, R.id.rl_test_layout, "field 'rlTestLayout'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_points, "field 'tvKnowledgePoints'");
    target.tvKnowledgePoints = finder.castView(view, R.id.tv_knowledge_points, "field 'tvKnowledgePoints'");
    view = finder.findRequiredView(source, R.id.view_points_line, "field 'viewPointsLine'");
    target.viewPointsLine = view;
    view = finder.findRequiredView(source, R.id.ll_knowledge_points, "field 'llKnowledgePoints'");
    target.llKnowledgePoints = finder.castView(view, R.id.ll_knowledge_points, "field 'llKnowledgePoints'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    target.llBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
    target.VCutLine = view;
    view = finder.findRequiredView(source, R.id._v_cut_line_two, "field 'VCutLineTwo'");
    target.VCutLineTwo = view;
    view = finder.findRequiredView(source, R.id.iv_play_btn, "field 'ivPlayBtn'");
    target.ivPlayBtn = finder.castView(view, R.id.iv_play_btn, "field 'ivPlayBtn'");
    // iv_share_video has no field, only a click handler, so the view is looked up but never stored
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_share_video, "method 'iv_share_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.iv_share_video(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_know_title = null;
    target.tv_do_exam = null;
    target.tv_next_know = null;
    target.share_tip = null;
    target.sl_root_box = null;
    target.ll_know_box = null;
    target.ll_next_know = null;
    target.ll_video_root_box = null;
    target.ll_title_box = null;
    target.ivNightModeMore = null;
    target.viewSpace = null;
    target.rlTestLayout = null;
    target.tvKnowledgePoints = null;
    target.viewPointsLine = null;
    target.llKnowledgePoints = null;
    target.llBottomLayout = null;
    target.VCutLine = null;
    target.VCutLineTwo = null;
    target.ivPlayBtn = null;
  }
}
