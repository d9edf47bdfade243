/*
 * Connects WrongExamsAdapter.ViewHolder's three text fields to a row's views. bind looks up
 * tv_name, tv_subject_num and tv_knowledge_num in the source view and casts each into its field,
 * and unbind nulls them so the holder drops its view references.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class WrongExamsAdapter$ViewHolder$$ViewBinder<T extends WrongExamsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the field named in the message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_subject_num, "field 'tv_subject_num'");
    target.tv_subject_num = finder.castView(view, R.id.tv_subject_num, "field 'tv_subject_num'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_num, "field 'tv_knowledge_num'");
    target.tv_knowledge_num = finder.castView(view, R.id.tv_knowledge_num, "field 'tv_knowledge_num'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_subject_num = null;
    target.tv_knowledge_num = null;
  }
}
