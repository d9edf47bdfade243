/*
 * Finds the name, subject-count and knowledge-count text views of a CollectionAdapter.ViewHolder
 * by id, casts each one to its field type and assigns it to that field. If any of the three ids is
 * missing from the row, findRequiredView throws and reports the quoted field name. unbind sets all
 * three fields to null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_subject_num, "field 'tv_subject_num'");
    target.tv_subject_num = finder.castView(view, R.id.tv_subject_num, "field 'tv_subject_num'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_num, "field 'tv_knowledge_num'");
    target.tv_knowledge_num = finder.castView(view, R.id.tv_knowledge_num, "field 'tv_knowledge_num'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_subject_num = null;
    target.tv_knowledge_num = null;
  }
}
