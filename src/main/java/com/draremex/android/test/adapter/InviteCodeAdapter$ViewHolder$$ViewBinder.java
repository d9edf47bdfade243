/*
 * Binds the two view fields of the invite-code row holder by id and cast, failing if either id is
 * missing. unbind clears both back to null. ButterKnife.bind in InviteCodeAdapter.ViewHolder
 * reaches this class through its $$ViewBinder name.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class InviteCodeAdapter$ViewHolder$$ViewBinder<T extends InviteCodeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_whole_layout, "field 'llWholeLayout'");
    target.llWholeLayout = finder.castView(view, R.id.ll_whole_layout, "field 'llWholeLayout'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
  }

  @Override public void unbind(T target) {
    target.llWholeLayout = null;
    target.tvUsername = null;
  }
}
