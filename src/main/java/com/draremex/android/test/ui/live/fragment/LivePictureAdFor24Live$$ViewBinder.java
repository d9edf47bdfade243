/*
 * Binds the ad fragment's image and outer layout. The required view iv_Regist_receive goes into
 * ivRegistReceive and gets a click listener that calls the fragment's iv_Regist_receive method,
 * and ll_whole_layout goes into llWholeLayout. unbind nulls both fields, but the click listener
 * stays attached to the view.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class LivePictureAdFor24Live$$ViewBinder<T extends LivePictureAdFor24Live> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_Regist_receive, "field 'ivRegistReceive' and method 'iv_Regist_receive'");
    target.ivRegistReceive = finder.castView(view, R.id.iv_Regist_receive, "field 'ivRegistReceive'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens the web page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_Regist_receive();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_whole_layout, "field 'llWholeLayout'");
    target.llWholeLayout = finder.castView(view, R.id.ll_whole_layout, "field 'llWholeLayout'");
  }

  @Override public void unbind(T target) {
    target.ivRegistReceive = null;
    target.llWholeLayout = null;
  }
}
