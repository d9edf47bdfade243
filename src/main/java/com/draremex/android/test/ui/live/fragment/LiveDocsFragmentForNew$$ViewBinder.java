/*
 * Connects a LiveDocsFragmentForNew's fl, msg and download fields to views of its layout and
 * routes clicks on the download view to onClickForDownload. Unbind nulls the three fields but
 * leaves the click listener on the view.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class LiveDocsFragmentForNew$$ViewBinder<T extends LiveDocsFragmentForNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = (FrameLayout) finder.castView(view, R.id.fl, "field 'fl'");
    view = (View) finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = (TextView) finder.castView(view, R.id.msg, "field 'msg'");
    // The description names both the field and the method because this one view serves both.
    view = (View) finder.findRequiredView(source, R.id.download, "field 'download' and method 'onClickForDownload'");
    target.download = (TextView) finder.castView(view, R.id.download, "field 'download'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a burst
    // of taps calls onClickForDownload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForDownload();
      }
    });
  }

  @Override public void unbind(T target) {
    target.fl = null;
    target.msg = null;
    target.download = null;
  }
}
