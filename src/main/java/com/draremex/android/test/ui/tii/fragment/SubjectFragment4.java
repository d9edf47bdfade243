/*
 * Shows one question inside an exam screen. initListeners reads the Subject and mode flags from
 * the fragment arguments, fills the title, options and analysis views, and restores an earlier
 * answer from the shared AppState.doRecords and AppState.stringCache. Option selection and
 * submission are delegated to OptionView, while the show* methods switch the answer and analysis
 * panels. Tab clicks, video-box clicks and scrolling pass the video box's screen y to the host
 * activity, and night/day colors plus an additive font-size step are applied on resume.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.RenriRel.TiikuDataView;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseExamFragment;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.test.view.MyLayout;
import com.draremex.android.test.view.ObservableScrollView;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.ScrollViewListener;
import com.draremex.android.test.view.Textview_xhx;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own root MyLayout and scroll view. The host activity is cast to
 * ExamDetailActivity for tabs and the video box, and to ExamDetailActivityForKhzy for scroll
 * callbacks, so each cast throws if the host is not of that type.
 */
public class SubjectFragment4 extends BaseExamFragment implements
        MyLayout.OnInfoListener, ScrollViewListener {

    /**
     * Set to true by showAnswer, showUserAnswer and showNoAnswer and never cleared in this class;
     * getFragmentName returns this flag.
     */
    private boolean isAnswered = false;

    public boolean getFragmentName() {
        return isAnswered;
    }

    private Subject subject;
    /**
     * Copy of subject.getAnswer() that showAnswer compares against. It is set only in
     * initListeners, so showAnswer must not run before that.
     */
    private String rightAnswer;
    /**
     * When true and a record exists, only the exam-mode option UI is rendered and the analysis
     * stays hidden.
     */
    private boolean isExamination = false;
    /**
     * Either this or isCollection being true makes showAnalysis reveal the do-similar button.
     */
    private boolean isWrongExams = false;
    private boolean isCollection = false;
    /**
     * Record stored at this question's position; a null entry means no recorded choice and leads
     * to showNoAnswer.
     */
    private DoRecord userRecord;
    /**
     * Request code for the similar-question screen; onActivityResult matches on it to put the
     * saved records back.
     */
    final int requestCodeSimilar = 3;
    /**
     * Receives the AppState.doRecords reference in doSimilar; it is the same list object, not a
     * copy.
     */
    private List<DoRecord> recordList = new ArrayList<DoRecord>();

    /**
     * Becomes true on the first onPause and is not reset in this class. changeFontSize reads it so
     * the additive size step is applied only on the first resume.
     */
    private boolean isPaused = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_subject_fragment, null);
    }

    @Bind(R.id.exam_tv_wzjx)
    TextView examTvWzjx;
    @Bind(R.id.subject_ll_inner)
    LinearLayout subject_ll_inner;
    @Bind(R.id.subject_tv_sc)
    TextView subject_tv_sc;
    @Bind(R.id.subject_optionview)
    OptionView subject_optionview;
    @Bind(R.id.subject_title)
    TiikuDataView subject_title;
    @Bind(R.id.subject_wzjx)
    TiikuDataView subject_wzjx;
    @Bind(R.id.subject_rigntanswer)
    TextView subject_rigntanswer;
    @Bind(R.id.subject_number)
    TextView subject_number;
    @Bind(R.id.subject_show_answer)
    RelativeLayout subject_show_answer;
    @Bind(R.id.subject_show_analysis_w)
    LinearLayout subject_show_analysis_w;
    @Bind(R.id.subject_show_analysis_s)
    LinearLayout subject_show_analysis_s;
    @Bind(R.id.subject_useranswer_title)
    TextView subject_useranswer_title;
    @Bind(R.id.subject_useranswer)
    TextView subject_useranswer;
    @Bind(R.id.subject_bt_doSimilar)
    Button subject_bt_doSimilar;
    @Bind(R.id.subject_bt_tjda)
    Button subject_bt_tjda;
    @Bind(R.id.view_sx)
    View viewSx;
    @Bind(R.id.subject_tv_spjx_circie)
    TextView subjectTvSpjxCircie;
    @Bind(R.id.subject_tvxhx_spjx)
    Textview_xhx subjectTvxhxSpjx;
    @Bind(R.id.view_spjx1)
    View viewSpjx1;
    @Bind(R.id.subject_tvxhx_zsdjx)
    Textview_xhx subjectTvxhxZxdjx;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.jiexi_num_one)
    TextView jiexiNumOne;
    @Bind(R.id.tv_zsdfornew)
    TextView tvZsdfornew;
    @Bind(R.id.ll_spjx)
    LinearLayout llSpjx;
    @Bind(R.id.tv_zsd_name)
    TextView tvZsdName;
    @Bind(R.id.ll_zsdformew)
    LinearLayout llZsdformew;
    @Bind(R.id.subject_rightanswer_title)
    TextView subjectRightanswerTitle;
    @Bind(R.id.ll_root)
    MyLayout ll_root;
    @Bind(R.id.subject_sv)
    ObservableScrollView subject_sv;
    @Bind(R.id.subject_fl_video_box)
    FrameLayout subject_fl_video_box;
    @Bind(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Preconditions: the arguments must hold "subject", "index" and "number", and
     * AppState.doRecords must have an entry at position number, since get throws when out of
     * range. A null entry at that position is allowed.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle args = new Bundle();
        args = getArguments();

        subject_sv.setScrollViewListener(this);
        subject = (Subject) args.get("subject");
        // index is read from the same arguments and is only compared against subjectIndex below.
        int index = args.getInt("index");
        subjectIndex = args.getInt("number");
        isWrongExams = args.getBoolean("isWrongExams", false);
        isExamination = args.getBoolean("isExamination", false);
        isCollection = args.getBoolean("isCollection", false);

        userRecord = AppState.doRecords.get(subjectIndex);

        subject_optionview.setData(getActivity(), getOptionList(subject));
        subject_optionview.setOnOptionClickListener(getOptionClickListener());

        // Display numbering is one-based: subjectIndex 0 shows "1、".
        subject_number.setText((subjectIndex + 1) + "、");

        // Type 3 keeps OptionView's default style; the other types are mapped in setOptionStyle.
        if (subject.getType() == 3) {
            // this type has no option style
        } else {
            setOptionStyle(subject);
        }

        subject_title.setMovementMethod(LinkMovementMethod.getInstance());
        subject_title.setIsNotChange(true);
        // Title images are capped at 87% of the screen width. On a 1080-pixel-wide display that is
        // 939.6, truncated to 939.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        double w = metric.widthPixels;
        double d = w * 0.87;
        subject_title.setMaxImageWidth((int) d);
        subject_title.setImageClickable(true);

        subject_title.setText(subject.getTitle());
        subject_wzjx.setText("　　" + subject.getAnalyse());
        subject_rigntanswer.setText(subject.getAnswer());
        subject_optionview.setRightanswer(subject.getAnswer().toString());

        rightAnswer = subject.getAnswer();
        // An earlier state is shown only when this question's position is at or before index and
        // index is above zero. For example, index 4 with subjectIndex 2 shows the recorded choice,
        // or the no-answer layout if the record is null, while index 0 shows nothing here.
        if (subjectIndex <= index) {
            if (index > 0) {
                if (userRecord == null) {
                    showNoAnswer();
                } else {
                    showUserAnswer(userRecord.getUserchoose());
                }
            }
        }

        // With a record, exam mode renders from the cached answer string keyed by the position as
        // text, so subjectIndex 2 uses key "2". That entry must exist because toString is called
        // on it directly. Other modes show the recorded choice, prefer the cached string when
        // present, and then reveal the analysis.
        if (userRecord != null) {
            if (isExamination) {
                // 考试的时候的UI状态
                subject_optionview.showanswerUIForExam(AppState.stringCache.get("" + subjectIndex).toString());

                Log.d("changeExam", AppState.stringCache.get("" + subjectIndex).toString());

            } else {
                showUserAnswer(userRecord.getUserchoose());
                if (AppState.stringCache.get("" + subjectIndex) != null) {
                    subject_useranswer.setText(AppState.stringCache.get("" + subjectIndex).toString());
                    subject_optionview.showanswerUI(AppState.stringCache.get("" + subjectIndex)
                            .toString());
                }
                showAnalysis();
            }

        }

        // Tapping the video box plays at the box's current screen y. It uses mode 2 when the
        // subject's video URL is null and mode 1 otherwise, the same codes that zhdjx and spjx
        // pass.
        subject_fl_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int y = location[1];
                ExamDetailActivity activity = (ExamDetailActivity) getActivity();
                if (subject.getVideourlforSubject() == null) {
                    activity.playVideoAt(y, subjectIndex, 2);
                } else {
                    activity.playVideoAt(y, subjectIndex, 1);
                }
            }
        });

    }

    /**
     * Starts with the video tab selected. Analysis images are capped at a fixed 618 pixels, unlike
     * the screen-relative cap on the title.
     */
    @Override
    protected void initView() {
        super.initView();
        resetTabs();
        subject_wzjx.setMaxImageWidth(618);
        subject_wzjx.setIsNotChange(true);
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
        subjectTvxhxSpjx.setText("本题视频解析");
        subjectTvxhxZxdjx.setText("本题知识点解析");

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ll_root.setOnInfoListener(this);
    }

    protected void hideOptionView() {
        subject_optionview.setVisibility(View.GONE);
    }

    /**
     * Collects options A to D in order and skips null or empty ones, so OptionView never receives
     * blank entries. Positions shift when a middle option is blank: a blank B followed by a filled
     * C makes C the second entry.
     */
    private List<String> getOptionList(Subject subject) {
        List<String> optionList = new ArrayList<String>();
        if (subject.getOptionA() != null && subject.getOptionA() != ""
                && !subject.getOptionA().equals("")) {
            optionList.add(subject.getOptionA());
        }
        if (subject.getOptionB() != null && subject.getOptionB() != ""
                && !subject.getOptionB().equals("")) {
            optionList.add(subject.getOptionB());
        }
        if (subject.getOptionC() != null && subject.getOptionC() != ""
                && !subject.getOptionC().equals("")) {
            optionList.add(subject.getOptionC());
        }
        if (subject.getOptionD() != null && subject.getOptionD() != ""
                && !subject.getOptionD().equals("")) {
            optionList.add(subject.getOptionD());
        }
        return optionList;
    }

    /**
     * Called with the chosen option labels, which are joined without separators, so ["A","C"]
     * becomes "AC". That string must equal rightAnswer exactly, including order, to hide the
     * user-answer rows. On a mismatch the title row is made visible and the text is set.
     */
    public void showAnswer(List<String> list) {

        isAnswered = true;

        subject_show_answer.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer();
        for (String answer : list) {
            sb.append(answer);
        }
        String userAnswer = sb.toString();
        if (rightAnswer.equals(userAnswer)) {
            subject_useranswer_title.setVisibility(View.GONE);
            subject_useranswer.setVisibility(View.GONE);
        } else {
            subject_useranswer_title.setVisibility(View.VISIBLE);
            subject_useranswer.setText(userAnswer);
        }
        // The option view is refreshed from its own stored user answer rather than from list.
        subject_optionview.showanswerUI(subject_optionview.getUserAnswer().toString());

    }

    /**
     * Restores a stored answer: the answer panel is hidden, and the given string is shown as the
     * user's answer and passed to OptionView for marking.
     */
    public void showUserAnswer(String userAnswer) {

        isAnswered = true;
        subject_show_answer.setVisibility(View.GONE);
        subject_useranswer_title.setVisibility(View.VISIBLE);
        subject_useranswer.setText(userAnswer);
        subject_optionview.showanswerUI(userAnswer);
    }

    /**
     * Marks the question as answered without a choice: the answer panel and both user-answer rows
     * are hidden, and OptionView receives an empty answer string.
     */
    public void showNoAnswer() {
        isAnswered = true;
        subject_show_answer.setVisibility(View.GONE);
        subject_useranswer_title.setVisibility(View.GONE);
        subject_useranswer.setVisibility(View.GONE);
        subject_optionview.showanswerUI("");
    }

    /**
     * Locks the options, then reveals both analysis sections. applyDisplaySettings must stay last,
     * because it may hide the second section that the VISIBLE calls just showed.
     */
    public void showAnalysis() {
        subject_optionview.setIsClickable(false);
        subject_show_analysis_w.setVisibility(View.VISIBLE);
        subject_show_analysis_s.setVisibility(View.VISIBLE);
        if (isWrongExams || isCollection) {
            subject_bt_doSimilar.setVisibility(View.VISIBLE);
        }
        applyDisplaySettings();

    }

    /**
     * Analysis mode 1 from preferences removes the second analysis section and makes the number
     * badge and divider invisible while they still occupy space; any other mode changes nothing.
     */
    public void applyDisplaySettings() {
        if (PreferenceUtils.getInstance(getActivity()).getAnalysisMode() == 1) {
            jiexiNumOne.setVisibility(View.INVISIBLE);
            subject_show_analysis_s.setVisibility(View.GONE);
            viewSx.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * A null or empty video URL hides the video tab and its divider and selects the knowledge tab.
     * Otherwise both tabs are shown with the video tab selected.
     */
    public void updateVideoTabs() {
        if (subject.getVideourlforSubject() == null
                || subject.getVideourlforSubject().equals("")) {
            subjectTvxhxSpjx.setVisibility(View.GONE);
            viewSpjx1.setVisibility(View.GONE);
            subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
            subjectTvxhxZxdjx.setchoosed(true);
        } else {
            subjectTvxhxSpjx.setVisibility(View.VISIBLE);
            viewSpjx1.setVisibility(View.VISIBLE);
            subjectTvxhxZxdjx.setVisibility(View.VISIBLE);
            subjectTvxhxZxdjx.setchoosed(false);
            subjectTvxhxSpjx.setchoosed(true);
        }
    }

    @Override
    public void onOptionClick(List<String> userAnswer, int type) {

    }

    @Override
    public void OnTjdaClick() {

    }

    /**
     * Correctness comes from OptionView's own check, which received the same answer through
     * setRightanswer.
     */
    public boolean isRight() {
        return subject_optionview.isRight();
    }

    /**
     * Colors are reapplied first, then the font step; see changeFontSize for why the step only
     * takes effect on the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        onLoadEmpty();
        changeFontSize(AppState.STATE_ZERO, true);

    }

    public void resetTabs() {
        subjectTvxhxSpjx.setchoosed(true);
        subjectTvxhxZxdjx.setchoosed(false);
    }

    /**
     * Logs the click through MobclickAgent and StatsTracker, selects the video tab, and asks the
     * host ExamDetailActivity to play with mode 1 at the video box's screen y.
     */
    @OnClick(R.id.subject_tvxhx_spjx)
    public void spjx() {
        MobclickAgent.onEvent(getActivity(), "click30");
        StatsTracker.getInstance().onEvent(getActivity(), "做题页_视频_本题解析");
        resetTabs();
        int[] location = new int[2];

        subject_fl_video_box.getLocationOnScreen(location);
        int y = location[1];
        ((ExamDetailActivity) getActivity()).playVideoAt(y, subjectIndex, 1);
    }

    /**
     * Same flow as spjx, but it selects the knowledge tab and passes mode 2.
     */
    @OnClick(R.id.subject_tvxhx_zsdjx)
    public void zhdjx() {
        MobclickAgent.onEvent(getActivity(), "click29");
        StatsTracker.getInstance().onEvent(getActivity(), "做题页_视频_知识点");
        subjectTvxhxSpjx.setchoosed(false);
        subjectTvxhxZxdjx.setchoosed(true);
        int[] location = new int[2];

        subject_fl_video_box.getLocationOnScreen(location);
        int y = location[1];
        ((ExamDetailActivity) getActivity()).playVideoAt(y, subjectIndex, 2);

    }

    /**
     * Sets the flag that changeFontSize reads, so later resumes do not add the size step again.
     */
    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;

    }

    /**
     * Saves the current AppState.doRecords reference, then opens another ExamDetailActivity for
     * the same knowledge point. Whatever list sits in AppState.doRecords when that screen returns,
     * onActivityResult puts this saved one back.
     */
    @OnClick(R.id.subject_bt_doSimilar)
    public void doSimilar() {
        MobclickAgent.onEvent(getActivity(), "click35");
        StatsTracker.getInstance().onEvent(getActivity(), "做题结果页_同类再做");
        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        recordList = AppState.doRecords;
        intent.putExtra("isagain", true);
        intent.putExtra("isDoSimilar", true);
        intent.putExtra("knowledgePointId", subject.getKonwledgePointid());
        startActivityForResult(intent, requestCodeSimilar);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The restore runs for every result code, including a cancel, but only for
        // requestCodeSimilar (3).
        if (requestCode == requestCodeSimilar) {
            LogUtils.debug("subject_onActivityResult");
            AppState.doRecords = recordList;
        }

    }

    /**
     * Logs the event, then leaves the actual submission to OptionView.
     */
    @OnClick(R.id.subject_bt_tjda)
    public void OnClickTjda() {
        MobclickAgent.onEvent(getActivity(), "click24");
        StatsTracker.getInstance().onEvent(getActivity(), "做题页_提交答案");
        subject_optionview.OnTjdaClick();

    }

    public void showSubmitButton() {
        subject_bt_tjda.setVisibility(View.VISIBLE);
    }

    public void hideSubmitButton() {
        subject_bt_tjda.setVisibility(View.GONE);
    }

    /**
     * Returns true exactly while the submit button is visible.
     */
    @Override
    public boolean isIntercept() {

        return subject_bt_tjda.getVisibility() == View.VISIBLE;
    }

    /**
     * If the submit button is still visible, this submits through the same path as a tap on it,
     * including the logged events.
     */
    @Override
    public void onShow() {

        if (subject_bt_tjda.getVisibility() == View.VISIBLE) {
            OnClickTjda();
        }
    }

    /**
     * 保存一个Layout为图片
     */
    public void saveScreenshot() {
        // Renders the inner layout through captureLayout and writes it as PNG to screen_test.png
        // in an al folder on external storage. The quality value 80 is ignored for PNG. The folder
        // must already exist, because FileOutputStream does not create directories. If the file
        // cannot be opened, the trace is printed and nothing is written.
        Bitmap bitmap = captureLayout(subject_ll_inner);

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/al/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (fileOutputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * 截图
     */
    public Bitmap captureLayout(LinearLayout scrollView) {
        // The bitmap height is the summed height of the first children only: the first two while
        // the submit button is visible, otherwise at most five. For example, children of 200 and
        // 300 px with the button visible give a 500-pixel bitmap, and draw clips to that height.
        // Each child's background must be null or a ColorDrawable, or the cast throws.
        int h = 0;
        int highLight;
        int noHightLight;
        int currentHeight = 0;
        int childCount = 0;
        childCount = scrollView.getChildCount();

        if (scrollView.getChildCount() > 5) {
            childCount = 5;
        } else {
            childCount = scrollView.getChildCount();
        }
        if (subject_bt_tjda.getVisibility() == View.VISIBLE) {
            for (; h < 2; h++) {
                LogUtils.debug("scrollView.getChildCount(){}", scrollView.getChildCount());
                // Each child is given an opaque color, its own or #f0f0f0 when it has none. The
                // RGB_565 bitmap has no alpha channel, so areas that no child paints would stay
                // black.
                ColorDrawable background = (ColorDrawable) scrollView.getChildAt(h).getBackground();
                if (background == null) {
                    highLight = Color.parseColor("#f0f0f0");
                } else {
                    highLight = background.getColor();
                }
                currentHeight += scrollView.getChildAt(h).getHeight();
                scrollView.getChildAt(h).setBackgroundColor(highLight);
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                LogUtils.debug("scrollView.getChildCount(){}", scrollView.getChildCount());
                ColorDrawable background = (ColorDrawable) scrollView.getChildAt(i).getBackground();
                if (background == null) {
                    noHightLight = Color.parseColor("#f0f0f0");
                } else
                    noHightLight = background.getColor();
                currentHeight += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(noHightLight);
            }

        }

        // The width is the full layout width. RGB_565 uses two bytes per pixel, so a 1080×500
        // capture takes about 1 MB.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(),
                currentHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;

    }

    /**
     * On every scroll step, the video box's new screen y is passed to the host, which must be an
     * ExamDetailActivityForKhzy for the cast to succeed.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView,
            int x, int y, int oldx,
            int oldy) {

        int[] location = new int[2];
        subject_fl_video_box.getLocationOnScreen(location);
        int h = location[1];
        ((ExamDetailActivityForKhzy) getActivity()).adjustVideoTop(h);
    }

    /**
     * Types 0 and 2 map to style 1 and type 1 to style 2. Any other type, including 3, which
     * initListeners filters out, leaves the style unchanged.
     */
    private void setOptionStyle(Subject subject) {
        switch (subject.getType()) {
            case 0:
                subject_optionview.setStyle(1);
                break;
            case 1:
                subject_optionview.setStyle(2);
                break;
            case 2:
                subject_optionview.setStyle(1);
                break;
        }

    }

    /**
     * Zero-based position of this question, read from the "number" argument. It indexes
     * AppState.doRecords, forms the string key into AppState.stringCache, and is passed to
     * playVideoAt.
     */
    private int subjectIndex;

    /**
     * The null check makes this a no-op before bind and after unbind, when all bound fields are
     * null.
     */
    public void applyNightMode() {
        if (subject_optionview != null) {
            subject_optionview.ChangeNightMode();
            ll_root.setBackgroundColor(getResources().getColor(R.color.color_303332));
            llTitle.setBackgroundColor(getResources().getColor(R.color.color_202523));

            subject_number.setTextColor(getResources().getColor(R.color.color_888888));
            subject_title.setTextColor(getResources().getColor(R.color.color_888888));
            subject_bt_tjda.setTextColor(getResources().getColor(R.color.color_888888));
            subject_bt_tjda.setBackgroundColor(getResources().getColor(R.color.color_146348));
            subject_show_analysis_w.setBackgroundColor(getResources()
                    .getColor(R.color.color_202523));

            subject_rigntanswer.setTextColor(getResources().getColor(R.color.color_146348));
            subject_useranswer.setTextColor(getResources().getColor(R.color.color_8f4f12));
            subject_show_answer.setBackgroundColor(getResources().getColor(R.color.color_303332));
            subjectRightanswerTitle.setTextColor(getResources().getColor(R.color.color_888888));
            examTvWzjx.setTextColor(getResources().getColor(R.color.color_888888));

            subject_show_analysis_s.setBackgroundColor(getResources()
                    .getColor(R.color.color_202523));

            jiexiNumOne.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_circle_bg_y));
            subjectTvSpjxCircie.setBackground(getResources().getDrawable(
                    R.drawable.exam_jiexi_circle_bg_y));

            jiexiNumOne.setTextColor(getResources().getColor(R.color.color_888888));
            subjectTvSpjxCircie.setTextColor(getResources().getColor(R.color.color_888888));
            subjectTvxhxSpjx.changeMode();
            subjectTvxhxZxdjx.changeMode();
            viewSpjx1.setBackgroundColor(getResources().getColor(R.color.color_146348));
            llSpjx.setBackgroundColor(getResources().getColor(R.color.color_202523));
            subject_fl_video_box.setBackgroundColor(getResources().getColor(R.color.color_303332));
            ivPlay.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_play_bg_y));
        }
    }

    /**
     * Mirror of applyNightMode with the day palette, guarded by the same null check.
     */
    public void applyDayMode() {
        if (subject_optionview != null) {
            subject_optionview.ChangeDayMode();
            subject_show_analysis_w.setBackgroundColor(getResources().getColor(R.color.white));
            ll_root.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            llTitle.setBackgroundColor(getResources().getColor(R.color.white));

            subject_number.setTextColor(getResources().getColor(R.color.black));
            subject_title.setTextColor(getResources().getColor(R.color.black));
            subject_bt_tjda.setTextColor(getResources().getColor(R.color.white));
            subject_bt_tjda.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
            subject_rigntanswer.setTextColor(getResources().getColor(R.color.color_02ab71));
            subject_useranswer.setTextColor(getResources().getColor(R.color.color_ff5a00));
            subject_show_answer.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
            subjectRightanswerTitle.setTextColor(getResources().getColor(R.color.black));
            examTvWzjx.setTextColor(getResources().getColor(R.color.black));
            examTvWzjx.setTextColor(getResources().getColor(R.color.black));
            subject_show_analysis_s.setBackgroundColor(getResources().getColor(R.color.white));

            jiexiNumOne.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_circle_bg));
            subjectTvSpjxCircie.setBackground(getResources().getDrawable(
                    R.drawable.exam_jiexi_circle_bg));
            jiexiNumOne.setTextColor(getResources().getColor(R.color.black));
            subjectTvSpjxCircie.setTextColor(getResources().getColor(R.color.black));
            subjectTvxhxSpjx.changeMode();
            subjectTvxhxZxdjx.changeMode();
            viewSpjx1.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
            llSpjx.setBackgroundColor(getResources().getColor(R.color.white));
            subject_fl_video_box.setBackgroundColor(getResources().getColor(R.color.color_303332));
            ivPlay.setBackground(getResources().getDrawable(R.drawable.exam_jiexi_play_bg_y));
        }
    }

    /**
     * Picks the palette from AppState.isPaused: true selects the night colors and false the day
     * colors. onResume calls this before the font step.
     */
    @Override
    public void onLoadEmpty() {
        if (AppState.isPaused) {
            applyNightMode();
        } else {
            applyDayMode();
        }
    }

    /**
     * scale is the pixel value of sp_4. With increase true before any pause, size 0 returns and
     * any other size is used as is; otherwise size is reduced by AppState.STATE_ZERO and a zero
     * result returns. The result times scale is added to each listed view, so scale 8 px with size
     * 2 grows every text by 16 px. After a pause, onResume's STATE_ZERO call yields zero, which
     * keeps the additive step from stacking.
     */
    public void changeFontSize(int size, boolean increase) {
        float scale = getResources().getDimension(
                R.dimen.sp_4);
        if (increase && !isPaused) {
            if (size == 0) {
                return;
            }
        } else {
            if ((size - AppState.STATE_ZERO) == 0) {
                return;
            } else {
                size -= AppState.STATE_ZERO;
            }
        }
        subject_optionview.changeFontSize(scale * size);
        adjustTextSize(subject_number, scale * size);
        adjustTextSize(subject_title, scale * size);
        adjustTextSize(subject_bt_tjda, scale * size);
        adjustTextSize(subject_rigntanswer, scale * size);
        adjustTextSize(subject_useranswer, scale * size);
        adjustTextSize(subjectRightanswerTitle, scale * size);
        adjustTextSize(examTvWzjx, scale * size);
        adjustTextSize(jiexiNumOne, scale * size);
        adjustTextSize(subjectTvSpjxCircie, scale * size);
    }

    /**
     * Reads the current size in pixels and sets it back in pixels, so size acts as a pixel delta:
     * 30 px plus 8 px gives 38 px, and a negative size shrinks the text.
     */
    public void adjustTextSize(TextView textview, float size) {
        float temp = textview.getTextSize();
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp + size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    /**
     * Unbinding after the base cleanup nulls the view fields, which is why applyNightMode and
     * applyDayMode check subject_optionview for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
