/*
 * Connects a LiveNoticeActivityForBeifen's list, banner and empty-state text to their resource ids
 * and clears them on unbind. bind lets the parent binder fill inherited fields first, then finds
 * each required view and casts it to the field's declared type; unbind nulls the same fields after
 * the parent's unbind.
 */
package com.draremex.android.test.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;
import com.draremex.android.test.view.Banner;
import com.draremex.android.test.view.PinnedSectionListView;

public class LiveNoticeActivityForBeifen$$ViewBinder<T extends LiveNoticeActivityForBeifen> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id fails here with the field's name in the message rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.lv, "field 'exlv'");
    target.exlv = (PinnedSectionListView) finder.castView(view, R.id.lv, "field 'exlv'");
    view = finder.findRequiredView(source, R.id.bn_ad, "field 'bnAd'");
    target.bnAd = (Banner) finder.castView(view, R.id.bn_ad, "field 'bnAd'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (TextView) finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the views be released after unbinding.
    target.exlv = null;
    target.bnAd = null;
    target.refresh = null;
  }
}
