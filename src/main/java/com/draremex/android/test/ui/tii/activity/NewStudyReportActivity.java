/*
 * Shows the result screen for one pass of a course: right and wrong counts, a rate, a progress
 * bar, a list of question explanations and one video player that floats over the list beside the
 * row that started it. At start-up, initListeners picks one of three paths from the intent and a
 * saved preference flag, and each path ends by opening the wrong-question tab. The AsyncTask inner
 * classes read or write the local record database off the UI thread, then fill the shared subject
 * and record lists and install adapters. Those lists are filled once and reused when tabs switch.
 * currentSubjects is set to the list whose adapter is shown so playVideoAt can index it by row
 * position. Touch and scroll callbacks keep the title strip and the floating video in step with
 * the list, and the orientation callbacks resize the same video container.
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

import com.h.a.b.StatsTracker;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.NewStudyErrorJiexiAdapter;
import com.draremex.android.test.adapter.NewStudyJiexiAdapter;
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

public class NewStudyReportActivity extends BaseTitleActivityForVideo implements AbsListView.OnScrollListener,
        VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener {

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

    /**
     * Kept so the inner task classes can reach the activity context; set in initListeners.
     */
    private Context context;

    private RecordDBController dbController;

    /**
     * videoType holds which video the know button opens next: 2 after a subject video has played,
     * 1 after a knowledge-point video. It is set by playVideoAt.
     */
    private int screenHeight, scrollTotal = 0, loadCount = 0, pageIndex = 0, videoType;

    /**
     * Filled by LoadWrongRecordsTask in the same order as wrongRecords, so index i of both lists
     * describes the same question.
     */
    private List<Subject> wrongSubjects = new ArrayList<Subject>();
    /**
     * Parallel to passRecords: passRecords.get(i) is the result of queryFirstDoRecord for
     * passSubjects.get(i).
     */
    private List<Subject> passSubjects = new ArrayList<Subject>();
    /**
     * Points at whichever subject list backs the adapter on screen; playVideoAt reads it by row
     * position, so it must match that adapter.
     */
    private List<Subject> currentSubjects = new ArrayList<Subject>();
    private List<DoRecord> wrongRecords = new ArrayList<DoRecord>();
    private List<DoRecord> passRecords = new ArrayList<DoRecord>();
    private List<AnswerRecord> examRecords = new ArrayList<AnswerRecord>();

    /**
     * passStage starts as "1" but is replaced by the "num" extra, which may be null.
     */
    private String testPaperId, paperId, passStage = "1";

    private Integer courseId, passId;
    /**
     * scrollStatus is 0 only when the list shows its first row flush with the top, otherwise 1.
     * videoTopMargin is the last top margin given to the video container, measured from the top of
     * the visible window frame.
     */
    private int allKnowCount = 0, rightKnowCount = 0, rate = 0, currentPage = 1,
            lastVideoPosition = 0, scrollStatus = 1, paperType, examTime, videoTopMargin = 0;
    /**
     * Touch positions used to hide or show the title strip while the list is dragged.
     */
    private int touchDownY = 0, touchMoveY = 0;

    /**
     * anchorView is the row the floating video follows while scrolling. clickedView and
     * clickedPosition keep the last played row so the know button can replay from it.
     */
    private View anchorView, clickedView;

    private boolean isFullScreen = false, isAgain;
    private boolean isFirst, isExamination;

    private int clickedPosition;
    private String title = "";

    VideoPlayerFragment videoFragment;

    private StudyReport studyReport;

    private Dialog dialog;
    NewStudyJiexiAdapter jiexiAdapter;
    /**
     * Self reference handed to adapters from inside the inner task classes, where this would refer
     * to the task.
     */
    NewStudyReportActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyreport);
        // Binding follows setContentView because every bound view is required and must already
        // exist in the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Listens without consuming events and only toggles the title strip's visibility based on
        // drag direction.
        studyreport_lv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchMoveY = (int) event.getY();
                        int i = touchMoveY - touchDownY;
                        // A finger moving up from its down point hides the title, for example down
                        // at 300 and move to 250 gives -50. touchDownY is then set to 0, so later
                        // moves in the same gesture compare against 0, fall into the else branch,
                        // and re-show the title only when the list sits at its top (scrollStatus
                        // 0).
                        if ((touchMoveY - touchDownY) < 0) {
                            // 向上滑动
                            studyreport_ll_title.setVisibility(View.GONE);
                            touchDownY = 0;
                        } else {
                            // 向下滑动
                            if (scrollStatus < 1) {
                                studyreport_ll_title.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false passes the event on to the ListView, so normal scrolling still
                // happens.
                return false;
            }
        });
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        screenHeight = ScreenUtils.getScreenHeight(this);
        context = this;
        activity = this;
        // One player fragment serves every row. It is sized from the exam_ac_sp dimensions and
        // placed in the lookwrong_video container, which later moves to sit beside the tapped row.
        videoFragment = new VideoPlayerFragment();
        videoFragment.setFullScreenListener(this);

        int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        videoFragment.setVideoWidth(videoWidth);
        videoFragment.setVideoHeight(videoHeight);
        videoFragment.setPrepareCallback(this);
        videoFragment.setPlayerListener(this);
        setVideoContainer(lookwrong_video);
        setPlayerFragment(videoFragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.lookwrong_video, videoFragment).commit();

        Intent intent = getIntent();
        isFirst = intent.getBooleanExtra("isfirst", false);
        // Defaults to -1 when the extra is absent. The same value keys database queries, the
        // preference flag and the ad query.
        passId = intent.getIntExtra("passId", -1);
        passStage = intent.getStringExtra("num");
        title = intent.getStringExtra("title");
        // The flag is written onto the intent before isExamination is read below, so that read
        // returns true.
        intent.putExtra("isExamination", true);
        courseId = intent.getIntExtra("courseId", -1);
        examTime = intent.getIntExtra("time", -1);
        testPaperId = intent.getStringExtra("testpaperid");
        paperId = intent.getStringExtra("paperid");
        paperType = intent.getIntExtra("paper_type", 1);
        title = intent.getStringExtra("title");
        isExamination = intent.getBooleanExtra("isExamination", false);
        isAgain = intent.getBooleanExtra("isagain", false);
        // A null "num" extra hides the whole pass row. A label containing 阶段 hides only the D and
        // G texts and keeps the label.
        if (passStage == null) {
            llPass.setVisibility(View.GONE);
        } else {
            if (passStage.contains("阶段")) {
                studyreportTvD.setVisibility(View.GONE);
                studyreportTvG.setVisibility(View.GONE);
            }
            studyreport_tv_pass.setText("" + passStage);
        }
        courseId = intent.getIntExtra("courseId", -1);
        studyreport_lv.setOnScrollListener(this);
        // On the first visit the counts come from the intent. For example, allknow 10 and
        // rightknow 7 show 3 wrong, a progress bar at 7 of max 10, and the text "7/10".
        if (isFirst) {
            allKnowCount = intent.getIntExtra("allknow", 0);
            rightKnowCount = intent.getIntExtra("rightknow", 0);
            rate = intent.getIntExtra("rate", 0);
            studyreport_tv_rightknow.setText("" + rightKnowCount);
            int errorCount = allKnowCount - rightKnowCount;
            studyreport_tv_errorknow.setText("" + errorCount);
            studyreport_tv_rate.setText("" + rate);

            studyreport_pb.setMax(allKnowCount);
            studyreport_pb.setProgress(rightKnowCount);
            study_report_tv_pb.setText(rightKnowCount + "/" + allKnowCount);
            // SaveReportTask stores these counts, loadAdForScore picks an ad from the rate, and
            // toggleOrientation opens the wrong-question tab.
            new SaveReportTask().execute(new Integer[0]);
            loadAdForScore(rate);
            toggleOrientation();
        } else {
            // The key joins course and pass ids, so courseId 3 and passId 12 give "3passid12".
            // LoadSubjectsTask sets it once subjects have been downloaded. When it is set, the
            // stored report is shown without downloading.
            if (PreferenceUtils.getInstance(getActivityContext()).getBoolean(courseId + "passid" + passId)) {
                new LoadReportTask().execute(new Integer[0]);
                toggleOrientation();
            } else {
                // Otherwise the subjects are downloaded first. The dialog is dismissed in
                // showSubjects when that task completes.
                showLoadingDialog();
                new LoadSubjectsTask().execute(new Integer[0]);
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // The left image is a close icon and the right one a share icon, handled by
        // onRightImageClick.
        tb.setTitle(R.string.study_report_title);
        tb.hiddenArrow();
        tb.setLeftImageButton(R.drawable.close_w);
        tb.setRightImageButton(R.drawable.share_w);
        tb.showRightImageButton();
    }

    /**
     * In the background, fetches the pass's subjects from the backend into the local database,
     * then reads passSubjects and passRecords back from the database. On the UI thread it then
     * dismisses the loading dialog, starts LoadReportTask and opens the wrong-question tab.
     */
    class LoadSubjectsTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask receives the array given to execute; every caller passes new
            // Integer[0], so this cast holds.
            return loadSubjects((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSubjects((List<Subject>) result);
        }

        protected List<Subject> loadSubjects(Integer... i) {
            dbController = RecordDBController.getInstance(context);
            try {
                LogUtils.debug("subject download");
                AVQuery<Subject> query = Subject.getQuery(Subject.class);
                query.whereEqualTo("passId", passId);
                query.whereEqualTo("courseId", courseId);
                includeSubjectFields(query);
                // NETWORK_ELSE_CACHE tries the network first and falls back to the query cache if
                // that fails.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                List<Subject> subjects = query.orderByAscending("orderId").find();
                // The flag is set only for a non-empty result, so an empty download is retried on
                // the next visit.
                if (subjects.size() > 0) {
                    saveSubjects(subjects);
                    PreferenceUtils.getInstance(context).putBoolean(String.valueOf(courseId) + "passid" + String.valueOf(passId), true);
                }
            } catch (AVException e) {
                // On a backend failure it still goes on to read whatever subjects the database
                // already holds.
                e.printStackTrace();
            }

            passSubjects = dbController.queryPassSubject(passId, courseId);
            // Builds passRecords in step with passSubjects, one record per subject in the same
            // order.
            for (int j = 0; j < passSubjects.size(); j++) {
                DoRecord doRecord = dbController.queryFirstDoRecord(passSubjects.get(j).getId());
                passRecords.add(doRecord);
            }
            return passSubjects;
        }

        protected void showSubjects(List<Subject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            new LoadReportTask().execute(new Integer[0]);
            toggleOrientation();
        }
    }

    /**
     * Looks up any stored report in the background. On the UI thread it fills that report with
     * this attempt's counts and the first record of each pass subject, then saves it locally and,
     * when there is a user, remotely.
     */
    class SaveReportTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadStudyReport((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            saveStudyReport((StudyReport) result);
        }

        protected StudyReport loadStudyReport(Integer... i) {
            dbController = RecordDBController.getInstance(context);
            StudyReport report = dbController.queryStudyReportById(passId, courseId);
            return report;
        }

        protected void saveStudyReport(StudyReport result) {
            super.onPostExecute(result);
            StudyReport report = result;
            // With no stored report for this pass and course, a fresh one is filled in instead.
            if (report == null) {
                report = new StudyReport();
            }
            List<DoRecord> records = new ArrayList<DoRecord>();
            List<DoRecord> list = new ArrayList<DoRecord>();
            List<Subject> subjects = dbController.queryPassSubject(passId, courseId);
            for (int j = 0; j < subjects.size(); j++) {
                DoRecord record = dbController.queryFirstDoRecord(subjects.get(j).getId());
                records.add(record);
            }

            // Only fields marked with @Expose are written into the JSON record list.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            report.setDorecord(gson.toJson(records));
            // Stores the same wrong count shown on screen, allKnowCount - rightKnowCount.
            report.setErrorknow(allKnowCount - rightKnowCount);
            report.setRate(rate);
            report.setCourseId(courseId);
            report.setRightknow(rightKnowCount);
            report.setPassId(passId);
            report.setUserobjectid(CurrentUserUtils.getCurrentUserId());
            // saveEventually queues the remote save so it can complete later when the network is
            // available; it is skipped without a user.
            if (getOrCreateUser() != null) {
                report.saveEventually();
            }
            // The local copy is written whether or not a user exists, so LoadReportTask can read
            // it on later visits.
            dbController.newOrUpdateStudyReport(report);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Tracks whether the list is at its very top, for the touch listener, and moves the floating
     * video with its row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollStatus becomes 0 only when the first row is visible and its top is exactly 0. Any
        // other position hides the title strip or sets 1.
        if (firstVisibleItem == 0) {
            View topChildView = studyreport_lv.getChildAt(0);
            if (topChildView != null) {
                int top = topChildView.getTop();
                if (top == 0) {
                    scrollStatus = 0;
                } else {
                    scrollStatus = 1;
                }
            } else {
                scrollStatus = 1;
            }
        } else {
            studyreport_ll_title.setVisibility(View.GONE);
            scrollStatus = 1;
        }

        // Pins the video to the anchor row. If the row is at screen y 400 and the visible frame
        // starts at 50, the container's top margin becomes 350.
        if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);

            int x = location[0];
            int y = location[1];

            final Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int videoTop = y - rect.top;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
            lp.setMargins(0, videoTop, 0, 0);
            lookwrong_video.setLayoutParams(lp);

            videoTopMargin = videoTop;
            // Once the row goes more than 100 px above the screen, or the margin comes within 100
            // px of the screen bottom, playback is reset and the video is hidden.
            if (y < -100 || videoTop > screenHeight - 100) {
                videoFragment.reset();
                lookwrong_video.setVisibility(View.GONE);
            }
        }

        // After the video has been hidden, every further scroll resets the player again while an
        // anchor row is still set.
        if (anchorView != null && videoFragment != null && lookwrong_video.getVisibility() == View.GONE) {
            videoFragment.reset();
        }
    }

    /**
     * Logs two analytics events, stops any playing video, highlights the wrong-question tab and
     * shows its list.
     */
    @OnClick(R.id.studyreport_tv_ctjx)
    public void ctjxOnclick() {
        MobclickAgent.onEvent(getActivityContext(), "click33");
        StatsTracker.getInstance().onEvent(getActivityContext(), "做题结果页_解析_错题");
        videoFragment.reset();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        // The records are loaded only once. An empty result reruns the task on each tap, but adds
        // nothing.
        if (wrongRecords.size() < 1) {
            new LoadWrongRecordsTask().execute(new Integer[0]);
        } else {
            NewStudyErrorJiexiAdapter adapter = new NewStudyErrorJiexiAdapter(context, 1, wrongSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setData(wrongRecords);
            currentSubjects = wrongSubjects;
        }

    }

    /**
     * Does the same tab switch as ctjxOnclick without the analytics events or player reset. It is
     * called at the end of each start-up path.
     */
    public void toggleOrientation() {
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.VISIBLE);
        studyreport_view_qbjx.setVisibility(View.INVISIBLE);
        if (wrongRecords.size() < 1) {
            new LoadWrongRecordsTask().execute(new Integer[0]);
        } else {
            NewStudyErrorJiexiAdapter adapter = new NewStudyErrorJiexiAdapter(context, 1, wrongSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setData(wrongRecords);
            currentSubjects = wrongSubjects;
        }
    }


    /**
     * Logs two analytics events, stops any playing video, highlights the all-questions tab and
     * shows every subject of the pass.
     */
    @OnClick(R.id.studyreport_tv_qbjx)
    public void qbjxOnclick() {
        MobclickAgent.onEvent(getActivityContext(), "click34");
        StatsTracker.getInstance().onEvent(getActivityContext(), "做题结果页_解析_全部");
        videoFragment.reset();
        lookwrong_video.setVisibility(View.GONE);
        studyreport_tv_qbjx.setTextColor(getResources().getColor(R.color.color_02ab71));
        studyreport_view_qbjx.setVisibility(View.VISIBLE);
        studyreport_tv_ctjx.setTextColor(getResources().getColor(R.color.black));
        studyreport_view_ctjx.setVisibility(View.INVISIBLE);
        // When LoadSubjectsTask has already filled passSubjects at start-up, its lists are reused
        // here without another query.
        if (passSubjects.size() < 1) {
            new LoadPassSubjectsTask().execute(new Integer[0]);
        } else {
            jiexiAdapter = new NewStudyJiexiAdapter(context, passRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(passSubjects);
            currentSubjects = passSubjects;
        }

    }

    /**
     * Reads this pass's answer records in the background and looks up the subject of each one,
     * then shows them with the wrong-question adapter.
     */
    class LoadWrongRecordsTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadWrongRecords((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showWrongRecords((List<DoRecord>) result);
        }

        protected List<DoRecord> loadWrongRecords(Integer... i) {
            dbController = RecordDBController.getInstance(context);
            // Replaces wrongRecords and appends to wrongSubjects, so the two lists stay parallel
            // only because this runs while wrongSubjects is still empty.
            wrongRecords = dbController.queryDoRecordsByPassAndCourseId(passId, courseId);
            for (int j = 0; j < wrongRecords.size(); j++) {
                Subject subject = dbController.querySubjecetById(wrongRecords.get(j)
                        .getSubjectobjectid());
                wrongSubjects.add(subject);
            }
            return wrongRecords;
        }

        protected void showWrongRecords(List<DoRecord> records) {
            super.onPostExecute(records);
            // Set before the adapter is installed, so a tap on a row indexes the list now shown.
            currentSubjects = wrongSubjects;
            NewStudyErrorJiexiAdapter adapter = new NewStudyErrorJiexiAdapter(context, 1, wrongSubjects, activity);
            studyreport_lv.setAdapter(adapter);
            adapter.setData(records);
        }
    }

    /**
     * Reads every subject of the pass and the first record of each in the background, then shows
     * them with the all-questions adapter.
     */
    class LoadPassSubjectsTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadPassSubjects((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showPassSubjects((List<Subject>) result);
        }

        protected List<Subject> loadPassSubjects(Integer... i) {
            dbController = RecordDBController.getInstance(context);
            // The result is parallel to the records appended below in the same order.
            passSubjects = dbController.queryPassSubject(passId, courseId);
            for (int j = 0; j < passSubjects.size(); j++) {
                DoRecord doRecord = dbController.queryFirstDoRecord(passSubjects.get(j).getId());
                passRecords.add(doRecord);
            }
            return passSubjects;
        }

        protected void showPassSubjects(List<Subject> subjects) {
            super.onPostExecute(subjects);
            jiexiAdapter = new NewStudyJiexiAdapter(context, passRecords, activity);
            studyreport_lv.setAdapter(jiexiAdapter);
            jiexiAdapter.setData(subjects);
            currentSubjects = subjects;
        }
    }

    /**
     * Removes this paper's stored report and answer records, then opens the answer screen in
     * repeat mode with the same paper, course, type, time and title. Finishing this activity means
     * back does not return here.
     */
    @OnClick(R.id.subject_bt_again)
    public void DoAgainEaxms() {
        MobclickAgent.onEvent(getActivityContext(), "click32");
        StatsTracker.getInstance().onEvent(getActivityContext(), "做题结果页_再做一次");
        dbController.deleteExamReport(testPaperId);
        dbController.deleteDoRecord(testPaperId);
        Intent toAnswerCard = new Intent(this, ExamDetailActivityForKhzy.class);
        toAnswerCard.putExtra("courseId", courseId);
        toAnswerCard.putExtra("paperid", paperId);
        toAnswerCard.putExtra("testpaperid", testPaperId);
        toAnswerCard.putExtra("paper_type", paperType);
        toAnswerCard.putExtra("isagain", true);
        toAnswerCard.putExtra("isExamination", true);
        toAnswerCard.putExtra("time", examTime);
        toAnswerCard.putExtra("title", title);
        startActivity(toAnswerCard);
        finish();
    }

    @OnClick(R.id.studyreport_bt_gohome)
    public void OnClickGoHome() {
        MobclickAgent.onEvent(getActivityContext(), "click31");
        // Logs two analytics events, then closes the screen.
        StatsTracker.getInstance().onEvent(getActivityContext(), "做题结果页_再做一次");
        finish();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        tb.setOnTitleListener(this);
    }

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
    }

    /**
     * Returns the video position held by the all-questions adapter, which qbjxOnclick or
     * LoadPassSubjectsTask creates.
     */
    public int setPortrait() {
        return jiexiAdapter.getVideoPosition();
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        ShareUtils.shareSiteVideo(this, "", "");
    }

    /**
     * Returns the video to its fixed, centred size and brings back the title bar and list that
     * landscape mode hid.
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        isFullScreen = false;
        int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        tb.setVisibility(View.VISIBLE);

        studyreport_lv.setVisibility(View.VISIBLE);

        lookwrong_video.setLayoutParams(lp);

        videoFragment.setFullScreen(false);

        // Re-applies the last top margin so the video returns beside its row rather than at the
        // top of the container.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();

        layoutParams.setMargins(0, videoTopMargin, 0, 0);
        lookwrong_video.setLayoutParams(layoutParams);
    }

    @Override
    public void onPrepareDone() {

    }

    /**
     * Makes the window full screen, hides the title bar and list, and stretches the video
     * container to the display's width and height.
     */
    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        isFullScreen = true;

        tb.setVisibility(View.GONE);
        studyreport_lv.setVisibility(View.GONE);

        WindowManager.LayoutParams params = getActivityContext().getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivityContext().getWindow().setAttributes(params);
        getActivityContext().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        int width = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);

        lookwrong_video.setLayoutParams(lp);

        videoFragment.setFullScreen(true);
        videoFragment.onVideoSizeChanged(width, height + 10);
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
     * Replays from the stored row with the other video type. playVideoAt subtracts rect.top from
     * its top argument, so adding rect.top here keeps the same margin. For example, a margin of
     * 350 with a frame top of 50 passes 400 and gets 350 back.
     */
    @Override
    public void onKnowButtonClicked() {
        super.onKnowButtonClicked();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        playVideoAt(videoTopMargin + rect.top, clickedView, clickedPosition, videoType);
    }

    /**
     * Stops any playback, picks a URL and id from currentSubjects at the given position, moves the
     * container level with the row and starts playing. top is a screen y coordinate.
     */
    public void playVideoAt(final int top, View view, final int position, final int inType) {
        videoFragment.reset();
        clickedView = view;
        clickedPosition = position;
        String videoUrl = "";
        String videoId = "";
        // Type 1 plays the subject's own video and labels the know button for the knowledge-point
        // video, setting videoType to 2. Any other type plays the knowledge-point video and sets
        // videoType back to 1, so the button alternates between the two.
        if (inType == 1) {
            videoUrl = currentSubjects.get(position).getVideourlforSubject();
            videoId = currentSubjects.get(position).getVideoidforSubject();
            videoFragment.setKnowButtonText("知识点视频");
            videoType = 2;
        } else {
            videoUrl = currentSubjects.get(position).getVideourlforKnowledge();
            videoId = currentSubjects.get(position).getVideoidforKnowledge();
            videoFragment.setKnowButtonText("解析视频");
            videoType = 1;
        }


        videoFragment.reset();

        lastVideoPosition = position;

        lookwrong_video.setVisibility(View.VISIBLE);

        anchorView = view;

        final Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Measured from the visible frame, so top 400 with a frame top of 50 gives a margin of
        // 350. The value is kept in videoTopMargin for later scrolls and layout changes.
        int videoTop = top - rect.top;
        videoTopMargin = videoTop;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lookwrong_video.getLayoutParams();
        lp.setMargins(0, videoTop, 0, 0);
        lookwrong_video.setLayoutParams(lp);
        videoFragment.setVideoUrl(videoUrl, videoId);
        videoFragment.play();
    }

    /**
     * Asks the query to return the pointed-to objects as well, so saveSubjects can read their ids,
     * URLs and contents from the results.
     */
    public void includeSubjectFields(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    /**
     * Copies each downloaded subject's pointer objects into plain fields, such as ids, chapter
     * name, level identity and video URLs and ids, then writes the subject to the local database.
     */
    public void saveSubjects(List<Subject> subjects) {
        for (int j = 0; j < subjects.size(); j++) {
            Subject subject = subjects.get(j);
            // Only subjects whose status is exactly 0 are stored; a null or any other status skips
            // the subject.
            if (subject.getStatus() == null || subject.getStatus() != 0) {
                continue;
            }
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

            // The knowledge-point video is read through two pointers, so both must be non-null.
            if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
            }
            dbController.newOrUpdateSubject(subject);
        }
    }

    // Ad type by score: 1 for 70 and above, 2 for 40 to 69, 3 below 40.
    private void loadAdForScore(int sc) {
        int type = sc >= 70 ? 1 : sc >= 40 ? 2 : 3;
        AVQuery<TiAd> query = TiAd.getQuery(TiAd.class);
        // Pass and course ids are compared as strings in this table. A status of -1 excludes an
        // ad, and only the first match is used.
        query.whereEqualTo("passid", "" + passId);
        query.whereEqualTo("courseid", "" + courseId);
        query.whereNotEqualTo("status", -1);
        query.whereEqualTo("type", type);
        query.getFirstInBackground(new GetCallback<TiAd>() {
            @Override
            public void done(TiAd ad, AVException e) {
                showAd(ad, e);
            }

            public void showAd(TiAd ad, AVException e) {
                // A failed query or no matching ad shows nothing.
                if (e != null || ad == null) {
                    return;
                }

                AVFile pic = ad.getPic();
                String url = ad.getUrl();
                if (url == null) url = "";
                // The check stops a late callback from opening a dialog on an activity that is
                // already closing.
                if (pic != null && !isFinishing()) {
                    Dialog dlg = DialogForTiAd.getInstance().getDialog(getActivityContext(), pic.getUrl(), url);
                    dlg.show();
                }
            }
        });
    }

    /**
     * Reads the stored report in the background and writes its right, wrong and rate counts into
     * the score views.
     */
    class LoadReportTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadStudyReportForDisplay((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showStudyReport((StudyReport) result);
        }

        protected StudyReport loadStudyReportForDisplay(Integer... i) {
            dbController = RecordDBController.getInstance(context);
            studyReport = dbController.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        protected void showStudyReport(StudyReport report) {
            super.onPostExecute(report);
            // With no stored report, the score views keep whatever they held before.
            if (report != null) {
                studyreport_tv_rightknow.setText("" + report.getRightknow());
                studyreport_tv_errorknow.setText("" + report.getErrorknow());
                studyreport_tv_rate.setText("" + report.getRate());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a first visit posts the refresh event when the screen closes; revisits post
        // nothing.
        if (isFirst) {
            EventBus.getDefault().post(new RefeshPassEvent(1, true));
        }

    }
}
