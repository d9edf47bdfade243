/*
 * Binds a KhzyForPrimaryAdapter.ViewHolder: bind looks up the gallery container and the title text
 * by id in the source and casts them to the field types, and unbind nulls both fields so the
 * holder drops its references to the row's views.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class KhzyForPrimaryAdapter$ViewHolder$$ViewBinder<T extends KhzyForPrimaryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
