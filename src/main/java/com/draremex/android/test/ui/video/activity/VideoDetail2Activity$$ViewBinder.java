/*
 * Wires the views of an inflated VideoDetail2Activity layout into the activity's fields, routes
 * four clicks to its handler methods, and clears those fields again on unbind. bind looks up each
 * id through the Finder with findRequiredView and casts it with castView to the field's declared
 * type. For the four clickable views it also attaches a DebouncingOnClickListener that calls the
 * matching method on the target. unbind nulls every field that bind set, so bind must run before
 * the fields are used.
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
 * The binder is generic over T, so any subclass of VideoDetail2Activity reuses it. The unchecked
 * suppression covers the generic casts that castView makes into the typed fields.
 */
@SuppressWarnings("unchecked")
public class VideoDetail2Activity$$ViewBinder<T extends VideoDetail2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView rejects an id that is absent from source and names it with the description
     * string. A layout lacking any of these ids therefore fails here, not later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_know_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_know_title, "field 'tv_know_title'"), R.id.tv_know_title, "field 'tv_know_title'");
        // The found view is kept in a local as well as in the field because the click listener is
        // set on the uncast View. The listener captures the final target, so later clicks reach
        // the activity that was bound.
        View tv_do_exam;
        tv_do_exam = (View) finder.findRequiredView(source, R.id.tv_do_exam, "field 'tv_do_exam' and method 'tv_do_exam'");
        target.tv_do_exam = finder.castView(tv_do_exam, R.id.tv_do_exam, "field 'tv_do_exam'");
        // A debounced listener drops a rapid second tap rather than running the handler twice, so
        // a double tap does not open the exam screen twice.
        tv_do_exam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_do_exam(clickedView);
            }
        });

        target.tv_next_know = finder.castView((View) finder.findRequiredView(source, R.id.tv_next_know, "field 'tv_next_know'"), R.id.tv_next_know, "field 'tv_next_know'");
        target.share_tip = finder.castView((View) finder.findRequiredView(source, R.id.share_tip, "field 'share_tip'"), R.id.share_tip, "field 'share_tip'");
        target.sl_root_box = finder.castView((View) finder.findRequiredView(source, R.id.sl_root_box, "field 'sl_root_box'"), R.id.sl_root_box, "field 'sl_root_box'");
        target.ll_know_box = finder.castView((View) finder.findRequiredView(source, R.id.ll_know_box, "field 'll_know_box'"), R.id.ll_know_box, "field 'll_know_box'");
        View ll_next_know;
        ll_next_know = (View) finder.findRequiredView(source, R.id.ll_next_know, "field 'll_next_know' and method 'll_next_know'");
        target.ll_next_know = finder.castView(ll_next_know, R.id.ll_next_know, "field 'll_next_know'");
        ll_next_know.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ll_next_know(clickedView);
            }
        });

        target.ll_video_root_box = finder.castView((View) finder.findRequiredView(source, R.id.ll_video_root_box, "field 'll_video_root_box'"), R.id.ll_video_root_box, "field 'll_video_root_box'");
        target.ll_title_box = finder.castView((View) finder.findRequiredView(source, R.id.ll_title_box, "field 'll_title_box'"), R.id.ll_title_box, "field 'll_title_box'");
        View iv_share_video;
        iv_share_video = (View) finder.findRequiredView(source, R.id.iv_share_video, "field 'ivShareVideo' and method 'iv_share_video'");
        target.ivShareVideo = finder.castView(iv_share_video, R.id.iv_share_video, "field 'ivShareVideo'");
        iv_share_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.iv_share_video(clickedView);
            }
        });

        View iv_night_mode_more;
        iv_night_mode_more = (View) finder.findRequiredView(source, R.id.iv_night_mode_more, "field 'ivNightModeMore' and method 'iv_night_mode_more'");
        target.ivNightModeMore = finder.castView(iv_night_mode_more, R.id.iv_night_mode_more, "field 'ivNightModeMore'");
        // This handler takes no View argument, so the clicked view is not forwarded.
        iv_night_mode_more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.iv_night_mode_more();
            }
        });

        // viewSpace, viewPointsLine and both cut lines are declared as plain View, so they skip
        // castView and take the found view directly.
        target.viewSpace = (View) finder.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        target.rlTestLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_test_layout, "field 'rlTestLayout'"), R.id.rl_test_layout, "field 'rlTestLayout'");
        target.tvKnowledgePoints = finder.castView((View) finder.findRequiredView(source, R.id.tv_knowledge_points, "field 'tvKnowledgePoints'"), R.id.tv_knowledge_points, "field 'tvKnowledgePoints'");
        target.llKnowledgePoints = finder.castView((View) finder.findRequiredView(source, R.id.ll_knowledge_points, "field 'llKnowledgePoints'"), R.id.ll_knowledge_points, "field 'llKnowledgePoints'");
        target.viewPointsLine = (View) finder.findRequiredView(source, R.id.view_points_line, "field 'viewPointsLine'");
        target.ivPlayBtn = finder.castView((View) finder.findRequiredView(source, R.id.iv_play_btn, "field 'ivPlayBtn'"), R.id.iv_play_btn, "field 'ivPlayBtn'");
        target.VCutLine = (View) finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
        target.VCutLineTwo = (View) finder.findRequiredView(source, R.id._v_cut_line_two, "field 'VCutLineTwo'");
        target.llBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'"), R.id.ll_bottom_layout, "field 'llBottomLayout'");
    }

    /**
     * Nulls the same twenty fields that bind assigned. The click listeners stay attached to the
     * views themselves and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tv_know_title = null;
        target.tv_do_exam = null;
        target.tv_next_know = null;
        target.share_tip = null;
        target.sl_root_box = null;
        target.ll_know_box = null;
        target.ll_next_know = null;
        target.ll_video_root_box = null;
        target.ll_title_box = null;
        target.ivShareVideo = null;
        target.ivNightModeMore = null;
        target.viewSpace = null;
        target.rlTestLayout = null;
        target.tvKnowledgePoints = null;
        target.llKnowledgePoints = null;
        target.viewPointsLine = null;
        target.ivPlayBtn = null;
        target.VCutLine = null;
        target.VCutLineTwo = null;
        target.llBottomLayout = null;
    }
}
