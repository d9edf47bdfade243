/*
 * Binds the views of LiveChatFragment's layout to its fields and wires two of them to click
 * methods. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. unbind clears the same six fields. bind must run after the layout is
 * inflated, and the fields are unusable after unbind.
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

public class LiveChatFragment$$ViewBinder<T extends LiveChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'");
    target.impchatview = finder.castView(view, R.id.impchatview, "field 'impchatview'");
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    // The debouncing listener drops taps that arrive too close together, so a quick double tap
    // opens ScoreActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForPinglun();
      }
    });
    view = finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'");
    target.qupingfen = finder.castView(view, R.id.qupingfen, "field 'qupingfen'");
    view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
    target.llChakanpingfen = finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLookPinglun();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its views are destroyed.
    target.impchatview = null;
    target.pingfen = null;
    target.reviewListRb = null;
    target.llPingfen = null;
    target.qupingfen = null;
    target.llChakanpingfen = null;
  }
}
