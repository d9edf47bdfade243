/*
 * Connects the views of the playback screen's layout to the activity's fields and click handlers.
 * bind looks up each view by resource id, casts it into the matching field, and for clickable
 * views installs a listener that calls an activity method. unbind clears the same fields
 * afterwards. The field names and resource ids here must match the activity's @Bind and @OnClick
 * declarations exactly.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class ShicaoVodAutoActivity$$ViewBinder<T extends ShicaoVodAutoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from source, so the layout must contain
   * every listed view. The text argument only names the binding in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One reused local holds each looked-up view, so the view lookup, cast and listener for one id
    // must stay in sequence before view is reassigned.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    // When one view carries both a field and a click method, the field is cast first and the
    // listener goes on the same view object.
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // DebouncingOnClickListener merges rapid repeated taps into one call. target is final so the
    // anonymous listener can keep calling the bound activity after bind returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForFull();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
    target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'startorpause'");
    target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startorpause();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'shoucang'");
    target.tvShoucang = finder.castView(view, R.id.tv_shoucang, "field 'tvShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoucang();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'Share'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Share();
      }
    });
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.score, "field 'score' and method 'setScore'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setScore();
      }
    });
    view = finder.findRequiredView(source, R.id.look_score, "field 'lookScore' and method 'LookScore'");
    target.lookScore = finder.castView(view, R.id.look_score, "field 'lookScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LookScore();
      }
    });
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveshow();
      }
    });
    // The change and min views get only click listeners, so no activity field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Clears all 17 bound fields so the views can be released, but leaves the click listeners on the
   * views in place.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.mNowTimeTextview = null;
    target.mAllTimeTextView = null;
    target.fullIv = null;
    target.rl_footer = null;
    target.liveDetailDocRl = null;
    target.ivDownload = null;
    target.ivControl = null;
    target.ll_min = null;
    target.tv_download = null;
    target.tvShoucang = null;
    target.tvShare = null;
    target.mSeekBarPlayViedo = null;
    target.ivBack = null;
    target.score = null;
    target.lookScore = null;
    target.liveshow = null;
  }
}
