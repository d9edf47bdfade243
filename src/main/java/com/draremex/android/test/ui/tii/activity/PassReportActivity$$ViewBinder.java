/*
 * Connects PassReportActivity's annotated view fields and click handlers to the inflated layout,
 * and clears them again afterwards. bind first lets the parent binder handle its own views, then
 * looks up each id with findRequiredView, casts the view to the field's declared type and stores
 * it on the target. Four of the views also get a debounced click listener that forwards to a
 * no-argument method on the target. unbind reverses this by setting every field bound here back to
 * null after the parent's unbind.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.test.view.CustomReportView;
import com.draremex.android.test.view.Pop.Textview_xhxForReport;
import com.draremex.android.test.view.TitleBar;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * T is limited to PassReportActivity, so the target's package-visible fields can be assigned
 * directly, and the parent binder works on the same target object.
 */
public class PassReportActivity$$ViewBinder<T extends PassReportActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * source is the view hierarchy root handed to finder. A missing id makes findRequiredView throw,
   * with the description string naming the field, so the layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so inherited fields are set before this class fills its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.ctv_level, "field 'ctvLevel'");
    target.ctvLevel = finder.castView(view, R.id.ctv_level, "field 'ctvLevel'");
    view = finder.findRequiredView(source, R.id.current_level, "field 'currentLevel'");
    target.currentLevel = finder.castView(view, R.id.current_level, "field 'currentLevel'");
    view = finder.findRequiredView(source, R.id.total_level, "field 'totalLevel'");
    target.totalLevel = finder.castView(view, R.id.total_level, "field 'totalLevel'");
    view = finder.findRequiredView(source, R.id.ctv_rate, "field 'ctvRate'");
    target.ctvRate = finder.castView(view, R.id.ctv_rate, "field 'ctvRate'");
    view = finder.findRequiredView(source, R.id.tv_correctrate, "field 'tvCorrectrate'");
    target.tvCorrectrate = finder.castView(view, R.id.tv_correctrate, "field 'tvCorrectrate'");
    view = finder.findRequiredView(source, R.id.tv_zhengquelv, "field 'tvZhengquelv'");
    target.tvZhengquelv = finder.castView(view, R.id.tv_zhengquelv, "field 'tvZhengquelv'");
    // The description names both a field and a method because this one view is stored and also
    // gets a click listener. The listener is attached to the uncast view.
    view = finder.findRequiredView(source, R.id.ll_again, "field 'llAgain' and method 'll_again'");
    target.llAgain = finder.castView(view, R.id.ll_again, "field 'llAgain'");
    // ButterKnife's DebouncingOnClickListener folds rapid repeated taps into one doClick call, so
    // a fast double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_again();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_master_knowledge_point, "field 'tvMasterKnowledgePoint'");
    target.tvMasterKnowledgePoint = finder.castView(view, R.id.tv_master_knowledge_point, "field 'tvMasterKnowledgePoint'");
    // VCutLine is declared as a plain View, so it is stored without a castView step.
    view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
    target.VCutLine = view;
    view = finder.findRequiredView(source, R.id.tv_need_enhance_knowledge_point, "field 'tvNeedEnhanceKnowledgePoint'");
    target.tvNeedEnhanceKnowledgePoint = finder.castView(view, R.id.tv_need_enhance_knowledge_point, "field 'tvNeedEnhanceKnowledgePoint'");
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.tv_error_analysis, "field 'tvErrorAnalysis' and method 'tv_error_analysis'");
    target.tvErrorAnalysis = finder.castView(view, R.id.tv_error_analysis, "field 'tvErrorAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_error_analysis();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_analysis, "field 'tvAllAnalysis' and method 'tv_all_analysis'");
    target.tvAllAnalysis = finder.castView(view, R.id.tv_all_analysis, "field 'tvAllAnalysis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_all_analysis();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_pass, "field 'rlPass'");
    target.rlPass = finder.castView(view, R.id.rl_pass, "field 'rlPass'");
    view = finder.findRequiredView(source, R.id.rl_top_part, "field 'rlTopPart'");
    target.rlTopPart = finder.castView(view, R.id.rl_top_part, "field 'rlTopPart'");
    view = finder.findRequiredView(source, R.id.ll_master, "field 'llMaster' and method 'onClick'");
    target.llMaster = finder.castView(view, R.id.ll_master, "field 'llMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_master, "field 'llNoMaster'");
    target.llNoMaster = finder.castView(view, R.id.ll_no_master, "field 'llNoMaster'");
    view = finder.findRequiredView(source, R.id.tv_master, "field 'tvMaster'");
    target.tvMaster = finder.castView(view, R.id.tv_master, "field 'tvMaster'");
    view = finder.findRequiredView(source, R.id.tv_no_master, "field 'tvNoMaster' and method 'onClickFor'");
    target.tvNoMaster = finder.castView(view, R.id.tv_no_master, "field 'tvNoMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFor();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ge_one, "field 'tvGeOne'");
    target.tvGeOne = finder.castView(view, R.id.tv_ge_one, "field 'tvGeOne'");
    view = finder.findRequiredView(source, R.id.tv_ge_two, "field 'tvGeTwo'");
    target.tvGeTwo = finder.castView(view, R.id.tv_ge_two, "field 'tvGeTwo'");
    view = finder.findRequiredView(source, R.id.tv_once_again, "field 'tvOnceAgain'");
    target.tvOnceAgain = finder.castView(view, R.id.tv_once_again, "field 'tvOnceAgain'");
    view = finder.findRequiredView(source, R.id.iv_vertical_line, "field 'ivVerticalLine'");
    target.ivVerticalLine = finder.castView(view, R.id.iv_vertical_line, "field 'ivVerticalLine'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  /**
   * super.unbind runs first. Then every field set in bind is nulled, so the activity keeps no view
   * references after unbinding. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
    target.ctvLevel = null;
    target.currentLevel = null;
    target.totalLevel = null;
    target.ctvRate = null;
    target.tvCorrectrate = null;
    target.tvZhengquelv = null;
    target.llAgain = null;
    target.tvMasterKnowledgePoint = null;
    target.VCutLine = null;
    target.tvNeedEnhanceKnowledgePoint = null;
    target.chart = null;
    target.ll_chat = null;
    target.tvErrorAnalysis = null;
    target.tvAllAnalysis = null;
    target.tvTitle = null;
    target.rlPass = null;
    target.rlTopPart = null;
    target.llMaster = null;
    target.llNoMaster = null;
    target.tvMaster = null;
    target.tvNoMaster = null;
    target.tvGeOne = null;
    target.tvGeTwo = null;
    target.tvOnceAgain = null;
    target.ivVerticalLine = null;
    target.scrollView = null;
  }
}
