/*
 * Binds the seven views of the score-viewing screen into the activity's fields, after the base
 * title binder has bound its own, and clears them again on unbind. Each view is looked up by id in
 * the source with findRequiredView, which throws if the layout lacks it. castView then converts it
 * to the field's declared type. The text passed with each call names the target field for error
 * messages.
 */
package com.draremex.android.test.ui.live.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class LookScoreActivity$$ViewBinder<T extends LookScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Calls super first so the base title views are bound before this screen's views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.look_score_tv_username, "field 'lookScoreTvUsername'");
    target.lookScoreTvUsername = finder.castView(view, R.id.look_score_tv_username, "field 'lookScoreTvUsername'");
    view = finder.findRequiredView(source, R.id.look_score_rb, "field 'lookScoreRb'");
    target.lookScoreRb = finder.castView(view, R.id.look_score_rb, "field 'lookScoreRb'");
    view = finder.findRequiredView(source, R.id.look_score_tv_score, "field 'lookScoreTvScore'");
    target.lookScoreTvScore = finder.castView(view, R.id.look_score_tv_score, "field 'lookScoreTvScore'");
    view = finder.findRequiredView(source, R.id.look_score_tv_date, "field 'lookScoreTvDate'");
    target.lookScoreTvDate = finder.castView(view, R.id.look_score_tv_date, "field 'lookScoreTvDate'");
    view = finder.findRequiredView(source, R.id.look_score_tv_time, "field 'lookScoreTvTime'");
    target.lookScoreTvTime = finder.castView(view, R.id.look_score_tv_time, "field 'lookScoreTvTime'");
    view = finder.findRequiredView(source, R.id.look_score_tv_content, "field 'lookScoreTvContent'");
    target.lookScoreTvContent = finder.castView(view, R.id.look_score_tv_content, "field 'lookScoreTvContent'");
    view = finder.findRequiredView(source, R.id.look_score_lv, "field 'lookScoreLv'");
    target.lookScoreLv = finder.castView(view, R.id.look_score_lv, "field 'lookScoreLv'");
  }

  /**
   * Nulling every field lets the views be released after teardown while the activity object lives
   * on.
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
