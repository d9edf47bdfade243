/*
 * Connects a KhzyListAdapter.ViewHolder to its row: bind looks up the name text, the action image
 * and the finished label by id, with the finder failing if any is absent, and casts each to its
 * field type.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class KhzyListAdapter$ViewHolder$$ViewBinder<T extends KhzyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_group_to_do_test, "field 'ivGroupToDoTest'");
    target.ivGroupToDoTest = finder.castView(view, R.id.iv_group_to_do_test, "field 'ivGroupToDoTest'");
    view = finder.findRequiredView(source, R.id.tv_homework_finish, "field 'tvHomeworkFinish'");
    target.tvHomeworkFinish = finder.castView(view, R.id.tv_homework_finish, "field 'tvHomeworkFinish'");
  }

  /**
   * Clears all three fields so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.ivGroupToDoTest = null;
    target.tvHomeworkFinish = null;
  }
}
