/*
 * Binds the seven score views of LookShicaoScoreActivity into its fields, after the base title
 * activity has bound its own views. unbind reverses this by clearing the same fields. Binding must
 * run after the content view is set, because each view is looked up by id in the source.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class LookShicaoScoreActivity$$ViewBinder<T extends LookShicaoScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is absent from the layout,
   * and castView casts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.lookScoreTvUsername = finder.castView((View) finder.findRequiredView(source, R.id.look_score_tv_username, "field 'lookScoreTvUsername'"), R.id.look_score_tv_username, "field 'lookScoreTvUsername'");
    target.lookScoreRb = finder.castView((View) finder.findRequiredView(source, R.id.look_score_rb, "field 'lookScoreRb'"), R.id.look_score_rb, "field 'lookScoreRb'");
    target.lookScoreTvScore = finder.castView((View) finder.findRequiredView(source, R.id.look_score_tv_score, "field 'lookScoreTvScore'"), R.id.look_score_tv_score, "field 'lookScoreTvScore'");
    target.lookScoreTvDate = finder.castView((View) finder.findRequiredView(source, R.id.look_score_tv_date, "field 'lookScoreTvDate'"), R.id.look_score_tv_date, "field 'lookScoreTvDate'");
    target.lookScoreTvTime = finder.castView((View) finder.findRequiredView(source, R.id.look_score_tv_time, "field 'lookScoreTvTime'"), R.id.look_score_tv_time, "field 'lookScoreTvTime'");
    target.lookScoreTvContent = finder.castView((View) finder.findRequiredView(source, R.id.look_score_tv_content, "field 'lookScoreTvContent'"), R.id.look_score_tv_content, "field 'lookScoreTvContent'");
    target.lookScoreLv = finder.castView((View) finder.findRequiredView(source, R.id.look_score_lv, "field 'lookScoreLv'"), R.id.look_score_lv, "field 'lookScoreLv'");
  }

  /**
   * The base bindings are released first, then each field is nulled so the activity no longer
   * holds references to these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.lookScoreTvUsername = null;
    target.lookScoreRb = null;
    target.lookScoreTvScore = null;
    target.lookScoreTvDate = null;
    target.lookScoreTvTime = null;
    target.lookScoreTvContent = null;
    target.lookScoreLv = null;
  }
}
