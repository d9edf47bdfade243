/*
 * Connects a group header row to its GroupHolder. It fills eleven holder fields with views found
 * by resource id and clears the same fields in unbind. ButterKnife.bind in the GroupHolder
 * constructor uses this class, so the layout inflated for groups must contain every id listed here
 * or binding fails.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class YhjfAdapter$GroupHolder$$ViewBinder<T extends YhjfAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Some field names differ from their ids; here tvRemainderDay comes from tv_remainder_day. The
    // message string carries the field name, not the id.
    target.tvRemainderDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remainder_day, "field 'tvRemainderDay'"), R.id.tv_remainder_day, "field 'tvRemainderDay'");
    target.ll_open_page = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_open_page, "field 'll_open_page'"), R.id.ll_open_page, "field 'll_open_page'");
    target.tv_yhjf_vice_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yhjf_vice_title, "field 'tv_yhjf_vice_title'"), R.id.tv_yhjf_vice_title, "field 'tv_yhjf_vice_title'");
    target.tv_details_of_the_introduction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_details_of_the_introduction, "field 'tv_details_of_the_introduction'"), R.id.tv_details_of_the_introduction, "field 'tv_details_of_the_introduction'");
    target.iv_isopen_details = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_isopen_details, "field 'iv_isopen_details'"), R.id.iv_isopen_details, "field 'iv_isopen_details'");
    target.rl_open_details = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_open_details, "field 'rl_open_details'"), R.id.rl_open_details, "field 'rl_open_details'");
    target.tv_yhjf_right_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yhjf_right_title, "field 'tv_yhjf_right_title'"), R.id.tv_yhjf_right_title, "field 'tv_yhjf_right_title'");
    target.tv_yhjf_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yhjf_title, "field 'tv_yhjf_title'"), R.id.tv_yhjf_title, "field 'tv_yhjf_title'");
    // ivIsbuy shows the bought or not-bought image, and the adapter also uses it as the buy
    // button.
    target.ivIsbuy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_isbuy, "field 'ivIsbuy'"), R.id.iv_isbuy, "field 'ivIsbuy'");
    target.llUpperPart = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_upper_part, "field 'llUpperPart'"), R.id.ll_upper_part, "field 'llUpperPart'");
    // top is stored as a plain View, so there is no castView step, and any widget type under that
    // id is accepted.
    target.top = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
  }

  /**
   * Every field set in bind is nulled here, top included, so adding a view to one method needs the
   * same change in the other.
   */
  @Override public void unbind(T target) {
    target.tvRemainderDay = null;
    target.ll_open_page = null;
    target.tv_yhjf_vice_title = null;
    target.tv_details_of_the_introduction = null;
    target.iv_isopen_details = null;
    target.rl_open_details = null;
    target.tv_yhjf_right_title = null;
    target.tv_yhjf_title = null;
    target.ivIsbuy = null;
    target.llUpperPart = null;
    target.top = null;
  }
}
