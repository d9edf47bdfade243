/*
 * Shows one knowledge point's video together with its A, B and C explanation blocks. It lets the
 * user step to the previous or next point, open a test, share, change the text size and switch
 * between day and night colours. The current point lives in AppState.currentKnowledgePoint and the
 * point list in KnowPointActivity.adapter; bindPointData turns the current point into player
 * settings and inflated blocks, and refreshCurrentPoint redoes this while keeping the font level
 * and night mode. The font level is AppState.STATE_ZERO and night mode is AppState.isPaused, both
 * shared beyond this screen. examCompleted decides the result returned on back and the value
 * onDestroy writes to AppState.isSyncing.
 */
package com.draremex.android.test.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.RenriRel.TiikuDataView;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseVideoActivityForAd;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragmentForAd;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.view.EnableScrollView;
import com.draremex.android.test.view.Pop.PopForMoreSetting;
import com.draremex.android.test.view.TouchLayout;
import com.draremex.android.test.view.VideoMask;
import com.umeng.analytics.MobclickAgent;

/**
 * Once registered in onVideoPlayerCreated and onViewReady, the player fragment, the scroll view
 * and the video mask call back into the methods further down.
 */
public class VideoDetailActivity extends BaseVideoActivityForAd implements VideoPlayerFragmentForAd.PreparedListener,
        VideoPlayerFragmentForAd.VideoStateListener, EnableScrollView.OnEventListener,VideoMask.OnMaskListener {

    @Bind(R.id.tv_know_title)
    TextView tv_know_title;
    @Bind(R.id.tv_do_exam)
    TextView tv_do_exam;
    @Bind(R.id.tv_next_know)
    TextView tv_next_know;
    @Bind(R.id.share_tip)
    TextView share_tip;
    @Bind(R.id.sl_root_box)
    EnableScrollView sl_root_box;
    @Bind(R.id.ll_know_box)
    TouchLayout ll_know_box;
    @Bind(R.id.ll_next_know)
    LinearLayout ll_next_know;
    @Bind(R.id.ll_video_root_box)
    LinearLayout ll_video_root_box;
    @Bind(R.id.ll_title_box)
    LinearLayout ll_title_box;
    @Bind(R.id.view_space)
    View viewSpace;
    /**
     * These three always point at the block most recently added by addKnowledgeParse, which is the
     * C block after a bind. Earlier blocks are reached only through ll_know_box's children.
     */
    private TextView parseTitleView;
    private TiikuDataView parseContentView;
    private LinearLayout parseLayout;

    /**
     * The point after the current one in the adapter, or null at the end of the list; null hides
     * the next-point row.
     */
    private KnowledgePoint nextPoint;
    /**
     * 0-based position of the current point in KnowPointActivity.adapter, read from the d2 extra
     * with -1 when it is absent.
     */
    private int pointIndex;

    private PopupWindow moreSettingPopup;
    @Bind(R.id.rl_test_layout)
    RelativeLayout rlTestLayout;
    @Bind(R.id.tv_knowledge_points)
    TextView tvKnowledgePoints;
    @Bind(R.id.view_points_line)
    View viewPointsLine;
    @Bind(R.id.ll_knowledge_points)
    LinearLayout llKnowledgePoints;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @Bind(R.id.iv_night_mode_more)
    ImageView ivNightModeMore;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id._v_cut_line_two)
    View VCutLineTwo;
    @Bind(R.id.iv_play_btn)
    ImageView ivPlayBtn;

    private boolean isNightMode;

    private String pointTitle;

    private DownloadManager downloadManager;

    private int initialPosition;

    /**
     * AppState.isPaused doubles as the night flag that refreshCurrentPoint checks after rebinding.
     * parseTitleView and parseContentView must already be set, so bindPointData has to have run
     * first. The loop then recolours every inflated block, each of which holds both parse views.
     */
    private void applyNightTheme() {
        AppState.isPaused = true;
        ll_title_box.setBackgroundResource(R.color.color_202523);
        tv_know_title.setTextColor(Color.parseColor("#888888"));
        rlTestLayout.setBackgroundResource(R.color.color_202523);
        tv_do_exam.setTextColor(Color.parseColor("#888888"));
        llKnowledgePoints.setBackgroundResource(R.color.color_202523);
        tvKnowledgePoints.setTextColor(Color.parseColor("#888888"));
        viewPointsLine.setBackgroundResource(R.color.color_146348);
        llBottomLayout.setBackgroundResource(R.color.color_202523);
        tv_next_know.setTextColor(Color.parseColor("#888888"));
        viewSpace.setBackgroundResource(R.color.color_333636);
        ll_know_box.setBackgroundResource(R.color.color_202523);
        sl_root_box.setBackgroundResource(R.color.color_202523);
        VCutLine.setBackgroundResource(R.color.black);
        VCutLineTwo.setBackgroundResource(R.color.black);
        parseTitleView.setBackgroundResource(R.color.color_202523);
        parseContentView.setBackgroundResource(R.color.color_202523);
        parseTitleView.setTextColor(Color.parseColor("#888888"));
        ivPlayBtn.setImageResource(R.drawable.know_night_icon);
        for (int i = 0; i < ll_know_box.getChildCount(); i++) {
            ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title).setBackgroundResource(R.color.color_202523);
            ((TextView) ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title)).setTextColor(Color.parseColor("#888888"));
            ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_content).setBackgroundResource(R.color.color_202523);
        }
        PopForMoreSetting.getInstance().ChangeSkinNight();
    }

    /**
     * Reverses applyNightTheme. The parse content background goes back to the know_parse_bg
     * drawable rather than a plain colour, and the latest block's views are reached by the loop
     * like all the others.
     */
    private void applyDayTheme() {
        AppState.isPaused = false;
        ll_title_box.setBackgroundResource(R.color.white);
        tv_know_title.setTextColor(Color.parseColor("#000000"));
        rlTestLayout.setBackgroundResource(R.color.white);
        tv_do_exam.setTextColor(Color.parseColor("#ffffff"));
        llKnowledgePoints.setBackgroundResource(R.color.white);
        tvKnowledgePoints.setTextColor(Color.parseColor("#000000"));
        viewPointsLine.setBackgroundResource(R.color.color_02ab71);
        llBottomLayout.setBackgroundResource(R.color.white);
        tv_next_know.setTextColor(Color.parseColor("#000000"));
        viewSpace.setBackgroundResource(R.color.color_f0f0f0);
        ll_know_box.setBackgroundResource(R.color.white);
        sl_root_box.setBackgroundResource(R.color.color_f0f0f0);
        VCutLine.setBackgroundResource(R.color.color_f0f0f0);
        VCutLineTwo.setBackgroundResource(R.color.color_f0f0f0);
        for (int i = 0; i < ll_know_box.getChildCount(); i++) {
            ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title).setBackgroundResource(R.color.white);
            ((TextView) ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title)).setTextColor(Color.parseColor("#000000"));
            ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_content).setBackgroundResource(R.drawable.know_parse_bg);
        }
        ivPlayBtn.setImageResource(R.drawable.know_icon);
        PopForMoreSetting.getInstance().ChangeSkinDay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the view set here, so it has to come after setContentView.
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        LogUtils.debug("activity onCreate");
    }

    @Override
    protected void initData(){
        super.initData();
        initMoreSettingPopup();
    }

    /**
     * In the order getPopupWindow receives them, the five listeners set font level 0, 1 and 2,
     * then night, then day. The font changes pass false, so each step is measured from the level
     * currently stored.
     */
    private void initMoreSettingPopup() {
        moreSettingPopup = PopForMoreSetting.getInstance().getPopupWindow(this,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 小
                        changeFontSize(0, false);
                        PopForMoreSetting.getInstance().ChangeFontMode();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 中
                        changeFontSize(1, false);
                        PopForMoreSetting.getInstance().ChangeFontMode();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 大
                        changeFontSize(2, false);
                        PopForMoreSetting.getInstance().ChangeFontMode();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 夜间
                        applyNightTheme();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 白天
                        applyDayTheme();
                    }
                });
    }

    /**
     * Moves text by whole steps of R.dimen.sp_4 in pixels, from the old level to size. With
     * onresume the views are taken as freshly built at level 0, so the step count is size itself;
     * otherwise it is size minus AppState.STATE_ZERO. For example, with level 2 stored and 0
     * chosen, the step count is -2, every affected text shrinks by two sp_4 steps, and 0 is
     * stored. An unchanged level returns before anything is stored.
     */
    private void changeFontSize(int size, boolean onresume) {
        float textSize = getResources().getDimension(R.dimen.sp_4);
        float sizeDiff;
        if (onresume) {
            sizeDiff = 0 + size;
            if (sizeDiff == 0)
                return;
        } else {
            sizeDiff = size - AppState.STATE_ZERO;
            if (sizeDiff == 0) {
                return;
            }
        }
        AppState.STATE_ZERO = size;
        adjustTextSize(tv_do_exam, sizeDiff * textSize);
        adjustTextSize(tvKnowledgePoints, sizeDiff * textSize);
        for (int i = 0; i < ll_know_box.getChildCount(); i++) {
            adjustTextSize(((TextView)ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_title)), sizeDiff * textSize);
            adjustTextSize(((TextView)ll_know_box.getChildAt(i).findViewById(R.id.tv_know_parse_content)), sizeDiff * textSize);

        }
    }

    public void adjustTextSize(TextView textView, float sizeDiff) {
        // getTextSize is in pixels, so setting the size in COMPLEX_UNIT_PX keeps the change
        // relative; a negative sizeDiff shrinks the text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() + sizeDiff);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("activity onResume");
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("activity onPause");
    }

    /**
     * Opens the exam for the current point with its id and course id. It also sets examCompleted,
     * so backing out later returns RESULT_OK.
     */
    @OnClick(R.id.tv_do_exam)
    public void tv_do_exam(View view) {
        MobclickAgent.onEvent(getActivityContext(), "click52");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_试题测验");
        Intent intent = new Intent(getActivityContext(), ExamDetailActivity.class);
        intent.putExtra("isVideo", true);
        intent.putExtra("isagain", true);
        intent.putExtra("knowledgePointId", AppState.currentKnowledgePoint.getObjectId());
        intent.putExtra("courseId", AppState.currentKnowledgePoint.getCourseId());
        openIntentNewTask(intent);
        examCompleted = true;
    }

    /**
     * Registers this activity for the player's prepared, state and mask callbacks, then places the
     * fragment into the _fl_video_box container.
     */
    @Override
    protected void onVideoPlayerCreated(VideoPlayerFragmentForAd fragment) {
        super.onVideoPlayerCreated(adPlayerFragment);
        adPlayerFragment.setPreparedListener(this);
        adPlayerFragment.setStateListener(this);
        adPlayerFragment.setMaskListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id._fl_video_box, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MobclickAgent.onEvent(getActivityContext(), "click50");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_返回");
        // The result is recorded before super handles the back key, so it is already in place
        // whenever the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does not finish the activity. It only sets RESULT_OK when examCompleted is true, leaving the
     * default RESULT_CANCELED otherwise.
     */
    private void finishWithResult() {
        if (examCompleted) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        showShareTip();
        downloadManager = DownloadService.getDownloadManager(getActivityContext());

        // Both extras default to -1 when missing. d2 becomes pointIndex, which the title shows
        // 1-based and which the stepping methods move.
        initialPosition = getIntent().getIntExtra("d1", -1);
        pointIndex = getIntent().getIntExtra("d2", -1);
        // bindPointData dereferences AppState.currentKnowledgePoint, so a point must be set before
        // this activity starts.
        bindPointData();

        if (sessionManager.shouldShowKnowPointGuide()) {
            openActivity(KnowPointGuideActivity.class);
            // Passing zero for both animations makes the guide appear over this screen without a
            // transition.
            getActivityContext().overridePendingTransition(0, 0);
        }

        // The views were just built at base size, so the stored level is applied with onresume
        // true, stepping up from level 0; level 0 needs no change.
        if (AppState.STATE_ZERO > 0) {
            changeFontSize(AppState.STATE_ZERO, true);
        }
    }

    private void showShareTip() {
        // This only ever makes the tip visible; when no reward is available, the visibility from
        // the layout stays.
        if (ShareUtils.canShareVideoReward(getActivityContext())) {
            share_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a current point there is nothing to bind. The old video is stopped before the new
     * one is loaded. The new parse blocks are built at level 0 in day colours, so the font level is
     * taken back to 0 and reapplied to them, and night mode is reapplied.
     */
    private void refreshCurrentPoint() {
        if (AppState.currentKnowledgePoint == null) {
            return;
        }
        adPlayerFragment.stopVideo();
        // Take stored level 2 as an example. Stepping to 0 shrinks tv_do_exam and
        // tvKnowledgePoints by two steps, and the rebind replaces the parse blocks with base-size
        // ones. Stepping back to 2 then grows everything by two steps, so the kept views end where
        // they began and the new blocks match them.
        int fontLevel = AppState.STATE_ZERO;
        changeFontSize(0, false);
        bindPointData();
        changeFontSize(fontLevel, false);
        if (AppState.isPaused) {
            applyNightTheme();
        }
    }

    @OnClick(R.id.iv_night_mode_more)
    public void iv_night_mode_more() {
        showPop(ll_title_box);
    }

    /**
     * Toggles the popup: a second tap dismisses it. Gravity.NO_GRAVITY makes the offsets absolute
     * screen coordinates, so the popup opens at the parent's right edge and 80 pixels below the
     * parent's top.
     */
    public void showPop(View parent) {
        moreSettingPopup.setFocusable(true);
        moreSettingPopup.update();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        if (moreSettingPopup.isShowing()) {
            moreSettingPopup.dismiss();
        } else {
            moreSettingPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth(), location[1] + 80);
        }
    }

    private void bindPointData() {
        // The title is the fixed prefix, the 1-based number and the point's content; pointIndex 2
        // shows number 3.
        pointTitle = "知识点" + (pointIndex + 1) + " " + AppState.currentKnowledgePoint.getContent();
        tv_know_title.setText(pointTitle);
        adPlayerFragment.setVideoTitle(pointTitle);
        adPlayerFragment.setBackVisible(true);
        tv_do_exam.setText("试题测验");

        // A downloaded copy wins and is played from its local path with no AV file. Otherwise the
        // online video is used: the ad image and ad video are set only when both are non-empty,
        // and the ad link and ad text likewise. With neither source, the player is loaded with
        // nulls.
        if (AppState.currentKnowledgePoint.getDownloadInfo() != null) {
            adPlayerFragment.loadVideoById(AppState.currentKnowledgePoint.getDownloadInfo().getPath(),
                    AppState.currentKnowledgePoint.getDownloadInfo().getObjectId());
            adPlayerFragment.setAvFile(null);
        } else if (AppState.currentKnowledgePoint.getVideoId() != null) {
            adPlayerFragment.loadVideoById(AppState.currentKnowledgePoint.getVideoId().getUrl(),
                    AppState.currentKnowledgePoint.getVideoId().getObjectId());
            adPlayerFragment.setAvFile(AppState.currentKnowledgePoint.getVideoId());
            if(!TextUtils.isEmpty(AppState.currentKnowledgePoint.getAdimg())
                    && !TextUtils.isEmpty(AppState.currentKnowledgePoint.getAdvideo())){
                adPlayerFragment.setAdImageUrl(AppState.currentKnowledgePoint.getAdimg());
                adPlayerFragment.setAdVideoUrl(AppState.currentKnowledgePoint.getAdvideo());
            }
            if(!TextUtils.isEmpty(AppState.currentKnowledgePoint.getAd())
                    && !TextUtils.isEmpty(AppState.currentKnowledgePoint.getAdcontent())){
                adPlayerFragment.setAdClickUrl(AppState.currentKnowledgePoint.getAd());
                adPlayerFragment.setAdContent(AppState.currentKnowledgePoint.getAdcontent());
            }
        } else {
            adPlayerFragment.loadVideoById(null, null);
        }
        // Both the block container and the player's point list are cleared first, so rebinding
        // replaces the A, B and C entries instead of appending to them.
        ll_know_box.removeAllViews();
        adPlayerFragment.clearKnowPoints();
        // 添加知识点解析
        addKnowledgeParse(AppState.currentKnowledgePoint.getPointA(),
                AppState.currentKnowledgePoint.getPointAAnalyse());
        adPlayerFragment.addKnowPoint(AppState.currentKnowledgePoint.getPointA(),
                AppState.currentKnowledgePoint.getPointAAnalyse());
        addKnowledgeParse(AppState.currentKnowledgePoint.getPointB(),
                AppState.currentKnowledgePoint.getPointBAnalyse());
        adPlayerFragment.addKnowPointAlt(AppState.currentKnowledgePoint.getPointB(),
                AppState.currentKnowledgePoint.getPointBAnalyse());
        addKnowledgeParse(AppState.currentKnowledgePoint.getPointC(),
                AppState.currentKnowledgePoint.getPointCAnalyse());
        adPlayerFragment.addKnowPointSecond(AppState.currentKnowledgePoint.getPointC(),
                AppState.currentKnowledgePoint.getPointCAnalyse());
        // 初始化下一个知识点
        updateNextPoint();
    }

    @OnClick(R.id.ll_next_know)
    public void ll_next_know(View view) {
        MobclickAgent.onEvent(getActivityContext(), "click55");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_下一要点");
        // nextPoint is non-null here because updateNextButton shows this row only when it is set.
        adPlayerFragment.setVideoTitle(nextPoint.getContent());
        goToNextPoint();
    }

    private boolean examCompleted;

    /**
     * Does nothing on the last point. updateNextButton first runs with the old nextPoint;
     * bindPointData inside refreshCurrentPoint then recomputes nextPoint and updates the row
     * again.
     */
    private void goToNextPoint() {
        int nextIndex = pointIndex + 1;
        if (nextIndex < KnowPointActivity.adapter.getCount()) {
            pointIndex = nextIndex;
            AppState.currentKnowledgePoint = KnowPointActivity.adapter.getItemAt(pointIndex);
            updateNextButton();
            refreshCurrentPoint();
        }
    }

    /**
     * With 5 points and pointIndex 4, nextIndex 5 is not below 5, so nextPoint becomes null and
     * the row is hidden.
     */
    private void updateNextPoint() {
        int nextIndex = pointIndex + 1;
        if (nextIndex < KnowPointActivity.adapter.getCount()) {
            nextPoint = KnowPointActivity.adapter.getItemAt(nextIndex);
        } else {
            nextPoint = null;
        }
        updateNextButton();
    }

    private void updateNextButton() {
        if (nextPoint == null) {
            // hide
            ll_next_know.setVisibility(View.GONE);
        } else {
            // show
            ll_next_know.setVisibility(View.VISIBLE);
            tv_next_know.setText(getString(R.string.next_know, nextPoint.getContent()));
        }
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5, so 5 px.
        return (int) (dp * scale + 0.5f);
    }

    private void addKnowledgeParse(String title, String content) {
        // Inflated without a parent so it can be added to ll_know_box at the end; the three fields
        // are overwritten on every call.
        View v = View.inflate(getActivityContext(), R.layout.layout_know_point, null);
        parseTitleView = (TextView) v.findViewById(R.id.tv_know_parse_title);
        parseLayout = (LinearLayout) v.findViewById(R.id.ll_layout);
        parseContentView = (TiikuDataView) v.findViewById(R.id.tv_know_parse_content);
        parseContentView.setMovementMethod(LinkMovementMethod.getInstance());

        parseContentView.setIsNotChange(true);
        parseContentView.setIsNotChange(true);
        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with zero-size UNSPECIFIED specs lets the content view take its unconstrained
        // size before the image limit is set.
        parseContentView.measure(w1, w2);
        // 图片最大宽度约为屏幕宽度的 5/6
        double max = 0.833 * ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // The limit is 0.833 of the display width, truncated, so a display 1080 px wide allows
        // images up to 899 px.
        parseContentView.setMaxImageWidth((int) max);
        parseContentView.setImageClickable(true);

        // An empty or null title or content hides that view. A point with no C text still gets a
        // block added, with its hidden views.
        if (TextUtils.isEmpty(title)) {
            parseTitleView.setVisibility(View.GONE);
        } else {
            parseTitleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            parseContentView.setVisibility(View.GONE);
        } else {
            parseContentView.setText(content);
        }
        ll_know_box.addView(v);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        sl_root_box.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The passed view is replaced by the sl_box view, and that view's parent is
                // allowed to intercept touches again. Returning false leaves the scroll view's own
                // touch handling in place.
                v = findViewById(R.id.sl_box);
                ViewParent parent = v.getParent();

                parent.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        sl_root_box.setOnEventListener(this);
    }

    /**
     * The next-point row is hidden in landscape; in portrait updateNextButton shows it only while
     * there is a next point.
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        updateNextButton();
    }

    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        ll_next_know.setVisibility(View.GONE);
    }

    @Override
    protected boolean hasVideoPlayer() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // examCompleted is published to other screens through AppState.isSyncing. The night flag
        // is cleared, so a later refreshCurrentPoint does not reapply night colours until night is
        // chosen again.
        super.onDestroy();
        AppState.isSyncing = examCompleted;
        AppState.isPaused = false;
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
    public void onReady() {
        examCompleted = true;
    }

    @OnClick(R.id.iv_share_video)
    public void iv_share_video(View view) {
        MobclickAgent.onEvent(getActivityContext(), "click51");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "视频页_分享");
        // The point's content is passed as the share text. showShareTip then checks the reward
        // condition again, which can only turn the tip on.
        ShareUtils.shareVideo(getActivityContext(), AppState.currentKnowledgePoint.getContent(), null);
        showShareTip();
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPrevious() {
        // Steps back one point; at index 0 nothing happens.
        goToPreviousPoint();
    }

    private void goToPreviousPoint() {
        // nextIndex here holds the lower index; the rest mirrors goToNextPoint.
        int nextIndex = pointIndex - 1;
        if (nextIndex >= 0) {
            pointIndex = nextIndex;
            AppState.currentKnowledgePoint = KnowPointActivity.adapter.getItemAt(pointIndex);
            updateNextButton();
            refreshCurrentPoint();
        }
    }

    @Override
    public void onNext() {
        goToNextPoint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public void onMaskTouchDown() {
        // Scrolling is off while a finger is on the video mask, so drags on the video do not move
        // the page; onMaskTouchUp turns it back on.
        sl_root_box.setEnableScroll(false);
    }

    @Override
    public void onMaskTouchUp() {
        sl_root_box.setEnableScroll(true);
    }
}
