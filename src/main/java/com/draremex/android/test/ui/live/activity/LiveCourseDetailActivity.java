/*
 * Shows one live course, read from a serialized object in the launching intent and refreshed by
 * background queries. The course's holiday discount value picks one of three footers, and a
 * per-user purchase count decides whether the pager offers schedule, introduction and ratings tabs
 * or schedule, homework and notice tabs. The header shows the next session with a countdown that
 * becomes a button opening the live player. EventBus events refresh the bought state after payment
 * and start an inline video whose fullscreen state drives orientation and player size. Fields such
 * as isBought are shared by these callbacks, so the last to finish decides what shows.
 */
package com.draremex.android.test.ui.live.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h.a.b.StatsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gensee.utils.DisplayMetricsUtil;
import com.draremex.android.test.R;
import com.draremex.android.test.a.Callback;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.DashUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.Holidaybuy;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.transaction.event.JsVideoEvent;
import com.draremex.android.test.transaction.event.RefeshBuyedEvent;
import com.draremex.android.test.ui.common.fragment.CourseRatedFragment;
import com.draremex.android.test.ui.common.fragment.WebFragmentForLive1;
import com.draremex.android.test.ui.live.fragment.LiveCourseNoticeFragment;
import com.draremex.android.test.ui.live.fragment.LiveHomeWorkFragment;
import com.draremex.android.test.ui.live.fragment.NewLiveCourseListFragmentForNew;
import com.draremex.android.test.ui.pay.PayDetailActivityForNew;
import com.draremex.android.test.view.JVideoPlayer;
import com.draremex.android.test.view.PagerSlidingTabStripForNew;
import com.draremex.android.test.view.dialog.DialogForBuySuccess;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Callback, whose two methods here switch orientation on fullscreen changes and leave
 * video playback; the activity registers itself with the video view in onJsVideoEvent.
 */
public class LiveCourseDetailActivity extends BaseTitleActivity implements Callback {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.teacther)
    TextView teacther;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.sum)
    TextView sum;
    @Bind(R.id.tabs)
    PagerSlidingTabStripForNew tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tv_price)
    TextView price;
    @Bind(R.id.djs)
    TextView djs;
    @Bind(R.id.lcount)
    TextView lcount;
    @Bind(R.id.ll_djs)
    LinearLayout llDjs;
    @Bind(R.id.ll_no_buy)
    LinearLayout llNoBuy;
    @Bind(R.id.buyed)
    TextView buyed;
    @Bind(R.id.ll_kecheng)
    LinearLayout llKecheng;
    @Bind(R.id.buy)
    TextView buy;
    @Bind(R.id.footer)
    RelativeLayout footer;
    @Bind(R.id.ll_no_buy1)
    LinearLayout llNoBuy1;
    @Bind(R.id.buyed2)
    TextView buyed2;
    @Bind(R.id.iv_eleven_discount)
    ImageView ivElevenDiscount;
    @Bind(R.id.tv_holiday_bg)
    TextView tvHolidayBg;
    @Bind(R.id.ll_whole_layout)
    RelativeLayout llWholeLayout;
    @Bind(R.id.videoview)
    JVideoPlayer videoview;
    @Bind(R.id.ll_no_buy_top)
    LinearLayout llNoBuyTop;
    @Bind(R.id.tv_yg)
    TextView tvYg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    /**
     * Serves two roles: it shows the countdown to today's live session and, once its text is the
     * live label, acts as the button that opens the live player.
     */
    @Bind(R.id.tv_djs)
    TextView tvDjs;
    /**
     * Parsed from the intent in initListeners; most later code, including the query callbacks,
     * dereferences it.
     */
    private LiveCourse liveCourse;
    //    下面是从上一个页面穿来的
    private String objectId = "";
    /**
     * Price in yuan, passed to the payment screen and printed after a ￥ sign; being a double, a
     * whole price prints with a trailing .0.
     */
    private double priceValue = 0.0;
    private String courseName = "";
    private String teachers = "";
    private String courseStart = "";
    private String courseEnd = "";
    private String courseContent;//课程简介
    /**
     * Starts from the intent's isbuy extra and is only raised to true later, by a positive
     * purchase count in checkBoughtState; nothing lowers it again.
     */
    private boolean isBought = false;//是否已经购买
    private boolean needFill = false;//是否需要填写资料
    /**
     * Initial pager tab taken from the course; ViewPager clamps an index outside the available
     * tabs to the nearest valid page.
     */
    private int pageIndex = 0;
    @Bind(R.id.footer1)
    RelativeLayout footer1;
    @Bind(R.id.buy2)
    TextView buy2;
    @Bind(R.id.djs1)
    TextView djs1;
    @Bind(R.id.lcount1)
    TextView lcount1;
    @Bind(R.id.ll_djs1)
    LinearLayout llDjs1;
    @Bind(R.id.footer2)
    RelativeLayout footer2;
    @Bind(R.id.ll_djs2)
    LinearLayout llDjs2;
    @Bind(R.id.lcount2)
    TextView lcount2;
    @Bind(R.id.tv_price1)
    TextView tvPrice1;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_price_yuan1)
    TextView tvPriceYuan1;
    @Bind(R.id.ll_no_buy2)
    LinearLayout llNoBuy2;
    @Bind(R.id.tv_price_yuan2)
    TextView tvPriceYuan2;
    @Bind(R.id.ll_buy_top)
    LinearLayout llBuyTop;
    /**
     * Alias for tvPriceYuan2, set in onCreate and written only by the value-3 promotion branch.
     */
    TextView titlePriceText;
    @Bind(R.id.tv_price_yuan)
    TextView tv_price_yuan;

    /**
     * Handed with the course id to the schedule fragment's loadData; stays 1 until the course is
     * parsed.
     */
    private int listType = 1;
    /**
     * These fragments are created once and reused by both tab sets; courseListFragment appears in
     * both, so rebuilding the adapter never replaces it.
     */
    NewLiveCourseListFragmentForNew courseListFragment = new NewLiveCourseListFragmentForNew();
    LiveCourseNoticeFragment noticeFragment = new LiveCourseNoticeFragment();
    WebFragmentForLive1 webFragment = new WebFragmentForLive1();
    CourseRatedFragment ratedFragment = new CourseRatedFragment();
    LiveHomeWorkFragment homeWorkFragment = new LiveHomeWorkFragment();
    /**
     * Expected to be 1, 2 or 3, selecting the plain, holiday or discount-image footer in
     * applyHolidayState; any other value leaves the footers as the layout declares them.
     */
    private int holidayDiscount;
    /**
     * Promotion texts copied from the Holidaybuy record in the value-3 branch and forwarded
     * unchanged by every buy button; for other discount values they stay empty.
     */
    private String redbagText = "";
    private String titlePrice = "";
    private String contentPrice = "";
    private String contentHoliday = "";
    private String finalPrice = "";
    private DisplayMetrics displayMetrics;
    /**
     * introduce is the URL loaded by the web introduction tab, while introduceBuy is the HTML
     * handed to the notice fragment.
     */
    private String introduce;
    private String introduceBuy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_course_detail);
        // Must follow setContentView, because every binding is required and would throw on a
        // layout that has not been inflated.
        ButterKnife.bind(this);
        // Lets the promotion code write the combined red-packet and price title through a separate
        // name while it lands in tvPriceYuan2.
        titlePriceText = tvPriceYuan2;
        // Records page-view analytics events with two trackers each time the activity is created.
        MobclickAgent.onEvent(getActivityContext(), "click315");
        StatsTracker.getInstance().onEvent(getActivityContext(), "直播课程详情页的展现次数");
        // Paired with unregister in onDestroy; without that pairing EventBus would keep delivering
        // purchase and video events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode the handler runs on the poster's thread and it changes views,
     * so RefeshBuyedEvent must be posted from the main thread. Type 1 reports a purchase and is
     * applied only when it names this course; type 2 re-runs the purchase query; other types are
     * ignored.
     */
    @Subscribe
    public void onBuyedRefresh(RefeshBuyedEvent event) {
        if (event.getType() == 1) {
            if (event.isbuy() && objectId.equals(event.getObjectid())) {
                // Passing 1 takes the bought branch of updateBoughtUi without a query; the success
                // dialog then gets the course name and whether the buyer must fill in details.
                updateBoughtUi(1);
                footer2.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                ivElevenDiscount.setVisibility(View.GONE);
                DialogForBuySuccess.getInstance().getDialog(getActivityContext(), courseName, needFill, liveCourse.getObjectId()).show();
            }
        } else if (event.getType() == 2) {
            checkBoughtState();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showLiveNoticeTitle();
        tb.setLeftImageButton(R.drawable.title_bar_close_back);
        tb.setTitle("课程详情");
        initTabs();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        String swap = intent.getStringExtra("livecourse");
        isBought = intent.getBooleanExtra("isbuy", false);
        try {
            liveCourse = (LiveCourse) LiveCourse.parseAVObject(swap);
            objectId = liveCourse.getObjectId();
            courseName = liveCourse.getName();
            tb.setTitle(courseName);
            teachers = liveCourse.getTeachers();
            courseStart = liveCourse.getCourse_start();
            courseEnd = liveCourse.getCourse_end();
            courseContent = liveCourse.getContent();
            listType = liveCourse.getListtype();
            holidayDiscount = liveCourse.getHolidaydiscout();
            // The stored price is divided by 100, so 9900 gives 99.0, shown as ￥99.0; intValue
            // drops any fraction of the stored number before the division.
            priceValue = liveCourse.getPrice().intValue() / 100.0;
            introduce = liveCourse.getIntroduce();
            introduceBuy = liveCourse.getIntroducebuy();
            needFill = liveCourse.getNeedfill();
            pageIndex = liveCourse.getPage();
            // Runs after the fields above are set because it starts queries whose callbacks read
            // objectId, priceValue and introduce.
            applyHolidayState(holidayDiscount);
            courseListFragment.loadData(objectId, listType);
            ratedFragment.setCourseId(liveCourse.getObjectId());
            noticeFragment.setLiveCourse(liveCourse);
            noticeFragment.setHtmlContent(introduceBuy);
            ratedFragment.setCourseActivity(this);
            noticeFragment.setActivity(this);
            courseListFragment.setCourseActivity(this);
            webFragment.setActivity(this);
            title.setText(courseName);
            teacther.setText("讲师：" + teachers);
            date.setText(DashUtils.replaceDashWithDot(courseStart + "-" + DashUtils.replaceDashWithDot(courseEnd)));
            content.setText(courseContent);
            tvTitle.setText(liveCourse.getName());
            // Until this query returns, tvTitle keeps the course name set just above.
            loadSubjectInfo(liveCourse.getObjectId());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLoggedIn(true)) {
                    Intent intent = new Intent(LiveCourseDetailActivity.this, PayDetailActivityForNew.class);
                    // The price goes as a double in yuan; the four promotion strings are empty
                    // unless the value-3 promotion record has loaded.
                    intent.putExtra("price", priceValue);
                    intent.putExtra("name", courseName);
                    intent.putExtra("objectid", objectId);
                    intent.putExtra("titleprice", titlePrice);
                    intent.putExtra("titleredbag", redbagText);
                    intent.putExtra("contentprice", contentPrice);
                    intent.putExtra("contentholiday", contentHoliday);
                    intent.putExtra("finalprice", finalPrice);
                    startActivity(intent);
                }
            }
        });
        ivElevenDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn(true)) {
                    Intent intent = new Intent(LiveCourseDetailActivity.this, PayDetailActivityForNew.class);
                    intent.putExtra("price", priceValue);
                    intent.putExtra("name", courseName);
                    intent.putExtra("objectid", objectId);
                    intent.putExtra("titleprice", titlePrice);
                    intent.putExtra("titleredbag", redbagText);
                    intent.putExtra("contentprice", contentPrice);
                    intent.putExtra("contentholiday", contentHoliday);
                    intent.putExtra("finalprice", finalPrice);
                    startActivity(intent);
                }
            }
        });
        buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLoggedIn(true)) {
                    Intent intent = new Intent(LiveCourseDetailActivity.this, PayDetailActivityForNew.class);
                    intent.putExtra("price", priceValue);
                    intent.putExtra("name", courseName);
                    intent.putExtra("objectid", objectId);
                    intent.putExtra("titleprice", titlePrice);
                    intent.putExtra("titleredbag", redbagText);
                    intent.putExtra("contentprice", contentPrice);
                    intent.putExtra("contentholiday", contentHoliday);
                    intent.putExtra("finalprice", finalPrice);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 根据是否全屏切换屏幕方向
     */
    @Override
    public void onSuccess2() {
        // The requested orientation follows the player's fullscreen flag, and
        // onConfigurationChanged then resizes the player for the new orientation.
        if (videoview.isFullScreen()) {
            setLandscape();
        } else {
            setPortrait();
        }
    }

    /**
     * 退出全屏或停止并隐藏视频
     */
    @Override
    public void onFailure2() {
        // Matches the back-key handling in onKeyDown: while fullscreen only setFull is called,
        // otherwise playback stops and the player is hidden; a hidden player is left alone.
        if (videoview.getVisibility() == View.VISIBLE) {
            if (videoview.isFullScreen()) {
                videoview.setFull();
            } else {
                videoview.stop();
                videoview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化选项卡
     */
    private void initTabs() {
        tabs.setShouldExpand(true);
        tabs.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL), Typeface.NORMAL);
        // Kept in a field, though only the two dimension conversions below use it.
        displayMetrics = getResources().getDisplayMetrics();
        tabs.setDividerColor(getResources().getColor(R.color.color_f0f0f0)); //分割线的颜色
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        // Converts 2 dp and 4 dp to pixels for the current density; at a density of 3.0 that gives
        // 6 and 12 pixels.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
        tabs.setUnderlineColor(getResources().getColor(R.color.color_f0f0f0));
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setIndicatorColor(getResources().getColor(R.color.color_02ab71));
        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setOnPageChangeListener(new TabPageChangeListener());
    }

    /**
     * Builds the not-bought tab set of schedule, web introduction and ratings; the adapter counts
     * pages from the titles, so the fragment list and titles must stay the same length.
     */
    private void setupIntroTabs(String introduce) {
        List<Fragment> fragments = new ArrayList<>();
        webFragment.setUrl(introduce);
        fragments.add(courseListFragment);
        fragments.add(webFragment);
        fragments.add(ratedFragment);
        String tiles[] = {"课程表", "课程介绍", "评价"};
        LiveCoursePagerAdapter adapter = new LiveCoursePagerAdapter(getSupportFragmentManager(), fragments, tiles);
        // With three pages and a limit of three, every fragment stays alive once created instead
        // of being destroyed when swiped away.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // 初始化第一个显示的Fragment
        pager.setCurrentItem(pageIndex);
    }

    private void setupBoughtTabs(String introduceBuy) {
        List<Fragment> fragments = new ArrayList<>();
        // The homework fragment only receives a paper number when the course has a non-empty one.
        if (!TextUtils.isEmpty(liveCourse.getPaperbianhao())) {
            homeWorkFragment.setPaperNo(liveCourse.getPaperbianhao());
        }
        // Reloads the schedule after updateBoughtUi has already marked that fragment bought, so it
        // can show the bought view.
        courseListFragment.loadData(objectId, listType);
        fragments.add(courseListFragment);
        fragments.add(homeWorkFragment);
        fragments.add(noticeFragment);
        String tiles[] = {"课程表", "课后作业", "课程须知"};
        LiveCoursePagerAdapter adapter = new LiveCoursePagerAdapter(getSupportFragmentManager(), fragments, tiles);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(3);
        tabs.setViewPager(pager);
        pager.setCurrentItem(pageIndex);
    }

    /**
     * 根据节日状态显示图层
     *
     * @param state
     */
    private void applyHolidayState(int state) {
        // Value 1 shows the plain footer and re-reads the course; 2 shows footer1 and 3 shows
        // footer2 with the discount image, both of which load the promotion record.
        switch (state) {
            case 1:
                ivElevenDiscount.setVisibility(View.GONE);
                footer2.setVisibility(View.GONE);
                footer1.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                loadLiveCourse();
                break;
            case 2:
                ivElevenDiscount.setVisibility(View.GONE);
                footer2.setVisibility(View.GONE);
                footer1.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                loadHolidayBuy();
                break;
            case 3:
                ivElevenDiscount.setVisibility(View.VISIBLE);
                footer2.setVisibility(View.VISIBLE);
                footer1.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                loadHolidayBuy();
                break;
        }
        // A bought flag from the intent skips the network check; otherwise the purchase count
        // query decides the layout. Both paths build a pager adapter, and the promotion callbacks
        // may build another.
        if (isBought) {
            ivElevenDiscount.setVisibility(View.GONE);
            updateBoughtUi(1);
        } else {
            checkBoughtState();
        }
    }

    /**
     * 载入节日销售状态的数据
     */
    private void loadHolidayBuy() {
        // Looks up the promotion record through the course's holiday pointer, so that pointer must
        // be present for values 2 and 3; NETWORK_ELSE_CACHE falls back to cached results when the
        // network request fails.
        AVQuery<Holidaybuy> query = LiveCourse.getQuery(Holidaybuy.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId", liveCourse.getHoliday().getObjectId());
        query.findInBackground(new FindCallback<Holidaybuy>() {
            @Override
            public void done(List<Holidaybuy> avObjects, AVException avException) {
                if (avException == null) {
                    // Only the first record is used; an error or empty result leaves the footer
                    // texts as laid out.
                    if (avObjects.size() > 0) {
                        Holidaybuy holidaybuy = avObjects.get(0);
                        switch (holidayDiscount) {
                            case 2:
                                // Value 2 shows the plain price, the promotion texts and a
                                // background image, and rebuilds the intro tabs only while the
                                // course is not known to be bought.
                                tvPrice1.setText("￥" + priceValue);
                                djs1.setText(holidaybuy.getTitleredbag());
                                lcount1.setText(holidaybuy.getContentholiday());
                                if (holidaybuy.getHolidayimg() != null) {
                                    Glide.with(getActivityContext()).load(holidaybuy.getHolidayimg().getUrl()).into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            if (resource != null)
                                                tvHolidayBg.setBackgroundDrawable(resource);
                                        }
                                    });
                                }
                                if (!isBought)
                                    setupIntroTabs(introduce);
                                break;
                            case 3:
                                // Value 3 strikes through the regular price, keeps the promotion
                                // strings for the buy buttons and labels buy2 with the final
                                // price, so a final price of 49 reads ￥49购买.
                                tvPrice2.setText("￥" + priceValue);
                                tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                redbagText = holidaybuy.getTitleredbag();
                                titlePrice = holidaybuy.getTitleprice();
                                contentHoliday = holidaybuy.getContentholiday();
                                finalPrice = holidaybuy.getFinalprice();
                                contentPrice = holidaybuy.getContentprice();
                                titlePriceText.setText(holidaybuy.getTitleredbag() + holidaybuy.getTitleprice());
                                lcount2.setText(holidaybuy.getContentholiday() + holidaybuy.getContentprice());
                                buy2.setText("￥" + holidaybuy.getFinalprice() + "购买");
                                if (holidaybuy.getHolidayimg() != null) {
                                    Glide.with(getActivityContext()).load(holidaybuy.getHolidayimg().getUrl()).into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            // The image is converted to a bitmap for the discount
                                            // image view.
                                            ivElevenDiscount.setImageBitmap(AppHelper.drawableToBitmap(resource));
                                        }
                                    });
                                }
                                // Runs the purchase query again after the promotion loads, so a
                                // bought course replaces this footer with the plain one.
                                checkBoughtState();
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据objectId获取课程数据
     */
    private void loadLiveCourse() {
        // Used only for discount value 1; it fetches the course by id and fills the header, seat
        // text and buy button from the server copy.
        AVQuery<LiveCourse> query = LiveCourse.getQuery(LiveCourse.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId", objectId);
        query.getFirstInBackground(new GetCallback() {

            @Override
            public void done(AVObject avObject, AVException avException) {
                handleCourse((LiveCourse) avObject, avException);
            }

            public void handleCourse(LiveCourse course, AVException avException) {
                if (avException == null) {
                    title.setText(course.getName());
                    teacther.setText("讲师：" + course.getTeachers());
                    date.setText(DashUtils.replaceDashWithDot(course.getCourse_start()) + "-" + DashUtils.replaceDashWithDot(course.getCourse_end()));
                    content.setText(course.getContent());
                    sum.setText(course.getNum());
                    // A level below 2 shows buyers as sum minus remaining count, e.g. sum 100 and
                    // count 37 gives 已有63学员购买; a higher level shows the remaining seats and counts
                    // down to the end date.
                    if (course.getLevel().intValue() < 2) {
                        djs.setVisibility(View.GONE);
                        int has = course.getSum().intValue() - course.getCount().intValue();
                        lcount.setText("已有" + has + "学员购买");
                    } else {
                        djs.setVisibility(View.VISIBLE);
                        lcount.setText("还剩" + course.getCount() + "席位");//还剩多少个
                        Date curDate = new Date();//获取当前时间
                        long diff = DateUtils.parseDate(course.getEndDate()).getTime() - curDate.getTime();
                        // When the end date has already passed the difference is negative, and
                        // CountDownTimer then calls onFinish at once, showing the ended text.
                        startCountdown(djs, diff);
                    }
                    long courseEndDate = DateUtils.parseDate(course.getEndDate()).getTime();
                    long curDate_ = new Date().getTime();
                    // The course counts as sold out when no seats remain or the current time is
                    // past the end date; the button then becomes unclickable and takes the
                    // sold-out style.
                    if (course.getCount().intValue() == 0 || (curDate_ > courseEndDate)) {
                        buy.setText("已售罄");
                        buy.setClickable(false);
                        buy.setBackgroundResource(R.drawable.sold_tv_corners_bg);
                    }
                    price.setText("￥" + priceValue);
                    // For this one course id the original price is shown struck through and the
                    // button is re-enabled, overriding the sold-out state set above.
                    if (objectId.equals("5770895b2e958a0078ef2ca6")) {
                        tv_price_yuan.setText("￥99");
                        tv_price_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price_yuan.setVisibility(View.VISIBLE);
                        buy.setText("购买");
                        buy.setClickable(true);
                        buy.setBackgroundResource(R.drawable.buy_tv_corners_bg);
                    }
                }
            }
        });
    }

    /**
     * 开始倒计时
     *
     * @param mTextView
     * @param lastTime
     */
    public void startCountdown(final TextView mTextView, long lastTime) {
        // Ticks every second from lastTime milliseconds and splits the remainder: 4,535,000 ms is
        // 4535 s, giving 1 hour, (4535 − 3600) / 60 = 15 minutes and 4535 − 3600 − 900 = 35
        // seconds, which the last branch prints as 1小时15分35秒结束.
        new CountDownTimer(lastTime, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division discards leftover milliseconds, so the display rounds down to
                // whole seconds.
                long hour = l / 1000 / 3600;
                long minute = (l / 1000 - 3600 * hour) / 60;
                long second = l / 1000 - 3600 * hour - 60 * minute;
                if (second < 10 && minute > 9) {
                    mTextView.setText(hour + "小时" + minute + "分0" + second + "秒结束");
                } else if (second < 10 && minute < 10) {
                    mTextView.setText(hour + "小时0" + minute + "分" + second + "秒结束");
                } else if (second < 10 && minute > 10) {
                    mTextView.setText(hour + "小时0" + minute + "分0" + second + "秒结束");
                } else {
                    mTextView.setText(hour + "小时" + minute + "分" + second + "秒结束");
                }
            }

            @Override
            public void onFinish() {
                mTextView.setText("已结束");
            }
        }.start();
    }

    private void checkBoughtState() {
        // Counts purchase rows for the current user and this course whose status is not 1; with no
        // user, or when the query fails, the page falls back to the not-bought layout.
        if (getOrCreateUser() != null) {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getOrCreateUser());
            query.whereNotEqualTo("status", 1);
            query.whereEqualTo("livecourseid", HavedLiveCourse.createWithoutData("objectId", objectId));
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int count, AVException e) {
                    if (e == null) {
                        // Only raises isBought; a zero count does not clear it, so once
                        // llWholeLayout is hidden it stays hidden.
                        if (count > 0)
                            isBought = true;
                        updateBoughtUi(count);
                    } else {
                        updateBoughtUi(0);
                    }

                }
            });
        } else {
            updateBoughtUi(0);
        }
    }

    private void updateBoughtUi(int count) {
        // A positive count swaps in the bought header and footer, marks the schedule fragment
        // bought and rebuilds the pager with the bought tabs; zero restores the not-bought header
        // and intro tabs. Each call replaces the adapter, which returns the pager to pageIndex.
        if (count > 0) {
            footer2.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
            llNoBuy.setVisibility(View.GONE);
            buyed.setVisibility(View.VISIBLE);
            ivElevenDiscount.setVisibility(View.GONE);
            courseListFragment.setBought(true);
            setupBoughtTabs("测试");
            llBuyTop.setVisibility(View.VISIBLE);
            llNoBuyTop.setVisibility(View.GONE);
            tvDjs.setVisibility(View.VISIBLE);
        } else {
            llBuyTop.setVisibility(View.GONE);
            llNoBuyTop.setVisibility(View.VISIBLE);
            llNoBuy.setVisibility(View.VISIBLE);
            buyed.setVisibility(View.GONE);
            setupIntroTabs(introduce);
            tvDjs.setVisibility(View.GONE);
        }
        // Hides the whole-page layout whenever isBought is set, independent of the count passed
        // in.
        if (isBought) {
            llWholeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because it changes the player's views; a URL arriving while a
     * video is already visible is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsVideoEvent(JsVideoEvent jsVideoEvent) {
        if (videoview.getVisibility() != View.VISIBLE) {
            // Registers this activity with the player before it is shown, laid out again and
            // started with the event's URL.
            videoview.setiVideoPlayer(this);
            videoview.requestLayout();
            videoview.setVisibility(View.VISIBLE);
            videoview.setUrl(jsVideoEvent.getUrl());
            videoview.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the video is visible, first leaving fullscreen and then stopping
        // and hiding the player; only with the player hidden does back reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && videoview.getVisibility() == View.VISIBLE) {
            if (videoview.isFullScreen()) {
                videoview.setFull();
            } else {
                videoview.stop();
                videoview.setVisibility(View.GONE);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void setPortrait() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setLandscape() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("set video");
        // Portrait leaves fullscreen and sizes the player to the display width by 200 dp;
        // landscape sets fullscreen, lets the window extend past its limits and stretches the
        // player to the whole display. The new params are RelativeLayout params, so the player
        // must sit in a RelativeLayout.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.debug("shuping");
            int flag = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            // Converts 200 dp to pixels, about 600 on a density of 3.0.
            int height = DisplayMetricsUtil.dip2px(LiveCourseDetailActivity.this, 200);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(flag, height);
            videoview.setLayoutParams(layoutParams);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            videoview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Finds the earliest session of this course dated today or later and fills the header from it;
     * the date filter compares strings, so stored dates must use the same sortable format that
     * DateUtils.formatDate produces.
     */
    private void loadSubjectInfo(String liveCourseid) {
        final String date = DateUtils.formatDate(new Date());
        AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("liveCourse", LiveCourse.createWithoutData("LiveCourse", liveCourseid));
        query.include("liveCourseid");
        query.whereGreaterThanOrEqualTo("date", date);
        query.orderByAscending("date");
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject avObject, AVException avException) {
                handleSubject((LiveSubject) avObject, avException);
            }

            public void handleSubject(LiveSubject subject, AVException avException) {
                if (avException == null) {
                    if (subject != null) {
                        tvTitle.setText(subject.getName());
                        tvTeacher.setText("讲师:" + subject.getTeacher());
                        // Takes the part of the time range before the first dash as the start, so
                        // a time such as 19:30-21:00 gives 19:30开始; a time without a dash makes
                        // substring throw.
                        String time = subject.getTime().substring(0, subject.getTime().indexOf("-")) + "开始";
                        // Only a session dated today gets a live-status check; a later date always
                        // shows the scheduled-date text.
                        if (date.equals(subject.getDate())) {
                            int state = LiveSubjectStatus.getLiveStatus(subject);
                            // A status below 2 counts down to today's start: a 19:30:00 start
                            // checked at 19:27:55 gives a difference of 125,000 ms. The subject is
                            // saved so the button can open the live player once the countdown
                            // ends.
                            if (state < 2) {//今日直播
                                tvYg.setText("今日直播:" + time);
                                Date curDate = new Date();//获取当前时间
                                String startTime = subject.getTime().substring(0, subject.getTime().indexOf("-"));
                                long diff = DateUtils.parseDateTime(subject.getDate() + " " + startTime + ":00").getTime() - curDate.getTime();
                                liveSubject = subject;
                                startLiveCountdown(tvDjs, diff);
                            } else if (state == 2) {//正在直播
                                tvYg.setText("正在直播");
                                tvDjs.setText("正在直播");
                                // onClickForLiving needs both this field and the "正在直播" text,
                                // which a countdown that reaches zero also sets.
                                liveSubject = subject;
                                tvDjs.setBackgroundResource(R.drawable.common_corners_bg_02ab71);
                            } else {//下一场
                                String fdate = DateUtils.formatMonthDay(DateUtils.parseDate(subject.getDate()));
                                // Rebuilds the month-day string around its first dash, so a value
                                // such as 03-15 prints as 03月15日直播: followed by the start time.
                                tvYg.setText(fdate.substring(0, fdate.indexOf("-")) + "月" + fdate.substring(fdate.indexOf("-") + 1, fdate.length()) + "日直播:" + time);
                            }
                        } else {//下一场
                            String fdate = DateUtils.formatMonthDay(DateUtils.parseDate(subject.getDate()));
                            tvYg.setText(fdate.substring(0, fdate.indexOf("-")) + "月" + fdate.substring(fdate.indexOf("-") + 1, fdate.length()) + "日直播:" + time);
                        }
                    } else {//无直播课程
                        // With no upcoming session the header shows the course summary, teachers,
                        // date range and count instead, and the countdown button is hidden.
                        tvTitle.setText(liveCourse.getContent());
                        tvTitle.setMaxLines(6);
                        String date = DashUtils.replaceDashWithDot(courseStart + "-" + DashUtils.replaceDashWithDot(courseEnd));
                        tvTeacher.setText("讲师：" + liveCourse.getTeachers() + "     " + date + "  " + liveCourse.getNum());
                        tvDjs.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Set only for today's sessions that are upcoming or live; onClickForLiving needs it to be
     * non-null.
     */
    private LiveSubject liveSubject = null;

    /**
     * 开始倒计时
     *
     * @param mTextView
     * @param lastTime
     */
    public void startLiveCountdown(final TextView mTextView, long lastTime) {
        // Pads each part to two digits and shows hours and minutes while at least an hour remains,
        // else minutes and seconds: 3,900,000 ms prints 01小时05分开始 and 125,000 ms prints 02分05秒开始.
        // onFinish sets the live text and background that onClickForLiving checks, and a
        // difference already at or below zero finishes at once.
        new CountDownTimer(lastTime, 1000) {
            @Override
            public void onTick(long l) {
                long hour = l / 1000 / 3600;
                long minute = (l / 1000 - 3600 * hour) / 60;
                long second = l / 1000 - 3600 * hour - 60 * minute;
                String sh = hour + "";
                String sm = minute + "";
                String s = second + "";
                if (hour < 10) sh = "0" + sh;
                if (minute < 10) sm = "0" + sm;
                if (second < 10) s = "0" + s;
                if (hour > 0) {
                    mTextView.setText(sh + "小时" + sm + "分开始");
                } else {
                    mTextView.setText(sm + "分" + s + "秒开始");
                }
            }

            @Override
            public void onFinish() {
                mTextView.setText("正在直播");
                tvDjs.setBackgroundResource(R.drawable.common_corners_bg_02ab71);
            }
        }.start();
    }

    @OnClick(R.id.tv_djs)
    protected void onClickForLiving() {
        // Opens the live player only when a session is saved and the button shows the live text,
        // so taps during the countdown do nothing; the subject travels as its string form under
        // livesubject.
        if (liveSubject != null && tvDjs.getText().equals("正在直播")) {
            Intent i = new Intent(getActivityContext(), LiveAutoActivity3.class);
            i.putExtra("livesubject", liveSubject.toString());
            startActivity(i);
        }
    }


    /**
     * Keeps the strip's highlighted tab and text styles in step with swipes; only page selection
     * matters here.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            tabs.setSelectedPosition(position);
            tabs.updateTabStyles();
        }
    }

    /**
     * Serves a fixed list of fragments with matching titles; getCount reads the titles, so both
     * lists must have the same length or getItem fails for the missing positions.
     */
    class LiveCoursePagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        String tiles[];

        public LiveCoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, String tiles[]) {
            super(fm);
            this.fragments = fragments;
            this.tiles = tiles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tiles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tiles[position];
        }
    }
}
