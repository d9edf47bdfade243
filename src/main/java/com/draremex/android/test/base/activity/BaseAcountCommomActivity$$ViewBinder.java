/*
 * Binds the phone and password inputs and the login button of a BaseAcountCommomActivity after the
 * parent binder has set the root layout, and sends login clicks to target.bt_login. Unbind calls
 * the parent first and then sets the three fields to null.
 */
package com.draremex.android.test.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class BaseAcountCommomActivity$$ViewBinder<T extends BaseAcountCommomActivity> extends BaseAdjustActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // quick double tap calls bt_login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.bt_login(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_phone = null;
    target.et_password = null;
    target.bt_login = null;
  }
}
