/*
 * Shows the result of a practice pass: right and wrong counts with a rate, a list of explanations
 * for either the wrongly answered questions or all questions, and a video player that floats over
 * the tapped list row. initListeners reads the intent extras and picks a path. For a just-finished
 * pass, the counts come from the intent, the report is saved and an ad is queried. Otherwise the
 * report is read from the local database, with the pass's questions downloaded first if the
 * preference flag shows they were never stored. Background tasks fill the shared lists and
 * currentSubjects, which playVideo indexes by row position. onScroll keeps the player aligned with
 * its anchor row and stops it once the row leaves the screen.
 */
package com.draremex.android.test.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.google.gson.GsonBuilder;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.StudyErrorJiexiAdapter;
import com.draremex.android.test.adapter.StudyJiexiAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivityForVideo;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.domain.AnswerRecord;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.StudyReport;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.TiAd;
import com.draremex.android.test.transaction.event.RefeshPassEvent;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.view.TitleBar;
import com.draremex.android.test.view.dialog.DialogForTiAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyReportActivity extends BaseTitleActivityForVideo
         implements AbsListView.OnScrollListener
        ,VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener
{
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.lookwrong_video)
    FrameLayout lookwrong_video;
    @Bind(R.id.studyreport_lv)
    ListView studyreport_lv;
    @Bind(R.id.studyreport_ll_title)
    LinearLayout studyreport_ll_title;
    @Bind(R.id.studyreport_tv_ctjx)
    TextView studyreport_tv_ctjx;
    @Bind(R.id.studyreport_tv_qbjx)
    TextView studyreport_tv_qbjx;
    @Bind(R.id.studyreport_view_qbjx)
    View studyreport_view_qbjx;
    @Bind(R.id.studyreport_view_ctjx)
    View studyreport_view_ctjx;
    @Bind(R.id.subject_bt_again)
    Button subject_bt_again;
    @Bind(R.id.studyreport_tv_rightknow)
    TextView studyreport_tv_rightknow;
    @Bind(R.id.studyreport_tv_errorknow)
    TextView studyreport_tv_errorknow;
    @Bind(R.id.studyreport_tv_rate)
    TextView studyreport_tv_rate;
    @Bind(R.id.studyreport_bt_gohome)
    Button studyreport_bt_gohome;
    @Bind(R.id.studyreport_rl_btns)
    RelativeLayout studyreport_rl_btns;
    @Bind(R.id.studyreport_ll_lvs)
    LinearLayout studyreport_ll_lvs;
    @Bind(R.id.studyreport_tv_pass)
    TextView studyreport_tv_pass;
    @Bind(R.id.studyreport_pb)
    ProgressBar studyreport_pb;
    @Bind(R.id.study_report_tv_pb)
    TextView study_report_tv_pb;
    @Bind(R.id.studyreport_tv_d)
    TextView studyreportTvD;
    @Bind(R.id.studyreport_tv_g)
    TextView studyreportTvG;
    @Bind(R.id.studyreport_ll_top)
    LinearLayout studyreportLlTop;
    @Bind(R.id.ll_pass)
    LinearLayout llPass;


    private VideoPlayerFragment videoFragment;

    /**
     * True when the screen opens right after answering. It decides whether the counts come from
     * the intent and whether onDestroy posts a refresh event.
     */
    private boolean isFirst;
    /**
     * Both ids default to -1 when the extra is absent. They key database lookups and server
     * queries, and together form the preference key, e.g. course 3 and pass 7 give "3passid7".
     */
    private Integer passId;
    private Integer courseId;
    /**
     * Overwritten from the "num" extra, which may be null; a null value hides the pass row.
     */
    private String stageNum = "1";
    private int pageIndex = 1;
    private int totalCount = 0;
    private int rightCount = 0;
    private int rate = 0;
    private int retryCount = 0;
    private int spareIndex = 0;
    private int doneCount = 0;

    private Context context;
    private boolean isFullScreen = false;
    private RecordDBController recordDb;
    private StudyReport studyReport;
    /**
     * errorSubjects is parallel to errorRecords, so index i holds the question for record i.
     * passRecords is parallel to passSubjects in the same way.
     */
    private List<Subject> errorSubjects = new ArrayList<Subject>();
    private List<Subject> passSubjects = new ArrayList<Subject>();
    /**
     * Points at whichever question list is currently shown; playVideo reads the tapped row's video
     * fields from it by position, so it must match the adapter on screen.
     */
    private List<Subject> currentSubjects = new ArrayList<Subject>();
    private List<DoRecord> errorRecords = new ArrayList<DoRecord>();
    private List<DoRecord> passRecords = new ArrayList<DoRecord>();
    private List<AnswerRecord> knowledgePoints = new ArrayList<AnswerRecord>();
    StudyJiexiAdapter jiexiAdapter;
    StudyReportActivity activity;
    private int screenHeight;
    /**
     * 0 only while the first row sits exactly at the list's top, otherwise 1. The touch listener
     * re-shows the title strip only when it is 0.
     */
    private int listTopState = 1;
    /**
     * Last top margin applied to the player container. onPortraitLayout restores it and
     * onKnowButtonClicked replays at it.
     */
    private int videoTopMargin = 0;
    /**
     * The list row the player follows. It stays null until the first playVideo, so onScroll leaves
     * the player alone before any video is tapped.
     */
    private View anchorView;
    private int touchDownY = 0;
    private int touchMoveY = 0;
    private Dialog dialog;
    private String paperTitle = "";
    private String category = "";
    private String meiriTime;
    private String isPass;
    private String rightTitle;
    /**
     * The row, position and next video kind from the last playVideo, kept so the player's button
     * can switch the same row to its other video.
     */
    private View clickedView;
    private int clickedIndex;
    private int videoType;

    /**
     * Sets the layout and binds the annotated fields through the generated binder; every field use
     * below depends on this having run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyreport);
        ButterKnife.bind( this );

    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Routes title bar callbacks such as onRightImageClick and onCenterTitleClick to this
        // activity.
        tb.setOnTitleListener( this );
    }

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Hides the title strip on an upward drag and shows it on a downward drag only while the
        // list is at its top. Returning false lets the list still scroll. Example: down at y 400,
        // move to 380 gives -20, so the strip hides and touchDownY becomes 0; later moves compare
        // against 0 and fall into the show branch.
        studyreport_lv.setOnTouchListener(new android.view.View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获得滑动开始时的坐标
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //获得滑动时的坐标
                        touchMoveY = (int) event.getY();
                        //判断滑动是否到达恰当的位置
                        int detal = touchMoveY - touchDownY;
                        if ((touchMoveY - touchDownY) < 0) {

                            studyreport_ll_title.setVisibility(View.GONE);
                            touchDownY = 0;
                        } else {
                            if (listTopState < 1) {
                                studyreport_ll_title.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        screenHeight = ScreenUtils.getScreenHeight(this);
        context = this;
        activity = this;
        // The player is sized from the same dimens used in portrait layout and reports prepare,
        // player and full-screen events to this activity. It is handed to the base class together
        // with its container before being placed into that container.
        videoFragment = new VideoPlayerFragment();
        videoFragment.setFullScreenListener(this);

        int sp_width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int sp_height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        videoFragment.setVideoWidth(sp_width);
        videoFragment.setVideoHeight(sp_height);
        videoFragment.setPrepareCallback(this);
        videoFragment.setPlayerListener(this);
        setVideoContainer(lookwrong_video);
        setPlayerFragment(videoFragment);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.lookwrong_video, videoFragment).commit();

        Intent intent = getIntent();
        isFirst = intent.getBooleanExtra("isfirst", false);
        passId = intent.getIntExtra("passId", -1);
        stageNum = intent.getStringExtra("num");
        paperTitle = intent.getStringExtra("title");
            category = intent.getStringExtra("category");
        // The three daily extras are read only when a non-empty category arrives.
        if (category!=null && !category.equals("")){

            meiriTime  = intent.getStringExtra("meiritime");
            isPass = intent.getStringExtra("ispass");
            rightTitle = intent.getStringExtra("righttitle");
        }

        // With no stage text the pass row is hidden. When the stage text contains the stage
        // marker, the two side labels are hidden and only the text itself is shown.
        if (stageNum == null) {
            llPass.setVisibility(View.GONE);
        } else {

            if (stageNum.contains("阶段")){
                studyreportTvD.setVisibility(View.GONE);
                studyreportTvG.setVisibility(View.GONE);
            }
            studyreport_tv_pass.setText("" + stageNum);
        }
        courseId = intent.getIntExtra("courseId", -1);
        studyreport_lv.setOnScrollListener(this);


        //若是刚做完试题，直接从intent里拿答题数据
        if (isFirst) {
            totalCount = intent.getIntExtra("allknow", 0);
            rightCount = intent.getIntExtra("rightknow", 0);
            rate = intent.getIntExtra("rate", 0);
            studyreport_tv_rightknow.setText(rightCount + "");
            int errors = totalCount - rightCount;
            studyreport_tv_errorknow.setText(errors + "");
            studyreport_tv_rate.setText(rate + "");

            studyreport_pb.setMax(totalCount);
            studyreport_pb.setProgress(rightCount);
            study_report_tv_pb.setText(rightCount + "/" + totalCount);
            SaveReportTask task = new SaveReportTask();
            task.execute(new Integer[]{});
            loadTiAd(rate);

            toggleOrientation();

            //不是刚做完
        } else {

            // The flag is set by LoadSubjectTask only after a non-empty download. Without it, the
            // questions are fetched first, and that task's onPostExecute starts LoadReportTask and
            // shows the wrong-question tab itself.
            boolean downloaded = PreferenceUtils.getInstance(getActivityContext()).getBoolean(courseId + "passid" + passId);
            if (downloaded) {
                LoadReportTask task = new LoadReportTask();
                task.execute(new Integer[]{});

                toggleOrientation();
            } else {
                showLoadingDialog();
                LoadSubjectTask task = new LoadSubjectTask();
                task.execute(new Integer[]{});
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle( R.string.study_report_title );
        tb.hiddenArrow();
        tb.setLeftImageButton( R.drawable.close_w );
        tb.setRightImageButton( R.drawable.share_w);
        tb.showRightImageButton();

    }

    /**
     * Requires jiexiAdapter to exist, which happens only once the all-questions list has been
     * shown through qbjxOnclick or LoadPassSubjectTask.
     */
    public int setPortrait() {
        return jiexiAdapter.getVideoPosition();
    }


    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        ShareUtils.shareSiteVideo(StudyReportActivity.this,  "","");
    }

    /**
     * Returns the player to its fixed dimens size, centred horizontally, and shows the title bar
     * and list again.
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        isFullScreen = false;
        //set video size
        int sp_width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int sp_height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                sp_width, sp_height);
        videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tb.setVisibility(View.VISIBLE);
        studyreport_lv.setVisibility(View.VISIBLE);
        lookwrong_video.setLayoutParams(videoParams);
        videoFragment.setFullScreen(false);
        // The layout params are set twice on purpose. The first call installs fresh params, and
        // the second restores the top margin last set by playVideo or onScroll, so the player
        // returns to its list row.
        RelativeLayout.LayoutParams rl_video_params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        rl_video_params.setMargins(0, videoTopMargin, 0, 0);
        lookwrong_video.setLayoutParams(rl_video_params);
    }

    /**
     * Hides the title bar and list, switches the window to full screen and stretches the player
     * container to the display's width and height.
     */
    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        isFullScreen = true;
        //set video size
        tb.setVisibility(View.GONE);
        studyreport_lv.setVisibility(View.GONE);
        WindowManager.LayoutParams attrs = getActivityContext().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivityContext().getWindow().setAttributes(attrs);
        getActivityContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int width = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                width, height);
        lookwrong_video.setLayoutParams(videoParams);
        videoFragment.setFullScreen(true);
        videoFragment.onVideoSizeChanged(width, height+10);
    }

    @Override
    public void onPrepareDone() {
    }

    @Override
    public void onFullScreenToggled() {
        super.onFullScreenToggled();

    }

    @Override
    public void onControlsHidden() {
    }

    @Override
    public void onPlayCompleted() {
    }

    /**
     * Replays the last tapped row with its other video kind. playVideo subtracts the frame top, so
     * adding rect.top here keeps the margin unchanged: with margin 300 and top 50, 350 is passed
     * and 350 - 50 = 300 is applied again.
     */
    @Override
    public void onKnowButtonClicked() {
        super.onKnowButtonClicked();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        playVideo(videoTopMargin + rect.top, clickedView, clickedIndex, videoType);
    }

    /**
     * Stops and hides the player, highlights the wrong-question tab, then reuses the cached error
     * lists if any exist or else loads them. Because emptiness is the cache test, a pass with no
     * error records is queried again on every tap.
     */
    @OnClick(R.id.studyreport_tv_ctjx)
    public void ctjxOnclick() {
        MobclickAgent.onEvent(getActivityContext(), "click33");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题结果页_解析_错题");

        videoFragment.reset();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        if (errorRecords.size() < 1) {
            LoadErrorRecordTask task = new LoadErrorRecordTask();
            task.execute(new Integer[]{});
        } else {
            StudyErrorJiexiAdapter errorJiexiAdapter = new StudyErrorJiexiAdapter(context, 1, errorSubjects, activity);
            studyreport_lv.setAdapter(errorJiexiAdapter);
            errorJiexiAdapter.setData(errorRecords);
            currentSubjects = errorSubjects;
        }
    }


    /**
     * Performs the same tab switch as ctjxOnclick, without the analytics events and without
     * resetting the player.
     */
    public void toggleOrientation() {
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        if (errorRecords.size() < 1) {
            LoadErrorRecordTask task = new LoadErrorRecordTask();
            task.execute(new Integer[]{});
        } else {
            StudyErrorJiexiAdapter errorJiexiAdapter = new StudyErrorJiexiAdapter(context, 1, errorSubjects, activity);
            studyreport_lv.setAdapter(errorJiexiAdapter);
            errorJiexiAdapter.setData(errorRecords);
            currentSubjects = errorSubjects;
        }
    }

    /**
     * Same pattern for the all-questions tab. The cache test is on passSubjects, and the adapter
     * takes the records while setData receives the questions.
     */
    @OnClick(R.id.studyreport_tv_qbjx)
    public void qbjxOnclick() {
        MobclickAgent.onEvent(getActivityContext(), "click34");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题结果页_解析_全部");

        videoFragment.reset();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_view_qbjx.setVisibility(View.VISIBLE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.INVISIBLE);
        if (passSubjects.size() < 1) {
            LoadPassSubjectTask task = new LoadPassSubjectTask();
            task.execute(new Integer[]{});
        } else {
            jiexiAdapter = new StudyJiexiAdapter(context, passRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(passSubjects);
            currentSubjects = passSubjects;
        }
    }

    /**
     * Opens the answering screen again for the same pass and course with isagain set, then removes
     * the transition animation and closes this report.
     */
    @OnClick(R.id.subject_bt_again)
    public void DoAgainEaxms() {
        MobclickAgent.onEvent(getActivityContext(), "click32");

        Intent intent = new Intent(StudyReportActivity.this, ExamDetailActivity.class);
        intent.putExtra("passId", passId);
        intent.putExtra("isagain", true);
        intent.putExtra("isPass", true);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", paperTitle);
        intent.putExtra("num", stageNum);
        startActivity(intent);

        getActivityContext().overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.studyreport_bt_gohome)
    public void OnClickGoHome() {
        MobclickAgent.onEvent(getActivityContext(), "click31");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题结果页_再做一次");

        finish();
    }

//初次加载题目时用
    class LoadSubjectTask extends AsyncTask<Integer, Integer, List<Subject>> {
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            try {
                LogUtils.debug("subject download");
                AVQuery<Subject> query = Subject.getQuery(Subject.class);
                query.whereEqualTo("passId", passId);
                query.whereEqualTo("courseId", courseId);
                includeSubjectFields(query);
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                List<Subject> results = query.orderByAscending("orderId").find();
                if (results.size() > 0) {
                    saveSubjects(results);
                    PreferenceUtils.getInstance(context).putBoolean(courseId + "passid" + passId, true);
                }
            } catch (AVException e) {
                e.printStackTrace();
            }


            passSubjects = recordDb.queryPassSubject(passId,courseId);
            for (int j = 0; j < passSubjects.size(); j++) {
                DoRecord record = recordDb.queryFirstDoRecord(passSubjects.get(j).getId());
                passRecords.add(record);
            }
            return passSubjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            LoadReportTask task = new LoadReportTask();
            task.execute(new Integer[]{});
            toggleOrientation();
        }

    }

    /**
     * Asks the query to return the listed pointer fields as full objects, so saveSubjects can read
     * their contents without extra fetches.
     */
    public void includeSubjectFields(AVQuery query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    /**
     * Stores only questions whose status is exactly 0; a null status is skipped. Pointer fields
     * are flattened into plain ids, names and urls. The knowledge video comes from the knowledge
     * point's own video, and the question video from the question's video.
     */
    public void saveSubjects(List<Subject> subjectsExcellent) {
        for (int i = 0; i < subjectsExcellent.size(); i++) {
            Subject subject = subjectsExcellent.get(i);
            if (subject.getStatus() != null && subject.getStatus() == 0) {
                subject.setId(subject.getObjectId());
                if (subject.getChapterId() != null) {
                    subject.setChaptername(subject.getChapterId().getContent());
                    subject.setChapterid(subject.getChapterId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null) {
                    subject.setKonwledgePointid(subject.getKonwledgePointId().getObjectId());
                }
                if (subject.getTestPaperId() != null) {
                    subject.setTestPaperid(subject.getTestPaperId().getObjectId());
                }
                subject.setSubjectscore(subject.getScore().intValue());
                if (subject.getSkill() != null) {
                    subject.setSkillobjectid(subject.getSkill().getObjectId());
                }
                if (subject.getLevel() != null) {
                    subject.setLevel_identity(subject.getLevel().getIdentity());
                }
                if (subject.getVideoId() != null) {
                    subject.setVideourlforSubject(subject.getVideoId().getUrl());
                    subject.setVideoidforSubject(subject.getVideoId().getObjectId());
                }

                if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                    subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                    subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                }
                recordDb.newOrUpdateSubject(subject);
            }
        }
    }

    /**
     * Reads the pass's questions and their first-attempt records from the local database only,
     * then shows them in the all-questions list.
     */
    class LoadPassSubjectTask extends AsyncTask<Integer, Integer, List<Subject>> {
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            passSubjects = recordDb.queryPassSubject(passId,courseId);
            for (int j = 0; j < passSubjects.size(); j++) {
                DoRecord record = recordDb.queryFirstDoRecord(passSubjects.get(j).getId());
                passRecords.add(record);
            }
            return passSubjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            super.onPostExecute(subjects);
            jiexiAdapter = new StudyJiexiAdapter(context, passRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(subjects);
            currentSubjects = subjects;
        }

    }

    /**
     * Loads the pass's answer records and looks up the question for each one, appending to
     * errorSubjects so positions line up with errorRecords. currentSubjects is switched before the
     * adapter is set.
     */
    class LoadErrorRecordTask extends AsyncTask<Integer, Integer, List<DoRecord>> {
        @Override
        protected List<DoRecord> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            errorRecords = recordDb.queryDoRecordsByPassAndCourseId(passId,courseId);
            for (int i = 0; i < errorRecords.size(); i++) {
                Subject subject = recordDb.querySubjecetById(errorRecords.get(i)
                        .getSubjectobjectid());
                errorSubjects.add(subject);
            }
            return errorRecords;
        }

        @Override
        protected void onPostExecute(List<DoRecord> records) {
            super.onPostExecute(records);
            currentSubjects = errorSubjects;
            StudyErrorJiexiAdapter jiexiAdapter = new StudyErrorJiexiAdapter(context, 1, errorSubjects, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(records);
        }

    }

    /**
     * Fills only the three count labels, and only when a stored report exists. The progress bar
     * and its label are not touched on this path.
     */
    class LoadReportTask extends AsyncTask<Integer, Integer, StudyReport> {
        @Override
        protected StudyReport doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            studyReport = recordDb.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            if (studyReport != null) {
                studyreport_tv_rightknow.setText("" + studyReport.getRightknow());
                studyreport_tv_errorknow.setText("" + studyReport.getErrorknow());
                studyreport_tv_rate.setText("" + studyReport.getRate());

            }
        }
    }

    class SaveReportTask extends AsyncTask<Integer, Integer, StudyReport> {
        @Override
        protected StudyReport doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            StudyReport studyReport = recordDb.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            super.onPostExecute(studyReport);
            if (studyReport == null) {
                studyReport = new StudyReport();
            }
            List<AnswerRecord> answers = new ArrayList<AnswerRecord>();
            List<DoRecord> doRecords = new ArrayList<DoRecord>();
            List<Subject> subject = recordDb.queryPassSubject(passId,courseId);
            for (int i = 0; i < subject.size(); i++) {
                DoRecord doRecord = recordDb.queryFirstDoRecord(subject.get(i).getId());
                doRecords.add(doRecord);
            }
            studyReport.setDorecord(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(doRecords));
            studyReport.setErrorknow(totalCount - rightCount);
            studyReport.setRate(rate);
            studyReport.setCourseId(courseId);
            studyReport.setRightknow(rightCount);
            studyReport.setPassId(passId);
            studyReport.setUserobjectid(CurrentUserUtils.getCurrentUserId());
            if (getOrCreateUser() != null) {
                studyReport.saveEventually();
            }
            recordDb.newOrUpdateStudyReport(studyReport);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * listTopState becomes 0 only when row 0 is visible and its top is at 0. Any other first row
     * hides the title strip.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (firstVisibleItem == 0) {

            View firstVisibleItemView = studyreport_lv.getChildAt(0);

            if (firstVisibleItemView != null) {

                if (firstVisibleItemView.getTop() == 0) {
                    listTopState = 0;
                } else {
                    listTopState = 1;
                }
            } else {
                listTopState = 1;
            }
        } else {
            studyreport_ll_title.setVisibility(View.GONE);
            listTopState = 1;
        }

        // While the player is shown, its top margin follows the anchor row. Example: the row at
        // screen y 620 with a frame top of 50 gives a margin of 570, which is also saved for
        // layout restores.
        if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {

            int[] listLocation = new int[2];
            anchorView.getLocationOnScreen(listLocation);
            int listX = listLocation[0];
            int listY = listLocation[1];

            Rect rect = new Rect();
            // 获取当前页面窗口的显示范围
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int contentViewTop = rect.top;
            int videoTop = listY - contentViewTop;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
            params.setMargins(0, videoTop, 0, 0);
            lookwrong_video.setLayoutParams(params);
            videoTopMargin = videoTop;

            // Stops and hides the player once the row is more than 100 px above the screen, or
            // lower than screenHeight - 100.
            if (listY < (-100)
                    || videoTop > (screenHeight-100)) {
                videoFragment.reset();
                lookwrong_video.setVisibility(View.GONE);
            }
        }

        // Whenever the container is hidden but an anchor exists, every scroll resets the player so
        // nothing keeps playing out of view.
        if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.GONE) {
            videoFragment.reset();
        }

    }

    /**
     * videoTop is a screen y; the frame top is subtracted to get the container margin. Flag 1
     * plays the question video and sets up the knowledge video as the next one; any other flag
     * does the reverse. position must be a valid index into currentSubjects.
     */
    public void playVideo(int videoTop, View view, int position, int flag) {
        videoFragment.reset();

        String url;
        String id;
        clickedView = view;
        clickedIndex = position;
        if (flag == 1) {
            url = currentSubjects.get(position).getVideourlforSubject();
            id = currentSubjects.get(position).getVideoidforSubject();
            videoFragment.setKnowButtonText("知识点视频");
            videoType = 2;
        } else {
            url = currentSubjects.get(position).getVideourlforKnowledge();
            id = currentSubjects.get(position).getVideoidforKnowledge();
            videoFragment.setKnowButtonText("解析视频");
            videoType = 1;
        }
        videoFragment.reset();
        clickedPosition = position;
        lookwrong_video.setVisibility(View.VISIBLE);

        anchorView = view;

        Rect rect = new Rect();
        // 获取当前页面窗口的显示范围
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int contentViewTop = videoTop - rect.top;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        params.setMargins(0, contentViewTop, 0, 0);
        lookwrong_video.setLayoutParams(params);
        videoTopMargin = contentViewTop;

        videoFragment.setVideoUrl(url,id);
        videoFragment.play();

    }

    private int clickedPosition = 0;

    /**
     * Maps the rate to an ad type: 70 or more gives 1, 40 to 69 gives 2, below 40 gives 3, so a
     * rate of 55 asks for type 2. Pass and course ids are matched as strings. A dialog is shown
     * only when there is no error, an ad with a picture was found and the activity is not
     * finishing; a missing link becomes an empty string.
     */
    private void loadTiAd(int rate) {
        int type;
        if (rate >= 70) {
            type = 1;
        } else if (rate >= 40) {
            type = 2;
        } else {
            type = 3;
        }
        AVQuery<TiAd> query = TiAd.getQuery(TiAd.class);
        query.whereEqualTo("passid", "" + passId);
        query.whereEqualTo("courseid", "" + courseId);
        query.whereNotEqualTo("status", -1);
        query.whereEqualTo("type", type);
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject avObject, AVException e) {
                onAdLoaded((TiAd)avObject, e);
            }

            public void onAdLoaded(TiAd tiAd, AVException e) {
                if (e == null && tiAd != null) {
                    AVFile pic = tiAd.getPic();
                    String url = tiAd.getUrl();
                    if (url == null) {
                        url = "";
                    }
                    if (pic != null && !isFinishing()) {
                        Dialog dialog = DialogForTiAd.getInstance().getDialog(getActivityContext(), pic.getUrl(), url);
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Posts the refresh event only when this screen followed a fresh attempt.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFirst) {
            EventBus.getDefault().post(new RefeshPassEvent(1, true));
        }
    }
}
