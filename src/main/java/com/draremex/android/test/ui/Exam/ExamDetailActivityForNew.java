/*
 * Shows the questions of one course pass in a swipeable pager, grades the answers and records
 * them, with a video player above the questions. onCreate sets up the player, and initListeners
 * starts LoadSubjectsTask through loadIntentData. The task fills subjects and doRecords from the
 * local database, refreshing that database from the cloud first when a preference flag is not set.
 * showSubjects then attaches the pager and opens the question after the last answered one. The
 * subjects, doRecords and AppState.doRecords lists are kept index-aligned, and the map of pager
 * fragments lets the click handlers reach the fragment on screen.
 */
package com.draremex.android.test.ui.Exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseExamActivity;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Errors;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.ui.tii.activity.DatikaActivity;
import com.draremex.android.test.ui.tii.activity.PassReportActivity;
import com.draremex.android.test.ui.tii.fragment.SubjectFragment;
import com.draremex.android.test.view.MyViewPager;
import com.draremex.android.test.view.OptionView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExamDetailActivityForNew extends BaseExamActivity implements VideoPlayerFragment.PrepareCallback,
        VideoPlayerFragment.PlayerListener {
    /**
     * Container that holds the player fragment; the layout handlers resize it and the page-scroll
     * listener hides it.
     */
    @Bind(R.id.exam_detail_video)
    FrameLayout exam_detail_video;
    /**
     * Top margin set by adjustVideoTopMargin and applied again each time onPortraitLayout rebuilds
     * the container's layout params.
     */
    private int videoTopOffset;

    /**
     * Set to this activity in onCreate and handed to every SubjectFragment in getItem, so option
     * taps come back to onOptionClick.
     */
    private OptionView.OnOptionClickListener optionClickListener;
    @Bind(R.id.viewpager)
    MyViewPager viewpaper;
    /**
     * Created in showSubjects; onClickRemove calls notifyDataSetChanged on it after shrinking the
     * shared subjects list.
     */
    private SubjectPagerAdapter pagerAdapter;

    @Bind(R.id.exam_bt_shoucang)
    Button exam_bt_shoucang;

    @Bind(R.id.exam_bt_jiexi)
    Button exam_bt_jiexi;

    @Bind(R.id.exam_bt_pre)
    Button exam_bt_pre;

    @Bind(R.id.exam_bt_next)
    Button exam_bt_next;


    @Bind(R.id.exam_bt_share)
    Button exam_bt_share;


    @Bind(R.id.exam_bt_remove)
    Button exam_bt_remove;

    @Bind(R.id.exam_detail_tv_bc)
    TextView exam_detail_tv_bc;

    @Bind(R.id.exam_detail_tv_djs)
    TextView exam_detail_tv_djs;

    @Bind(R.id.exam_bt_jiaojuan)
    Button exam_bt_jiaojuan;

    @Bind(R.id.exam_bt_datika)
    Button exam_bt_datika;
    @Bind(R.id.exam_detail_rl_title)
    RelativeLayout exam_detail_rl_title;

    @Bind(R.id.exam_detail_type)
    TextView exam_detail_type;

    @Bind(R.id.exam_detail_tv_qhktms)
    TextView exam_detail_tv_qhktms;


    @Bind(R.id.exam_detail_ll_footer)
    LinearLayout exam_detail_ll_footer;


    @Bind(R.id.exam_detail_tv_tip)
    TextView exam_detail_tv_tip;


    @Bind(R.id.share_tip)
    TextView share_tip;

    /**
     * Index of the last subject that already had a DoRecord when loading finished, or -1 if none
     * did. showSubjects opens the page after it, and toggleOrientation marks pages up to it as
     * answered; only the loading code assigns it.
     */
    private int lastDoneIndex = -1;
    /**
     * The background loader replaces this list with the database result, and the same list object
     * is handed to the pager adapter, so removals here change the adapter's count.
     */
    private List<Subject> subjects = new ArrayList<Subject>();
    /**
     * Holds one entry per subject, null where the subject has no saved record; saveRecord reads
     * and writes it by page index.
     */
    private List<DoRecord> doRecords = new ArrayList<DoRecord>();
    private List<DoRecord> result = new ArrayList<DoRecord>();

    private Integer courseId;
    private Integer passId;
    private RecordDBController recordDb;

    private Context context;

    /**
     * Maps a page index, as a string, to the fragment getItem last created for that position;
     * destroyItem leaves entries in place.
     */
    private Map<String, SubjectFragment> map = new HashMap<String, SubjectFragment>();

    private String title = "";

    /**
     * Read from the preference key built from the ids, for example courseId 3 and passId 7 give
     * "3passid7". When true, the cloud query is skipped and subjects come from the local database
     * only.
     */
    private boolean fromCache = false;

    /**
     * Stays -1 unless the intent carries an exam type; only type 1 loads subjects and leads to the
     * study report at the end.
     */
    private int examType = -1;


    /**
     * When true, loading skips the record scan, sets lastDoneIndex to 0 and opens at the first
     * question.
     */
    private boolean startFromFirst = false;

    private ExamDetailActivityForNew thisActivity;

    /**
     * Position used by the end-of-list check in the scroll listener. It is assigned when subjects
     * are first shown and whenever a swipe settles.
     */
    private int currentPosition = 0;

    /**
     * Only sets up the screen and the video player. Subject loading starts later, from
     * initListeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        thisActivity = this;
        setContentView(R.layout.activity_exam_detail);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        optionClickListener = this;

        ScreenUtils.init(this);


        //处理视频
        playerFragment = new VideoPlayerFragment();
        playerFragment.setFullScreenListener(this);
        playerFragment.setShowKnowButton(true);

        // The player is sized from dimension resources, and onPortraitLayout uses the same two
        // resources to restore the container after fullscreen.
        int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

        playerFragment.setVideoWidth(videoWidth);
        playerFragment.setVideoHeight(videoHeight);
        playerFragment.setPrepareCallback(this);
        playerFragment.setPlayerListener(this);

        // The base class receives the container and the fragment so its orientation handling can
        // drive them.
        setVideoContainer(exam_detail_video);
        setPlayerFragment(playerFragment);

        // commit is asynchronous, so the player fragment is attached on a later main-thread pass,
        // not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.exam_detail_video, playerFragment).commit();
    }

    /**
     * 根据考试类型加载题目
     */
    private void loadIntentData() {

        // Sets the toolbar title, falling back to "试题", and for exam type 1 reads courseId and
        // passId (each -1 if absent), computes the cache flag and starts the background load. Any
        // other type leaves the pager empty.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        if (title == null) {
            title = "试题";
        }
        tb.setTitle(title);


        examType = intent.getIntExtra("examtype", -1);
        switch (examType) {
            case 1:
                courseId = intent.getIntExtra("courseId", -1);
                passId = intent.getIntExtra("passId", -1);
                // Integer-plus-string concatenation builds the same key string that loadSubjects
                // writes after a successful fetch.
                fromCache = PreferenceUtils.getInstance(getActivityContext()).getBoolean(courseId + "passid" + passId);

                new LoadSubjectsTask().execute();
                break;

            default:
                break;
        }
    }


    // 初始化界面数据
    @Override
    protected void initListeners() {
        // Calls the base class first so its setup is done before the intent is read and the load
        // starts.
        super.initListeners();
        // Subject loading starts here, after the base class has bound views and set up tb.
        loadIntentData();

    }

    @Override
    protected void initData() {
        super.initData();

        // Alpha 45 out of 255 leaves the tip background about 18% opaque.
        share_tip.getBackground().setAlpha(45);// 0~255透明度值 ，0为完全透明，255为不透明

        tb.setLeftImageButton(R.drawable.back);
        tb.hiddenArrow();


        // Keeps two pages on each side of the current one alive, so their fragments and map
        // entries survive short swipes.
        viewpaper.setOffscreenPageLimit(2);
        viewpaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {


            }


            // This fires repeatedly while any swipe is moving, so the player is reset and its
            // container hidden as soon as the page starts to move.
            @Override
            public void onPageScrolled(int position, float paramf, int positionOffsetPixels) {

                playerFragment.reset();
                exam_detail_video.setVisibility(View.GONE);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MobclickAgent.onEvent(getActivityContext(), "click16");//页面滑动_左右
                StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_滑动_左右");

                // State 0 is the idle state, reached when a swipe settles. toggleOrientation
                // relabels the next button only after this check, so the report opens on a settle
                // at the last page only if the button already showed the report label there. The
                // label comes from R.string.study_report_title and has to equal this literal.
                if (state == 0) {
                    currentPosition = viewpaper.getCurrentItem();
                    if (currentPosition == subjects.size() - 1 && (exam_bt_next.getText().equals("学习报告"))) {
                        setPortrait();
                    }

                    if (currentPosition == subjects.size() - 1 && (exam_bt_next.getText().equals("最后一题"))) {
                    }


                    toggleOrientation();
                }
            }

        });


    }

    private void resetExamType() {
        switch (examType) {

            case 1:
                break;

            default:
                break;
        }
    }

    /**
     * Stores the current selection and, when size is 2 or more, shows the fragment's submit button
     * if anything is selected and hides it otherwise. Nothing is graded until that button is
     * pressed or the analysis button is tapped.
     */
    @Override
    public void onOptionClick(List<String> answers, int size) {
        MobclickAgent.onEvent(getActivityContext(), "click18");//点击选项
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_点选项");


        int index = viewpaper.getCurrentItem();


        // The fragment's list object is kept, not copied, so clearing selectedAnswers later
        // empties that same list.
        selectedAnswers = answers;


        if (size < 2) {// 单选 ，点击后立即显示答案

            showAnswerandAnalysis();

        } else {// 多选题,后点击再显示.

            if (selectedAnswers.size() > 0) {
                SubjectFragment fragment = map.get("" + index);
                if (fragment != null) {
                    fragment.showSubmitButton();
                }


            } else {
                SubjectFragment fragment = map.get("" + index);
                if (fragment != null) {
                    fragment.hideSubmitButton();
                }
            }


        }

    }


    /**
     * The submit button shown for multi-answer questions leads to the same grading path as the
     * analysis button.
     */
    @Override
    public void OnTjdaClick() {
        showAnswerandAnalysis();
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so each icon is given its
     * minimum intrinsic size before it is passed in.
     */
    public Drawable setDrawableBounds(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 提交多选题的答案（可修改）
     */
    private List<String> selectedAnswers = new ArrayList<String>();


    /**
     * 简单显示答案和解析
     */
    @OnClick(R.id.exam_bt_jiexi)
    protected void showAnswerandAnalysis() {
        MobclickAgent.onEvent(getActivityContext(), "click20");//解析
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_解析");


        int index = viewpaper.getCurrentItem();
        SubjectFragment fragment = map.get("" + index);

        fragment.hideSubmitButton();

        if (fragment.getFragmentName()) {

        } else {
            exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));

            if (selectedAnswers.size() < 1) {
                fragment.showNoAnswer();

            } else {

                fragment.checkAnswer(selectedAnswers);
            }
            // Runs after checkAnswer so that isAnswerRight reflects this selection.
            saveRecord(selectedAnswers, fragment.isAnswerRight(), index);


            if (fragment.isAnswerRight()) {

            } else {

            }

            fragment.showAnalysis();

            exam_bt_jiexi
                    .setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null,
                            null);

            // Clearing here keeps one question's choices from carrying over to the next page's
            // grading.
            selectedAnswers.clear();

        }


    }


    /**
     * Refreshes the header and footer for the current page: type label, counter, button colours
     * and labels, analysis icon, error-report text and collection button. For example, with 10
     * subjects, index 8 shows "9/10" and "next", while index 9 shows "10/10" and the report label
     * for exam type 1.
     */
    public void toggleOrientation() {

        int index = viewpaper.getCurrentItem();


        exam_detail_type.setText(getSubjectTypeName(subjects.get(index)));
        tb.setRightButtonTextForS((index + 1) + "/" + subjects.size());

        if (index > 0) {

            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
        } else {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
        }

        // index above size minus 2 means the last page; with a single subject, index 0 already
        // counts as last.
        if (index > subjects.size() - 2) {


            if (examType == 1) {

                exam_bt_next.setText(getResources().getString(R.string.study_report_title));


            } else {
                exam_bt_next.setText(getResources().getString(R.string.last_subject));
                exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
            }

        } else {

            exam_bt_next.setText(getResources().getString(R.string.next_subject));
        }


        // The icon is first reset to the unanswered form and then upgraded by the two checks
        // below, so a page answered earlier never keeps a stale icon.
        exam_bt_jiexi.setCompoundDrawables(null, setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_no)),
                null, null);


        SubjectFragment fragment = map.get("" + index);

        if (fragment != null) {
            if (fragment.getFragmentName()) {

                exam_bt_jiexi.setCompoundDrawables(null,
                        setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);

                exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));


            } else {
                exam_detail_tv_bc.setText("");
            }
        }

        // lastDoneIndex is only set while loading, so this marks pages answered before the screen
        // opened.
        if (index <= lastDoneIndex) {

            exam_bt_jiexi.setCompoundDrawables(null,
                    setDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);

        }
        updateCollectionState(index);

    }


    @OnClick(R.id.exam_bt_pre)
    public void preExam() {
        MobclickAgent.onEvent(getActivityContext(), "click22");//点上一题
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_上一题");

        int item = viewpaper.getCurrentItem();

        if (item > 0) {
            viewpaper.setCurrentItem(item - 1);
        }
    }

    /**
     * Moves forward one page; on the last page of exam type 1 it opens the pass report instead.
     */
    @OnClick(R.id.exam_bt_next)
    public void nextExam() {
        MobclickAgent.onEvent(getActivityContext(), "click23");//点下一题
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_下一题");

        int item = viewpaper.getCurrentItem();

        if (item < subjects.size() - 1) {

            viewpaper.setCurrentItem(item + 1);
        } else {

            if (examType == 1) {


                setPortrait();


            } else {

            }


        }
    }


    /**
     * Opens PassReportActivity with the number of distinct knowledge points among the subjects and
     * the number answered correctly according to AppState.doRecords, without a transition
     * animation, then finishes this screen.
     */
    public void setPortrait() {

        Intent intent2 = new Intent(this, PassReportActivity.class);
        intent2.putExtra("allknow", countKnowledgePoints(subjects));
        intent2.putExtra("rightknow", countCorrectKnowledgePoints(AppState.doRecords));
        intent2.putExtra("isfirst", true);
        intent2.putExtra("courseId", courseId);
        intent2.putExtra("rate", 0);
        intent2.putExtra("passId", passId);
        intent2.putExtra("title", title);
        startActivity(intent2);
        getActivityContext().overridePendingTransition(0, 0);
        finish();

    }


    /**
     * 点击答题卡
     */
    @OnClick(R.id.exam_bt_datika)
    public void OnClickDatika() {
        MobclickAgent.onEvent(getActivityContext(), "click133");//点答题卡


        final int index = viewpaper.getCurrentItem();


        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("count", subjects.size());
        intent.putExtra("title", title);
        intent.putExtra("exammap", (Serializable) examMap);
        startActivity(intent);


    }

    private Map<String, String> examMap = new HashMap<String, String>();

    /**
     * 保存做题记录（用于生成答题卡）
     */
    public void saveRecord(List<String> userChoices, boolean isRight, int index) {
        DoRecord record;

        int i = index;

        if (doRecords.get(i) != null) {

            record = doRecords.get(i);

        } else {
            record = new DoRecord();
            // isErrors is set only when the record is first created, so a later correct answer
            // does not clear the first attempt's error flag.
            record.setIsErrors(!isRight);
            record.setSkill(subjects.get(i).getSkill());

        }

        record.setIsRight(isRight);
        // An empty selection is always stored as wrong, whatever the fragment reported.
        if (userChoices.size() < 1) {
            record.setIsRight(false);
        }

        StringBuffer sb = new StringBuffer();

        // Choices are joined with no separator: ["A", "C"] becomes "AC".
        for (String s : userChoices) {
            sb.append(s);
        }

        Subject subject = subjects.get(i);

        record.setLevel(subjects.get(i).getLevel_identity());
        record.setUserchoose("" + sb.toString());
        record.setCourseId(subject.getCourseId());
        record.setPassId(subject.getPassId());
        record.setSubjectId(subject);
        record.setUserId(User.getCurrentUser());
        record.setPartId(subject.getPartId());
        record.setKonwledgePointid(subject.getKonwledgePointid());
        record.setChapterId(subject.getChapterId());

        record.setSubjectobjectid(subject.getId());
        record.setChapterid(subject.getChapterid());
        record.setChaptername(subject.getChaptername());

        record.setSkillobjectid(subject.getSkillobjectid());
        record.setUserobjectid(CurrentUserUtils.getCurrentUserId());


        // Both lists are written at the same index so they stay aligned with subjects.
        doRecords.set(i, record);
        AppState.doRecords.set(i, record);

        /**答题卡*/
        AppState.stringCache.put("" + i, sb.toString());

        // The instance is fetched again here, so the write does not depend on recordDb having been
        // set earlier.
        recordDb = RecordDBController.getInstance(context);
        recordDb.newOrUpdateDoRecord(record);
    }


    /**
     * 点击收藏
     */
    @OnClick(R.id.exam_bt_shoucang)
    public void OnCollection() {
        MobclickAgent.onEvent(getActivityContext(), "click19");//收藏
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_收藏");


        int index = viewpaper.getCurrentItem();

        exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
        exam_bt_shoucang.setText("已收藏");
        exam_bt_shoucang.setCompoundDrawables(null, setDrawableBounds(getResources()
                .getDrawable(R.drawable.exam_shoucang_yes)), null, null);


        Collection collection = new Collection();

        Subject subject = subjects.get(index);
        collection.setSubjectobjectid(subject.getId());
        collection.setCourseId(subject.getCourseId());
        collection.setChaptername(subject.getChaptername());

        collection.setKonwledgePointid(subject.getKonwledgePointid());

        collection.setChapterid(subject.getChapterid());
        collection.setUserobjectid(CurrentUserUtils.getCurrentUserId());
        recordDb.newOrUpdateCollection(collection);


    }


    /**
     * 更新收藏状态 current 0~n-1
     */
    public void updateCollectionState(int current) {


        exam_bt_shoucang.setText("已收藏");
        exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
        exam_bt_shoucang.setCompoundDrawables(null,
                setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null, null);

        exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
        exam_bt_shoucang.setText("收藏");
        exam_bt_shoucang.setCompoundDrawables(null,
                setDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);

    }


    /**
     * 点击分享
     */
    @OnClick(R.id.exam_bt_share)
    public void onClickShare() {
        MobclickAgent.onEvent(getActivityContext(), "click21");//分享
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_分享");


        int index = viewpaper.getCurrentItem();

        SubjectFragment fragment = map.get("" + index);
        fragment.saveScreenshot();


        share_tip.setVisibility(View.GONE);
        Subject subject = subjects.get(index);

        ShareUtils.shareExam(getActivityContext(), subject.getTitle(), subject.getAnswer(),
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/al/screen_test.png");


    }


    /**
     * 点击移除
     */
    @OnClick(R.id.exam_bt_remove)
    public void onClickRemove() {
        MobclickAgent.onEvent(getActivityContext(), "click105");//移除


        recordDb = RecordDBController.getInstance(context);
        int index = viewpaper.getCurrentItem();
        if (subjects.size() < 2) {

            finish();

        } else {
            // On the last page the pager moves back one page before the removal, so it never
            // points past the shortened list.
            if (subjects.size() == index + 1) {

                viewpaper.setCurrentItem(index - 1);
            } else {
                viewpaper.removeView(map.get("" + index).getView());
            }

            subjects.remove(index);
            doRecords.remove(index);
            AppState.doRecords.remove(index);
            pagerAdapter.notifyDataSetChanged();
            toggleOrientation();
        }


    }

    public void setLandscape() {

    }

    @Override
    public void onPrepareDone() {

    }



    @Override
    public void onControlsHidden() {

    }

    @Override
    public void onPlayCompleted() {

    }

    /**
     * 题目类型（单选、多选、判断）
     */
    public String getSubjectTypeName(Subject subject) {
        String typename = "单选";

        int type = subject.getType();

        switch (type) {
            case 0:
                typename = "单选";
                break;
            case 1:
                typename = "多选";
                break;
            case 2:
                typename = "判断";
                break;

            case 3:
                typename = "操作题";
                break;
            default:
                break;
        }
        return typename;
    }

    /**
     * 点击报错
     */
    @OnClick(R.id.exam_detail_tv_bc)
    public void OnClickBc() {


        int index = viewpaper.getCurrentItem();

        Errors errors = new Errors();
        errors.setUser(User.getCurrentUser());
        Subject subject = new Subject();

        errors.setSubjectid(subjects.get(index).getIndexId() + "");

        errors.saveEventually();
        ToastUtils.showCenteredToastTextOnUi(this, "提交成功", 0);
    }

    /**
     * 切换练习模式
     */
    @OnClick(R.id.exam_detail_tv_qhktms)
    public void OnClivkQhktms() {


    }


    /**
     * Builds a fresh SubjectFragment for each position and records it in map so the click handlers
     * can reach the page on screen. It holds the same list object that the activity's subjects
     * field refers to.
     */
    class SubjectPagerAdapter extends FragmentStatePagerAdapter {
        List<Subject> subjects;

        public SubjectPagerAdapter(FragmentManager fm, List<Subject> subjects) {
            super(fm);
            this.subjects = subjects;
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {


            LogUtils.debug("create subjectframent position is {}", position);

            SubjectFragment subjectFragment = new SubjectFragment();

            subjectFragment.setOptionClickListener(optionClickListener);

            Bundle args = new Bundle();
            args.putInt("number", position);
            args.putSerializable("subject", subjects.get(position));
            // Each fragment receives the lastDoneIndex value at the time it is created.
            args.putInt("index", lastDoneIndex);


            subjectFragment.setArguments(args);

            // Later lookups by the pager's current item depend on this entry, and a recreated
            // fragment replaces the old one.
            map.put("" + position, subjectFragment);
            LogUtils.debug("map put {}", position);

            return map.get("" + position);

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            LogUtils.debug("destroy fragment position is {}", position);


        }




        /**
         * Returning POSITION_NONE makes notifyDataSetChanged recreate every page, which
         * onClickRemove needs after shifting indices.
         */
        @Override
        public int getItemPosition(Object object) {

            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

    }


    /**
     * Loading runs in doInBackground on a worker thread, and showSubjects touches views from
     * onPostExecute on the main thread.
     */
    class LoadSubjectsTask extends AsyncTask<Integer, Integer, List<Subject>> {

        @Override
        protected List<Subject> doInBackground(Integer... params) {
            return loadSubjects(params);
        }

        @Override
        protected void onPostExecute(List<Subject> result) {
            showSubjects(result);
        }


        /**
         * Unless the cache flag is set, fetches this pass's subjects ordered by orderId (network,
         * else the query cache), stores them locally and sets the flag. A cloud error is printed
         * and loading goes on. The list is then always read back from the local database, and the
         * last subject with a record sets lastDoneIndex. For example, records on 0, 1 and 3 of 5
         * subjects give lastDoneIndex 3.
         */
        protected List<Subject> loadSubjects(Integer... para) {

            recordDb = RecordDBController.getInstance(context);


            if (!fromCache) {


                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    query.whereEqualTo("passId", passId);
                    query.whereEqualTo("courseId", courseId);
                    includeSubjectRelations(query);
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    // find() blocks until the query returns, which is acceptable here because this
                    // runs off the main thread.
                    subjects = query.orderByAscending("orderId").find();


                    if (subjects.size() > 0) {

                        syncSubjects(subjects);
                        // The flag is set only when the fetch returned subjects, so an empty
                        // result is fetched again on the next visit.
                        PreferenceUtils.getInstance(context).putBoolean(String.valueOf(courseId) + "passid" + String.valueOf(passId), true);

                    }

                } catch (AVException e) {
                    e.printStackTrace();
                }
            }


            subjects = recordDb.queryPassSubject(passId, courseId);

            if (startFromFirst) {
                lastDoneIndex = 0;
            } else {
                for (int i = 0; i < subjects.size(); i++) {

                    DoRecord record = recordDb.queryFirstDoRecord(subjects.get(i).getId());
                    if (record != null) {
                        lastDoneIndex = i;
                    }
                    // Null is added for subjects without a record, so doRecords gets exactly one
                    // entry per subject.
                    doRecords.add(record);
                }
            }


            return subjects;

        }


        /**
         * Shows the empty-state tip if nothing was loaded. Otherwise it sets up the pager and
         * opens the page after lastDoneIndex, or the last page if every subject was answered. With
         * 10 subjects, lastDoneIndex -1 opens "1/10", 3 opens "5/10" and 9 stays on "10/10".
         */
        protected void showSubjects(List<Subject> list) {
            super.onPostExecute(list);
            dismissLoadingDialog();

            if (list.size() > 0) {

                if (ShareUtils.canShareReward(context)) {
                    share_tip.setVisibility(View.VISIBLE);

                } else {

                    share_tip.setVisibility(View.GONE);

                }


                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), list);
                viewpaper.setAdapter(pagerAdapter);


                exam_detail_rl_title.setVisibility(View.VISIBLE);

                if (startFromFirst) {

                    updateCollectionState(0);

                    exam_detail_type.setText(getSubjectTypeName(list.get(0)));

                    tb.setRightButtonTextForS("1/" + list.size());

                    tb.showRightButton();

                } else {
                    if (list.size() > lastDoneIndex + 1) {
                        viewpaper.setCurrentItem(lastDoneIndex + 1);
                        currentPosition = lastDoneIndex + 1;
                        updateCollectionState(lastDoneIndex + 1);

                        int curr = lastDoneIndex + 2;
                        exam_detail_type.setText(getSubjectTypeName(list.get(lastDoneIndex + 1)));

                        tb.setRightButtonTextForS(curr + "/" + list.size());

                        tb.showRightButton();

                    } else {
                        viewpaper.setCurrentItem(lastDoneIndex);
                        currentPosition = lastDoneIndex;
                        updateCollectionState(lastDoneIndex);
                        exam_detail_type.setText(getSubjectTypeName(list.get(lastDoneIndex)));

                        tb.setRightButtonTextForS("" + list.size() + "/" + list.size());

                        tb.showRightButton();
                    }
                }


            } else {

                exam_detail_tv_tip.setVisibility(View.VISIBLE);

            }

        }

    }


    /**
     * 横屏
     */
    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();


        int index = viewpaper.getCurrentItem();


        tb.setVisibility(View.GONE);

        exam_detail_rl_title.setVisibility(View.GONE);
        exam_detail_ll_footer.setVisibility(View.GONE);
        viewpaper.setScrollble(false);

        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations.
        WindowManager.LayoutParams attrs = getActivityContext().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivityContext().getWindow().setAttributes(attrs);
        getActivityContext().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        int lwidth = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int lheight = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                lwidth,
                lheight);

        exam_detail_video.setLayoutParams(lp1);

        playerFragment.setFullScreen(true);


        playerFragment.onVideoSizeChanged(lwidth, lheight + 10);

    }

    /**
     * 竖屏
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();


        tb.setVisibility(View.VISIBLE);
        exam_detail_rl_title.setVisibility(View.VISIBLE);


        exam_detail_ll_footer.setVisibility(View.VISIBLE);
        viewpaper.setScrollble(true);

        int width = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width,
                height);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        tb.setVisibility(View.VISIBLE);
        exam_detail_video.setLayoutParams(lp);

        playerFragment.setFullScreen(false);

        // The margin is applied to the params just installed, so the stored videoTopOffset
        // survives the rebuild.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();
        param.setMargins(0, videoTopOffset, 0, 0);
        exam_detail_video.setLayoutParams(param);

    }


    @Override
    protected boolean useRelativeLayout() {
        return false;
    }


    /**
     * Copies only subjects whose status is 0 into the local database, first flattening the related
     * objects into plain id, name, score, level and video fields. Subjects with a null or other
     * status are not written, so the later database read shows them only if they were already
     * stored.
     */
    public void syncSubjects(List<Subject> subjects) {

        for (int i = 0; i < subjects.size(); i++) {

            Subject subject1 = subjects.get(i);

            if (subject1.getStatus() != null) {

                if (subject1.getStatus() == 0) {

                    subject1.setId(subject1.getObjectId());

                    if (subject1.getChapterId() != null) {
                        subject1.setChaptername(subject1.getChapterId().getContent());
                        subject1.setChapterid(subject1.getChapterId().getObjectId());
                    }

                    if (subject1.getKonwledgePointId() != null) {
                        subject1.setKonwledgePointid(subject1.getKonwledgePointId().getObjectId());
                    }


                    subject1.setSubjectscore(subject1.getScore().intValue());

                    if (subject1.getSkill() != null) {
                        subject1.setSkillobjectid(subject1.getSkill().getObjectId());
                    }

                    if (subject1.getLevel() != null) {
                        subject1.setLevel_identity(subject1.getLevel().getIdentity());
                    }

                    if (subject1.getVideoId() != null) {
                        subject1.setVideourlforSubject(subject1.getVideoId().getUrl());
                        subject1.setVideoidforSubject(subject1.getVideoId().getObjectId());
                    }
                    if (subject1.getKonwledgePointId() != null) {

                        if (subject1.getKonwledgePointId().getVideoId() != null) {
                            subject1.setVideourlforKnowledge(subject1.getKonwledgePointId().getVideoId().getUrl());
                            subject1.setVideoidforKnowledge(subject1.getKonwledgePointId().getVideoId().getObjectId());
                        }


                    }

                    recordDb.newOrUpdateSubject(subject1);
                }
            }
        }

    }


    /**
     * Including these relations makes the query return the pointed-to objects filled in, which
     * syncSubjects reads for chapter, knowledge point, level and video data.
     */
    public void includeSubjectRelations(AVQuery<Subject> query) {
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("paper");
        query.include("level");
        query.include("videoId");
    }

    public void onVideoStateChanged(int i, int i1, int i2) {

    }


    /**
     * Turns the given y into a top margin by subtracting the top of the window's visible frame,
     * for example 300 - 72 = 228. It stores the margin for onPortraitLayout and applies it at
     * once.
     */
    public void adjustVideoTopMargin(int y) {

        Rect frame = new Rect();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = y - frame.top;

        videoTopOffset = statusBarHeight;

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();

        param.setMargins(0, statusBarHeight, 0, 0);
        exam_detail_video.setLayoutParams(param);


    }


    @Override
    public void onKnowButtonClicked() {
        super.onKnowButtonClicked();
    }


    /**
     * Both exit events are logged after the base class has handled destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        MobclickAgent.onEvent(getActivityContext(), "click25");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_返回");
    }

    /**
     * 统计题目涉及的知识点个数
     */
    public int countKnowledgePoints(List<Subject> subjects) {

        Set<String> knowlist = new HashSet<String>();
        for (int i = 0; i < subjects.size(); i++) {

            knowlist.add(this.subjects.get(i).getKonwledgePointid());

        }

        return knowlist.size();

    }

    /**
     * 统计答对的知识点个数
     */
    public int countCorrectKnowledgePoints(List<DoRecord> records) {
        int count = 0;
        Set<String> knowlist = new HashSet<String>();

        for (int i = 0; i < records.size(); i++) {
            if (records.get(i) != null) {
                if (records.get(i).isRight()) {
                    count++;
                    knowlist.add(records.get(i).getKonwledgePointid());
                }
            }

        }

        return knowlist.size();

    }

}
