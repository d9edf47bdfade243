/*
 * Binds the rating fragment's seven views: the list, the rate and submit button, the footer, the
 * rating bar, the rating panel, the comment box and the tip text. Every lookup is required, so a
 * layout missing any of these ids fails during bind. tv_pf also gets a debouncing listener that
 * calls onClickForPingjia, and unbind nulls all seven fields.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class LiveScoreFragment$$ViewBinder<T extends LiveScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_pf, "field 'tvPf' and method 'onClickForPingjia'");
    target.tvPf = finder.castView(view, R.id.tv_pf, "field 'tvPf'");
    // Rapid repeat taps on tv_pf call onClickForPingjia only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForPingjia();
      }
    });
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view = finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'");
    target.scoreRb = finder.castView(view, R.id.score_rb, "field 'scoreRb'");
    view = finder.findRequiredView(source, R.id.ll_pingpen, "field 'llPingpen'");
    target.llPingpen = finder.castView(view, R.id.ll_pingpen, "field 'llPingpen'");
    // The EditText with id content is stored in et_content, not in a field named after the id.
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.tvPf = null;
    target.footer = null;
    target.scoreRb = null;
    target.llPingpen = null;
    target.et_content = null;
    target.tip = null;
  }
}
