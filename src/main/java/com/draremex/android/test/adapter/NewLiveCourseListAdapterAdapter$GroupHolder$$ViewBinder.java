/*
 * Resolves GroupHolder's title, subtitle, status and image views from a group row by id and nulls
 * them on unbind. GroupHolder's constructor triggers bind, so a missing id or wrong view type
 * fails right there with the quoted field description.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class NewLiveCourseListAdapterAdapter$GroupHolder$$ViewBinder<T extends NewLiveCourseListAdapterAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_kecheng_title, "field 'tv_kecheng_title'");
    target.tv_kecheng_title = finder.castView(view, R.id.tv_kecheng_title, "field 'tv_kecheng_title'");
    // ChildHolder also uses the status id; each finder searches only within its own source row, so
    // the two do not clash.
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_kecheng_title = null;
    target.status = null;
    target.iv = null;
  }
}
