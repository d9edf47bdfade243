/*
 * Plays a video with a web page under it, taking both from the starting intent's "url" and "web"
 * extras. initListeners configures the web view, loads the page and passes the url to the player
 * fragment provided by the base video activity. Once the player reports it is prepared, pressing
 * back returns RESULT_OK to the caller. The remaining player and mask callbacks do nothing.
 */
package com.draremex.android.test.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseVideoActivity;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.view.EnableScrollView;
import com.draremex.android.test.view.VideoMask;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

/***
 * <p>视频播放详情<p/>
 */
public class VideoDetail3Activity extends BaseVideoActivity implements
        VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener,
        EnableScrollView.OnEventListener, VideoMask.OnMaskListener {

    @Bind(R.id.ll_video_root_box)
    LinearLayout ll_video_root_box;

    @Bind(R.id.web)
    WebView webView;

    /**
     * Set when the player reports it is prepared, never cleared, and read only when back is
     * pressed.
     */
    private boolean resultOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail3);
        LogUtils.debug("activity onCreate");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onVideoPlayerCreated(VideoPlayerFragment player) {
        // Passes the playerFragment field to the base class and registers this activity on it for
        // prepare, player and mask events. The fragment given as the argument is the one placed
        // into the video container.
        super.onVideoPlayerCreated(playerFragment);
        playerFragment.setPrepareCallback(this);
        playerFragment.setPlayerListener(this);
        playerFragment.setMaskListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, player).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Analytics are recorded for every key press, not only back, and the key is always passed
        // to the superclass afterwards.
        MobclickAgent.onEvent(getActivityContext(), "click50");
        StatsTracker.getInstance().onEvent(getActivityContext(), "视频页_返回");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before the superclass handles back, so it is in place if the
            // activity then finishes.
            onSuccess2();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onSuccess2() {
        if (resultOk){
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String videoUrl = intent.getStringExtra("url");
        String web = intent.getStringExtra("web");
        // The client and settings are applied before loadUrl, so the first page load already uses
        // them.
        toggleOrientation();
        webView.loadUrl(web);
        loadVideo(title, videoUrl);
    }

    private void toggleOrientation (){
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView web, int i, String s, String s2) {
                super.onReceivedError(web, i, s, s2);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                web.loadUrl(url);
                return false;
            }
        });
        configureWebView(webView);
    }

    private void configureWebView (WebView webView){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 启用支持进行缩放
        webSettings.setSupportZoom(true);

        // 启用缩放控件
        webSettings.setBuiltInZoomControls(true);

        // 将图片调整到适合WebView大小
        webSettings.setUseWideViewPort(true);
        // 允许多窗口显示
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //启用 Local Storage 这个启用后，h5的localstorage才能用。
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //缓存最大值
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //缓存设置
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // createInstance has to come before getInstance; sync then writes the cookies to storage.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private void loadVideo (String title, String url){
        // The player shows an empty title and a back icon, receives the url with an empty second
        // argument, and has its knowledge points cleared.
        playerFragment.setTitle("");
        playerFragment.setShowBackIcon(true);
        playerFragment.setVideoUrl(url, "");
        playerFragment.clearKnowPoints();
    }

    /**
     * Converts dp to pixels by scaling with the display density and adding 0.5 before truncating,
     * which rounds to nearest for positive values. For example, 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.0, so 28.
     */
    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5F);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
    }

    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
    }

    @Override
    protected boolean hasVideoPlayer() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean useRelativeLayout() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtils.debug("fragment activity onSaveInstanceState");
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.debug("activity onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPrepareDone() {
        resultOk = true;
    }

    @Override
    public void onPrevious() {

    }

    private void setPortrait() {
    }

    @Override
    public void onNext() {
        setPortrait();
    }

    @Override
    public void onControlsHidden() {
    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onMaskTouchDown() {

    }

    @Override
    public void onMaskTouchUp() {

    }
}
