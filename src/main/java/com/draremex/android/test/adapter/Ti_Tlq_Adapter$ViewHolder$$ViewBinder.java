/*
 * Binds the twelve view fields of the adapter's row holder to views found by resource id, and
 * clears them again. ButterKnife locates this class through its generated-name convention. bind
 * must run before the holder's fields are read, and after unbind every field is null.
 */
package com.draremex.android.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class Ti_Tlq_Adapter$ViewHolder$$ViewBinder<T extends Ti_Tlq_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step looks up one view under source by id, then casts it to the field's declared type.
     * findRequiredView throws when the id is absent from the inflated layout, and the quoted text
     * names the field in that error, so every id here must exist in the row layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        target.ll_bottom_layout = finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        view = finder.findRequiredView(source, R.id.ll_hotdiscussion, "field 'll_hotdiscussion'");
        target.ll_hotdiscussion = finder.castView(view, R.id.ll_hotdiscussion, "field 'll_hotdiscussion'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_ll, "field 'tvLl'");
        target.tvLl = finder.castView(view, R.id.tv_ll, "field 'tvLl'");
        view = finder.findRequiredView(source, R.id.pl, "field 'pl'");
        target.pl = finder.castView(view, R.id.pl, "field 'pl'");
        view = finder.findRequiredView(source, R.id.kssj, "field 'kssj'");
        target.kssj = finder.castView(view, R.id.kssj, "field 'kssj'");
        view = finder.findRequiredView(source, R.id.xxff, "field 'xxff'");
        target.xxff = finder.castView(view, R.id.xxff, "field 'xxff'");
        view = finder.findRequiredView(source, R.id.zcbd, "field 'zcbd'");
        target.zcbd = finder.castView(view, R.id.zcbd, "field 'zcbd'");
        view = finder.findRequiredView(source, R.id.zcgh, "field 'zcgh'");
        target.zcgh = finder.castView(view, R.id.zcgh, "field 'zcgh'");
    }

    /**
     * Nulls the same twelve fields that bind set, so the holder stops referencing the row's views;
     * reading a field afterwards yields null.
     */
    @Override public void unbind(T target) {
        target.ll_bottom_layout = null;
        target.ll_hotdiscussion = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
        target.iv = null;
        target.tvLl = null;
        target.pl = null;
        target.kssj = null;
        target.xxff = null;
        target.zcbd = null;
        target.zcgh = null;
    }
}
