/*
 * Binds the exchange center screen's views for ButterKnife. After the base binder runs, bind finds
 * each required view by id, casts it to its field's type, stores it on the target and wires the
 * redeem button to the target's click handler. unbind clears the same fields after the base class
 * does.
 */
package com.draremex.android.test.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.test.view.Banner;

public class ExchangeCenterActivity$$ViewBinder<T extends ExchangeCenterActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited title views are bound before this screen's
        // own fields.
        super.bind(finder, target, source);
        View view;
        // The description string is what ButterKnife reports if the id is missing from the layout
        // or the cast fails, so a layout change shows up as a clear bind-time error.
        view = finder.findRequiredView(source, R.id.bn_ad, "field 'bn_ad'");
        target.bn_ad = (Banner) finder.castView(view, R.id.bn_ad, "field 'bn_ad'");
        view = finder.findRequiredView(source, R.id.tv_me_price, "field 'tv_me_price'");
        target.tv_me_price = (TextView) finder.castView(view, R.id.tv_me_price, "field 'tv_me_price'");
        view = finder.findRequiredView(source, R.id.tv_price_rule, "field 'tv_price_rule'");
        target.tv_price_rule = (TextView) finder.castView(view, R.id.tv_price_rule, "field 'tv_price_rule'");
        view = finder.findRequiredView(source, R.id.et_duihuan, "field 'etDuihuan'");
        target.etDuihuan = (EditText) finder.castView(view, R.id.et_duihuan, "field 'etDuihuan'");
        view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan' and method 'onClickForDuihuan'");
        target.tvDuihuan = (TextView) finder.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'");
        // The debouncing listener suppresses rapid repeat taps, so one tap starts only one
        // redemption query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickForDuihuan();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing every field bound above keeps the target from holding views after unbind, and
        // any later use fails visibly.
        target.bn_ad = null;
        target.tv_me_price = null;
        target.tv_price_rule = null;
        target.etDuihuan = null;
        target.tvDuihuan = null;
    }
}
