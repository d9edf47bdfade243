/*
 * Looks up the five views a CalcAdapter.ViewHolder needs in the source row and stores each one in
 * the matching holder field. Each id is fetched with findRequiredView, which throws if the layout
 * lacks that id. castView then converts the view to the field's declared type, and the quoted
 * field name appears in any error message. unbind sets the same five fields back to null so the
 * holder no longer keeps the row's views.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class CalcAdapter$ViewHolder$$ViewBinder<T extends CalcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_calendar_day, "field 'tvItemCalendarDay'");
    target.tvItemCalendarDay = finder.castView(view, R.id.tv_item_calendar_day, "field 'tvItemCalendarDay'");
    view = finder.findRequiredView(source, R.id.rl_grid_item, "field 'rl_grid_item'");
    target.rl_grid_item = finder.castView(view, R.id.rl_grid_item, "field 'rl_grid_item'");
    view = finder.findRequiredView(source, R.id.tv_istoday, "field 'tvIstoday'");
    target.tvIstoday = finder.castView(view, R.id.tv_istoday, "field 'tvIstoday'");
    view = finder.findRequiredView(source, R.id.rl_calc_root_box, "field 'rlCalcRootBox'");
    target.rlCalcRootBox = finder.castView(view, R.id.rl_calc_root_box, "field 'rlCalcRootBox'");
    view = finder.findRequiredView(source, R.id.iv_isright_answer, "field 'Ivisrightanswer'");
    target.Ivisrightanswer = finder.castView(view, R.id.iv_isright_answer, "field 'Ivisrightanswer'");
  }

  @Override public void unbind(T target) {
    target.tvItemCalendarDay = null;
    target.rl_grid_item = null;
    target.tvIstoday = null;
    target.rlCalcRootBox = null;
    target.Ivisrightanswer = null;
  }
}
