/*
 * Connects FragmentDownlodFinish to its inflated layout. bind looks up each required view by id in
 * source, casts it to the type of the target's field and stores it there. It also attaches click
 * listeners that forward to the target's handler methods. bind must run after the layout exists.
 * unbind only drops the field references and leaves the listeners on the views.
 */
package com.draremex.android.test.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

/**
 * The type parameter lets one binder serve FragmentDownlodFinish or any subclass, since every
 * field and handler it touches is reached through target.
 */
public class FragmentDownlodFinish$$ViewBinder<T extends FragmentDownlodFinish> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source, and the quoted text names the
		// field or method in that failure; castView then converts the found view to the field's
		// declared type.
		view = finder.findRequiredView(source, R.id.dwonload_model, "field 'dwonloadModel'");
		target.dwonloadModel = finder.castView(view, R.id.dwonload_model, "field 'dwonloadModel'");
		view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
		target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
		// One lookup serves both the field and the click handler, which is why the description
		// names both; the listener must be set on this view before the shared variable is
		// reassigned to the next lookup.
		view = finder.findRequiredView(source, R.id.ll_show_download_model, "field 'llShowDownloadModel' and method 'll_show_download_model'");
		target.llShowDownloadModel = finder.castView(view, R.id.ll_show_download_model, "field 'llShowDownloadModel'");
		// DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the
		// main thread, so a fast double tap calls ll_show_download_model once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ll_show_download_model(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.base_count, "field 'baseCount'");
		target.baseCount = finder.castView(view, R.id.base_count, "field 'baseCount'");
		view = finder.findRequiredView(source, R.id.dqh_count, "field 'dqhCount'");
		target.dqhCount = finder.castView(view, R.id.dqh_count, "field 'dqhCount'");
		view = finder.findRequiredView(source, R.id.regulation_count, "field 'regulationCount'");
		target.regulationCount = finder.castView(view, R.id.regulation_count, "field 'regulationCount'");
		view = finder.findRequiredView(source, R.id.all_count, "field 'allCount'");
		target.allCount = finder.castView(view, R.id.all_count, "field 'allCount'");
		view = finder.findRequiredView(source, R.id.studyreport_pb, "field 'studyreportPb'");
		target.studyreportPb = finder.castView(view, R.id.studyreport_pb, "field 'studyreportPb'");
		view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
		target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
		view = finder.findRequiredView(source, R.id.nodownload_page, "field 'nodownloadPage'");
		target.nodownloadPage = finder.castView(view, R.id.nodownload_page, "field 'nodownloadPage'");
		view = finder.findRequiredView(source, R.id.iv_live_playbacks, "field 'ivLivePlaybacks' and method 'iv_live_playbacks'");
		target.ivLivePlaybacks = finder.castView(view, R.id.iv_live_playbacks, "field 'ivLivePlaybacks'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.iv_live_playbacks(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_zhiboreplayer, "field 'tvZhiboreplayer'");
		target.tvZhiboreplayer = finder.castView(view, R.id.tv_zhiboreplayer, "field 'tvZhiboreplayer'");
		// These three rows are bound only for clicks and no field holds them, so unbind has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.ll_account_base, "method 'll_account_base'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ll_account_base(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_account_dqh_base, "method 'll_account_dqh_base'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ll_account_dqh_base(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_inancialregulations, "method 'll_inancialregulations'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ll_inancialregulations(p0);
			}
		});
	}

	/**
	 * Nulls exactly the twelve fields assigned in bind so the fragment stops holding views once
	 * its view is gone; the listeners stay attached and still reference target.
	 */
	@Override public void unbind(T target) {
		target.dwonloadModel = null;
		target.llContent = null;
		target.llShowDownloadModel = null;
		target.baseCount = null;
		target.dqhCount = null;
		target.regulationCount = null;
		target.allCount = null;
		target.studyreportPb = null;
		target.tvInfo = null;
		target.nodownloadPage = null;
		target.ivLivePlaybacks = null;
		target.tvZhiboreplayer = null;
	}
}
