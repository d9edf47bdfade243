/*
 * Looks up the grid and the outer linear layout of a DatikaActivityForMulit in the given source
 * and stores them in its fields, after the base title binder has bound its own views. unbind drops
 * both references once the base unbind has run.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

public class DatikaActivityForMulit$$ViewBinder<T extends DatikaActivityForMulit>
        extends BaseTitleActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.datika_gv, "field 'datikaGv'");
    target.datikaGv = finder.castView(view, R.id.datika_gv, "field 'datikaGv'");
    view = finder.findRequiredView(source, R.id.ll_whole_layout, "field 'llWholeLayout'");
    target.llWholeLayout = finder.castView(view, R.id.ll_whole_layout, "field 'llWholeLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.datikaGv = null;
    target.llWholeLayout = null;
  }
}
