/*
 * Shows a web page named by the "url" intent extra and turns certain URL markers into native
 * screens instead of page loads. Both the starting URL (in initListeners) and each link the page
 * follows (in webViewClient) are checked, and the text after the last '?' becomes queryIndex.
 * openByIndex resolves that index either straight to a screen or through a background query for a
 * QrRule whose type picks the screen. When a marker needs a signed-in user and none exists, the
 * login screen is started and loginRedirectState is set to 2. A later QrLoginEvent then resumes
 * openByIndex with the stored queryIndex, which works only while the activity is registered with
 * EventBus between onCreate and onDestroy.
 */
package com.draremex.android.test.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.QrRule;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.QrLoginEvent;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;
import com.draremex.android.test.ui.tii.activity.KhzyActivity;
import com.draremex.android.test.ui.tii.activity.YhjfActivity;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZxWebActivity extends BaseTitleActivity {

    /**
     * Filled by ZxWebActivity$$ViewBinder from these ids and set back to null when it unbinds.
     */
    @Bind(R.id.wvwebview)
    WebView mWebView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    private String url;
    // 2: waiting for login before opening queryIndex
    private int loginRedirectState = 0 ;
    /**
     * Text after the last '?' of a matched URL, kept across the login detour so onQrLoginEvent can
     * reuse it; for "page?a?kdvideo12" the split gives ["page", "a", "kdvideo12"] and the index is
     * "kdvideo12".
     */
    private String queryIndex = "" ;

    /**
     * Installed on the web view in initListeners; for each link the page follows, it decides
     * whether the link opens a native screen or loads in place.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // Cancels the request on any SSL certificate error, so that page is not shown.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // Replaces whatever title onReceivedTitle had set.
            tb.setTitle("加载错误");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {


            // Branches are tested in order, so a URL that carries several markers takes the first
            // one; one containing both "kdkjzx.app" and "?kdvideo" opens the helpdesk
            // LoginActivity.
            if (s.contains("kdkjzx.app")) {
                // Sets a shared static title before starting the screen; returning true keeps the
                // web view from loading the link.
                TempConsts.title_kefu = "口袋会计咨询";
                Intent intent = new Intent(getActivityContext(), LoginActivity.class);
                startActivity(intent);
                return true;

            } else if (s.contains("item.taobao") || s.contains("detail.tmall")) {

                // The link goes to that package's detail activity only when the package is
                // installed; otherwise this branch falls through to loadUrl below.
                if (AppHelper.isPackageInstalled(getActivityContext(), "com.taobao.taobao")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(s);
                    intent.setData(content_url);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                    return true;
                }

            } else if (s.contains("?kdvideo")) {

                String[] arr = s.split("\\?");
                queryIndex = arr[arr.length - 1];

                // Without a signed-in user, login is started and state 2 records that queryIndex
                // should open once a QrLoginEvent arrives.
                if (User.getCurrentUser() == null) {
                    Intent intent = new Intent(ZxWebActivity.this, com.draremex.android.test.ui.account.LoginActivity.class);
                    startActivity(intent);
                    loginRedirectState = 2;
                    return true;
                } else {
                    openByIndex(queryIndex);
                    return true;
                }
            } else if (s.contains("?kdxinpin")) {

                // Unlike the other click markers, this one opens the index without checking for a
                // signed-in user.
                String[] arr = s.split("\\?");
                queryIndex = arr[arr.length - 1];

                openByIndex(queryIndex);
                return true;

            } else if (s.contains("?kdyhjf") || s.contains("?kdkhlx")) {

                String[] arr = s.split("\\?");
                queryIndex = arr[arr.length - 1];

                if (User.getCurrentUser() == null) {
                    Intent intent = new Intent(ZxWebActivity.this, com.draremex.android.test.ui.account.LoginActivity.class);
                    startActivity(intent);
                    loginRedirectState = 2;
                    return true;
                } else {
                    openByIndex(queryIndex);
                    return true;
                }
            }

            // Reached by links that match no marker, and by store links when the package is
            // missing; the link is loaded in this same view.
            webView.loadUrl(s);

            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Pairs with unregister in onDestroy; onQrLoginEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        tb.setTitle("咨询");
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Requires the starting intent to carry extras with a "url" string.
        url = getIntent().getExtras().getString("url");

        if (!url.contains("http")) {
            url = "http://" + url;
        }

        QbSdk.preInit(this);

        mWebView.setWebViewClient(webViewClient);
        // Page titles replace the toolbar title. The bar is visible while progress is below 100
        // and hidden at 100.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                tb.setTitle(s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }

        });

        onSuccess2();

        configureWebView(mWebView);

        mWebView.setClickable(true);

        //频道跳转到淘宝
        if ((url.contains("item.taobao") || url.contains("detail.tmall"))
                && AppHelper.isPackageInstalled(getActivityContext(), "com.taobao.taobao")) {
            // When the starting URL is a store item and the package is installed, the page opens
            // in that app and this activity finishes. The rest of this method still runs,
            // including loadUrl.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
            finish();
        }
        // The starting URL accepts two markers that link clicks do not, "?kdztsl" and "?kdkhzy",
        // which openByIndex maps to fixed screens; all three markers need a signed-in user.
        if (url.contains("?kdvideo") || url.contains("?kdztsl") || url.contains("?kdkhzy")) {
            String[] arr = url.split("\\?");
            queryIndex = arr[arr.length - 1];

            if (User.getCurrentUser() == null) {
                Intent intent = new Intent(this, com.draremex.android.test.ui.account.LoginActivity.class);
                startActivity(intent);
                loginRedirectState = 2;
            } else {
                openByIndex(queryIndex);
            }
        }

        if (url.contains("?kdxinpin")) {
            String[] arr = url.split("\\?");
            queryIndex = arr[arr.length - 1];

            // No login check, matching the click handler for the same marker.
            openByIndex(queryIndex);
        }

        // Runs even when a marker above has already started another screen.
        mWebView.loadUrl(url);
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false); // 不允许访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置布局算法
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放装置 显不显示缩放按钮
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webSettings.setSupportMultipleWindows(true); // 多窗口
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);// 设置是否开启应用程序缓存机制
        webSettings.setDatabaseEnabled(true); // 开启数据库数据存储API功能
        webSettings.setDomStorageEnabled(true); // 开启DOM storage API 功能
        webSettings.setGeolocationEnabled(true); // 开启地理位置定位权限
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE); // 设置应用程序缓存容量大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件的状态
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染的优先级
        webSettings.setCacheMode(2); // 不使用缓存，只从网络获取数据

        // createInstance must run before getInstance, or there is no instance to sync.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

    }

    /**
     * override the default back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If back is pressed with no history, the screen closes.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // 点击返回按钮的时候判断有没有上一页
            if (mWebView.canGoBack()) {
                mWebView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        } else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        // Other keys, and back without history, report not handled here.
        return false;
    }

    /**
     * Sets the range to 0..100 to match the values onProgressChanged receives, and applies the
     * custom progress drawable.
     */
    private void onSuccess2() {
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    /**
     * Two indexes map straight to screens. Any other is matched against the "index" column of
     * QrRule in the background, and nothing happens if no row matches or the query fails. Each
     * path that opens a screen also finishes this activity.
     */
    private void openByIndex(String queryIndex) {

        if (queryIndex.equals("kdztsl")) {
            Intent intent = new Intent(this, YhjfActivity.class);
            // This index always opens course 1 with a fixed title.
            intent.putExtra("courseId", 1);
            intent.putExtra("title", "会计基础");
            startActivity(intent);
            finish();
        } else if (queryIndex.equals("kdkhzy")) {
            startActivity(new Intent(this, KhzyActivity.class));
            finish();
        } else {

            AVQuery query = QrRule.getQuery(QrRule.class);
            // Tries the network first and falls back to a cached result when the request fails.
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            // These includes return the related knowledge point, chapter, and live subject with
            // its live course together with the rule, for the getters the switch reads.
            query.include("knowledge");
            query.include("chapter");
            query.include("livesubject");
            query.include("livesubject.liveCourse");
            query.whereEqualTo("index", queryIndex);
            // Only the first matching row is used; done hands it to handleRule cast as a QrRule.
            query.getFirstInBackground(new GetCallback() {
                @Override
                public void done(AVObject avObject, AVException e) {
                    handleRule( (QrRule)avObject, e);
                }

                public void handleRule(QrRule rule, AVException e) {
                    // Either a failed query or a missing row leaves the user on this page.
                    if (e != null) {
                        return;
                    } else if (rule != null) {

                        // the rule type selects the screen to open
                        switch (rule.getType()) {
                            // Type 0 stores the knowledge point in shared AppState and passes its
                            // objectId to the video detail screen. Types outside 0..5 open
                            // nothing.
                            case 0:
                                AppState.currentKnowledgePoint = rule.getKnowledgepoint();
                                Intent intent = new Intent(ZxWebActivity.this, VideoDetail2Activity.class);
                                intent.putExtra("objectId", AppState.currentKnowledgePoint.getObjectId());
                                startActivity(intent);
                                finish();
                                break;
                            case 1:
                                Chapter chapter = rule.getChapter();

                                intent = new Intent(ZxWebActivity.this, KnowPointActivity.class);
                                // The chapter's index id, parent id and content become the "data",
                                // "courseId" and "title" extras.
                                intent.putExtra("data", chapter.getIndexId().intValue());
                                intent.putExtra("courseId", chapter.getParentId());
                                intent.putExtra("title", chapter.getContent());
                                startActivity(intent);
                                finish();
                                break;
                            case 2:
                                intent = new Intent(ZxWebActivity.this, VodAutoActivityForNew.class);
                                // Types 2, 4 and 5 pass the live subject as its toString() text,
                                // and type 3 passes the nested live course the same way; 2 and 4
                                // also set "yanzheng" to true.
                                intent.putExtra("livesubject", rule.getLivesubject().toString());
                                intent.putExtra("yanzheng", true);
                                startActivity(intent);
                                finish();
                                break;
                            case 3:
                                intent = new Intent(ZxWebActivity.this, LiveCourseDetailActivity.class);
                                intent.putExtra("livecourse", rule.getLivesubject().getLiveCourse().toString());
                                startActivity(intent);
                                finish();
                                break;
                            case 4:
                                LiveSubject livesubject = rule.getLivesubject();
                                intent = new Intent(ZxWebActivity.this, LiveAutoActivity3.class);
                                intent.putExtra("yanzheng", true);
                                intent.putExtra("livesubject", livesubject.toString());
                                startActivity(intent);
                                finish();
                                break;
                            case 5:
                                intent = new Intent(ZxWebActivity.this, VodAutoActivityForIndex.class);
                                intent.putExtra("livesubject", rule.getLivesubject().toString());
                                startActivity(intent);
                                finish();
                                break;
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void onQrLoginEvent(QrLoginEvent event) {
        // Acts only after this screen started a login for a marker; any other QrLoginEvent is
        // ignored.
        if (loginRedirectState == 2) {
            openByIndex(queryIndex) ;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
