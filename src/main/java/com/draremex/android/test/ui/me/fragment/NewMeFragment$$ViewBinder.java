/*
 * Connects NewMeFragment's annotated view fields and click handlers to an inflated layout, after
 * the base title fragment's binder has done its own fields. bind walks a fixed list of resource
 * ids. For each id it asks the Finder for the view, which throws when the id is absent from source
 * and reports the quoted description. It then casts the view to the field's declared type and
 * stores it on the target. Ids that also name a method get a DebouncingOnClickListener that
 * forwards to that fragment method. unbind then nulls every field that bind assigned, so both
 * methods must stay in step with the @Bind and @OnClick annotations on the fragment.
 */
package com.draremex.android.test.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseTitleFragment$$ViewBinder;
import com.draremex.android.test.view.TitleBar;

/**
 * Binds the views and click handlers of NewMeFragment on top of the base fragment's bindings.
 */
public class NewMeFragment$$ViewBinder<T extends NewMeFragment> extends BaseTitleFragment$$ViewBinder<T> {
    /**
     * source is what the Finder searches, here the root view that NewMeFragment.onCreateView
     * passes to ButterKnife.bind, and target receives the fields. The entries do not depend on one
     * another. Each entry does reuse the single local view, so every assignment or listener must
     * follow directly after its own lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class lookups run first, so a bound id missing from the parent's part of the layout
        // fails before any field here is touched.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws at bind time if R.id.tb is not under source, rather than leaving
        // a null field that fails later. castView converts the view to the field's type, here
        // TitleBar, and the description string names the field in either error.
        view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
        target.tb = finder.castView(view, R.id.tb, "field 'tb'");
        view = finder.findRequiredView(source, R.id.iv_user_ad, "field 'ivUserAd'");
        target.ivUserAd = finder.castView(view, R.id.iv_user_ad, "field 'ivUserAd'");
        // When one id drives both a field and a method, the description names both. The view is
        // cast once for the field, and the same instance then gets the listener.
        view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'profile_image'");
        target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    // ButterKnife's debouncing listener ignores clicks that arrive before its
                    // re-enable post has run, so a quick double tap reaches the handler once
                    // instead of opening the target screen twice.
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // p0 is the clicked view and is passed straight through to the handler's
                        // View parameter.
                        target.profile_image(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        // tv_price and tv_jinbi keep their underscore names here because the description strings
        // and field names must match the fragment's declarations exactly.
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_jinbi, "field 'tv_jinbi'");
        target.tv_jinbi = finder.castView(view, R.id.tv_jinbi, "field 'tv_jinbi'");
        view = finder.findRequiredView(source, R.id.ll_user_price, "field 'llUserPrice'");
        target.llUserPrice = finder.castView(view, R.id.ll_user_price, "field 'llUserPrice'");
        view = finder.findRequiredView(source, R.id.exchange_center, "field 'exchangeCenter' and method 'exchange_center'");
        target.exchangeCenter = finder.castView(view, R.id.exchange_center, "field 'exchangeCenter'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // If a handler's signature changes in the fragment, the matching call in
                        // its listener must change with it, or this class no longer compiles.
                        target.exchange_center(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_user_feedback, "field 'imageUserFeedback'");
        target.imageUserFeedback = finder.castView(view, R.id.image_user_feedback, "field 'imageUserFeedback'");
        view = finder.findRequiredView(source, R.id.rl_user_feedback, "field 'rlUserFeedback' and method 'rl_user_feedback'");
        target.rlUserFeedback = finder.castView(view, R.id.rl_user_feedback, "field 'rlUserFeedback'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // rl_user_feedback takes no parameter, so the clicked view is dropped here
                        // instead of being forwarded.
                        target.rl_user_feedback();
                    }
                });
        view = finder.findRequiredView(source, R.id.image_time, "field 'imageTime'");
        target.imageTime = finder.castView(view, R.id.image_time, "field 'imageTime'");
        view = finder.findRequiredView(source, R.id.rl_test_time, "field 'rlTestTime' and method 'rl_test_time'");
        target.rlTestTime = finder.castView(view, R.id.rl_test_time, "field 'rlTestTime'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_test_time(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_manager, "field 'imageManager'");
        target.imageManager = finder.castView(view, R.id.image_manager, "field 'imageManager'");
        view = finder.findRequiredView(source, R.id.rl_download_manager, "field 'rlDownloadManager' and method 'rl_download_manager'");
        target.rlDownloadManager = finder.castView(view, R.id.rl_download_manager, "field 'rlDownloadManager'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_download_manager(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_path, "field 'imagePath'");
        target.imagePath = finder.castView(view, R.id.image_path, "field 'imagePath'");
        // The id and the handler name differ here: a click on the download-path row calls
        // rl_setting.
        view = finder.findRequiredView(source, R.id.rl_download_path, "field 'rlDownloadPath' and method 'rl_setting'");
        target.rlDownloadPath = finder.castView(view, R.id.rl_download_path, "field 'rlDownloadPath'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_setting(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_video, "field 'imageVideo'");
        target.imageVideo = finder.castView(view, R.id.image_video, "field 'imageVideo'");
        // VCutLine is declared as a plain View, so the found view is stored without a castView
        // step.
        view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
        target.VCutLine = view;
        view = finder.findRequiredView(source, R.id.rl_cache_video, "field 'rlCacheVideo'");
        target.rlCacheVideo = finder.castView(view, R.id.rl_cache_video, "field 'rlCacheVideo'");
        view = finder.findRequiredView(source, R.id.image_clear_cache, "field 'imageClearCache'");
        target.imageClearCache = finder.castView(view, R.id.image_clear_cache, "field 'imageClearCache'");
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClickClearCache'");
        target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // onClickClearCache takes no parameter, so the click is forwarded without
                        // the view.
                        target.onClickClearCache();
                    }
                });
        view = finder.findRequiredView(source, R.id.image_area, "field 'imageArea'");
        target.imageArea = finder.castView(view, R.id.image_area, "field 'imageArea'");
        view = finder.findRequiredView(source, R.id.rl_change_test_area, "field 'rlChangeTestArea' and method 'rl_change_test_area'");
        target.rlChangeTestArea = finder.castView(view, R.id.rl_change_test_area, "field 'rlChangeTestArea'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_change_test_area(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image_message_push, "field 'imageMessagePush'");
        target.imageMessagePush = finder.castView(view, R.id.image_message_push, "field 'imageMessagePush'");
        view = finder.findRequiredView(source, R.id.tv_push, "field 'tv_push' and method 'tv_push'");
        target.tv_push = finder.castView(view, R.id.tv_push, "field 'tv_push'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.tv_push(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_message_push, "field 'rlMessagePush'");
        target.rlMessagePush = finder.castView(view, R.id.rl_message_push, "field 'rlMessagePush'");
        view = finder.findRequiredView(source, R.id.image_check_for_updata, "field 'imageCheckForUpdata'");
        target.imageCheckForUpdata = finder.castView(view, R.id.image_check_for_updata, "field 'imageCheckForUpdata'");
        view = finder.findRequiredView(source, R.id.rl_check_for_updata, "field 'rlCheckForUpdata'");
        target.rlCheckForUpdata = finder.castView(view, R.id.rl_check_for_updata, "field 'rlCheckForUpdata'");
        view = finder.findRequiredView(source, R.id.image_text_updata, "field 'imageTextUpdata'");
        target.imageTextUpdata = finder.castView(view, R.id.image_text_updata, "field 'imageTextUpdata'");
        view = finder.findRequiredView(source, R.id.rl_text_updata, "field 'rlTextUpdata'");
        target.rlTextUpdata = finder.castView(view, R.id.rl_text_updata, "field 'rlTextUpdata'");
        // The fragment already sets mScrollView itself in createView. This lookup assigns it again
        // from source, using the same id.
        view = finder.findRequiredView(source, R.id.rotate_header_scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.rotate_header_scroll_view, "field 'mScrollView'");
        // The video_cache text view triggers tv_234g_video, which flips the video cache setting
        // and redraws the switch icon.
        view = finder.findRequiredView(source, R.id.video_cache, "field 'video_cache' and method 'tv_234g_video'");
        target.video_cache = finder.castView(view, R.id.video_cache, "field 'video_cache'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.tv_234g_video(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_account_manager, "field 'rl_account_manager' and method 'rl_account_manager'");
        target.rl_account_manager = finder.castView(view, R.id.rl_account_manager, "field 'rl_account_manager'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_account_manager(p0);
                    }
                });
        // The four update banners allUpdata, noUpdata, oneUpdataCheck and oneUpdataTest are bound
        // without listeners. The fragment's initSessionHelper makes exactly one of them visible.
        view = finder.findRequiredView(source, R.id.all_updata, "field 'allUpdata'");
        target.allUpdata = finder.castView(view, R.id.all_updata, "field 'allUpdata'");
        view = finder.findRequiredView(source, R.id.no_updata, "field 'noUpdata'");
        target.noUpdata = finder.castView(view, R.id.no_updata, "field 'noUpdata'");
        view = finder.findRequiredView(source, R.id.one_updata_check, "field 'oneUpdataCheck'");
        target.oneUpdataCheck = finder.castView(view, R.id.one_updata_check, "field 'oneUpdataCheck'");
        view = finder.findRequiredView(source, R.id.one_updata_test, "field 'oneUpdataTest'");
        target.oneUpdataTest = finder.castView(view, R.id.one_updata_test, "field 'oneUpdataTest'");
        view = finder.findRequiredView(source, R.id.tv_test_area_info, "field 'tvTestAreaInfo'");
        target.tvTestAreaInfo = finder.castView(view, R.id.tv_test_area_info, "field 'tvTestAreaInfo'");
        view = finder.findRequiredView(source, R.id.test_time_info, "field 'tvtestTimeInfo'");
        target.tvtestTimeInfo = finder.castView(view, R.id.test_time_info, "field 'tvtestTimeInfo'");
        view = finder.findRequiredView(source, R.id.tv_storage_path, "field 'tvstoragepath'");
        target.tvstoragepath = finder.castView(view, R.id.tv_storage_path, "field 'tvstoragepath'");
        // Each of the four update rows gets its own listener. In the fragment, the two text rows
        // start a subject sync and the other two run the app update check.
        view = finder.findRequiredView(source, R.id.rl_have_text_two_updata, "field 'rl_have_text_two_updata' and method 'rl_have_text_two_updata'");
        target.rl_have_text_two_updata = finder.castView(view, R.id.rl_have_text_two_updata, "field 'rl_have_text_two_updata'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_have_text_two_updata(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_have_one_updata, "field 'rl_have_one_updata' and method 'rl_have_one_updata'");
        target.rl_have_one_updata = finder.castView(view, R.id.rl_have_one_updata, "field 'rl_have_one_updata'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_have_one_updata(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_have_text_updata, "field 'rl_have_text_updata' and method 'rl_have_text_updata'");
        target.rl_have_text_updata = finder.castView(view, R.id.rl_have_text_updata, "field 'rl_have_text_updata'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_have_text_updata(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_have_updata, "field 'rl_have_updata' and method 'rl_have_updata'");
        target.rl_have_updata = finder.castView(view, R.id.rl_have_updata, "field 'rl_have_updata'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_have_updata(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_appversion, "field 'tvAppversion'");
        target.tvAppversion = finder.castView(view, R.id.tv_appversion, "field 'tvAppversion'");
        view = finder.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'rl_invite'");
        target.rlInvite = finder.castView(view, R.id.rl_invite, "field 'rlInvite'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_invite(p0);
                    }
                });
        // rl_change_exam has a click handler but no field. The view is looked up only to attach
        // the listener, so the description names just the method and unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.rl_change_exam, "method 'rl_change_exam'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.rl_change_exam(p0);
                    }
                });
    }

    /**
     * Nulls each view reference that bind stored, so the fragment no longer points at a destroyed
     * view hierarchy. NewMeFragment reaches this through ButterKnife.unbind in onDestroyView. The
     * listeners stay on the views themselves, since nothing here removes them.
     */
    @Override
    public void unbind(T target) {
        // The parent's fields are cleared first, mirroring the order of bind.
        super.unbind(target);
        // Any field added to bind must also be added to this list, or the fragment keeps a
        // reference into a layout that has already been destroyed.
        target.tb = null;
        target.ivUserAd = null;
        target.profileImage = null;
        target.tvNickname = null;
        target.tv_price = null;
        target.tv_jinbi = null;
        target.llUserPrice = null;
        target.exchangeCenter = null;
        target.imageUserFeedback = null;
        target.rlUserFeedback = null;
        target.imageTime = null;
        target.rlTestTime = null;
        target.imageManager = null;
        target.rlDownloadManager = null;
        target.imagePath = null;
        target.rlDownloadPath = null;
        target.imageVideo = null;
        // VCutLine is cleared like the cast fields even though bind stored it without a cast.
        target.VCutLine = null;
        target.rlCacheVideo = null;
        target.imageClearCache = null;
        target.rlClearCache = null;
        target.imageArea = null;
        target.rlChangeTestArea = null;
        target.imageMessagePush = null;
        target.tv_push = null;
        target.rlMessagePush = null;
        target.imageCheckForUpdata = null;
        target.rlCheckForUpdata = null;
        target.imageTextUpdata = null;
        target.rlTextUpdata = null;
        target.mScrollView = null;
        target.video_cache = null;
        target.rl_account_manager = null;
        target.allUpdata = null;
        target.noUpdata = null;
        target.oneUpdataCheck = null;
        target.oneUpdataTest = null;
        target.tvTestAreaInfo = null;
        target.tvtestTimeInfo = null;
        target.tvstoragepath = null;
        target.rl_have_text_two_updata = null;
        target.rl_have_one_updata = null;
        target.rl_have_text_updata = null;
        target.rl_have_updata = null;
        target.tvAppversion = null;
        // rlInvite is the last bound field. The rl_change_exam entry in bind has no field, so it
        // has no matching line here.
        target.rlInvite = null;
    }
}
