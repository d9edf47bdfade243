/*
 * Binds the scoring screen's rating bar and comment box after the base title bindings, and nulls
 * both fields on unbind so the activity stops holding the views.
 */
package com.draremex.android.test.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'");
    target.scoreRb = finder.castView(view, R.id.score_rb, "field 'scoreRb'");
    view = finder.findRequiredView(source, R.id.score_et_score, "field 'scoreEtScore'");
    target.scoreEtScore = finder.castView(view, R.id.score_et_score, "field 'scoreEtScore'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.scoreRb = null;
    target.scoreEtScore = null;
  }
}
