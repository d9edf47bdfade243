/*
 * Wires a KhzyAdapter.ViewHolder to its row layout: bind finds the gallery and title views by id
 * in the source and casts each to its field type, and unbind sets both fields back to null so the
 * holder no longer references those views.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class KhzyAdapter$ViewHolder$$ViewBinder<T extends KhzyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.idGallery = null;
    target.tvTitle = null;
  }
}
