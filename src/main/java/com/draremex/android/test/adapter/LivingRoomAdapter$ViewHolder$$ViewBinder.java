/*
 * Binds the three views of one LivingRoomAdapter row holder through ButterKnife. bind finds each
 * required id in the source view and casts it into the matching field, and unbind nulls those
 * fields again.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LivingRoomAdapter$ViewHolder$$ViewBinder<T extends LivingRoomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails and names the field in its message, so the row
    // layout must define all three ids.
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
