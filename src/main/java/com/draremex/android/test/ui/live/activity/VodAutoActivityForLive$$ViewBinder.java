/*
 * Wires the views of VodAutoActivityForLive to its fields and click methods. bind looks up each id
 * in source, casts it to the field's type and stores it on the target. Five ids also get debounced
 * click listeners that call the target's methods: liveshow, change, min, iv_back and iv_close.
 * unbind only nulls the view fields again.
 */
package com.draremex.android.test.ui.live.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;

/**
 * Typed on T rather than the activity itself, so a subclass can be passed as target while every
 * field and method still resolves.
 */
public class VodAutoActivityForLive$$ViewBinder<T extends VodAutoActivityForLive> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field line looks the id up in source and casts it to the field's type. The quoted
        // description names the field in the failure raised when the view is missing or has the
        // wrong type.
        target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.root = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.liveDetailDocRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'"), R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
        target.ll_min = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_min, "field 'll_min'"), R.id.ll_min, "field 'll_min'");
        target.tabs = (PagerSlidingTabStripForNew) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.llYc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_yc, "field 'llYc'"), R.id.ll_yc, "field 'llYc'");
        target.ll_no_live = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_live, "field 'll_no_live'"), R.id.ll_no_live, "field 'll_no_live'");
        target.llNoLiveTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_live_title, "field 'llNoLiveTitle'"), R.id.ll_no_live_title, "field 'llNoLiveTitle'");
        target.llNoLiveContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_live_content, "field 'llNoLiveContent'"), R.id.ll_no_live_content, "field 'llNoLiveContent'");
        View view;
        // liveshow is both a field and a click target, so one lookup serves both and its
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
        target.liveshow = (ImageView) finder.castView(view, R.id.liveshow, "field 'liveshow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.liveshow();
            }
        });
        // The ids change, min, iv_back and iv_close only get listeners; no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.change, "method 'change'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.change();
            }
        });
        view = finder.findRequiredView(source, R.id.min, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.close();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickForZx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickForZx();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.root = null;
        target.liveDetailDocRl = null;
        target.ll_min = null;
        target.tabs = null;
        target.llYc = null;
        target.ll_no_live = null;
        target.llNoLiveTitle = null;
        target.llNoLiveContent = null;
        target.liveshow = null;
    }
}
