/*
 * Copies the six rating and chat views of a LiveChatFragmentForYx from a source view into its
 * fields, and nulls the same six on unbind. No click handlers are attached. A lookup fails for any
 * id that is absent from the layout.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.GSImplChatView;
import com.draremex.android.test.R;

public class LiveChatFragmentForYx$$ViewBinder<T extends LiveChatFragmentForYx> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'");
    target.impchatview = finder.castView(view, R.id.impchatview, "field 'impchatview'");
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    view = finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'");
    target.qupingfen = finder.castView(view, R.id.qupingfen, "field 'qupingfen'");
    view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
    target.llChakanpingfen = finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
  }

  /**
   * Nulling drops the fragment's hold on the views; the fragment must not use them after this
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.impchatview = null;
    target.pingfen = null;
    target.reviewListRb = null;
    target.llPingfen = null;
    target.qupingfen = null;
    target.llChakanpingfen = null;
  }
}
