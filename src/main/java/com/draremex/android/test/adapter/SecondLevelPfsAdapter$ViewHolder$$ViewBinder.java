/*
 * Binds the category row holder's content text and choose button by id, casting each to its field
 * type, and nulls both fields on unbind; a missing id fails the bind and names the field.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class SecondLevelPfsAdapter$ViewHolder$$ViewBinder<T extends SecondLevelPfsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ib_choose, "field 'ibChoose'");
    target.ibChoose = finder.castView(view, R.id.ib_choose, "field 'ibChoose'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.ibChoose = null;
  }
}
