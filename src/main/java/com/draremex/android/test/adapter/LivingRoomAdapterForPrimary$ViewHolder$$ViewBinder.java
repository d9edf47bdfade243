/*
 * Binds the three views of one LivingRoomAdapterForPrimary row holder through ButterKnife. bind
 * finds each required id in the source and casts it into its field, and unbind nulls all three so
 * the holder drops the row views.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LivingRoomAdapterForPrimary$ViewHolder$$ViewBinder<T extends LivingRoomAdapterForPrimary.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of the three ids is missing from the source view, findRequiredView fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.tv_living_title, "field 'tvLivingTitle'");
    target.tvLivingTitle = finder.castView(view, R.id.tv_living_title, "field 'tvLivingTitle'");
    view = finder.findRequiredView(source, R.id.tv_living_content, "field 'tvLivingContent'");
    target.tvLivingContent = finder.castView(view, R.id.tv_living_content, "field 'tvLivingContent'");
    view = finder.findRequiredView(source, R.id.tv_living_entrance, "field 'tvLivingEntrance'");
    target.tvLivingEntrance = finder.castView(view, R.id.tv_living_entrance, "field 'tvLivingEntrance'");
  }

  @Override public void unbind(T target) {
    target.tvLivingTitle = null;
    target.tvLivingContent = null;
    target.tvLivingEntrance = null;
  }
}
