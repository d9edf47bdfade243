/*
 * Binds six views of the replay chat fragment and wires two of its panels to its click handlers.
 * bind finds each required view by id in source and casts it into the target's field; unbind sets
 * all six fields to null.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.GSImplChatView;
import com.draremex.android.test.R;

public class VodChatFragment$$ViewBinder<T extends VodChatFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.impchatview = (GSImplChatView) finder.castView(
			(View) finder.findRequiredView(
				source, R.id.impchatview, "field 'impchatview'"),
			R.id.impchatview, "field 'impchatview'");
		target.pingfen = (TextView) finder.castView(
			(View) finder.findRequiredView(
				source, R.id.pingfen, "field 'pingfen'"),
			R.id.pingfen, "field 'pingfen'");
		target.reviewListRb = (RatingBar) finder.castView(
			(View) finder.findRequiredView(
				source, R.id.review_list_rb, "field 'reviewListRb'"),
			R.id.review_list_rb, "field 'reviewListRb'");
		// ll_pingfen is fetched once and used twice: cast into llPingfen and given a debouncing
		// listener that calls onClickForPinglun, so quick repeated taps don't each fire.
		View view0 = (View) finder.findRequiredView(
			source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
		target.llPingfen = (LinearLayout) finder.castView(view0, R.id.ll_pingfen, "field 'llPingfen'");
		view0.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForPinglun();
			}
		});
		target.qupingfen = (TextView) finder.castView(
			(View) finder.findRequiredView(
				source, R.id.qupingfen, "field 'qupingfen'"),
			R.id.qupingfen, "field 'qupingfen'");
		// ll_chakanpingfen follows the same pattern with onClickLookPinglun; target is final so
		// the listener can reach it.
		View view1 = (View) finder.findRequiredView(
			source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
		target.llChakanpingfen = (LinearLayout) finder.castView(view1, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickLookPinglun();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.impchatview = null;
		target.pingfen = null;
		target.reviewListRb = null;
		target.llPingfen = null;
		target.qupingfen = null;
		target.llChakanpingfen = null;
	}
}
