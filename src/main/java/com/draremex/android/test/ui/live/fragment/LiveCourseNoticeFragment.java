/*
 * Shows the notice tab of a live course: header labels come from a LiveCourse, the course HTML
 * loads into an in-app web view, teacher cards come from a cloud query, and a per-user account
 * code is shown or claimed when the course uses codes. The host must call setLiveCourse,
 * setActivity and setHtmlContent before the lifecycle reaches initView and initListeners, because
 * those methods read liveCourse, activity, inflater and htmlContent directly. Links tapped in the
 * page are routed by substring in shouldOverrideUrlLoading, and most of them end in openByIndex,
 * which maps a short index to a fixed screen or to a QrRule fetched from the cloud. If a link
 * needs a signed-in user and there is none, the index is parked in pendingParam with pendingAction
 * set to 2, and onResume replays it after login.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.bridge.VideoJsBridge;
import com.draremex.android.test.domain.AccountCode;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.CourseTeacher;
import com.draremex.android.test.domain.LiveCourse;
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
import com.draremex.android.test.view.DrawableTextView;
import com.draremex.android.test.view.ObservableWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class LiveCourseNoticeFragment extends BaseFragment{
	@Bind(R.id.tv_class_group)
	DrawableTextView tvClassGroup;
	@Bind(R.id.tv_headmaster)
	TextView tvHeadmaster;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.tv_course_total)
    TextView tvCourseTotal;
	@Bind(R.id.tv_code)
	TextView tvCode;
	@Bind(R.id.wvwebview)
	ObservableWebView mWebView;
	@Bind(R.id.ll_account)
	LinearLayout llAccount;
	@Bind(R.id.id_gallery)
	LinearLayout idGallery;
	/**
	 * Built from the host activity in setActivity and used to inflate teacher cards; it stays null
	 * until setActivity runs.
	 */
	protected LayoutInflater inflater;
	private LiveCourse liveCourse;
	/**
	 * 0 means nothing is waiting; 2 means pendingParam should be opened once a user is signed in,
	 * which onResume checks.
	 */
	private int pendingAction = 0;
	/**
	 * Holds the last '?'-separated segment of the most recently routed link, so "page?kdvideo"
	 * yields "kdvideo".
	 */
	private String pendingParam = "";
	/**
	 * Loaded only once, in initListeners, so setHtmlContent has an effect only if it is called
	 * before that; an empty string gives a blank page.
	 */
	private String htmlContent = "";
	/**
	 * Host screen, used as the Context for intents, Glide requests, new views and the JS bridge.
	 */
	LiveCourseDetailActivity activity;
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_live_course_notice, null);
	}

	public void setLiveCourse(LiveCourse liveCourse){
		this.liveCourse=liveCourse;
	}
	public void setActivity(LiveCourseDetailActivity context){
		this.activity = context;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	protected void initView() {
		super.initView();
		// Each label keeps its layout text as a prefix and the course value is appended, so
		// running initView twice on the same views would append the value twice.
		tvHeadmaster.setText(tvHeadmaster.getText().toString()+liveCourse.getHeadmaster());
		// The class-group label is made visible only when the course has a group; otherwise it
		// keeps the visibility set in the layout.
		if(liveCourse.getClassgroup()!=null){
			tvClassGroup.setText(tvClassGroup.getText().toString()+liveCourse.getClassgroup());
			tvClassGroup.setVisibility(View.VISIBLE);
		}
        String startDate = liveCourse.getCourse_start();
        String endDate = liveCourse.getCourse_end();
        // Both dates go through DashUtils.replaceDashWithDot and are then joined with a plain "-",
        // so dashes inside each date become dots while the range separator stays a dash.
        tvData.setText(tvData.getText().toString() + DashUtils.replaceDashWithDot(startDate) + "-" + DashUtils.replaceDashWithDot(endDate));
        tvCourseTotal.setText(liveCourse.getNum());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the action that shouldOverrideUrlLoading parked before opening the login screen.
		// The flag is cleared first so a later resume does not open the same index again; while
		// the user is still signed out, the action keeps waiting.
		if (pendingAction == 2 && User.getCurrentUser() != null) {
			pendingAction = 0;
			openByIndex(pendingParam);
		}
	}
	@Override
	protected void initListeners() {
		super.initListeners();
		// The client is installed before any load so that every link tap goes through the routing
		// below.
		mWebView.setWebViewClient(webViewClient);
		configureWebView(mWebView);
		mWebView.setClickable(true);
		// Exposes the bridge to page scripts under the name "video", passing the host activity as
		// both constructor arguments.
		mWebView.addJavascriptInterface(new VideoJsBridge(activity, activity), "video");
		tvClassGroup.setDrawableRightClick(new DrawableTextView.DrawableRightClickListener() {
			@Override
			public void onDrawableRightClickListener(View view) {
				Intent intent = new Intent();
				String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+liveCourse.getQqkey();
				intent.setData(Uri.parse(url));
				try {
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		// Account codes are fetched only when the course sets this flag; otherwise the whole
		// account row is hidden.
		if (liveCourse.getIsaccountcode()) {
			llAccount.setVisibility(View.VISIBLE);
			initSessionHelper();
		} else {
			llAccount.setVisibility(View.GONE);
		}
		getFragmentName();
		mWebView.addJavascriptInterface(new VideoJsBridge(activity, activity), "video");
		// Renders the stored HTML string straight from memory with no base URL, rather than
		// fetching a page.
		mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
	}
	
	/**
	 * 获取当前用户在该课程类型下的账号，如果没有，则领取一个未分配的账号
	 * */
	private void initSessionHelper() {
		// NETWORK_ELSE_CACHE lets both lookups fall back to cached results when the network
		// request fails.
		AVQuery<AccountCode> accountCodeQuery = AccountCode.getQuery(AccountCode.class);
		accountCodeQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		accountCodeQuery.whereEqualTo("user", getCurrentUser());
		// include makes the returned row carry the full user object rather than only a pointer to
		// it.
		accountCodeQuery.include("user");
		accountCodeQuery.whereEqualTo("coursetype", liveCourse.getCoursetype());
		accountCodeQuery.getFirstInBackground(new GetCallback() {
			@Override
			public void done(AVObject result, AVException e) {
                handleAccountCode((AccountCode) result,e);
			}

            public void handleAccountCode(AccountCode result, AVException e) {
                // On a query error tvCode keeps only its layout prefix; neither step retries.
                if (e == null) {
                    if (result != null) {
                        tvCode.setText(tvCode.getText()+result.getCode());
                    } else {
                        AVQuery<AccountCode> query1 = AccountCode.getQuery(AccountCode.class);
                        query1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                        // Matches only codes with no user bound, limited to the same course type
                        // as the first lookup.
                        query1.whereDoesNotExist("user");
                        query1.whereEqualTo("coursetype", liveCourse.getCoursetype());
                        query1.getFirstInBackground(new GetCallback() {
                            @Override
                            public void done(AVObject result, AVException e) {
                                handleUnboundAccountCode((AccountCode) result,e);
                            }

                            public void handleUnboundAccountCode(AccountCode result, AVException e) {
                                if (e == null) {
                                    if (result != null) {
                                        tvCode.setText(tvCode.getText()+result.getCode());
                                        // The code is shown before the claim is saved;
                                        // saveEventually queues the write so the SDK can send it
                                        // when the server is reachable.
                                        result.setUser(getCurrentUser());
                                        result.saveEventually();
                                    }
                                }
                            }
                        });
                    }
                }
            }


        });
    }

	private void getFragmentName() {
		// Fetches the CourseTeacher rows for this course in ascending "index" order and adds one
		// card per row to idGallery in that order.
		AVQuery<CourseTeacher> teacherQuery = CourseTeacher.getQuery(CourseTeacher.class);
		teacherQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		teacherQuery.orderByAscending("index");
		teacherQuery.whereEqualTo("livecourseid", liveCourse.getObjectId());
		teacherQuery.findInBackground(new FindCallback<CourseTeacher>() {
			@Override
			public void done(List<CourseTeacher> teachers, AVException e) {
				if (e == null) {
					if (teachers.size() > 0) {
						for (final CourseTeacher teacher : teachers) {
							View teacherView = inflater
									.inflate(R.layout.gallery_course_teacher_item, null);
                            final TextView teacherName = (TextView) teacherView.findViewById(R.id.tv_content);
							ImageView imageView = (ImageView) teacherView.findViewById(R.id.iv_head);
							// Each card is added before its image arrives, so gallery order
							// follows query order even if Glide finishes out of order. The name is
							// set only when the image is ready, so a card whose image never loads
							// stays without a name.
							idGallery.addView(teacherView);
                            Glide.with(activity).load(teacher.getTeacherimg()).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                   teacherName.setCompoundDrawables(null, fitDrawableBounds(resource), null, null);
                                    teacherName.setText(teacher.getTeachername());
                                }
                            });
						}
					} else {
						// With no teacher rows the gallery shows liveCourse.getTeachers() as plain
						// text with 20 pixels of top padding; on a query error nothing is added.
						TextView headView = new TextView(activity);
						headView.setText(liveCourse.getTeachers());
						headView.setPadding(0, 20, 0, 0);
						idGallery.addView(headView);
					}
				}
			}
		});
	}
    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are set here to the
     * drawable's minimum width and height; without them the loaded image would have empty bounds
     * and would not appear.
     */
    public Drawable fitDrawableBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
	/**
	 * Routes every link tapped in the page: true means the app handled it with an intent, false
	 * means the web view was told to load it itself.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		// 证书校验失败时取消加载
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
		}

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Branches test substrings anywhere in the URL, in order, so a link matching several
            // patterns takes the first; a URL containing both "kdkjzx.app" and "?kdvideo" opens
            // the help-desk LoginActivity.
            boolean result = true;
			if (url.contains("kdkjzx.app")) {
				TempConsts.title_kefu = "口袋会计咨询";
				Intent intent = new Intent(activity,LoginActivity.class);
				startActivity(intent);
			} else if(url.contains("item.taobao")||url.contains("detail.tmall")){
				// Product links open the external app's detail screen when its package is
				// installed, and otherwise load inside the web view.
				if(AppHelper.isPackageInstalled(activity, "com.taobao.taobao")){
					Intent intent= new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");

					startActivity(intent);
				}else{
				view.loadUrl(url);
                    result = false;
				}
			} else if (url.contains("?kdvideo")){
                // split drops trailing empty strings, so "a?kdvideo" and "a?kdvideo?" both give
                // "kdvideo" as the last element.
                String[] tags = url.split("\\?");
                pendingParam = tags[tags.length - 1];
                User user = User.getCurrentUser();
                if (user == null) {
                    Intent in = new Intent(activity, com.draremex.android.test.ui.account.LoginActivity.class);
                    startActivity(in);
                    // Set right after the login screen is launched; onResume reads it when this
                    // fragment comes back into view.
                    pendingAction = 2;
                }else {
                    openByIndex(pendingParam);
                }
            }else if (url.contains("?kdxinpin") ){
                // Unlike the neighbouring branches, this one opens the index immediately, without
                // checking for a signed-in user.
                String[] tags = url.split("\\?");
                pendingParam = tags[tags.length - 1];
                openByIndex(pendingParam);
            }else if (url.contains("?kdyhjf") || url.contains("?kdkhlx")){
                String[] tags = url.split("\\?");
                pendingParam = tags[tags.length - 1];
                User user = User.getCurrentUser();
                if (user == null){
                    Intent in = new Intent(activity, com.draremex.android.test.ui.account.LoginActivity.class);
                    startActivity(in);
                    pendingAction = 2;
                }else {
                    openByIndex(pendingParam);
                }
            } else {
				// Any URL matching none of the patterns stays inside the web view.
				view.loadUrl(url);
				result = false;
			}
            return result;
        }
	};

	/*webview加载html配置*/
	private void configureWebView(WebView webView) {
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 设置支持与js交互
		settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
		settings.setAllowFileAccess(true);//设置可以访问文件
		settings.setSupportZoom(false); // 不支持缩放
		settings.setBuiltInZoomControls(false); // 不启用内置的缩放控件
		settings.setDisplayZoomControls(false);//不显示缩放按钮
		settings.setUseWideViewPort(true);// 支持viewport
		settings.setSupportMultipleWindows(true); // 多窗口
		settings.setLoadWithOverviewMode(true); // 自适应屏幕
		settings.setAppCacheEnabled(true);// 启用应用缓存
		settings.setDatabaseEnabled(true);// 启用数据库
		settings.setDomStorageEnabled(true);//启用 DOM 存储 API
		settings.setGeolocationEnabled(true);//启用定位 （允许在该表页面使用定位）
		settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置应用缓存容量大小上限
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//插件按需加载
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染优先级设为高
		settings.setCacheMode(2);// 不使用缓存
	}
	/**按照index打开不同的功能*/
	private void openByIndex(String strIndex) {
        // "kdztsl" and "kdkhzy" open fixed screens with no network call; every other value,
        // including an unknown one, is looked up as a QrRule by its "index" column.
        if (strIndex.equals("kdztsl")){
            Intent in = new Intent(activity, YhjfActivity.class);
            in.putExtra("courseId", 1);
            in.putExtra("title", "会计基础");
            startActivity(in);
        }else if (strIndex.equals("kdkhzy")){
            startActivity(new Intent(activity, KhzyActivity.class));
        }else {
            final AVQuery<QrRule> query = QrRule.getQuery(QrRule.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            // These include calls fetch the referenced objects in the same query, down to the
            // course nested under livesubject that type 3 needs, so the switch reads them without
            // further requests.
            query.include("knowledge");
            query.include("chapter");
            query.include("livesubject");
            query.include("livesubject.liveCourse");
            query.whereEqualTo("index", strIndex);
            query.getFirstInBackground(new GetCallback() {
                @Override
                public void done(AVObject result, AVException e) {
                    handleQrRule((QrRule)result,e);
                }

                public void handleQrRule(QrRule result, AVException e) {
                    // A missing rule or a query error does nothing, and an unrecognised type
                    // reaches the empty default.
                    if (e == null && result != null) {
                        switch (result.getType()) {
                            // 知识点
                            case 0: {
                                // The knowledge point is also stored in AppState for the opened
                                // screen; only its objectId travels in the intent.
                                AppState.currentKnowledgePoint = result.getKnowledgepoint();
                                Intent intent = new Intent(activity, VideoDetail2Activity.class);
                                intent.putExtra("objectId", AppState.currentKnowledgePoint.getObjectId());
                                startActivity(intent);
                                break;
                            }
                            // 章节
                            case 1: {
                                Chapter chapter = result.getChapter();
                                Intent intent = new Intent(activity, KnowPointActivity.class);
                                intent.putExtra("data", chapter.getIndexId().intValue());
                                intent.putExtra("courseId", chapter.getParentId());
                                intent.putExtra("title", chapter.getContent());
                                startActivity(intent);
                                break;
                            }
                            // 全部视频
                            case 2: {
                                Intent in = new Intent(activity,VodAutoActivityForNew.class);
                                // Linked objects are passed to the next screen as their toString
                                // text rather than as parcelable objects.
                                in.putExtra("livesubject",result.getLivesubject().toString());
                                in.putExtra("yanzheng", true);
                                startActivity(in);
                                break;
                            }
                            // 直播课程
                            case 3: {
                                Intent in = new Intent(activity,LiveCourseDetailActivity.class);
                                // Type 3 goes one level deeper, to the course that owns the
                                // subject, and opens another instance of the host activity for
                                // that course.
                                in.putExtra("livecourse", result.getLivesubject().getLiveCourse().toString());
                                startActivity(in);
                                break;
                            }
                            // 直播课时
                            case 4: {
                                LiveSubject livesubject = result.getLivesubject();
                                Intent in = new Intent(activity,LiveAutoActivity3.class);
                                in.putExtra("yanzheng", true);
                                in.putExtra("livesubject", livesubject.toString());
                                startActivity(in);
                                break;
                            }
                            // 单个课程点播
                            case 5: {
                                Intent in = new Intent(activity,VodAutoActivityForIndex.class);
                                in.putExtra("livesubject",result.getLivesubject().toString());
                                startActivity(in);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            });
        }

    }


	/**
	 * Must be called before initListeners, which is where this content is loaded into the web
	 * view.
	 */
	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}
}
