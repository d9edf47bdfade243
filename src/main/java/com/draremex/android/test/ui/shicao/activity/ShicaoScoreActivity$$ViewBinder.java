/*
 * Binds the score screen's rating bar and comment field after the base title-bar bindings, and
 * clears both on unbind. Each lookup is required, so a layout missing score_rb or score_et_score
 * fails binding instead of leaving a null field.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class ShicaoScoreActivity$$ViewBinder<T extends ShicaoScoreActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.scoreRb = finder.castView((View) finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'"), R.id.score_rb, "field 'scoreRb'");
        // Bound after the rating bar; both fields must exist before onRightButtonClick reads them.
        target.scoreEtScore = finder.castView((View) finder.findRequiredView(source, R.id.score_et_score, "field 'scoreEtScore'"), R.id.score_et_score, "field 'scoreEtScore'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.scoreRb = null;
        target.scoreEtScore = null;
    }
}
