/*
 * Connects the six fields of GuankaAdapter.ViewHolder to views of an inflated stage row: the
 * numbered GuankaCircle, the connecting line view and four text views. bind requires each id,
 * casts it to the field's type and stores it, and unbind resets all six fields to null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.GuankaCircle;

public class GuankaAdapter$ViewHolder$$ViewBinder<T extends GuankaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only label the error raised when a required view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guanka_cirlce, "field 'guanka_cirlce'");
    target.guanka_cirlce = (GuankaCircle) finder.castView(view, R.id.guanka_cirlce, "field 'guanka_cirlce'");
    // view_sx is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.view_sx, "field 'view_sx'");
    target.view_sx = view;
    view = finder.findRequiredView(source, R.id.guanka_tv_tm, "field 'guanka_tv_tm'");
    target.guanka_tv_tm = (TextView) finder.castView(view, R.id.guanka_tv_tm, "field 'guanka_tv_tm'");
    view = finder.findRequiredView(source, R.id.guanka_tv_ts, "field 'guanka_tv_ts'");
    target.guanka_tv_ts = (TextView) finder.castView(view, R.id.guanka_tv_ts, "field 'guanka_tv_ts'");
    view = finder.findRequiredView(source, R.id.guanka_tv_yz, "field 'guanka_tv_yz'");
    target.guanka_tv_yz = (TextView) finder.castView(view, R.id.guanka_tv_yz, "field 'guanka_tv_yz'");
    view = finder.findRequiredView(source, R.id.guanka_tv_zql, "field 'guanka_tv_zql'");
    target.guanka_tv_zql = (TextView) finder.castView(view, R.id.guanka_tv_zql, "field 'guanka_tv_zql'");
  }

  @Override public void unbind(T target) {
    target.guanka_cirlce = null;
    target.view_sx = null;
    target.guanka_tv_tm = null;
    target.guanka_tv_ts = null;
    target.guanka_tv_yz = null;
    target.guanka_tv_zql = null;
  }
}
