/*
 * Binds the pager view for the exam detail activity on top of the base title activity's bindings:
 * bind finds the required pager view and casts it into the target's field, and unbind clears that
 * field after the base class clears its own.
 */
package com.draremex.android.test.ui.tii.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class ExamDetailActivityForMulit$$ViewBinder<T extends ExamDetailActivityForMulit> extends
        BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.pager = null;
    }
}
