/*
 * Connects the exchange detail screen's views to the fields and click handlers of its activity.
 * bind first lets the parent binder attach the shared title views. It then looks up each required
 * view by id, casts it into the matching field and hooks the two buttons to the activity's
 * handlers. unbind calls the parent and then clears the same fields. The field and handler names
 * used here must match the activity, so renaming one there means changing it here too.
 */
package com.draremex.android.test.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class ExchangeDetailCenterActivity$$ViewBinder<T extends com.draremex.android.test.ui.me.activity.ExchangeDetailCenterActivity>
        extends com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder<T> {
    /**
     * target and finder are final because the anonymous listeners capture them, so each click
     * calls back into the activity instance that was bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The view is kept in a local because one lookup serves both the field and the click
        // listener. The quoted description appears only in the error raised when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.bt_exchange, "field 'bt_exchange' and method 'bt_exchange'");
        target.bt_exchange = finder.castView(view, R.id.bt_exchange, "field 'bt_exchange'");
        // The debouncing listener filters rapid repeated taps, so a double tap does not start the
        // exchange twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.bt_exchange(v);
            }
        });
        target.tv_course_origin = finder.castView(finder.findRequiredView(source, R.id.tv_course_origin, "field 'tv_course_origin'"), R.id.tv_course_origin, "field 'tv_course_origin'");
        target.tv_exchange_price = finder.castView(finder.findRequiredView(source, R.id.tv_exchange_price, "field 'tv_exchange_price'"), R.id.tv_exchange_price, "field 'tv_exchange_price'");
        target.tv_teacher = finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'"), R.id.tv_teacher, "field 'tv_teacher'");
        target.tv_platform = finder.castView(finder.findRequiredView(source, R.id.tv_platform, "field 'tv_platform'"), R.id.tv_platform, "field 'tv_platform'");
        target.tv_valid_day = finder.castView(finder.findRequiredView(source, R.id.tv_valid_day, "field 'tv_valid_day'"), R.id.tv_valid_day, "field 'tv_valid_day'");
        target.tv_year = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_using_method = finder.castView(finder.findRequiredView(source, R.id.tv_using_method, "field 'tv_using_method'"), R.id.tv_using_method, "field 'tv_using_method'");
        // The field is named btcoupons while the handler is bt_coupons, and the description text
        // carries both names for the error message.
        view = finder.findRequiredView(source, R.id.bt_coupons, "field 'btcoupons' and method 'bt_coupons'");
        target.btcoupons = finder.castView(view, R.id.bt_coupons, "field 'btcoupons'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.bt_coupons(v);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields lets the views be released once the activity is unbound. After this,
        // any access to them yields null.
        target.bt_exchange = null;
        target.tv_course_origin = null;
        target.tv_exchange_price = null;
        target.tv_teacher = null;
        target.tv_platform = null;
        target.tv_valid_day = null;
        target.tv_year = null;
        target.tv_content = null;
        target.tv_using_method = null;
        target.btcoupons = null;
    }
}
