/*
 * Binds the three views of one MeStudyCategoryAdapter row holder through ButterKnife, building on
 * BaseCutLineViewHolder$$ViewBinder. bind calls super first, so the inherited fields are set
 * before iv_icon, iv_study_status and tv_content. unbind likewise lets super clear the inherited
 * fields before it nulls these three.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.BaseCutLineViewHolder$$ViewBinder;

public class MeStudyCategoryAdapter$ViewHolder$$ViewBinder<T extends MeStudyCategoryAdapter.ViewHolder> extends BaseCutLineViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.iv_study_status, "field 'iv_study_status'");
    target.iv_study_status = finder.castView(view, R.id.iv_study_status, "field 'iv_study_status'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.iv_icon = null;
    target.iv_study_status = null;
    target.tv_content = null;
  }
}
