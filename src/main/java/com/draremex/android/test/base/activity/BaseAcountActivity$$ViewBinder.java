/*
 * Binds the countdown button and the code input of a BaseAcountActivity once the parent binder has
 * set the phone, password, login and root views. Both lookups are required, so a layout missing
 * either id fails during bind.
 */
package com.draremex.android.test.base.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.CountDownButton;

public class BaseAcountActivity$$ViewBinder<T extends BaseAcountActivity> extends BaseAcountCommomActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cb_get_code, "field 'cb_get_code'");
    target.cb_get_code = finder.castView(view, R.id.cb_get_code, "field 'cb_get_code'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after the parent unbind so that no view is still referenced once the activity is
    // gone.
    target.cb_get_code = null;
    target.et_code = null;
  }
}
