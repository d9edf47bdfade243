/*
 * Wires the activity's list, empty-state layout and tip text views to the resource ids in the
 * layout, after the parent binder has bound the title-bar fields.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class ExaminationListActivity$$ViewBinder<T extends com.draremex.android.test.ui.tii.activity.ExaminationListActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Parent binding runs first, so the inherited fields are set before these three.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and castView fails
    // when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.examinationlist_lv, "field 'examinationlist_lv'");
    target.examinationlist_lv = (ListView) finder.castView(view, R.id.examinationlist_lv, "field 'examinationlist_lv'");
    view = finder.findRequiredView(source, R.id.examinationlist_ll_noshoucang, "field 'examinationlist_ll_noshoucang'");
    target.examinationlist_ll_noshoucang = (LinearLayout) finder.castView(view, R.id.examinationlist_ll_noshoucang, "field 'examinationlist_ll_noshoucang'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = (TextView) finder.castView(view, R.id.tip, "field 'tip'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are cleared after the parent unbinds, which drops the view references.
    target.examinationlist_lv = null;
    target.examinationlist_ll_noshoucang = null;
    target.tip = null;
  }
}
