/*
 * Shows one community feed item passed in the launching intent and its comment thread, and lets a
 * signed-in user post new comments. The header view is inflated and bound in initData, then filled
 * from the feed in initListeners, which also starts the first comment fetch; initListeners depends
 * on the header views, so it must run after initData. Shared state is the comments list, the
 * nextPageUrl paging cursor and the local commentCount. Scrolling to the list's end uses that
 * cursor to append the next page, and a successful post inserts at the top. Links tapped in rich
 * content are routed by the WebViewClient to other screens, often through a QrRule lookup.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.easemob.easeui.widget.TempConsts;
import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CommunityDetailAdapter;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.QrRule;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.draremex.android.test.view.TitleBar;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.constants.ErrorCode;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.PostCommentResponse;
import com.umeng.comm.core.utils.CommonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.simcpux.DownloadGuard;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for a single feed item, its comments and a comment box, built on BaseTitleActivity.
 */
public class CommunityDetailActivity extends BaseTitleActivity {

    private ListView listView;

    private CommunityDetailAdapter adapter;
    /**
     * Replaced by the first fetch, appended to by paging and prepended to by a successful post;
     * every change is pushed to the adapter with setData.
     */
    private List<Comment> comments = new ArrayList<Comment>();

    private Context context;
    private TextView timeText;

    private FeedItem feedItem;

    private TextView commentCountText;
    private TextView viewCountText;

    /**
     * Starts from the feed's commentCount and goes up by one for each successful post, without
     * refetching the feed.
     */
    private int commentCount;
    private TextView contentText;

    private WebView contentWebView;

    private TextView titleText;
    private String urlParam = "";
    private EditText commentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_details);
        context = this;
    }

    @Override
    protected boolean shouldBindButterKnife() {
        // Returns false so the base class skips its own binding; ButterKnife.bind runs by hand
        // further down, after the header is attached.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated with no parent, so its children must be looked up on this view
        // and not on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.ti_feed_detail_header, null);
        listView = (ListView) findViewById(R.id.lv);
        tb = (TitleBar) findViewById(R.id.tb);
        timeText = (TextView) view.findViewById(R.id.tv_time);

        commentCountText = (TextView) view.findViewById(R.id.tv_forum_message);
        viewCountText = (TextView) view.findViewById(R.id.tv_view_times);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        contentWebView = (WebView) view.findViewById(R.id.webview_content);
        contentText = (TextView) view.findViewById(R.id.tv_content);

        commentInput = (EditText) findViewById(R.id.et_comment);
        TextView send = (TextView) findViewById(R.id.tv_post);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that DownloadGuard treats as too quick are dropped, so one press does not
                // send the same comment twice.
                if (!DownloadGuard.isFastClick()) {
                    onSuccess2();
                }
            }
        });

        contentWebView.setWebViewClient(webViewClient);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads more only when scrolling stops and the last adapter row is visible, and
                // only while a non-empty next-page URL is known.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == adapter.getCount() - 1) {
                    if (nextPageUrl != null && !nextPageUrl.equals("")) {
                        loadNextPageComments(nextPageUrl);
                    }
                }
            }

            private int lastVisibleIndex;

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // first + visibleCount - 1 is the last visible list position, which counts the
                // header, and the extra -1 turns it into an adapter index. With first=0 and five
                // rows visible, position 4 becomes adapter item 3.
                lastVisibleIndex = i + i1 - 1 - 1;
            }
        });
        // The header goes in before setAdapter, which older platform versions require.
        listView.addHeaderView(view);

        ButterKnife.bind(this);
        adapter = new CommunityDetailAdapter(this);
        listView.setAdapter(adapter);

        tb.setTitleTextColor(R.color.white);
        tb.setLeftImageButton(R.drawable.back);
        tb.setTitle("消息详情");
        tb.setbackcolor(R.color.color_02ab71);
        tb.hiddenArrow();

    }

    private void loadNextPageComments(String nextPageUrl) {
        Listeners.FetchListener<CommentResponse> fetchListener = new Listeners.FetchListener<CommentResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(CommentResponse response) {
                // Only appends while a cursor is still held, and then takes the server's next
                // cursor. Once the server sends null or an empty URL, the scroll check stops
                // asking for pages.
                if (CommunityDetailActivity.this.nextPageUrl != null && !CommunityDetailActivity.this.nextPageUrl.equals("")) {
                    CommunityDetailActivity.this.nextPageUrl = response.nextPageUrl;
                    comments.addAll(response.result);
                    adapter.setData(comments);
                }
            }
        };
        CommunityFactory.getCommSDK(getActivityContext()).fetchNextPageData(nextPageUrl, CommentResponse.class, fetchListener);
    }

    /**
     * Paging cursor: null until the first fetch returns, and a null or empty value means no
     * further pages.
     */
    private String nextPageUrl;

    private void fetchFeedComments2(String feedId) {
        CommunityFactory.getCommSDK(getActivityContext()).fetchFeedComments(feedId, new Listeners.SimpleFetchListener<CommentResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(CommentResponse response) {
                nextPageUrl = response.nextPageUrl;
                // The list is replaced with the SDK's result list, so later addAll and add calls
                // change that list.
                comments = response.result;
                adapter.setData(comments);
            }
        });

    }

    private void handleFeedId(String feedId) {

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The feed arrives as the "Feed" parcelable extra. Media type 0 shows plain text. Any
        // other value hides the text and renders rich_content as HTML in the WebView with no base
        // URL.
        feedItem = getIntent().getParcelableExtra("Feed");

        if (feedItem.media_type == 0) {
            contentText.setVisibility(View.VISIBLE);
            contentWebView.setVisibility(View.GONE);
            contentText.setText(feedItem.text);
        } else {
            contentText.setVisibility(View.GONE);
            contentWebView.setVisibility(View.VISIBLE);
            contentWebView.loadDataWithBaseURL(null, feedItem.rich_content, "text/html", "utf-8", null);
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // publishTime is a string of epoch milliseconds shown in the device time zone, so "0"
        // shows as 1970-01-01. Text that is not a number makes Long.parseLong throw.
        String date = format.format(new Date(Long.parseLong(feedItem.publishTime)));
        timeText.setText(date);

        String title = "";
        if (feedItem.title != null && !feedItem.title.equals("")) {
            // Everything from the first "##" on is cut off, so "Intro##tag" becomes "Intro". A
            // null or empty title leaves the view blank.
            if (feedItem.title.contains("##")) {
                title = feedItem.title.substring(0, feedItem.title.indexOf("##"));
            } else {
                title = feedItem.title;
            }
        }
        titleText.setText(title);
        // The view-count text shows the feed's forwardCount.
        viewCountText.setText(feedItem.forwardCount + "");
        commentCount = feedItem.commentCount;
        commentCountText.setText(commentCount + "");
        fetchFeedComments2(feedItem.id);
        // A share-analysis call with the platform name "kdkj" is sent every time this screen fills
        // in a feed.
        sendShareAnalysis(feedItem.id);
    }

    /**
     * Checks run in order. Without a community login and with no app user, the app login screen
     * opens. With an app user, a community login is started and the tap ends there, so the user
     * has to press send again. When logged in, empty text gives a prompt and anything else is
     * posted.
     */
    protected void onSuccess2() {
        if (!CommonUtils.isLogin(this)) {
            if (getOrCreateUser() == null) {
                openActivity(com.draremex.android.test.ui.account.LoginActivity.class);
            } else {
                Toast.makeText(this, "账号登录社区失败，请稍后再试", Toast.LENGTH_SHORT).show();
                onFailure2();
            }
        } else {
            if (commentInput.getText() == null || commentInput.getText().toString().equals("")) {
                Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            } else {
                postComment(commentInput.getText().toString());
            }
        }
    }


    /**
     * The comment carries only the feed id and text, and the SDK reply supplies the stored comment
     * that is shown.
     */
    private void postComment(String commentContent) {
        Comment comment = new Comment();
        comment.feedId = feedItem.id;
        comment.text = commentContent;
        Listeners.FetchListener<PostCommentResponse> fetchListener = new Listeners.FetchListener<PostCommentResponse>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(PostCommentResponse response) {
                // A null response, an error code or a missing comment all count as failure; the
                // input is kept so the user can retry.
                if (response == null || response.errCode != ErrorCode.NO_ERROR || response.getComment() == null) {
                    ToastUtils.show(CommunityDetailActivity.this, "发送失败，请稍后再试", Toast.LENGTH_SHORT);
                    return;
                }
                commentInput.setText("");
                // peekDecorView returns null before the window's decor exists, and in that case
                // hiding the keyboard is skipped.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                ToastUtils.show(CommunityDetailActivity.this, "已发送", Toast.LENGTH_SHORT);
                Comment comment = response.getComment();
                comments.add(0, comment);
                commentCount++;
                commentCountText.setText(commentCount + "");
                adapter.setData(comments);
                // Position 0 is the header, so the list scrolls back to the top with the new
                // comment just below it.
                listView.setSelection(0);
            }
        };
        CommunityFactory.getCommSDK(getActivityContext()).postCommentforResult(comment, fetchListener);
    }

    private void sendShareAnalysis(String feedId) {
        String platformName = "kdkj";
        CommunityFactory.getCommSDK(getActivityContext()).sendFeedShareAnalysis(feedId, platformName);
    }

    /**
     * Builds a community user from the app user's objectId and username, with the source set to
     * SINA. The login listener ignores the result, so the outcome only shows on the next send
     * attempt.
     */
    private void onFailure2() {
        CommunitySDK commSDK = CommunityFactory.getCommSDK(getActivityContext());
        CommUser commUser = new CommUser();
        commUser.id = getOrCreateUser().getObjectId();
        String name = getOrCreateUser().getUsername();
        // Names are cut to 19 characters, so a 25-character username keeps its first 19.
        if (name.length() > 19) {
            name = name.substring(0, 19);
        }
        commUser.name = name;
        commUser.source = Source.SINA;
        commSDK.loginToUmengServer(this, commUser, new LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int stCode, CommUser commUser) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts DownLoadEvent.BACK on the default EventBus so subscribers learn this screen has
        // closed.
        EventBus.getDefault().post(DownLoadEvent.BACK);
    }

    /**
     * Returns true when the link is handled here by opening another screen, and false after
     * loading the URL into the WebView itself. Branches are checked in order, so a URL matching an
     * earlier pattern never reaches a later one.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            boolean result = true;
            AppState.lastMessage = AppState.lastMessage;
            if (s.contains("kdkjzx.app")) {
                //联系客服
                TempConsts.title_kefu = "云帆学堂咨询";
                Intent intent = new Intent(getActivityContext(), LoginActivity.class);
                startActivity(intent);
            } else if (s.contains("item.taobao") || s.contains("detail.tmall")) {
                //跳转淘宝/天猫客户端
                if (AppHelper.isPackageInstalled(getActivityContext(), "com.taobao.taobao")) {
                    //淘宝客户端已安装,跳转打开宝贝页面
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    // Targets the Taobao app's detail activity by explicit class name, and is used
                    // only when that package is installed.
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                } else {
                    //未安装淘宝客户端,于webview中加载.
                    webView.loadUrl(s);
                    result = false;
                }
            } else if (s.contains("?kdvideo")) {
                String[] sss = s.split("\\?");
                urlParam = sss[sss.length - 1];
                handleRuleIndex(urlParam);
            } else if (s.contains("?kdyhjf") || s.contains("?kdkhlx")) {
                String[] sss = s.split("\\?");
                urlParam = sss[sss.length - 1];
                // These two link kinds need a signed-in app user; without one the login screen
                // opens and the link is dropped.
                if (User.getCurrentUser() == null) {
                    Intent intent = new Intent(CommunityDetailActivity.this, com.draremex.android.test.ui.account.LoginActivity.class);
                    startActivity(intent);
                } else {
                    handleRuleIndex(urlParam);
                }
            } else {
                webView.loadUrl(s);
                result = false;
            }
            return result;
        }
    };

    /**
     * Two fixed rules open screens directly. Any other rule is looked up as a QrRule whose index
     * matches. Every screen opened from here, except the login screen, finishes this activity.
     */
    private void handleRuleIndex(String rule) {
        if (rule.equals("kdztsl")) {
            //会计基础制定
            Intent intent = new Intent(this, YhjfActivity.class);
            intent.putExtra("courseId", 1);
            intent.putExtra("title", "会计基础");
            startActivity(intent);
            finish();
        } else if (rule.equals("kdkhzy")) {
            //客户资源
            startActivity(new Intent(this, KhzyActivity.class));
            finish();
        } else {
            // The include calls fetch the related knowledge point, chapter, live subject and its
            // live course with the rule, so the getters below return loaded objects. With
            // NETWORK_ELSE_CACHE a cached result is used when the network fails.
            AVQuery<QrRule> query = QrRule.getQuery(QrRule.class);
            // 先从网络获取，失败时使用缓存
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.include("knowledge");
            query.include("chapter");
            query.include("livesubject");
            query.include("livesubject.liveCourse");
            query.whereEqualTo("index", rule);
            query.getFirstInBackground(new GetCallback<QrRule>() {
                public void done(QrRule qrRule, AVException e) {
                    // An error or no matching rule ends the lookup without any message to the
                    // user.
                    if (e == null) {
                        if (qrRule != null) {
                            // Types 0, 2 and 4 need a signed-in user and open login otherwise.
                            // Types 1, 3 and 5 open their screen directly. Any other type does
                            // nothing.
                            switch (qrRule.getType()) {
                                case 0:
                                    if (User.getCurrentUser() == null) {
                                        Intent intent = new Intent(CommunityDetailActivity.this, com.draremex.android.test.ui.account.LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // The knowledge point is stored in AppState before the
                                        // video screen opens, and only its objectId goes in the
                                        // intent.
                                        AppState.currentKnowledgePoint = qrRule.getKnowledgepoint();
                                        Intent intent = new Intent(CommunityDetailActivity.this, VideoDetail2Activity.class);
                                        intent.putExtra("objectId", AppState.currentKnowledgePoint.getObjectId());
                                        startActivity(intent);
                                        finish();
                                    }
                                    break;
                                case 1:
                                    //跳章节
                                    Chapter chapter = qrRule.getChapter();
                                    Intent intent = new Intent(CommunityDetailActivity.this, KnowPointActivity.class);
                                    // The chapter's index id is passed as an int, together with
                                    // its parent id as the course id.
                                    intent.putExtra("data", chapter.getIndexId().intValue());
                                    intent.putExtra("courseId", chapter.getParentId());
                                    intent.putExtra("title", chapter.getContent());
                                    startActivity(intent);
                                    finish();
                                    break;
                                case 2:
                                    //精讲课跳转
                                    if (User.getCurrentUser() == null) {
                                        Intent intent2 = new Intent(CommunityDetailActivity.this, com.draremex.android.test.ui.account.LoginActivity.class);
                                        startActivity(intent2);
                                    } else {
                                        Intent intent2 = new Intent(CommunityDetailActivity.this, VodAutoActivityForNew.class);
                                        // The live subject is passed as its toString form, which
                                        // the receiving screen must be able to rebuild.
                                        intent2.putExtra("livesubject", qrRule.getLivesubject().toString());
                                        intent2.putExtra("yanzheng", true);
                                        startActivity(intent2);
                                        finish();
                                    }
                                    break;
                                case 3:
                                    //直播课跳转详情
                                    Intent intent3 = new Intent(CommunityDetailActivity.this, LiveCourseDetailActivity.class);
                                    // The linked live course is reached through the rule's live
                                    // subject, so a type 3 rule needs a live subject whose
                                    // liveCourse is set.
                                    intent3.putExtra("livecourse", qrRule.getLivesubject().getLiveCourse().toString());
                                    startActivity(intent3);
                                    finish();
                                    break;
                                case 4:

                                    if (User.getCurrentUser() == null) {
                                        Intent intent2 = new Intent(CommunityDetailActivity.this, com.draremex.android.test.ui.account.LoginActivity.class);
                                        startActivity(intent2);
                                    } else {
                                        LiveSubject livesubject4 = qrRule.getLivesubject();
                                        Intent intent4 = new Intent(CommunityDetailActivity.this, LiveAutoActivity3.class);
                                        intent4.putExtra("yanzheng", true);
                                        intent4.putExtra("livesubject", livesubject4.toString());
                                        startActivity(intent4);
                                        finish();
                                    }
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(CommunityDetailActivity.this, VodAutoActivityForIndex.class);
                                    intent5.putExtra("livesubject", qrRule.getLivesubject().toString());
                                    startActivity(intent5);
                                    finish();

                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, and the event is always passed on so
        // normal touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its bounds; any
     * other focused view, or none, gives false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int coords[] = {0, 0};
            v.getLocationInWindow(coords);
            int left = coords[0];
            int top = coords[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Touch and view positions are both measured from the window. With left=0, top=1000,
            // width 600 and height 100, a touch at y=950 is outside. The checks are strict, so a
            // touch exactly on the edge also counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击位置在输入框内，不隐藏软键盘
            } else {
                result = true;
            }
        }
        return result;
    }

    private void hideKeyboard(IBinder token) {
        // A null token, from a view not attached to a window, is ignored. HIDE_NOT_ALWAYS leaves a
        // keyboard the user opened on purpose on screen.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
