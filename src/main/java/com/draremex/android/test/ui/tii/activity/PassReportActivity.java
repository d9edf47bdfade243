/*
 * Shows the result screen of one practice pass: dials for correct rate and pass position, counts
 * of knowledge points, a line chart of stored rates across the course's passes, and links to
 * analysis, retry and knowledge point lists. initListeners reads the pass from the intent extras
 * and picks a path. A first visit saves a fresh StudyReport and may show an ad dialog. A later
 * visit either loads the stored report or first downloads the pass's subjects into the local
 * database. The background tasks assign the shared recordDBController, which showStats and
 * countKnowledgePoints later read on the main thread.
 */
package com.draremex.android.test.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.StudyReport;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.TiAd;
import com.draremex.android.test.transaction.event.RefeshPassEvent;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.view.CustomReportView;
import com.draremex.android.test.view.Pop.Textview_xhxForReport;
import com.draremex.android.test.view.TitleBar;
import com.draremex.android.test.view.dialog.DialogForTiAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides the BaseTitleActivity hooks initListeners, initData and onRightButtonClick.
 * sessionManager and the loading dialog methods are inherited.
 */
public class PassReportActivity extends BaseTitleActivity {

    /**
     * true means the intent carries fresh scores (allknow, rightknow, rate) that must be saved;
     * false means the report is read back from storage.
     */
    private boolean isFirst;
    private Integer passId, courseId;

    /**
     * Scores copied from the intent on a first visit. The save task writes them into the
     * StudyReport, with errorknow derived as allKnowCount minus rightKnowCount.
     */
    private int allKnowCount = 0;
    private int rightKnowCount = 0;
    private int correctRate = 0;

    /**
     * Assigned only inside the background tasks, so any database read through this field must
     * happen after one of them has run.
     */
    private RecordDBController recordDBController;
    private Context context;
    /**
     * Pass number as text from the "num" extra. It may instead hold a range label containing the
     * marker h, which switches the screen to range mode and skips every Integer.parseInt of it.
     */
    private String passNum = "1";
    private String passTitle = "";
    @Bind(R.id.tb)
    TitleBar tb;
    private String extraText;
    private String extraLabel;
    private String extraDescription;
    private String unusedText = "";
    @Bind(R.id.ctv_level)
    CustomReportView ctvLevel;
    @Bind(R.id.current_level)
    TextView currentLevel;
    @Bind(R.id.total_level)
    Textview_xhxForReport totalLevel;
    @Bind(R.id.ctv_rate)
    CustomReportView ctvRate;
    @Bind(R.id.tv_correctrate)
    TextView tvCorrectrate;
    @Bind(R.id.tv_zhengquelv)
    Textview_xhxForReport tvZhengquelv;
    @Bind(R.id.ll_again)
    LinearLayout llAgain;
    @Bind(R.id.tv_master_knowledge_point)
    TextView tvMasterKnowledgePoint;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id.tv_need_enhance_knowledge_point)
    TextView tvNeedEnhanceKnowledgePoint;
    @Bind(R.id.chart)
    LineChartView chart;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.tv_error_analysis)
    TextView tvErrorAnalysis;
    @Bind(R.id.tv_all_analysis)
    TextView tvAllAnalysis;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_pass)
    RelativeLayout rlPass;
    @Bind(R.id.rl_top_part)
    LinearLayout rlTopPart;
    @Bind(R.id.ll_master)
    LinearLayout llMaster;
    @Bind(R.id.ll_no_master)
    LinearLayout llNoMaster;
    @Bind(R.id.tv_master)
    TextView tvMaster;
    @Bind(R.id.tv_no_master)
    TextView tvNoMaster;
    @Bind(R.id.tv_ge_one)
    TextView tvGeOne;
    @Bind(R.id.tv_ge_two)
    TextView tvGeTwo;
    @Bind(R.id.tv_once_again)
    TextView tvOnceAgain;
    @Bind(R.id.iv_vertical_line)
    ImageView ivVerticalLine;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    private int unusedCounterL = 0;
    private int unusedCounterM = 0;
    private int unusedCounterN = 0;
    private int unusedStage = 1;
    private int unusedIndex = 0;
    private boolean unusedFlag = false;
    private int unusedLevel = 1;
    private View contentView;
    private Dialog dialog;
    private VideoPlayerFragment videoPlayerFragment;

    /**
     * ButterKnife.bind must follow setContentView so that every required id exists in the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passreport);
        ButterKnife.bind(this);
    }

    /**
     * Applies the alternate color set used when AppState.isPaused is true: dark backgrounds and
     * gray text on the title bar, both dials, the stats rows, the analysis buttons and the chart
     * container. It only recolors bound views, so it must run after ButterKnife.bind.
     */
    private void onSuccess2() {
        tb.setbackcolor(R.color.color_262b29);
        tb.setLeftImageButton(R.drawable.iv_night_back);
        tb.setTitleTextColor(R.color.color_666666);
        tb.showRightTextColor(R.color.color_666666);
        ctvLevel.setPaintBackgroud(Color.parseColor("#146348"), Color.parseColor("#999999"));
        currentLevel.setTextColor(Color.parseColor("#888888"));
        totalLevel.setTextColor(Color.parseColor("#888888"));
        totalLevel.setViewColor(Color.parseColor("#262b29"));
        ctvRate.setPaintBackgroud(Color.parseColor("#146348"), Color.parseColor("#999999"));
        tvCorrectrate.setTextColor(Color.parseColor("#888888"));
        tvZhengquelv.setTextColor(Color.parseColor("#888888"));
        tvZhengquelv.setViewColor(Color.parseColor("#262b29"));
        rlTopPart.setBackgroundResource(R.color.color_262b29);
        llNoMaster.setBackgroundResource(R.color.color_202523);
        tvNoMaster.setTextColor(Color.parseColor("#666666"));
        llMaster.setBackgroundResource(R.color.color_202523);
        tvMaster.setTextColor(Color.parseColor("#666666"));
        tvMasterKnowledgePoint.setTextColor(Color.parseColor("#888888"));
        tvNeedEnhanceKnowledgePoint.setTextColor(Color.parseColor("#888888"));
        tvGeOne.setTextColor(Color.parseColor("#888888"));
        tvGeTwo.setTextColor(Color.parseColor("#888888"));
        tvErrorAnalysis.setBackgroundResource(R.color.color_202523);
        tvErrorAnalysis.setTextColor(Color.parseColor("#888888"));
        tvAllAnalysis.setBackgroundResource(R.color.color_202523);
        tvAllAnalysis.setTextColor(Color.parseColor("#888888"));
        llAgain.setBackgroundResource(R.drawable.common_corners_night_bg);
        tvOnceAgain.setTextColor(Color.parseColor("#888888"));
        VCutLine.setBackgroundResource(R.color.color_202523);
        ivVerticalLine.setBackgroundResource(R.color.color_202523);
        scrollView.setBackgroundResource(R.color.color_262b29);
        ll_chat.setBackgroundResource(R.color.color_262b29);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // drawChart checks the same flag to pick matching axis colors.
        if (AppState.isPaused) {
            onSuccess2();
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        context = this;
        Intent intent = this.getIntent();
        // Missing int extras fall back to -1, and that value then flows unchanged into every query
        // and preference key below.
        isFirst = intent.getBooleanExtra("isfirst", false);
        passId = intent.getIntExtra("passId", -1);
        passNum = intent.getStringExtra("num");
        passTitle = intent.getStringExtra("title");
        tb.setTitle(passTitle);
        courseId = intent.getIntExtra("courseId", -1);
        String h = "阶段";
        // A range label (one containing h) replaces the pass-number header with a range title and
        // hides rlPass.
        if (passNum.contains(h)) {
            tvTitle.setText("练习范围:" + passNum);
            tvTitle.setVisibility(View.VISIBLE);
            rlPass.setVisibility(View.GONE);
        }
        // For example, num "3" shows 第3关.
        currentLevel.setText("第" + passNum + "关");
        // First visit: the scores come straight from the extras, so nothing has to be downloaded
        // before saving.
        if (isFirst) {

            allKnowCount = intent.getIntExtra("allknow", 0);
            rightKnowCount = intent.getIntExtra("rightknow", 0);
            correctRate = intent.getIntExtra("rate", 0);
            int errorKnow = allKnowCount - rightKnowCount;
            new StudyReportSaveTask().execute();
            // The ad choice uses the correct rate from the extras. The save task keeps
            // correctRate as passed in.
            loadAd(correctRate);
        } else {
            // Range labels are not numbers, so the position dial and the chart, which parse
            // passNum, are built only for numbered passes. On a first visit the save task builds
            // them after storing the report.
            if (!passNum.contains(h)) {
                onFailure2();
            }
            // Preference key marking that this pass's subjects were downloaded. For example,
            // courseId 5 and passId 12 give "5passid12". SubjectLoadTask sets it only after a
            // non-empty download.
            String s = courseId + "passid" + passId;
            boolean bookFinished = PreferenceUtils.getInstance(getActivityContext()).getBoolean(s);
            // If the subjects are already stored, the report is read directly. Otherwise the
            // download runs under a loading dialog and then chains into StudyReportLoadTask.
            if (bookFinished) {
                new StudyReportLoadTask().execute();
            } else {
                showLoadingDialog();
                new SubjectLoadTask().execute();
            }
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Shares with an empty title and an empty link string.
        ShareUtils.shareSiteVideo(this, "", "");
    }

    /**
     * The two counts shown come from countKnowledgePoints queries, not from the arguments. The
     * dial angle scales a 0–100 rate to 0–270; for example, 50% gives (int)(50 * 2.7) = 135.
     */
    private void showStats(int rightKnowCount, int errorKnowCount, int correctRate) {
        tvMasterKnowledgePoint.setText("" + countKnowledgePoints(true));
        tvNeedEnhanceKnowledgePoint.setText("" + countKnowledgePoints(false));
        tvCorrectrate.setText(correctRate + "%");
        ctvRate.setRadian((int) (correctRate * 2.7));
    }

    /**
     * Counts distinct non-empty knowledge point ids among the subjects of this pass's do-records.
     * true uses only the records the query marks right; false only the wrong ones. recordDBController
     * must already be assigned by one of the tasks, or this call fails with a null pointer.
     */
    private int countKnowledgePoints(Boolean b) {
        List<Subject> subjectList = new ArrayList<>();
        HashSet<String> sets = new HashSet<>();
        List<DoRecord> list3 = new ArrayList<>();
        if (b) {
            list3 = recordDBController.queryDoRecordsByPassAndCourseIdWhereRight(passId, courseId);
        } else {
            list3 = recordDBController.queryDoRecordsByPassAndCourseId(passId, courseId);
        }
        for (int i = 0; i < list3.size(); i++) {
            subjectList.add(recordDBController.querySubjecetById(list3.get(i).getSubjectobjectid()));
        }
        for (Subject subject : subjectList) {
            if (!TextUtils.isEmpty(subject.getKonwledgePointid())) {
                sets.add(subject.getKonwledgePointid());
            }
        }
        int setResult = sets.size();
        return setResult;
    }

    /**
     * Hides the title bar arrow, shows its knowledge point title and puts a share label on the
     * right button; onRightButtonClick handles taps on that button.
     */
    @Override
    protected void initData() {
        super.initData();
        tb.hiddenArrow();
        tb.showKnowledPointtitle();
        tb.setRightButtonText(R.string.share);
        // Only state 0 makes both knowledge point rows visible. Any other value leaves their
        // visibility as the layout inflated it.
        reportState = sessionManager.getReportState();
        switch (reportState) {
            case 0:
                llNoMaster.setVisibility(View.VISIBLE);
                llMaster.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Category "guanka" plus courseId and passId tell the analysis screen which answers to show.
     */
    @OnClick(R.id.tv_all_analysis)
    protected void tv_all_analysis() {
        Intent intent = new Intent(this, ExamAlljiexiActivity.class);
        intent.putExtra("category", "guanka");
        intent.putExtra("courseId", courseId);
        intent.putExtra("passId", passId);
        startActivity(intent);
    }

    /**
     * Takes the same extras as tv_all_analysis but opens ExamErrorjiexiActivity.
     */
    @OnClick(R.id.tv_error_analysis)
    protected void tv_error_analysis() {
        Intent intent = new Intent(this, ExamErrorjiexiActivity.class);
        intent.putExtra("category", "guanka");
        intent.putExtra("courseId", courseId);
        intent.putExtra("passId", passId);
        startActivity(intent);
    }

    /**
     * Restarts the pass in ExamDetailActivity with isagain and isPass set. It passes back the same
     * title, course and number so the next report can be built for this pass.
     */
    @OnClick(R.id.ll_again)
    protected void ll_again() {
        Intent intent = new Intent(this, ExamDetailActivity.class);
        intent.putExtra("passId", passId);
        intent.putExtra("isagain", true);
        intent.putExtra("isPass", true);
        intent.putExtra("title", passTitle);
        intent.putExtra("courseId", courseId);
        intent.putExtra("num", passNum);
        startActivity(intent);
        // Zero transition animations make the switch look in place. finish removes this report
        // from the back stack, so Back does not return to the old result.
        getActivityContext().overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Downloads the pass's subjects, stores them locally, then reloads them from the database with
     * each subject's first do-record. onSubjectsLoaded starts StudyReportLoadTask afterwards, so
     * the report is read only once the subjects are stored.
     */
    class SubjectLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return loadSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            onSubjectsLoaded(subjects);
        }

        protected List<Subject> loadSubjects(Integer... params) {
            recordDBController = RecordDBController.getInstance(context);

            try {
                LogUtils.debug("subject download");
                AVQuery<Subject> subjectAVQuery = Subject.getQuery(Subject.class);
                subjectAVQuery.whereEqualTo("passId", passId);
                subjectAVQuery.whereEqualTo("courseId", courseId);
                includeSubjectFields(subjectAVQuery);
                // NETWORK_ELSE_CACHE tries the server first and falls back to the query cache if
                // the network request fails.
                subjectAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                // find() blocks until results arrive, which is why this runs inside
                // doInBackground. Results are ordered by orderId.
                List<Subject> fsubList = subjectAVQuery.orderByAscending("orderId").find();
                // An empty result neither updates the database nor sets the preference, so the
                // next visit downloads again. An AVException is only printed, and the local query
                // below still runs.
                if (fsubList.size() > 0) {
                    updateSubjects(fsubList);
                    String key = courseId + "passid" + passId;
                    PreferenceUtils.getInstance(context).putBoolean(key, true);
                }
            } catch (AVException e) {
                e.printStackTrace();
            }
            // Reads back from the local database rather than using fsubList, so only subjects
            // saved now (status 0) or earlier are included. doRecordList gets one entry per
            // subject, appended after whatever it already holds.
            subjectList = recordDBController.queryPassSubject(passId, courseId);
            for (int i = 0; i < subjectList.size(); i++) {
                DoRecord doRecord = recordDBController.queryFirstDoRecord(subjectList.get(i).getId());
                doRecordList.add(doRecord);
            }
            return subjectList;
        }


        /**
         * Runs on the main thread after the download. The loading dialog opened in initListeners
         * is closed here before the report query starts.
         */
        protected void onSubjectsLoaded(List<Subject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            //perform study report query operation
            new StudyReportLoadTask().execute();
        }
    }

    /**
     * Filled by SubjectLoadTask. The save task builds its own local lists instead.
     */
    private List<Subject> subjectList = new ArrayList<>();
    private List<DoRecord> doRecordList = new ArrayList<>();

    /**
     * Makes the query return the pointed-to objects for these fields. updateSubjects reads their
     * content, ids, identity and video urls.
     */
    public void includeSubjectFields(AVQuery subjectAVQuery) {
        subjectAVQuery.include("chapterId");
        subjectAVQuery.include("konwledgePointId");
        subjectAVQuery.include("testPaperId");
        subjectAVQuery.include("skill");
        subjectAVQuery.include("level");
        subjectAVQuery.include("videoId");
    }

    /**
     * Flattens each downloaded subject into plain id and text fields and writes it with
     * newOrUpdateSubject. A subject whose status is null or not 0 is skipped. A related object
     * that is null leaves its flat fields untouched.
     */
    public void updateSubjects(List<Subject> fsubList) {
        for (int i = 0; i < fsubList.size(); i++) {
            Subject subject = fsubList.get(i);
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
                // The knowledge point's own video is copied only when both the point and its video
                // are present.
                if (subject.getKonwledgePointId() != null && subject.getKonwledgePointId().getVideoId() != null) {
                    subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                    subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                }
                recordDBController.newOrUpdateSubject(subject);
            }
        }
    }

    /**
     * Combines the stored report, if any, with the scores from the intent. It writes the result
     * locally, and remotely as well when a user is available.
     */
    class StudyReportSaveTask extends AsyncTask<Integer, Integer, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... params) {
            return computeStudyReport(params);
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            saveStudyReport(studyReport);
        }

        /**
         * Reads the stored report of this pass and course; correctRate stays as passed in.
         */
        protected StudyReport computeStudyReport(Integer... params) {
            recordDBController = RecordDBController.getInstance(context);
            StudyReport report = recordDBController.queryStudyReportById(passId, courseId);
            return report;
        }

        /**
         * Runs on the main thread. A missing stored report is replaced by a new one, so saving
         * also works on the very first visit to a pass.
         */
        protected void saveStudyReport(StudyReport report) {
            super.onPostExecute(report);
            if (report == null) {
                report = new StudyReport();//report a new study report;
            }
            // Collects the first do-record of each subject in this pass. The list is serialized to
            // JSON into the dorecord field.
            List<DoRecord> doRecordList = new ArrayList<>();
            List<Subject> subjects = recordDBController.queryPassSubject(passId, courseId);
            for (int i = 0; i < subjects.size(); i++) {
                DoRecord doRecord = recordDBController.queryFirstDoRecord(subjects.get(i).getId());
                doRecordList.add(doRecord);
            }
            // Only fields marked with Gson's Expose annotation are written into the JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String text = gson.toJson(doRecordList);
            report.setDorecord(text);
            // For example, allknow 10 and rightknow 7 store errorknow 3.
            report.setErrorknow(allKnowCount - rightKnowCount);
            report.setRate(correctRate);
            report.setCourseId(courseId);
            report.setRightknow(rightKnowCount);
            report.setPassId(passId);
            report.setUserobjectid(CurrentUserUtils.getCurrentUserId());
            // saveEventually queues the remote save to be retried when the network is available.
            // The local newOrUpdateStudyReport below runs either way.
            if (getOrCreateUser() != null) {
                report.saveEventually();
            }
            recordDBController.newOrUpdateStudyReport(report);
            // Stats are shown only after recordDBController is set and the report is stored.
            showStats(rightKnowCount, allKnowCount - rightKnowCount, correctRate);
            // Posts a RefeshPassEvent so EventBus subscribers can refresh pass data after a new
            // result.
            if (isFirst) {
                EventBus.getDefault().post(new RefeshPassEvent(1, true));
            }
            String h = "阶段";
            // The chart is built after the save so the new report is part of its rate series.
            if (!passNum.contains(h)) {
                onFailure2();
            }
        }
    }

    /**
     * Reads the stored report for this pass and course in the background and shows its stats. A
     * null result leaves the stats views unchanged.
     */
    class StudyReportLoadTask extends AsyncTask<Integer, Integer, StudyReport> {

        @Override
        protected StudyReport doInBackground(Integer... params) {
            return loadStudyReport(params);
        }

        @Override
        protected void onPostExecute(StudyReport studyReport) {
            showStudyReport(studyReport);
        }

        /**
         * Also keeps the report in the studyReport field.
         */
        protected StudyReport loadStudyReport(Integer... params) {
            recordDBController = RecordDBController.getInstance(context);
            studyReport = recordDBController.queryStudyReportById(passId, courseId);
            return studyReport;
        }

        protected void showStudyReport(StudyReport report) {
            super.onPostExecute(report);
            if (report != null) {
                showStats(report.getRightknow(), report.getErrorknow(), report.getRate());
            }
        }
    }

    private StudyReport studyReport;
    private int reportState;
    private int currentPosition = 0;

    /**
     * Maps the correct rate to an ad type: 70 or more gives 1, 40 to 69 gives 2, below 40 gives 3.
     * For example, 55 gives type 2. Only the first matching ad is fetched, in the background.
     */
    private void loadAd(int correctRate) {
        int z;
        if (correctRate >= 70) {
            z = 1;
        } else if (correctRate >= 40) {
            z = 2;
        } else {
            z = 3;
        }
        AVQuery<TiAd> query = TiAd.getQuery(TiAd.class);
        // passid and courseid are matched as strings. Platform values "0" or "1" are accepted, and
        // status -1 is excluded.
        query.whereEqualTo("passid", "" + passId);
        query.whereEqualTo("courseid", "" + courseId);
        query.whereContainedIn("androidorios", Arrays.asList("0", "1"));
        query.whereNotEqualTo("status", -1);
        query.whereEqualTo("type", z);
        query.getFirstInBackground(new GetCallback<TiAd>() {
            @Override
            public void done(TiAd ad, AVException e) {
                showTiAd(ad, e);
            }

            public void showTiAd(TiAd ad, AVException e) {
                if (e == null && ad != null) {
                    AVFile file = ad.getPic();
                    String url = ad.getUrl();
                    if (url == null) {
                        url = "";
                    }
                    // The dialog is shown only when the ad has a picture and the report is still
                    // open. A missing link URL becomes "".
                    if (file != null && !isFinishing()) {
                        DialogForTiAd.getInstance().getDialog(getActivityContext(), file.getUrl(), url).show();
                    }
                }
            }
        });
    }

    /**
     * Fetches the course's passes whose names lack the marker h, ordered by orderIndex. It then
     * sets the total count, the position dial and the rate chart. The regex ^((?!…).)*$ matches a
     * name only if the marker starts at no position in it.
     */
    private void onFailure2() {
        AVQuery<Pass> passAVQuery = Pass.getQuery(Pass.class);
        passAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        passAVQuery.whereEqualTo("parentId", courseId);
        passAVQuery.whereMatches("name", "^((?!" + "阶段" + ").)*$");
        passAVQuery.orderByAscending("orderIndex").findInBackground(new FindCallback<Pass>() {
            @Override
            public void done(List<Pass> passes, AVException e) {
                if (e == null) {
                    totalLevel.setText("总关卡:" + passes.size());
                    String h = "阶段";
                    if (!passNum.contains(h)) {
                        // Integer division happens before scaling. Pass 3 of 10 gives 3*100/10 =
                        // 30, then 30 * 2.7 = 81. Pass 1 of 3 gives 33, then 89.
                        int radian = (int) (((Integer.parseInt(passNum) * 100) / passes.size()) * 2.7);
                        ctvLevel.setRadian(radian);
                    }
                    RecordDBController controller = RecordDBController.getInstance(getActivityContext());
                    List<PointValue> values = new ArrayList<>();
                    List<AxisValue> axisValues = new ArrayList<>();
                    List<AxisValue> rateAxisValues = new ArrayList<>();
                    for (int i = 0; i < passes.size(); i++) {
                        Pass pass = passes.get(i);
                        // currentPosition becomes this pass's index in the list. It later decides
                        // which chart point is selected and where the visible window sits.
                        if (passId == pass.getIndexId()) {
                            currentPosition = i;
                        }
                        StudyReport report = controller.queryStudyReportById(pass.getIndexId(), courseId);
                        if (report != null) {
                            values.add(new PointValue(i, report.getRate()).setLabel(report.getRate() + "%"));
                            axisValues.add(new AxisValue(i).setLabel(" " + pass.getName() + "关 "));
                            rateAxisValues.add(new AxisValue(i).setLabel(report.getRate() + "%"));
                        } else {
                            // The series stops at the first pass with no stored report, so the
                            // chart covers only the leading run of reported passes. A current pass
                            // beyond that gap keeps the earlier currentPosition value.
                            break;
                        }
                    }
                    drawChart(values, axisValues, rateAxisValues);
                }
            }
        });
    }

    /**
     * Draws one filled line of rates with point labels, using x-axis labels from axisValues.
     */
    private void drawChart(List<PointValue> values, List<AxisValue> axisValues, List<AxisValue> rateAxisValues) {
        Line line = new Line(values).setColor(Color.parseColor("#02ab71"));
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setFilled(true);
        line.setStrokeWidth(1);
        line.setPointRadius(2);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        line.setHasLabels(true);

        LineChartData data = new LineChartData();
        data.setLines(lines);
        chart.setPadding(5, 0, 5, 0);

        //显示坐标值，注释掉即不显示
        if (AppState.isPaused) {
            data.setAxisXBottom(new Axis(axisValues).setHasLines(true).setTextColor(Color.parseColor("#666666")).setLineColor(Color.parseColor("#888888")));
        } else {
            data.setAxisXBottom(new Axis(axisValues).setHasLines(true).setTextColor(Color.parseColor("#666666")));
        }

        chart.setLineChartData(data);
        chart.setValueSelectionEnabled(true);
        chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chart.setZoomEnabled(false);

        // The maximum viewport spans y from 0 to 105 and x from 0 to the number of plotted passes.
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.bottom = 0;
        viewport.top = 105;
        viewport.right = axisValues.size();
        viewport.left = 0;
        chart.setMaximumViewport(viewport);

        chart.getSelectedValue().set(0, currentPosition, SelectedValue.SelectedValueType.LINE);

        Viewport vv = new Viewport(chart.getMaximumViewport());

        vv.left = 0;
        vv.right = 6;

        // Once the current pass is past index 6, the window becomes six units wide and ends at it;
        // for example, currentPosition 9 shows 3 to 9. Otherwise the window is 0 to 6.
        if (currentPosition > 6) {
            vv.left = (currentPosition - 6);
            vv.right = currentPosition;
        }

        chart.setCurrentViewport(vv);
        // The chart container becomes visible only after the data and viewports are set.
        ll_chat.setVisibility(View.VISIBLE);
    }

    /**
     * Percentage of this pass's subjects that have a do-record. For example, 7 records over 10
     * subjects give 70. Zero subjects leave it uncomputed.
     */
    private void refreshProgress() {
        RecordDBController recordDBController = RecordDBController.getInstance(getActivityContext());
        int doRecordCount = (int) recordDBController.countDoRecordByCourseIdAndPassId(passId, courseId);
        int subjectCount = (int) recordDBController.countSubjectByCourseIdAndPassId(passId, courseId);
        int progress2;
        if (subjectCount != 0) {
            progress2 = doRecordCount * 100 / subjectCount;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens PassKnowActivity for this pass with iszhangwo false.
     */
    @OnClick(R.id.tv_no_master)
    protected void onClickFor() {
        Intent intent = new Intent(getActivityContext(), PassKnowActivity.class);
        intent.putExtra("passId", passId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("iszhangwo", false);
        intent.putExtra("title", "未掌握知识点");
        startActivity(intent);
    }

    /**
     * Opens the same screen as onClickFor, but with iszhangwo true and the other title.
     */
    @OnClick(R.id.ll_master)
    public void onClick() {
        Intent intent = new Intent(getActivityContext(), PassKnowActivity.class);
        intent.putExtra("passId", passId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("iszhangwo", true);
        intent.putExtra("title", "已掌握知识点");
        startActivity(intent);
    }
}
