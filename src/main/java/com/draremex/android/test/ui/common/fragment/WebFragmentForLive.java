/*
 * Shows a web page and turns certain links into app screens. setUrl stores the address,
 * initListeners installs the clients, progress bar and settings, and onResume loads the address on
 * every resume. shouldOverrideUrlLoading either routes a marked link to a screen or hands a key to
 * handleUrlAction. That method opens one of two fixed screens, or looks up a QrRule by index and
 * opens the screen its type selects. If a link needs a signed-in user and none exists, the key
 * stays in pendingParam with pendingAction set to 2, and onResume replays it once a user is
 * present.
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
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.AppHelper;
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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebFragmentForLive extends BaseFragment {

	@Bind(R.id.wvwebview)
	WebView mWebView;
	@Bind(R.id.progressBar)
	ProgressBar progressBar;
	/**
	 * setUrl should run before the first onResume, which loads whatever this holds.
	 */
	private String url = "";

	/**
	 * 0 means nothing is waiting; 2 means a login screen was opened for the key in pendingParam.
	 * The shown code sets no other values.
	 */
	private int pendingAction = 0;
	private String pendingParam="";
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, null);
		return view;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) { 
			// On any certificate error the load is cancelled rather than continued.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// true tells the web view not to load the address itself; the branches that call
			// view.loadUrl return false.
			boolean ret = true;
			// The first matching test wins, so a URL containing both "kdkjzx.app" and "?kdvideo"
			// only opens the chat login screen.
			if (url.contains("kdkjzx.app")) {
				TempConsts.title_kefu = "示例客服咨询";
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}  else if (url.contains("item.taobao")||url.contains("detail.tmall")) {
				// Product links open the shopping app's detail screen when that package is
				// installed; otherwise they load in place.
				if(AppHelper.isPackageInstalled(getActivity(),"com.taobao.taobao")){
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					intent.setClassName("com.taobao.taobao","com.taobao.tao.detail.activity.DetailActivity");
					startActivity(intent);
				}else{
					ret = false;
					view.loadUrl(url);
				}
			} else if (url.contains("?kdvideo")) {
				String[] str = url.split("\\?");
				
				pendingParam = str[str.length - 1];
				if(User.getCurrentUser()==null){
					Intent intent = new Intent(getActivity(),
							com.draremex.android.test.ui.account.LoginActivity.class);
					startActivity(intent);
					
					// The action is deferred until onResume finds a signed-in user.
					pendingAction=2;
				}else{
					handleUrlAction(pendingParam);
				}
			} else if (url.contains("?kdxinpin")) {
				String[] str = url.split("\\?");
				pendingParam= ""+str[str.length - 1];
				// Unlike the other keyed links, this one runs without checking for a signed-in
				// user.
				handleUrlAction(pendingParam);
			} else if (url.contains("?kdyhjf") || url.contains("?kdkhlx")) {
				String[] str = url.split("\\?");
				pendingParam=""+str[str.length - 1];
				if(User.getCurrentUser()==null){
					Intent intent = new Intent(getActivity(),
							com.draremex.android.test.ui.account.LoginActivity.class);
					startActivity(intent);
					
					pendingAction=2;
				}else{
					handleUrlAction(pendingParam);
				}
			} else {
				ret = false;
				view.loadUrl(url);
			}
			return ret;
		}
	};

	@Override
	protected void initListeners() {
		super.initListeners();
		mWebView.setPadding(15, 0, 15, 0);
		mWebView.setWebViewClient(webViewClient);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView2, String title) {
			}

			@Override
			public void onProgressChanged(WebView webView2, int newProgress) {
				// onProgressChanged reports 0 to 100, matching the max set in initSessionHelper.
				// The bar stays visible until progress reaches 100.
				progressBar.setProgress(newProgress);
				if (progressBar != null && newProgress != 100) {
					progressBar.setVisibility(View.VISIBLE);
				} else if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		initSessionHelper();
		configWebView(mWebView);
		mWebView.setClickable(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page reloads on every resume, including the return from a login screen.
		mWebView.loadUrl(url);
		// The flag is reset before replaying so the action runs only once. If the user is still
		// signed out, it stays pending for the next resume.
		if (pendingAction == 2 && User.getCurrentUser() != null) {
			pendingAction = 0;
			handleUrlAction(pendingParam);
		}
	}

	/**
	 * 配置 WebView
	 * 
	 * @param wv
	 */
	private void configWebView(WebView wv) {
		// enabled JS
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置可以访问文件
		settings.setAllowFileAccess(true);

		// 不支持缩放
		settings.setSupportZoom(false);

		// 关闭内置缩放
		settings.setBuiltInZoomControls(false);

		// 不显示webview缩放按钮
		settings.setDisplayZoomControls(false);

		// 页面自适应手机屏幕
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(true);

		// 页面自适应手机屏幕
		settings.setLoadWithOverviewMode(true);

		settings.setAppCacheEnabled(true);

		settings.setDatabaseEnabled(true);

		settings.setDomStorageEnabled(true);

		settings.setGeolocationEnabled(true);

		// Long.MAX_VALUE sets no practical size cap on the app cache.
		settings.setAppCacheMaxSize(Long.MAX_VALUE);

		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// LOAD_NO_CACHE makes each load use the network instead of the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

	}

	private void initSessionHelper() {
		progressBar.setMax(100);
		progressBar.setProgressDrawable(getResources().getDrawable(
				R.drawable.color_progressbar));
	}

	
	private void handleUrlAction(String ikey) {
		// These two keys open screens directly without a backend lookup; any other key is treated
		// as a QrRule index.
		if(ikey.equals("kdztsl")){
			Intent intent = new Intent(getActivity(),
			 YhjfActivity.class);
				// courseId is sent as the int 1 here.
				intent.putExtra("courseId", 1);
			intent.putExtra("title", "会计基础");
			startActivity(intent);
		}else if(ikey.equals("kdkhzy")){
			Intent intent = new Intent(getActivity(),
					 KhzyActivity.class);
					startActivity(intent);
		}else{
		AVQuery<QrRule> query = QrRule.getQuery(QrRule.class);
		// The query tries the network first and falls back to a cached result if that fails.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		// The linked objects are fetched with the rule, so the switch can read the knowledge
		// point, chapter, subject and the subject's course without more requests.
		query.include("knowledge");
		query.include("chapter");
		query.include("livesubject");
		query.include("livesubject.liveCourse");
		// Only the first rule with this index is used. If there is none, or the request fails,
		// nothing opens.
		query.whereEqualTo("index",ikey);
		query.getFirstInBackground(new GetCallback() {
			@Override
			public void done(AVObject o, AVException avException) {
				handleRule((QrRule) o,avException);
			}
			public void handleRule(QrRule qrrule, AVException avException) {
			// A fragment that has left its activity opens nothing.
			if (getActivity() == null) return;
			if(avException==null&&qrrule!=null){
				int type=qrrule.getType();
				// Each type number selects one target screen; types outside 0 to 5 open nothing.
				switch(type){
				case 0://知识点
					AppState.knowledgePoint=qrrule.getKnowledgepoint();
					Intent intent=new Intent(getActivity(),VideoDetail2Activity.class);
					// The knowledge point is kept in AppState and its objectId is also passed in
					// the intent.
					intent.putExtra("objectId", AppState.knowledgePoint.getObjectId());
					startActivity(intent);
					break;
				case 1://视频课程
					final Chapter chapter=qrrule.getChapter();
					Intent intent1 = new Intent(getActivity(),
							KnowPointActivity.class);
					// The chapter's index goes in as an int and its parent id as the course id.
					intent1.putExtra("data", chapter.getIndexId().intValue());
					intent1.putExtra("courseId", chapter.getParentId());
					intent1.putExtra("title", chapter.getContent());
					startActivity(intent1);
					break;
				case 2:// 直播回放
					Intent intent2 = new Intent(getActivity(),
							VodAutoActivityForNew.class);
					intent2.putExtra("livesubject",
							qrrule.getLivesubject().toString());
					intent2.putExtra("yanzheng", true);
					startActivity(intent2);
					break;
				case 3://直播课程
					Intent intent3=new Intent(getActivity(),LiveCourseDetailActivity.class);
					// The course is reached through the subject, which is why
					// "livesubject.liveCourse" is included in the query.
					intent3.putExtra("livecourse",qrrule.getLivesubject().getLiveCourse().toString());
					startActivity(intent3);
					break;
				case 4://直播单元
					LiveSubject liveSubject=qrrule.getLivesubject();
					Intent intent4=new Intent(getActivity(),LiveAutoActivity3.class);
					intent4.putExtra("yanzheng", true);
					intent4.putExtra("livesubject",liveSubject.toString());
					startActivity(intent4);
					break;
				case 5://直播回放
					Intent intent5 = new Intent(getActivity(),
							VodAutoActivityForIndex.class);
					intent5.putExtra("livesubject", qrrule.getLivesubject()
							.toString());
					startActivity(intent5);
					break;
				default:
					break;
				}
			}
			}
		});
		}
	}

}
