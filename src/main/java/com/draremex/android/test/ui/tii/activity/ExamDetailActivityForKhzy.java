/*
 * Shows the questions of one exam paper in a swipeable pager, saves each answer locally and lets
 * the user collect questions, open an answer sheet or submit to a report screen. initListeners
 * reads the paper id, title and category from the intent and starts SubjectLoadTask. When the
 * paper is not yet cached, that task fetches the questions from the server and stores them, then
 * reads them back from RecordDBController together with any earlier answer records and
 * collections. After that, onPostExecute installs SubjectPagerAdapter. The lists subjects,
 * doRecords and collections run in parallel, indexed by page position, and fragments and
 * userAnswers use the position as a string key. The button handlers and onOptionClick index these
 * lists, so they only work after the load task has filled them. Night mode and font size are kept
 * in static AppState fields and applied to the current page and its neighbours.
 */
package com.draremex.android.test.ui.tii.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.tii.fragment.SubjectFragment4;
import com.draremex.android.test.view.MyViewPager;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Pop.PopForMoreSetting;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试详情页面
 */
public class ExamDetailActivityForKhzy extends BaseExamActivity {
    private Context context;
    @Bind(R.id.viewpager)
    MyViewPager viewpaper;
    @Bind(R.id.exam_bt_shoucang)
    Button exam_bt_shoucang;
    @Bind(R.id.exam_bt_jiexi)
    Button exam_bt_jiexi;
    @Bind(R.id.exam_bt_pre)
    Button exam_bt_pre;
    @Bind(R.id.exam_bt_next)
    Button exam_bt_next;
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
    /**
     * The type label Text view.
     */
    @Bind(R.id.exam_detail_type)
    TextView exam_detail_type;


    private boolean hasLoaded = false;
    /**
     * Starts at 0 and is not changed anywhere in this class; submitPaper sends it as the score
     * extra.
     */
    private int score = 0;

    /**
     * When false, answers from earlier sessions are restored into userAnswers and AppState during
     * loading; the value is also passed to each fragment.
     */
    private boolean isAgain = false;
    /**
     * The title for the top title bar.
     */
    private String title = "";
    /**
     * -1 means no question has a stored answer; loading sets it to the highest position that has
     * one, which decides the starting page.
     */
    private int lastAnsweredIndex = -1;
    private SubjectPagerAdapter pagerAdapter;

    /**
     * Replaced by the load task with the list read from the local database; positions here match
     * the pager positions.
     */
    private List<Subject> subjects = new ArrayList<>();
    /**
     * One entry per subject, null when that question has no record yet; saveDoRecord replaces
     * entries in place, so the size must stay equal to subjects.size().
     */
    private List<DoRecord> doRecords = new ArrayList<>();
    /**
     * Receives one null per subject during loading, in step with doRecords.
     */
    private List<DoRecord> emptyRecords = new ArrayList<>();
    /**
     * Holds the option list last reported by the fragment; page changes clear it only when
     * recordExamRight is set.
     */
    private List<String> selectedOptions = new ArrayList<>();
    /**
     * Parallel to subjects; null marks a question that is not collected, and OnCollection toggles
     * the slot between null and a Collection.
     */
    private List<Collection> collections = new ArrayList<>();
    private OptionView.OnOptionClickListener optionListener ;
    private RecordDBController recordDb;
    private String paperId;
    /**
     * Keyed by the page position as a string, for example "3"; getItem overwrites the entry
     * whenever a page's fragment is created again.
     */
    private Map<String, SubjectFragment4> fragments = new HashMap<>();
    /**
     * Maps a position string to the concatenated chosen options, for example "2" to "AC"; its size
     * is the answered count used by the submit check.
     */
    private Map<String, String> userAnswers = new HashMap<>();
    private int currentIndex = 0;
    /**
     * The dialog's own button listeners cancel this field, so every dialog they belong to must be
     * stored here before it is shown.
     */
    private Dialog submitDialog;

    private Integer passId;
    private Integer courseId;
    private String testPaperId;
    private boolean isWrongExams = false;
    private boolean isCollectionMode = false;
    /**
     * When true, page changes clear selectedOptions, saved records get the exam-right flag, and
     * stored subjects are tagged with paperId.
     */
    private boolean recordExamRight = true;
    /**
     * The Screen width.
     */
    private int screenWidth;
    @Bind(R.id.exam_detail_video)
    FrameLayout exam_detail_video;

    /**
     * Only when true does the last page's next button open the report; otherwise it shows the
     * last-question label in grey.
     */
    private boolean isLastPaper = false;
    /**
     * The Is cached.
     */
    private boolean isCached = false;

    /**
     * The Category.
     */
    private String category = "";
    /**
     * Hidden in initListeners and shown only once the load task has found at least one subject.
     */
    @Bind(R.id.exam_detail_ll_footer) LinearLayout exam_detail_ll_footer ;
    /**
     * Created in initMorePopup during initData; showPop dereferences it, so initData has to have
     * run before the more button is used.
     */
    private PopupWindow morePopup;

    /**
     * The Exam detail activity for khzy.
     */
    private ExamDetailActivityForKhzy activity;
    /**
     * The Extra info.
     */
    private String extraInfo;
    @Bind(R.id.exam_detail_tv_tip)
    TextView exam_detail_tv_tip;


    /**
     * Sets the layout and self references; questions start loading later in initListeners, not
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The activity is its own option listener, and each pager fragment receives it in getItem.
        optionListener = this;
        screenWidth = ScreenUtils.getScreenWidth(this);
        context = this;
        activity = this;


    }

    /**
     * Hides the footer, reads the intent extras and starts the asynchronous load behind a loading
     * dialog.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        exam_detail_ll_footer.setVisibility(View.GONE);
        recordDb = RecordDBController.getInstance(this);
        context = this;
        Intent transferIntent = getIntent();
        title = transferIntent.getStringExtra("title");
        tb.setTitle(title);
        showLoadingDialog();
        exam_bt_datika.setVisibility(View.VISIBLE);
        exam_bt_shoucang.setVisibility(View.VISIBLE);
        exam_bt_jiaojuan.setVisibility(View.VISIBLE);
        exam_detail_tv_djs.setVisibility(View.GONE);
        paperId = transferIntent.getStringExtra("paperid");
        category = transferIntent.getStringExtra("category");
        // The category extra must be present, since equals is called on it; "yhjf" hides the
        // collect button and, in the load task, selects questions by meiritime instead of by
        // paper.
        if (category.equals("yhjf")) {
            exam_bt_shoucang.setVisibility(View.GONE);
        }

        // The cache flag is keyed by paperId and is written by the load task after a successful
        // fetch or cleared when nothing is found.
        isCached = PreferenceUtils.getInstance(getActivityContext()).getBoolean(paperId + "");
        // The loading dialog shown above is dismissed in showSubjects when this task completes.
        new SubjectLoadTask().execute();
        // Reapplies the night or day skin stored in AppState.isPaused, so the mode carries over
        // between screens.
        switchSkin(AppState.isPaused);
    }

    @Override
    public void onRightMoreSettingClick() {
        super.onRightMoreSettingClick();
        showPop(tb);

    }

    /**
     * Show pop.
     *
     * @param v the v
     */
    public void showPop(View v) {
        // Hides the popup if it is showing, otherwise places it at the anchor's right edge and 100
        // px below its top; for an anchor at (0, 50) that is 720 px wide, the popup is placed at
        // (720, 150).
        morePopup.setFocusable(true);
        morePopup.update();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x  =location[0];
        int y  =location[1];
        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            morePopup.showAtLocation(v, Gravity.NO_GRAVITY, x + v.getWidth(), y + 100);
        }
    }

    /**
     * Configures tb's buttons, builds the settings popup and installs the page listener that keeps
     * the footer in step with the pager.
     */
    @Override
    protected void initData() {
        super.initData();
        tb.setLeftImageButton(R.drawable.back);
        tb.showMoreSettingView();
        tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
        initMorePopup();
        tb.hiddenArrow();
        // ViewPager raises limits below 1 to 1, so the neighbouring pages stay alive;
        // applyFontSize and switchSkin rely on this when they also update position ±1.
        viewpaper.setOffscreenPageLimit(0);
        viewpaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll hides the video container.
                exam_detail_video.setVisibility(View.GONE);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                MobclickAgent.onEvent(getActivityContext(), "click16");

                StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_滑动_左右");
                // State 0 is the idle state, so this work runs once a swipe has settled rather
                // than while the finger is moving.
                if (state == 0) {
                    // Settling on the last page while the next button reads that literal label
                    // offers submission; the rest count of 1 is not shown because the last-paper
                    // text is used instead.
                    if ((currentIndex == subjects.size() - 1) && (exam_bt_next.getText().equals("最后一题"))) {
                        submitDialog = createSubmitDialog(context, 1, true);
                        submitDialog.show();
                    }
                    if(recordExamRight){
                        selectedOptions.clear();
                    }
                    // Updates the type label, counter and buttons for the page the pager now
                    // shows.
                    refreshFooter();
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Records the new position before the scroll settles; refreshFooter later reads
                // the pager directly.
                if(recordExamRight){
                    selectedOptions.clear();
                }
                currentIndex = position;
            }
        });

    }

    /**
     * Builds the shared popup with five handlers: three font sizes (modes 0, 1 and 2), night mode,
     * and day mode, which acts only when night mode is on.
     */
    private void initMorePopup() {
        morePopup = PopForMoreSetting.getInstance().getPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFontSize(0);
                PopForMoreSetting.getInstance().ChangeFontMode();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFontSize(1);
                PopForMoreSetting.getInstance().ChangeFontMode();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFontSize(2);
                PopForMoreSetting.getInstance().ChangeFontMode();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSkin(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppState.isPaused) {
                    switchSkin(false);
                }
            }
        });
    }

    /**
     * Apply font size.
     *
     * @param mode the mode
     */
    private void applyFontSize(int mode) {
        // Updates the current page and its two neighbours, looked up by string key; on page 0 the
        // key "-1" finds nothing and is skipped, and the mode is then stored in
        // AppState.STATE_ZERO.
        int current = viewpaper.getCurrentItem();
        int forward = current + 1;
        int back = current - 1;
        SubjectFragment4 currentFragment = fragments.get(current + "");
        if (currentFragment != null) {
            currentFragment.changeFontSize(mode, false);
        }
        SubjectFragment4 backwardFragment = fragments.get(back + "");
        if (backwardFragment != null) {
            backwardFragment.changeFontSize(mode, false);
        }
        SubjectFragment4 forwardFragment = fragments.get(forward + "");
        if (forwardFragment != null) {
            forwardFragment.changeFontSize(mode, false);
        }
        AppState.STATE_ZERO = mode;
    }

    /**
     * Switch skin.
     *
     * @param isNight the is night
     */
    public void switchSkin(boolean isNight) {
        // The skin methods restyle the current fragment themselves; here the neighbours only get
        // onLoadEmpty.
        if(isNight) {
            setNightSkin();
        } else {
            setDaySkin();
        }
        int currentItem = viewpaper.getCurrentItem();
        int forward = currentItem + 1;
        int back = currentItem - 1;
        SubjectFragment4 forwardFragment = fragments.get(forward + "");
        if (forwardFragment != null) {
            forwardFragment.onLoadEmpty();
        }
        SubjectFragment4 backwardFragment = fragments.get(back + "");
        if (backwardFragment != null) {
            backwardFragment.onLoadEmpty();
        }
    }

    /**
     * Sets night skin.
     */
    public void setNightSkin() {
        // The flag is set first so that every later read of AppState.isPaused in this pass sees
        // night mode.
        AppState.isPaused = true;
        // Recolours pre and next only if they show the active day green, so a greyed color_999999
        // button stays grey.
        if (exam_bt_pre.getCurrentTextColor() == getResources().getColor(R.color.color_02ab71)) {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_146348));
        }
        if (exam_bt_next.getCurrentTextColor() == getResources().getColor(R.color.color_02ab71)) {
            exam_bt_next.setTextColor(getResources().getColor(R.color.color_146348));
        }
        tb.setbackcolor(R.color.color_262b29);
        tb.setMoreSettingButton(R.drawable.iv_night_mode_more);
        tb.setTitleTextColor(R.color.color_666666);
        tb.showRightTextColor(R.color.color_666666);
        tb.setLeftImageButton(R.drawable.iv_night_back);
        exam_detail_ll_footer.setBackgroundColor(Color.parseColor("#343537"));
        exam_bt_jiexi.setTextColor(Color.parseColor("#666666"));
        // Index 1 is the top compound drawable, which must already be set; comparing constant
        // states against both empty icons tells whether the question is currently uncollected.
        if (exam_bt_shoucang.getCompoundDrawables()[1].getConstantState().equals(getResources().getDrawable(R.drawable.exam_shoucang_no).getConstantState())
                || exam_bt_shoucang.getCompoundDrawables()[1].getConstantState().equals(getResources().getDrawable(R.drawable.exam_night_shoucang_no).getConstantState())) {
            exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_no)), null, null);
        } else {
            exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_yes)), null, null);
        }
        exam_bt_shoucang.setTextColor(Color.parseColor("#666666"));
        exam_bt_datika.setTextColor(Color.parseColor("#666666"));
        exam_bt_datika.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_datika)), null, null);
        exam_bt_jiaojuan.setTextColor(Color.parseColor("#666666"));
        exam_bt_jiaojuan.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_jiaojuan)), null, null);
        exam_detail_rl_title.setBackgroundColor(getResources().getColor(R.color.color_202523));
        exam_detail_tv_bc.setTextColor(getResources().getColor(R.color.color_146348));
        exam_detail_type.setTextColor(getResources().getColor(R.color.color_146348));

        //Apply night to current fragment.
        int current = viewpaper.getCurrentItem();
        SubjectFragment4 currentFragment = fragments.get(current + "");
        if (currentFragment != null) {
            currentFragment.applyNightMode();
        }
        PopForMoreSetting.getInstance().ChangeSkinNight();
    }

    /**
     * Sets day skin.
     */
    public void setDaySkin() {

        // Mirror of setNightSkin: clears the flag first, then maps the dark green back to day
        // green and swaps every icon for its day version.
        AppState.isPaused = false;
        if (exam_bt_pre.getCurrentTextColor() == getResources().getColor(R.color.color_146348)) {
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
        }
        if (exam_bt_next.getCurrentTextColor() == getResources().getColor(R.color.color_146348)) {
            exam_bt_next.setTextColor(getResources().getColor(R.color.color_02ab71));
        }
        tb.setbackcolor(R.color.color_02ab71);
        tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
        tb.setTitleTextColor(R.color.white);
        tb.showRightTextColor(R.color.white);

        tb.setLeftImageButton(R.drawable.back);
        exam_detail_ll_footer.setBackgroundColor(Color.parseColor("#ffffff"));
        exam_bt_jiexi.setTextColor(Color.parseColor("#000000"));
        // Same collected-state test as in night mode, checking both empty icons because the button
        // may currently show either skin.
        if (exam_bt_shoucang.getCompoundDrawables()[1].getConstantState().equals(getResources().getDrawable(R.drawable.exam_night_shoucang_no).getConstantState())
                || exam_bt_shoucang.getCompoundDrawables()[1].getConstantState().equals(getResources().getDrawable(R.drawable.exam_shoucang_no).getConstantState())) {

            exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
        } else {
            exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null, null);
        }

        exam_bt_datika.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_datika)), null, null);
        exam_bt_shoucang.setTextColor(Color.parseColor("#000000"));
        exam_bt_datika.setTextColor(Color.parseColor("#000000"));
        exam_bt_jiaojuan.setTextColor(Color.parseColor("#000000"));
        exam_bt_jiaojuan.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_jiaojuan)), null, null);
        PopForMoreSetting.getInstance().ChangeSkinDay();
        exam_detail_rl_title.setBackgroundColor(getResources().getColor(R.color.white));
        exam_detail_tv_bc.setTextColor(getResources().getColor(R.color.black));
        exam_detail_type.setTextColor(getResources().getColor(R.color.black));
        //Apply day mode to current fragment.
        int current = viewpaper.getCurrentItem();
        SubjectFragment4 currentFragment = fragments.get(current + "");
        if (currentFragment != null) {
            currentFragment.applyDayMode();
        }
    }

    /**
     * Concatenates the chosen options into one answer string, saves a record, stores the answer
     * and may move on to the next page.
     */
    @Override
    public void onOptionClick(final List<String> options, int type) {
        MobclickAgent.onEvent(getActivityContext(), "click18");
        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_点选项");
        // The index is captured in a final variable so that the delayed runnable advances from the
        // page where the answer was given.
        final int index = viewpaper.getCurrentItem();
        selectedOptions = options;

        if (selectedOptions.size() > 0) {
            StringBuffer userAnswer = new StringBuffer();
            for (String s : selectedOptions) {
                userAnswer.append(s);

            }
            // Exact string equality, so the order of options matters: ["A","C"] gives "AC", which
            // matches an answer "AC" but not "CA".
            boolean isRight = subjects.get(index).getAnswer().equals(userAnswer.toString());
            saveDoRecord(selectedOptions, isRight, index);
            userAnswers.put(index + "", userAnswer.toString());

            // Type values below 2 advance automatically after 200 ms unless this is the last page;
            // other types stay on the page.
            if(type < 2) {
                if (index < subjects.size() - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewpaper.setCurrentItem(index + 1);
                        }
                    }, 200);

                }
            }

        } else {
            // An empty selection removes the answer, which raises the unanswered count used by
            // onClickJiaojuan; the stored record is left untouched.
            userAnswers.remove(index + "");
        }
    }

    /**
     * 给图片设置边界,解决setCompoundDrawables不显示的问题.
     *
     * @param drawable the drawable
     * @return the drawable
     */
    public Drawable fitDrawableBounds(Drawable drawable) {
        // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum size is
        // applied to the same object, which is then returned.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Refresh footer.
     */
    public void refreshFooter() {
        // Reads the position from the pager, not from currentIndex, so it works after both swipes
        // and button jumps.
        int current = viewpaper.getCurrentItem();
        exam_detail_type.setText(getTypeLabel(subjects.get(current)));
        // The counter is 1-based: position 4 of 10 subjects shows "5/10".
        tb.setRightButtonTextForS((current + 1) + "/" + subjects.size());
        if (current > 0) {
            if (AppState.isPaused) {
                exam_bt_pre.setTextColor(getResources().getColor(R.color.color_146348));
                exam_bt_next.setTextColor(getResources().getColor(R.color.color_146348));
            } else {
                exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
                exam_bt_next.setTextColor(getResources().getColor(R.color.color_02ab71));
            }
        } else {
            // On the first page only pre turns grey; next keeps whatever colour it already had.
            exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
        }

        // True only for the last page: with 10 subjects, position 9 is greater than 8.
        if (current > subjects.size() - 2) {
            if (isLastPaper) {
                exam_bt_next.setText(getResources().getString(R.string.study_report_title));
            } else {
                exam_bt_next.setText(getResources().getString(R.string.last_subject));
                exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else {
            exam_bt_next.setText(getResources().getString(R.string.next_subject));
        }
        // Resets the analysis icon and then marks it active if the fragment reports true or this
        // page is at or before lastAnsweredIndex.
        exam_bt_jiexi.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_no)), null, null);

        SubjectFragment4 currentFragment = fragments.get(current + "");
        if (currentFragment != null) {
            if (currentFragment.getFragmentName()) {
                exam_bt_jiexi.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
                exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));

            } else {
                exam_detail_tv_bc.setText("");
            }
        }
        if(current <= lastAnsweredIndex){
            exam_bt_jiexi.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_jiexi_yes)), null, null);
        }

        // Syncs the collect button with the collections slot for the new page.
        refreshCollectionButton(current);
    }


    /**
     * Pre exam.
     */
    @OnClick(R.id.exam_bt_pre)
    public void preExam() {
        MobclickAgent.onEvent(getActivityContext(), "click22");


        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_上一题");
        // On page 0 nothing happens apart from the analytics event.
        int current = viewpaper.getCurrentItem();
        if (current > 0) {
            viewpaper.setCurrentItem(current - 1);
        }
    }

    /**
     * Next exam.
     */
    @OnClick(R.id.exam_bt_next)
    public void nextExam() {
        MobclickAgent.onEvent(getActivityContext(), "click23");

        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_下一题");
        // On the last page this only acts when isLastPaper is set; otherwise the tap does nothing.
        int current = viewpaper.getCurrentItem();
        if (current < subjects.size() - 1) {
            viewpaper.setCurrentItem(current + 1);
        } else {
            if (isLastPaper) {
                openReport();
            }
        }
    }

    /**
     * Open report.
     */
    public void openReport() {
        // Sends the ids and counts to the report screen with category "khzy", switches without
        // animation and closes this screen.
        Intent intent = new Intent(this, ReportActivityForThlx.class);
        intent.putExtra("isfirst", true);
        intent.putExtra("courseId", courseId);
        intent.putExtra("passId", passId);
        intent.putExtra("paperid", paperId);
        intent.putExtra("all_sum", subjects.size());
        intent.putExtra("righttitle", title);
        intent.putExtra("category", "khzy");
        intent.putExtra("courseId", courseId);
        intent.putExtra("paperid", paperId);
        intent.putExtra("testpaperid", testPaperId);
        startActivity(intent);
        getActivityContext().overridePendingTransition(0, 0);
        finish();

    }

    /**
     * On click datika.
     */
    @OnClick(R.id.exam_bt_datika)
    public void OnClickDatika() {
        MobclickAgent.onEvent(getActivityContext(), "click133");
        // Request code 0 is handled in onActivityResult, where result 1 submits and result 2 jumps
        // to a page.
        int current = viewpaper.getCurrentItem();
        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("count", subjects.size());
        intent.putExtra("title", title);
        // HashMap implements Serializable, so the answer map can go into the intent as it is.
        intent.putExtra("exammap", (Serializable) userAnswers);
        startActivityForResult(intent, 0);
    }

    /**
     * Reuses the record already at this index or creates a new one, refreshes it from the subject
     * and the choice, then writes it to the list, to AppState and to the local database.
     */
    public void saveDoRecord(List<String> options, boolean isRight, int index) {
        if (options.size() >= 1) {
            DoRecord doRecord;
            // The index must already exist in doRecords; the load task fills one slot per subject,
            // possibly null.
            if (doRecords.get(index) != null) {
                doRecord = doRecords.get(index);
            } else {
                doRecord = new DoRecord();
                doRecord.setIsErrors(false);
                doRecord.setSkill(subjects.get(index).getSkill());
            }
            doRecord.setIsRight(isRight);
            if (options.size() < 1) {
                doRecord.setIsRight(false);
            }
            if(recordExamRight){
                doRecord.setIsExamRight(isRight);
            }

            StringBuffer choice = new StringBuffer();
            for (String i : options) {
                choice.append(i);
            }
            Subject subject = subjects.get(index);
            doRecord.setLevel(subject.getLevel_identity());
            doRecord.setUserchoose(choice.toString());
            doRecord.setCourseId(subject.getCourseId());
            doRecord.setPassId(subject.getPassId());
            doRecord.setSubjectId(subject);
            doRecord.setUserId(User.getCurrentUser());
            doRecord.setPartId(subject.getPartId());
            doRecord.setKonwledgePointid(subject.getKonwledgePointid());
            doRecord.setChapterId(subject.getChapterId());
            doRecord.setSubjectobjectid(subject.getId());
            doRecord.setChapterid(subject.getChapterid());
            doRecord.setChaptername(subject.getChaptername());
            doRecord.setSkillobjectid(paperId);
            doRecord.setUserobjectid(CurrentUserUtils.getCurrentUserId());
            // The load task assigned this same list to AppState.doRecords, so the next set call
            // writes the slot that was just set.
            doRecords.set(index, doRecord);

            AppState.doRecords.set(index, doRecord);
            // Stores the concatenated choice under the position string, the same format the load
            // task uses when it restores answers.
            AppState.stringCache.put(index + "", choice.toString());
            recordDb = RecordDBController.getInstance(context);
            recordDb.newOrUpdateDoRecord(doRecord);
        }
    }

    /**
     * On collection.
     */
    @OnClick(R.id.exam_bt_shoucang)
    public void OnCollection() {
        // Toggles the current question: a filled slot is deleted from the database and set to
        // null, an empty slot gets a new Collection that is saved and stored there.
        MobclickAgent.onEvent(getActivityContext(), "click19");


        StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_收藏");
        int current = viewpaper.getCurrentItem();
        Collection collection;
        if (collections.get(current) != null) {
            exam_bt_shoucang.setText("收藏");
            if (AppState.isPaused) {
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_no)), null, null);
                exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));

            } else {
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
                exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
            }
            collections.set(current, null);
            // Deletion goes by the subject's id field, the same value stored as subjectobjectid
            // when collecting.
            recordDb.deleteCollection(subjects.get(current).getId());
        } else {
            exam_bt_shoucang.setText("已收藏");
            if (AppState.isPaused) {
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_yes)), null, null);
                exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null, null);
                exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            }
            collection = new Collection();
            Subject subject = subjects.get(current);
            collection.setSubjectobjectid(subject.getId());
            collection.setCourseId(subject.getCourseId());
            collection.setChaptername(subject.getChaptername());
            collection.setKonwledgePointid(subject.getKonwledgePointid());
            collection.setChapterid(subject.getChapterid());
            collection.setUserobjectid(CurrentUserUtils.getCurrentUserId());
            recordDb.newOrUpdateCollection(collection);
            collections.set(current, collection);
        }
    }

    /**
     * Refresh collection button.
     *
     * @param current the current
     */
    public void refreshCollectionButton(int current) {

        // Text and icon follow the slot and the skin; the collected colour is the day green in
        // both skins.
        if (collections.get(current) != null) {
            exam_bt_shoucang.setText("已收藏");
            exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
            if (AppState.isPaused) {
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_yes)), null, null);
            } else {
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_yes)), null, null);
            }
        } else {
            if (AppState.isPaused) {
                exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));
                exam_bt_shoucang.setText("收藏");
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_night_shoucang_no)), null, null);
            } else {
                exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
                exam_bt_shoucang.setText("收藏");
                exam_bt_shoucang.setCompoundDrawables(null, fitDrawableBounds(getResources().getDrawable(R.drawable.exam_shoucang_no)), null, null);
            }

        }

    }

    /**
     * On click jiaojuan.
     */
    @OnClick(R.id.exam_bt_jiaojuan)
    public void onClickJiaojuan() {
        // With 20 subjects and 15 entries in userAnswers, the dialog reports 5 unanswered; when
        // every question is answered, submission happens without a prompt.
        MobclickAgent.onEvent(getActivityContext(), "click135");
        int cur = viewpaper.getCurrentItem();
        if (subjects.size() > userAnswers.size()) {
            submitDialog = createSubmitDialog(this, subjects.size() - userAnswers.size(), false);
            submitDialog.show();
        } else {
            submitPaper();
        }
    }

    /**
     * Create submit dialog dialog.
     *
     * @param context     the context
     * @param rest        the rest
     * @param isLastPaper the is last paper
     * @return the dialog
     */
    public Dialog createSubmitDialog(Context context, int rest, boolean isLastPaper) {
        // Inflates the submit prompt; the submit button cancels the dialog and submits, while
        // continue and close only cancel it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jiaojuan, null);
        TextView contentText = (TextView) view.findViewById(R.id.jiaojuan_tv_content);
        TextView contentText2 = (TextView) view.findViewById(R.id.jiaojuan_tv_content2);
        TextView jiaojuanButton = (TextView) view.findViewById(R.id.jiaojuan_tv_jiaojuan);
        TextView continueButton = (TextView) view.findViewById(R.id.jiaojuan_tv_continue);
        ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close_dialog);
        jiaojuanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivityContext(), "click136");
                submitDialog.cancel();
                submitPaper();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivityContext(), "click137");
                submitDialog.cancel();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.cancel();
            }
        });
        // This parameter shadows the field: true shows the last-question message and hides the
        // second line, false formats the rest count into the message.
        if (isLastPaper) {
            contentText.setText(getResources().getString(R.string.jiaojuan_dialog_content_last));
            contentText2.setVisibility(View.GONE);
        } else {
            contentText.setText(context.getString(R.string.jiaojuan_dialog_content, rest));
            contentText2.setVisibility(View.VISIBLE);
        }
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // Not cancelable, so back and outside taps do not close it; only its three buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }


    /**
     * Submit paper and view report.
     */
    public void submitPaper() {
        // With no recorded answer it shows a toast and stays; otherwise it passes the subject list
        // through AppState.subjects, opens the report and closes this screen.
        if (userAnswers.size() > 0) {
            Intent intent = new Intent(this, ReportActivityForThlx.class);
            intent.putExtra("paperid", paperId);
            intent.putExtra("all_sum", subjects.size());
            intent.putExtra("righttitle", title);
            intent.putExtra("category", category);
            intent.putExtra("score", score);
            intent.putExtra("isFinish", true);

            AppState.subjects = subjects;

            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(this, "您当前没有做题", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Gets type label.
     *
     * @param subject the subject
     * @return the type label
     */
    public String getTypeLabel(Subject subject) {
        // Maps types 0 to 3 to labels; any other value, for example 7, keeps the default
        // single-choice label.
        String label = "单选";
        switch (subject.getType()) {
            case 0:
                label = "单选";
                break;
            case 1:
                label = "多选";
                break;
            case 2:
                label = "判断";
                break;
            case 3:
                label = "操作题";
                break;
        }
        return label;
    }

    /**
     * Load subject task.
     */
    class SubjectLoadTask extends AsyncTask<Integer, Void, List<Subject>> {

        /**
         * Steps run in order: optional server fetch into the database, reload from the database,
         * then restore records and collections per position.
         */
        @Override
        protected List<Subject> doInBackground(Integer... params) {
            recordDb = RecordDBController.getInstance(context);
            if (!isCached) {
                try {
                    AVQuery<Subject> query = Subject.getQuery(Subject.class);
                    // NETWORK_ELSE_CACHE falls back to the query cache when the network request
                    // fails.
                    query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                    if (category.equals("yhjf")) {
                        query.whereEqualTo("meiritime", paperId);

                    } else {
                        // Other categories match questions by a pointer to the Paper with this id.
                        query.whereEqualTo("paper", Paper.createWithoutData("Paper", paperId));
                    }
                    includeSubjectFields(query);
                    subjects = query.orderByAscending("chapterId").find();
                    if (subjects != null) {
                        // The paper is marked cached only after the fetched list has been written.
                        saveSubjectsToDb(subjects);
                        PreferenceUtils.getInstance(context).putBoolean(paperId + "", true);
                    }
                } catch (AVException e) {
                    e.printStackTrace();
                }

            }
            // Both paths read back from the database, so the pager always gets subjects in their
            // stored form.
            subjects = recordDb.querySubjectByTestPaper(paperId);
            // An empty result clears the cache flag, so the next opening of this paper queries the
            // server again.
            if (subjects == null || subjects.size() < 1) {
                PreferenceUtils.getInstance(context).putBoolean(paperId + "", false);

            }
            for (int position = 0; position < subjects.size(); position++) {
                DoRecord record = recordDb.queryFirstDoRecordForKhzy(subjects.get(position).getId(), paperId);
                if (record != null) {
                    // Because the loop runs upward, lastAnsweredIndex ends at the highest position
                    // with a record, and earlier answers are restored into userAnswers and
                    // AppState.
                    if (!isAgain) {
                        lastAnsweredIndex = position;
                        userAnswers.put(position + "", record.getUserchoose());
                        Log.d("dorecord", record.getUserchoose());
                        AppState.stringCache.put(position + "", record.getUserchoose().toString());
                        AppState.doRecordMap.put(subjects.get(position).getObjectId(), record);
                    }
                }
                // Adds a record or null for every position, keeping doRecords parallel to
                // subjects.
                doRecords.add(record);
                emptyRecords.add(null);
            }
            // Shares the list itself, so later saveDoRecord writes are visible through AppState.
            AppState.doRecords = doRecords;

            // Fills collections with one entry per subject, null when the question is not
            // collected.
            for (int position = 0; position < subjects.size(); position++) {
                Collection collection = recordDb.queryFirstCollection(subjects.get(position).getId());
                collections.add(collection);
            }
            return subjects;
        }

        @Override
        protected void onPostExecute(List<Subject> subjects) {
            // Runs on the main thread, so the view work in showSubjects happens there.
            showSubjects(subjects);
        }

        protected void showSubjects(List<Subject> subjects) {
            super.onPostExecute(subjects);
            dismissLoadingDialog();
            // With no subjects the footer stays hidden and only the empty tip is shown.
            if (subjects.size() > 0) {
                exam_detail_ll_footer.setVisibility(View.VISIBLE);
                pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), subjects);
                viewpaper.setAdapter(pagerAdapter);
                exam_detail_rl_title.setVisibility(View.VISIBLE);
                exam_detail_tv_djs.setVisibility(View.VISIBLE);
                exam_detail_type.setText(getTypeLabel(subjects.get(0)));
                tb.setRightButtonTextForS("1/" + subjects.size());
                // Opens on the page after the last answered one but never past the end: with 10
                // subjects, -1 gives page 0 ("1/10"), 3 gives page 4 ("5/10") and 9 stays on page
                // 9 ("10/10").
                if(lastAnsweredIndex == 0){
                    viewpaper.setCurrentItem(lastAnsweredIndex + 1);
                    currentNumber = lastAnsweredIndex + 2;
                }else if(lastAnsweredIndex == subjects.size() - 1){
                    viewpaper.setCurrentItem(lastAnsweredIndex);
                    currentNumber = lastAnsweredIndex + 1;
                }else{
                    viewpaper.setCurrentItem(lastAnsweredIndex + 1);
                    currentNumber = lastAnsweredIndex + 2;
                }
                // Replaces the "1/" counter set a few lines above with the page actually opened.
                tb.setRightButtonTextForS((currentNumber) + "/" + subjects.size());
                tb.showRightButton();
            } else {
                exam_detail_tv_tip.setVisibility(View.VISIBLE);

            }
        }

    }

    @Override
    protected boolean useRelativeLayout() {
        return false;
    }

    /**
     * Save subjects to db.
     *
     * @param subjects the subjects
     */
    public void saveSubjectsToDb(List<Subject> subjects) {

        // Only subjects whose status is non-null and 0 are saved; the rest are skipped.
        for (int position = 0; position < subjects.size(); position++) {
            Subject subject = subjects.get(position);
            if (subject.getStatus() != null && subject.getStatus() == 0) {
                // Flattens the included related objects into plain id, name and URL fields before
                // saving.
                subject.setId(subject.getObjectId());
                if (subject.getChapterId() != null) {
                    subject.setChaptername(subject.getChapterId().getContent());
                    subject.setChapterid(subject.getChapterId().getObjectId());
                }
                if (subject.getKonwledgePointId() != null) {
                    subject.setKonwledgePointid(subject.getKonwledgePointId().getObjectId());
                }
                if(recordExamRight){
                    subject.setTestPaperid(paperId);
                }
                // Expects a score on every saved subject, since intValue is called on it directly.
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
                if (subject.getKonwledgePointId() != null) {
                    if (subject.getKonwledgePointId().getVideoId() != null) {
                        subject.setVideourlforKnowledge(subject.getKonwledgePointId().getVideoId().getUrl());
                        subject.setVideoidforKnowledge(subject.getKonwledgePointId().getVideoId().getObjectId());
                    }
                }

                recordDb.newOrUpdateSubject(subject);
            }

        }
    }

    /**
     * Include subject fields.
     *
     * @param query the query
     */
    public void includeSubjectFields(AVQuery query) {
        // Asks the server to return these related objects with each subject, so that
        // saveSubjectsToDb can read their fields without further requests.
        query.include("chapterId");
        query.include("konwledgePointId");
        query.include("testPaperId");
        query.include("paper");
        query.include("skill");
        query.include("level");
        query.include("videoId");
    }

    /**
     * This adapter is for viewpager.
     */
    class SubjectPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Refers to the list handed over by showSubjects; getCount and getItem both read it.
         */
        List<Subject> subjects;

        /**
         * Instantiates a new Subject pager adapter.
         *
         * @param fm       the fm
         * @param subjects the subjects
         */
        public SubjectPagerAdapter(FragmentManager fm, List<Subject> subjects) {
            super(fm);
            this.subjects = subjects;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment for every request, passes the position, mode flags, subject
            // and lastAnsweredIndex as arguments, and records it under the position key.
            LogUtils.debug("create subjectframent position is {}", position);
            SubjectFragment4 subjectFragment = new SubjectFragment4();
            subjectFragment.setOptionClickListener(optionListener);
            Bundle bundle = new Bundle();
            bundle.putInt("number", position);
            bundle.putBoolean("isagain", isAgain);
            bundle.putBoolean("isExamination", true);
            bundle.putBoolean("isWrongExams", isWrongExams);
            bundle.putBoolean("isCollection", isCollectionMode);
            LogUtils.debug("positon{}", position);
            bundle.putSerializable("subject", subjects.get(position));
            bundle.putInt("index", lastAnsweredIndex);
            subjectFragment.setArguments(bundle);
            fragments.put(position + "", subjectFragment);
            LogUtils.debug("map put {}", position);
            return fragments.get(position + "");
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            LogUtils.debug("destroy fragment position is {}", position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on a data change, which calls
            // getItem again and replaces the map entries.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return subjects.size();
        }
    }

    public void onLayoutChanged(int videoTop, int videoHeight, int videoBottom) {
    }

    private int videoTopMargin;
    private int pendingInset;
    private int pendingOffset;

    /**
     * The margin is the bottom value minus the top of the visible window frame: bottom 500 with
     * the frame starting at 60 gives a top margin of 440 for the video container.
     */
    public void adjustVideoTop(int bottom) {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        videoTopMargin = bottom - rect.top;
        // The container's layout params must be RelativeLayout params for this cast to succeed.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exam_detail_video.getLayoutParams();
        lp.setMargins(0, videoTopMargin, 0, 0);
        exam_detail_video.setLayoutParams(lp);
    }

    @Override
    public void onKnowButtonClicked() {
        super.onKnowButtonClicked();
        onLayoutChanged(videoTopMargin, pendingOffset, pendingInset);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are only tracked here; the superclass still handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(getActivityContext(), "click25");
            StatsTracker.getInstance().trackEvent(getActivityContext(), "做题页_返回");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 comes from OnClickDatika: result 1 submits the paper, result 2 jumps to the
        // "number" extra, and the default -1 is ignored.
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:
                    submitPaper();
                    break;
                case 2:
                    int number = data.getIntExtra("number", -1);
                    if(number>-1){
                        viewpaper.setCurrentItem(number);
                    }
                    break;
            }
        }
    }

    /**
     * The 1-based page number that showSubjects shows in tb's counter after loading.
     */
    private int currentNumber;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
