/*
 * Hosts an HTML page in a WebView and turns taps on certain links into native screens. The
 * WebViewClient checks each URL: one marker opens a help-desk login, shop links may open an
 * installed app, and links with a kd-prefixed query pass the text after the last question mark to
 * openTarget. Some of those first need a login, and pendingType and param carry the key until
 * onResume finds a signed-in user. openTarget opens two keys directly and looks up any other key
 * as a QrRule, whose type picks the screen. onResume re-adds the JavaScript bridge and reloads the
 * HTML each time.
 */
package com.draremex.android.test.ui.common.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.bridge.VideoJsBridge;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.QrRule;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;
import com.draremex.android.test.ui.tii.activity.KhzyActivity;
import com.draremex.android.test.ui.tii.activity.YhjfActivity;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.draremex.android.test.view.ObservableWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebFragmentForLive1 extends BaseFragment {
      /**
       * Holds HTML markup rather than an address: onResume passes it to loadDataWithBaseURL as
       * page data with a null base URL.
       */
      private String url = "";
    @Bind(R.id.wvwebview)
    ObservableWebView mWebView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set to 2 when a link needed a signed-in user and the login screen was launched; onResume
     * opens param once a user exists and then resets it to 0.
     */
    private int pendingType = 0;
    /**
     * The key cut from the last matched kd link, kept in a field so it survives the login round
     * trip.
     */
    private String param = "";
    private WebViewClient webClient = new WebViewClient(){
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels the load on any certificate error instead of proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s2) {
            super.onReceivedError(webView, i, s, s2);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if(s.contains("kdkjzx.app")){
                // Sets a shared static title before opening the help-desk login screen; the link
                // itself is not loaded.
                TempConsts.title_kefu="口袋会计咨询";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
                return true;
            }else
                if(s.contains("item.taobao")||s.contains("detail.tmall")){
                    // If the package is missing, control falls past this block to the generic load
                    // at the bottom, so the link opens in this WebView instead.
                    if(AppHelper.isPackageInstalled(getActivity(),"com.taobao.taobao")){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(s);
                        intent.setData(uri);
                        intent.setClassName("com.taobao.taobao","com.taobao.tao.detail.activity.DetailActivity");
                        startActivity(intent);
                        return true;
                    }

                }else {
                    if (s.contains("?kdvideo")) {
                        String[] strs = s.split("\\?");
                        param = strs[strs.length - 1];
                        //判断是否有登录
                        if (User.getCurrentUser() == null) {
                            Intent i = new Intent(getActivity(), com.draremex.android.test.ui.account.LoginActivity.class);
                            startActivity(i);
                            // Marks the key as pending so onResume can open it when the user
                            // returns signed in.
                            pendingType = 2;
                        } else {
                            openTarget(param);
                        }
                        // Returning true in both paths keeps the WebView from navigating to the
                        // link.
                        return true;
                    } else if (s.contains("?kdxinpin")) {
                        String[] strs = s.split("\\?");
                        param = strs[strs.length - 1];
                        // This kind of link needs no login and opens at once.
                        openTarget(param);
                        return true;
                    } else if ((s.contains("?kdyhjf"))||(s.contains("?kdkhlx"))) {
                        String[] strs = s.split("\\?");
                        param = strs[strs.length - 1];
                        //判断是否有登录
                        if (User.getCurrentUser() == null) {
                            Intent i = new Intent(getActivity(), com.draremex.android.test.ui.account.LoginActivity.class);
                            startActivity(i);
                            pendingType = 2;
                        } else {
                            openTarget(param);
                        }
                        return true;
                    }

                }
            // Plain links drop the video bridge before loading in this same view; onResume adds it
            // back.
            webView.removeJavascriptInterface("video");
            webView.loadUrl(s);
            return false;
        }
    };

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_webview1, null);
    }
    /**
     * The bridges built in initListeners and onResume receive this field as it is at that moment,
     * so it must be set before they run or they get null.
     */
    public void setActivity(LiveCourseDetailActivity activity) {
        this.activity = activity;
    }

    LiveCourseDetailActivity activity;
    @Override
    protected void initListeners() {
        super.initListeners();
        mWebView.setPadding(15,0,15,0);
        mWebView.setWebViewClient(webClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                    // newProgress runs from 0 to 100, matching the max set in initSessionHelper;
                    // the bar hides once loading reaches 100.
                    progressBar.setProgress(newProgress);
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }
        });
        // Sets the progress bar's scale before any page loads, so the first progress callbacks are
        // measured against 100.
        initSessionHelper();
        configWebSettings(mWebView);


        mWebView.setClickable(true);

        // Exposes the bridge to page scripts under the name video, the same name that
        // shouldOverrideUrlLoading removes.
        mWebView.addJavascriptInterface(new VideoJsBridge(getActivity(), activity), "video");

    }
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Registered again on every resume because a plain link click removes it.
        mWebView.addJavascriptInterface(new VideoJsBridge(getActivity(),activity), "video");
        // Reloads the stored markup on every resume, so returning from any launched screen resets
        // the page.
        mWebView.loadDataWithBaseURL(null,url,"text/html","utf-8",null);
        // Finishes a link that was waiting on login; if the user backed out without signing in,
        // pendingType stays 2 and is checked again on each later resume.
        if (pendingType == 2 && User.getCurrentUser() != null) {
            pendingType = 0;
            openTarget(param);
        }


    }


    private void configWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache size effectively unbounded.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(2);
    }

    private void initSessionHelper() {
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    /**
     * Routes a key to a screen: "kdztsl" and "kdkhzy" open fixed activities, and any other key is
     * fetched as the first QrRule whose index equals it.
     */
    private void openTarget(String param) {
        if(param.equals("kdztsl")){

            Intent i = new Intent(getActivity(), YhjfActivity.class);
            // This key always opens with course id 1 and a fixed title.
            i.putExtra("courseId", 1);
            i.putExtra("title", "会计基础");
            startActivity(i);
        }else if(param.equals("kdkhzy")){


            Intent i=new Intent(getActivity(), KhzyActivity.class);
            startActivity(i);
        }else {
            AVQuery<QrRule> query = QrRule.getQuery(QrRule.class);

            // NETWORK_ELSE_CACHE tries the server first and falls back to the local cache when the
            // request fails.
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            // Including these pointers fetches the linked records, including the live subject's
            // live course, along with the rule, so the getters below can read them without further
            // queries.
            query.include("knowledge");
            query.include("chapter");
            query.include("livesubject");
            query.include("livesubject.liveCourse");
            // Matches the exact key, e.g. param "kdxinpin5" finds the rule whose index is
            // "kdxinpin5", and getFirstInBackground yields at most one.
            query.whereEqualTo("index", param);
            query.getFirstInBackground(new GetCallback<QrRule>() {
                @Override
                public void done(QrRule qrRule, AVException e) {
                    handleResult(qrRule, e);
                }

                public void handleResult(QrRule qrRule, AVException e) {
                    // A fragment that has left its activity opens nothing.
                    if (getActivity() == null) return;
                    // A failed query or a key with no matching rule opens nothing and shows no
                    // message.
                    if (e == null) {
                        if (null != qrRule) {
                            // The rule's type picks the screen; a type outside 0 to 5 opens
                            // nothing.
                            switch (qrRule.getType()) {
                                case 0:
                                    // The knowledge point is published through shared AppState,
                                    // and its objectId is also passed as an extra.
                                    AppState.currentKnowledgePoint = qrRule.getKnowledgepoint();
                                    Intent intent = new Intent(getActivity(), VideoDetail2Activity.class);
                                    intent.putExtra("objectId", AppState.currentKnowledgePoint.getObjectId());
                                    startActivity(intent);
                                    break;
                                case 1:
                                    //获取章节信息
                                    Chapter chapter = qrRule.getChapter();
                                    Intent intent2 = new Intent(getActivity(), KnowPointActivity.class);
                                    // The chapter's index goes as an int, its parent id as the
                                    // course id and its content as the title.
                                    intent2.putExtra("data", chapter.getIndexId().intValue());
                                    intent2.putExtra("courseId", chapter.getParentId());
                                    intent2.putExtra("title", chapter.getContent());
                                    startActivity(intent2);
                                    break;
                                case 2:
                                    //获取livesubject信息
                                    Intent i2=new Intent(getActivity(), VodAutoActivityForNew.class);

                                    // The live subject is sent as its toString form, not as an
                                    // object, together with the yanzheng flag set to true.
                                    i2.putExtra("livesubject",qrRule.getLivesubject().toString());

                                    i2.putExtra("yanzheng",true);
                                    startActivity(i2);



                                    break;
                                case 3:
                                    Intent i=new Intent(getActivity(), LiveCourseDetailActivity.class);

                                    // Here the extra is the live course linked from the live
                                    // subject, not the subject itself.
                                    i.putExtra("livecourse",qrRule.getLivesubject().getLiveCourse().toString());

                                    startActivity(i);







                                    break;


                                case 4:
                                    //获取直播信息
                                    //实时
                                    LiveSubject liveSubject  = qrRule.getLivesubject();
                                    // Type 4 opens the live player with the yanzheng flag, while
                                    // type 5 below opens the replay screen without it.
                                    Intent i3=new Intent(getActivity(), LiveAutoActivity3.class);
                                    i3.putExtra("yanzheng",true);
                                    i3.putExtra("livesubject",liveSubject.toString());
                                    startActivity(i3);
                                    break;
                                case 5:
                                    //获取直播信息
                                    //回放
                                    Intent i4=new Intent(getActivity(), VodAutoActivityForIndex.class);
                                    i4.putExtra("livesubject", qrRule.getLivesubject().toString());
                                    startActivity(i4);
                                    break;
                            }
                        }
                    }
                }


            });

        }
    }
}
