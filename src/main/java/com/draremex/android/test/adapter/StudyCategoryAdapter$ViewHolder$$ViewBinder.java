/*
 * Binds the study category row holder. The base binder's bind runs first to fill the inherited
 * cut-line fields; then the icon, study-status image and content text are looked up by id, cast
 * and stored. unbind likewise clears the inherited fields through super before nulling these
 * three.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.BaseCutLineViewHolder$$ViewBinder;

public class StudyCategoryAdapter$ViewHolder$$ViewBinder<T extends StudyCategoryAdapter.ViewHolder> extends BaseCutLineViewHolder$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A missing id stops the bind with the quoted field name.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.iv_study_status, "field 'iv_study_status'");
    target.iv_study_status = finder.castView(view, R.id.iv_study_status, "field 'iv_study_status'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.iv_icon = null;
    target.iv_study_status = null;
    target.tv_content = null;
  }
}
