/*
 * Shows a web page whose address arrives as the "url" intent extra, and sends certain links to
 * native screens instead of rendering them. onCreate registers with EventBus. initListeners
 * normalises the address and sets up the WebView clients and settings. It may hand product links
 * to the Taobao app or resolve a query marker through openByIndex, then loads the page. Later link
 * clicks go through shouldOverrideUrlLoading, which dispatches by substring. When a target needs a
 * logged-in user, the marker is kept in query and pendingAction is set to 2, so a QrLoginEvent can
 * retry openByIndex after login.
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
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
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

public class WebActivity extends BaseTitleActivity {
    @Bind(R.id.wvwebview)
    WebView mWebView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Holds the start address, normalised in initListeners; later link clicks never replace it.
     */
    private String url;

    // 2 = the QR index in "query" is reopened once the user has logged in
    private int pendingAction = 0;

    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Paired with unregister in onDestroy, so the bus stops delivering QrLoginEvent once the
        // screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        // Placeholder title that onReceivedTitle replaces once the page reports its own title.
        tb.setTitle("加载中");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The launching intent must carry extras with a "url" string, because the substring check
        // below needs a value.
        this.url = this.getIntent().getExtras().getString("url");
        if(!this.url.contains("http"))
            this.url = "http://"+this.url;


        QbSdk.preInit(this);
        mWebView.setWebViewClient(this.webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                WebActivity.this.tb.setTitle(s);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress runs 0 to 100, matching the max set in onSuccess2. The bar stays
                // visible below 100 and is hidden at 100.
                progressBar.setProgress(newProgress);
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }


        });
        // Sets the bar's range and drawable before the first load can report progress.
        this.onSuccess2();
        configureSettings(mWebView);
        mWebView.setClickable(true);




        // Product-page links open the Taobao app's detail screen only when that package is
        // installed; otherwise the URL is simply loaded in this view below.
        if((url.contains("item.taobao") || url.contains("detail.tmall")) && AppHelper.isPackageInstalled(this.getActivityContext(), "com.taobao.taobao")){
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");

            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
            this.finish();
        }

        // These markers are resolved natively at start-up. For example "...?kdkhzy" yields query
        // "kdkhzy", which openByIndex maps straight to KhzyActivity. Any text after the marker,
        // such as "kdvideo&a=1", becomes part of the lookup key.
        if (url.contains("?kdvideo") || url.contains("?kdztsl")|| url.contains("?kdkhzy")) {
         String[] path=url.split("\\?");
            query=path[path.length-1];
            openByIndex(query);
        }

        if(url.contains("?kdxinpin")){
            String[] path=url.split("\\?");
            query=path[path.length-1];
            openByIndex(query);
        }
        // Appends every start address to the shared lastMessage text.
        AppState.lastMessage +=url;
        mWebView.loadUrl(url);
    }

    private void configureSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);


        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);






        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes page loads come from the network rather than from cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        cookieSync();
    }

    private void cookieSync() {
        // createInstance must run before getInstance so the sync has a manager to use.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such pages are not shown.
            handler.cancel();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks the title as a load error; a later onReceivedTitle can overwrite it.
            tb.setTitle("加载错误");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean go = true;
            // Appends the activity's start address (the field), not the clicked link passed in as
            // the parameter.
            AppState.lastMessage +=WebActivity.this.url;
            if( url.contains("kdkjzx.app")){
                // Sets the shared help-desk title before opening the help-desk LoginActivity.
                TempConsts.title_kefu="口袋会计咨询";
                Intent intent = new Intent(getActivityContext(), LoginActivity.class);
                startActivity(intent);
            }else if(url.contains("item.taobao") || url.contains("detail.tmall")){

                if(AppHelper.isPackageInstalled(getActivityContext(), "com.taobao.taobao")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");

                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                }else {
                    view.loadUrl(url);
                    go = false;
                }
            }
            else if (url.contains("?kdvideo")) {
              String[] path=url.split("\\?");
                query=path[path.length-1];
                openByIndex(query);

        }else if(url.contains("?kdxinpin")){
                String[] path=url.split("\\?");
                query=path[path.length-1];
                openByIndex(query);

            }else if(url.contains("?kdyhjf")||url.contains("?kdkhlx")){
                String[] path=url.split("\\?");
                query=path[path.length-1];
                // Without a user, the account login screen opens and the link is deferred through
                // pendingAction. Returning true keeps the WebView from loading it.
                if(User.getCurrentUser() ==null){
                    Intent intent = new Intent(WebActivity.this,
                            com.draremex.android.test.ui.account.LoginActivity.class);
                    startActivity(intent);
                    pendingAction =2;
                    return go;
                }
               openByIndex(query);

            }
            else {
                // Any unmatched link is loaded in this view rather than left to the default
                // handling.
                view.loadUrl(url);
                go = false;
            }

            return go;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks web history first. Back on the first page closes the screen; every key
        // not consumed here is reported as unhandled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;
    }


    private void onSuccess2(){
        // Max of 100 lines up with the 0–100 values onProgressChanged passes in.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    /**
     * The two fixed indexes open their screens directly and close this one. Any other index looks
     * up the first QrRule whose "index" equals it, in the background. NETWORK_ELSE_CACHE tries the
     * network and falls back to a cached result. The include calls fetch the linked objects with
     * the rule, so the getters below return loaded data.
     */
    private void openByIndex(String query){
        if (query.equals("kdztsl")){
            Intent intentt = new Intent(this, YhjfActivity.class);
            intentt.putExtra("courseId", 1);
            intentt.putExtra("title", "会计基础");
            startActivity(intentt);
            finish();
        } else if (query.equals("kdkhzy")){
            Intent intents = new Intent(this, KhzyActivity.class);
            startActivity(intents);
            finish();
        } else {
            AVQuery<QrRule> query1 = QrRule.getQuery(QrRule.class);
            query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query1.include("knowledge");
            query1.include("chapter");
            query1.include("livesubject");
            query1.include("livesubject.liveCourse");
            query1.whereEqualTo("index", query);
            query1.getFirstInBackground(new GetCallback<QrRule>() {
                @Override
                public void done(QrRule rule, AVException e) {
                    // On a query error or no matching rule, nothing happens and the web page stays
                    // open.
                    if (e == null&&rule !=null) {
                        // the rule type selects the screen to open
                        switch (rule.getType()){
                            case 0: {
                                // The break leaves the switch without finish(), so this screen
                                // stays alive to receive QrLoginEvent and retry the saved query.
                                if(User.getCurrentUser() ==null){
                                    Intent intent = new Intent(WebActivity.this,
                                            com.draremex.android.test.ui.account.LoginActivity.class);
                                    startActivity(intent);
                                    pendingAction =2;
                                    break;
                                }
                                AppState.currentKnowledgePoint=rule.getKnowledgepoint();
                                Intent  intent = new Intent(WebActivity.this, VideoDetail2Activity.class);
                                intent.putExtra("objectId" ,AppState.currentKnowledgePoint.getObjectId());
                                startActivity(intent);
                                finish();
                                break;
                            }
                            case 1:
                                Chapter chapter = rule.getChapter();
                                Intent itent = new Intent(WebActivity.this, KnowPointActivity.class);
                                // getIndexId returns a boxed number that is unboxed here, so the
                                // chapter must have one set.
                                itent.putExtra("data", chapter.getIndexId().intValue());
                                itent.putExtra("courseId", chapter.getParentId());
                                itent.putExtra("title", chapter.getContent());
                                startActivity(itent);
                                finish();
                                break;
                            case 2:
                                if(User.getCurrentUser() ==null){
                                    Intent intent = new Intent(WebActivity.this,
                                            com.draremex.android.test.ui.account.LoginActivity.class);
                                    startActivity(intent);
                                    pendingAction =2;
                                    break;
                                }
                                Intent vodautoactivity = new Intent(WebActivity.this, VodAutoActivityForNew.class);
                                // The subject is passed as its toString() text in a string extra.
                                vodautoactivity.putExtra("livesubject", rule.getLivesubject().toString());
                                vodautoactivity.putExtra("yanzheng", true);
                                startActivity(vodautoactivity);
                                finish();
                                break;
                            case 3:
                                Intent vodactivity = new Intent(WebActivity.this, LiveCourseDetailActivity.class);
                                // Reaches through livesubject.liveCourse, which is why that path
                                // is among the includes.
                                vodactivity.putExtra("livecourse", rule.getLivesubject().getLiveCourse().toString());
                                startActivity(vodactivity);
                                finish();
                                break;
                            case 4:
                                if(User.getCurrentUser() ==null){
                                    Intent intent = new Intent(WebActivity.this,
                                            com.draremex.android.test.ui.account.LoginActivity.class);
                                    startActivity(intent);
                                    pendingAction =2;
                                    break;
                                }
                                LiveSubject subject = rule.getLivesubject();
                                Intent liveAutoIntent = new Intent(WebActivity.this, LiveAutoActivity3.class);

                                liveAutoIntent.putExtra("yanzheng", true);
                                liveAutoIntent.putExtra("livesubject", subject.toString());
                                startActivity(liveAutoIntent);
                                finish();
                                break;
                            case 5:
                                Intent vodauto = new Intent(WebActivity.this, VodAutoActivityForIndex.class);
                                vodauto.putExtra("livesubject", rule.getLivesubject().toString());
                                startActivity(vodauto);
                                finish();
                                break;

                        }
                    }
                }
            });
        }


    }

    /**
     * Retries the saved query only when a login was deferred; otherwise the event is ignored.
     */
    @Subscribe
    public void onQrLogin(QrLoginEvent event){
        if(pendingAction == 2)
            openByIndex(query);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
