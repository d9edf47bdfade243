/*
 * Shows a pager of exam questions in one of several modes chosen by boolean intent extras: pass
 * check, wrong-answer review, collection, similar questions, knowledge video, daily question, thlx
 * and past paper. initListeners starts the matching AsyncTask. Its background step fills subjects,
 * doRecords, placeholderRecords and collections in the same order and publishes a record list to
 * AppState.doRecords; its post-execute step installs a SubjectPagerAdapter and syncs the header
 * and footer. Each SubjectFragment reports option clicks back here, and showAnswerandAnalysis
 * grades through the fragment while saveDoRecord writes the result to the local database and the
 * AppState caches. Paging, collecting, removing and the report screens use the pager's current
 * position as an index into those parallel lists; theme and font handlers reach built pages
 * through fragmentMap, and playVideoAt lays an embedded VideoPlayerFragment over the pager.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVQuery.CachePolicy;
import com.h.a.b.a_2;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseExamActivity;
import com.draremex.android.test.base.utils.CurrentUserUtils;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ScreenUtils;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Errors;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.MrztInfo;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.common.LookCollectionActivity;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.ui.tii.fragment.SubjectFragment;
import com.draremex.android.test.view.MyViewPager;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Pop.PopForMoreSetting;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ExamDetailActivity extends BaseExamActivity implements
		VideoPlayerFragment.PrepareCallback, VideoPlayerFragment.PlayerListener {
    private boolean isLoaded = false;
	// 最后一道做的题的序号，默认是负一
	private int lastDoneIndex = -1;
	// 保存显示的题目
	private List<Subject> subjects = new ArrayList<Subject>();
	// 保存对应的作答记录
	private List<DoRecord> doRecords = new ArrayList<DoRecord>();
	// 保存空白结果等列表
	private List<DoRecord> placeholderRecords = new ArrayList<DoRecord>();
	// 保存答题选择的选项
	private List<String> chosenOptions = new ArrayList<String>();
	/**
	 * Like subjects, doRecords and placeholderRecords above, this list is filled by the load tasks
	 * in subject order, so index i in each list belongs to pager position i. An entry here is null
	 * when that subject has no local collection, which OnCollection and updateCollectionButton
	 * read as "not collected".
	 */
	private List<Collection> collections = new ArrayList<Collection>();
	
	@Bind(R.id.exam_detail_ll_footer)
	LinearLayout exam_detail_ll_footer;
	/**
	 * 分享提示
	 */
	@Bind(R.id.share_tip)
	TextView share_tip;
	/**
	 * 显示题目信息以及选项
	 */
	@Bind(R.id.viewpager)
	MyViewPager viewpaper;
	/**
	 * 前一题
	 */
	@Bind(R.id.exam_bt_pre)
	Button exam_bt_pre;
	/**
	 * 下一题
	 */
	@Bind(R.id.exam_bt_next)
	Button exam_bt_next;
	/**
	 * 解析
	 */
	@Bind(R.id.exam_bt_jiexi)
	Button exam_bt_jiexi;
	/**
	 * 收藏
	 */
	@Bind(R.id.exam_bt_shoucang)
	Button exam_bt_shoucang;
	/**
	 * 分享
	 */
	@Bind(R.id.exam_bt_share)
	Button exam_bt_share;
	/**
	 * 切换看题模式
	 */
	@Bind(R.id.exam_detail_tv_qhktms)
	TextView exam_detail_tv_qhktms;
	/**
	 * 纠错
	 */
	@Bind(R.id.exam_detail_tv_bc)
	TextView exam_detail_tv_bc;
	/**
	 * 移除
	 */
	@Bind(R.id.exam_bt_remove)
	Button exam_bt_remove;
	/**
	 * 显示题目类型，单选，多选的文本
	 */
	@Bind(R.id.exam_detail_type)
	TextView exam_detail_type;

	// 用于控制布局
	@Bind(R.id.exam_detail_video)
	FrameLayout exam_detail_video;

	@Bind(R.id.exam_detail_rl_title)
	RelativeLayout exam_detail_rl_title;
	private int screenWidth;
	private ExamDetailActivity activity;
	/**
	 * Holds the latest "wrong" toast from showAnswerandAnalysis so onPageSelected can cancel it
	 * when the page changes in pass mode.
	 */
	private Toast toast;
	// 展开右侧popupwindow
	private PopupWindow morePopup;

	// 如果是做章节练习题目，则该字段为章节id
	private String chapterId = "";
	// 知识点id
	private String knowledgePointId = "";
	// isagin重做标记,重新开始，继续做题
	private boolean isAgain;
	// 是否为错题练习
	private boolean isWrongExams = false;
	// 是否为收藏练习
	private boolean isCollection = false;
	// 是否是考核
	private boolean isPass = false;
	// 是否是做同类题
	private boolean isDoSimilar = false;
	// 是否为视频
	private boolean isVideo = false;
	// 是否是每日一题
	private boolean isDaily = false;
	/**
	 * Set by the isThlx extra: ThlxLoadTask picks up to ten questions, wrong answers flash a toast
	 * as in pass mode, and the last page leads to ReportActivityForThlx instead of a last-question
	 * toast.
	 */
	private boolean isThlx = false;
	// 是否是历年真题试卷，及其试卷id
	private boolean isExamination = false;
	/**
	 * Set only in past-paper mode; ExaminationLoadTask matches questions by a Paper pointer built
	 * from this id.
	 */
	private String paperId;
	// 是否按节抽题，否则按章
	private boolean isJie = false;
	// 考核id与课程id
	private Integer passId;
	/**
	 * Both ids become -1 when the intent lacks the extra. courseId is also part of the
	 * PreferenceUtils keys that record whether questions were already stored locally.
	 */
	private Integer courseId;
	// 保存考核第几套
	private String passNum;
	// 保存考核题目总数
	private int passSum;
	// 收藏，记录用
	private RecordDBController recordDb;
	private Context context;
	// onClickListener函数
	private OptionView.OnOptionClickListener optionListener;
	// 标记题目是否已存到本地
	private boolean isStored = false;

	// 设置一个变量记录当前显示页
	private int currentPosition = 0;

	// fragment缓存
	private Map<String, SubjectFragment> fragmentMap = new HashMap<String, SubjectFragment>();
	private Map<String, String> answerMap = new HashMap<String, String>();

	// fragmetn 适配器
	private SubjectPagerAdapter pagerAdapter;
	@Bind(R.id.left_cutline)
	View leftCutline;
	@Bind(R.id.right_cutline)
	View rightCutline;
	@Bind(R.id.exam_detail_tv_tip)
	TextView exam_detail_tv_tip;
	/**
	 * Type codes also mapped by getTypeLabel, where 0 is single choice; getTypeLabel falls back to
	 * the single-choice label for any other value.
	 */
	final int typeMulti = 1;//多选
	final int typeJudge=2;//判断
	final int typeOperation=3;//操作题
	/**
	 * Incremented by countRightKnowledgePoints once per right record, then read by setPortrait to
	 * compute the pass rate.
	 */
	private int rightCount = 0;//正确题目个数
	/**
	 * The intent title, kept for the toolbar and passed on to both report screens.
	 */
	private String title = "";

	// 日历的请求码
	private final int calendarRequestCode = 4;
	// 每日一题的日期
	private String dailyDate = "";
	/**
	 * Incremented by saveDoRecord whenever the graded answer is right, and passed as right_sum to
	 * the thlx report.
	 */
	private int rightSum =0;
	/**
	 * Builds the video player before any questions load. Its size comes from the exam_ac_sp
	 * dimensions, this activity becomes its full-screen, prepare and player listener, and it is
	 * placed into exam_detail_video, which playVideoAt later shows and positions over the current
	 * question.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_detail);
		ButterKnife.bind(this);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// The activity itself is the option listener that SubjectPagerAdapter hands to each
		// fragment it builds, so option and submit clicks arrive in onOptionClick and OnTjdaClick.
		optionListener = this;
		screenWidth = ScreenUtils.getScreenWidth(this);
		context = this;
		activity = this;
		playerFragment = new VideoPlayerFragment();
		playerFragment.setFullScreenListener(this);
		playerFragment.setShowKnowButton(true);
		int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
		int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		playerFragment.setVideoWidth(videoWidth);
		playerFragment.setVideoHeight(videoHeight);
		playerFragment.setPrepareCallback(this);
		playerFragment.setPlayerListener(this);
		setVideoContainer(exam_detail_video);
		setPlayerFragment(playerFragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.exam_detail_video, playerFragment).commit();
	}

	/**
	 * Reads the launch mode from the intent and starts the matching load task. The mode flags are
	 * checked one after another, not as alternatives, so each flag that is set shows its own
	 * buttons and starts its own task. The footer stays hidden until a task finishes with
	 * questions or the portrait layout is applied.
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		exam_detail_ll_footer.setVisibility(View.GONE);
		recordDb = RecordDBController.getInstance(this);
		context = this;
		// 获取从上一个页面传过来的章节id、课程id、知识点id等参数
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		tb.setTitle(title);
		// getIntExtra returns -1 for courseId and passId when the extra is missing, so later keys
		// and queries then carry -1.
		courseId = intent.getIntExtra("courseId", -1);
		chapterId = intent.getStringExtra("chapterid");
		knowledgePointId = intent.getStringExtra("knowledgePointId");
		passId = intent.getIntExtra("passId", -1);
		isAgain = intent.getBooleanExtra("isagain", false);
		isWrongExams = intent.getBooleanExtra("isWrongExams", false);
		isCollection = intent.getBooleanExtra("isCollection", false);
		isPass = intent.getBooleanExtra("isPass", false);
		isDoSimilar = intent.getBooleanExtra("isDoSimilar", false);
		isVideo = intent.getBooleanExtra("isVideo", false);
		isDaily = intent.getBooleanExtra("isMeiri", false);
		isThlx = intent.getBooleanExtra("isThlx",false);
		isExamination = intent.getBooleanExtra("isExamination", false);
		// Dismissed by the post-execute step of whichever load task runs; onActivityResult shows
		// it again before a reload.
		showLoadingDialog();
		if (isPass) {
			// A pass without a "sum" extra is taken as 20 questions.
			passSum = intent.getIntExtra("sum", 20);
			passNum = intent.getStringExtra("num");
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_share.setVisibility(View.VISIBLE);
			exam_detail_tv_bc.setVisibility(View.VISIBLE);
			// The key joins course id, the literal "passid" and pass id, so course 7 and pass 3
			// give "7passid3". PassLoadTask skips the network fetch while this is true and resets
			// it to false when the local query finds no questions.
			isStored = PreferenceUtils.getInstance(getActivityContext()).getBoolean(
					courseId + "passid"+ passId);
			LogUtils.debug("subject isexit{}",
					courseId + "passid"+ passId);
			new PassLoadTask().execute();
		}
		if (isWrongExams) {
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_remove.setVisibility(View.VISIBLE);
			exam_detail_tv_qhktms.setVisibility(View.VISIBLE);
			new WrongLoadTask().execute();
		}

		if (isCollection) {
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_remove.setVisibility(View.VISIBLE);
			exam_detail_tv_qhktms.setVisibility(View.VISIBLE);
			new CollectionLoadTask().execute();
		}

		if (isDoSimilar) {
			MobclickAgent.onEvent(getActivityContext(), "同类题再做");
			a_2.c().b(getActivityContext(), "回放关闭小视频");
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_share.setVisibility(View.VISIBLE);
			exam_detail_tv_bc.setVisibility(View.VISIBLE);
			new KnowledgeLoadTask().execute();
		}

		if (isVideo) {
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_share.setVisibility(View.VISIBLE);
			// Video mode keys the stored flag by course id followed by knowledge point id, so
			// course 7 with point "abc" reads "7abc"; KnowledgeVideoLoadTask sets it after a
			// fetch.
			isStored = PreferenceUtils.getInstance(getActivityContext()).getBoolean(
					courseId + knowledgePointId);
			new KnowledgeVideoLoadTask().execute();
		}
		if(isDaily){
			// While this flag is set, fillSubjectFields also copies the knowledge point content
			// into each question's knowname; onDestroy clears it.
			AppState.isRefreshing = true;
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_share.setVisibility(View.VISIBLE);
			// The daily mode shows a single question, so previous, next and their dividers are
			// hidden but keep their space (INVISIBLE rather than GONE).
			exam_bt_pre.setVisibility(View.INVISIBLE);
			exam_bt_next.setVisibility(View.INVISIBLE);
			leftCutline.setVisibility(View.INVISIBLE);
			rightCutline.setVisibility(View.INVISIBLE);
			isStored = PreferenceUtils.getInstance(getActivityContext()).getBoolean(
					courseId + knowledgePointId);
			tb.showRightImageButton();
			// The daily question defaults to today's date; a date picked in the calendar replaces
			// it in onActivityResult.
			dailyDate = DateUtils.formatDate(new Date());
			tb.setTitle("每日一题"+dailyDate);
			new DailyLoadTask().execute();
		}
		if(isThlx){
			AppState.isRefreshing = true;
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_share.setVisibility(View.VISIBLE);
			// In thlx mode dailyDate holds the value that ThlxLoadTask matches against thjie or
			// thzhang, the field being chosen by the isjie extra.
			dailyDate = intent.getStringExtra("meiritime");
			isJie = intent.getBooleanExtra("isjie",false);
			new ThlxLoadTask().execute();
		}
		if (isExamination) {
			paperId = intent.getStringExtra("paperid");
			exam_bt_shoucang.setVisibility(View.VISIBLE);
			exam_bt_jiexi.setVisibility(View.VISIBLE);
			exam_bt_share.setVisibility(View.VISIBLE);
			new ExaminationLoadTask().execute();
		}
		// AppState.isPaused carries the night-mode choice: applyNightTheme sets it true and
		// applyDayTheme false, so the last chosen theme is applied again when this screen opens.
		setNightMode(AppState.isPaused);
	}

	@Override
	public void onRightMoreSettingClick() {
		// 展开右侧popupwindow
		super.onRightMoreSettingClick();
		// Toggles the popup built by setLandscape, anchored to the toolbar.
		showPop(tb);
	}

	/**
	 * Builds the more-settings popup once, from initData. The first three handlers pass font modes
	 * 0, 1 and 2 to applyFontMode and refresh the popup's font state. The fourth switches to night
	 * mode, and the fifth switches back to day only while night mode is on.
	 */
	private void setLandscape() {
		morePopup = PopForMoreSetting.getInstance().getPopupWindow(this,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						applyFontMode(0);
						PopForMoreSetting.getInstance().ChangeFontMode();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						applyFontMode(1);
						PopForMoreSetting.getInstance().ChangeFontMode();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						applyFontMode(2);
						PopForMoreSetting.getInstance().ChangeFontMode();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						setNightMode(true);
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (AppState.isPaused)
							setNightMode(false);
					}
				});
	}

	/**
	 * Applies the theme through applyNightTheme or applyDayTheme, which update the current page.
	 * It then calls onLoadEmpty on the cached fragments one page before and after; a position with
	 * no cached fragment, such as -1 on the first page, is passed over by the null checks.
	 */
	public void setNightMode(boolean value) {
		if (value) {
			applyNightTheme();
		} else
			applyDayTheme();
		int currentPos = viewpaper.getCurrentItem();
		int nextPos = currentPos + 1;
		int prevPos = currentPos - 1;
		SubjectFragment nextSubjectFragment = fragmentMap.get(nextPos + "");
		if (nextSubjectFragment != null)
			nextSubjectFragment.onLoadEmpty();
		SubjectFragment prevSubjectFragment = fragmentMap.get(prevPos + "");
		if (prevSubjectFragment != null)
			prevSubjectFragment.onLoadEmpty();
	}

	@Override
	protected void initData() {
		super.initData();
		// setAlpha takes 0 to 255, so 45 leaves the tip background about 18 percent opaque.
		share_tip.getBackground().setAlpha(45);
		tb.showMoreSettingView();
		tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
		setLandscape();
		tb.setLeftImageButton(R.drawable.back);
		tb.hiddenArrow();
		// ViewPager raises limits below 1 to 1, so one page on each side is still kept built. That
		// is why fragmentMap usually holds the neighbours that setNightMode and applyFontMode
		// update.
		viewpaper.setOffscreenPageLimit(0);
		viewpaper
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						// Any scroll movement stops the player and hides its frame, so a video
						// started for one question does not stay over another.
						playerFragment.reset();
						exam_detail_video.setVisibility(View.GONE);
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						MobclickAgent.onEvent(getActivityContext(), "click16");
						a_2.c().b(getActivityContext(), "做题页_滑动_左右");
						// State 0 is ViewPager.SCROLL_STATE_IDLE, so these checks run once a swipe
						// or setCurrentItem has settled.
						if (state == 0) {
							// 滑到最后一页且按钮为学习报告时进入报告页
							if (currentPosition == subjects.size() - 1&&exam_bt_next.getText().equals("学习报告")) {
								setPortrait();
							}
							if (currentPosition == subjects.size() - 1&&exam_bt_next.getText().equals("最后一题")) {
								String tip="亲，已经是最后一道题了";
								// The tip is overwritten in order, so when several mode flags are
								// set the wrong-answer text wins over video, and video wins over
								// collection.
								if (isCollection){
									MobclickAgent.onEvent(getActivityContext(), "click119");
									a_2.c().b(getActivityContext(), "收藏夹_最后一页");
									tip=getResources().getString(R.string.collection_tip);
								}

								if (isVideo){
									tip=getResources().getString(R.string.video_tip);
								}
								if (isWrongExams){
									MobclickAgent.onEvent(getActivityContext(), "click110");
									a_2.c().b(getActivityContext(), "错题集_最后一页");
									tip=getResources().getString(R.string.wrong_tip);
								}
                                ToastUtils.showCenteredToastTextOnUi(activity, tip, 0);
								
							}
							// Re-syncs the type label, counter and buttons for the page the pager
							// settled on.
							toggleOrientation();
						}

					}

					@Override
					public void onPageSelected(int position) {
						// 设置一个变量记录当前显示页
						currentPosition = position;
						// In pass mode a pending "wrong" toast is cancelled as soon as another
						// page is selected.
						if (isPass) {
							if (toast != null)
								toast.cancel();
						}
					}
				});
	}

	/**
	 * 点击选项
	 */
	@Override
	public void onOptionClick(List<String> list, int type) {
		// Type values below 2 grade straight away through showAnswerandAnalysis. Any other type
		// only toggles the current fragment's submit button: shown while at least one option is
		// chosen, hidden when the list is empty. Grading then waits for OnTjdaClick.
		MobclickAgent.onEvent(getActivityContext(), "click18");
		a_2.c().b(getActivityContext(), "做题页_点选项");
		int currentpos = viewpaper.getCurrentItem();
		// chosenOptions now refers to the fragment's own list, so the clear() at the end of
		// showAnswerandAnalysis empties that same list object.
		chosenOptions = list;
		if (type < 2)
			showAnswerandAnalysis();
		else {
			if (chosenOptions.size() > 0) {
				SubjectFragment currentSubjectFragment = fragmentMap
						.get(currentpos + "");
				if (currentSubjectFragment != null)
					currentSubjectFragment.showSubmitButton();
			} else {
				SubjectFragment currentSubjectFragment = fragmentMap
						.get(currentpos + "");
				if (currentSubjectFragment != null)
					currentSubjectFragment.hideSubmitButton();
			}
		}
	}

	/**
	 * 点击提交答案
	 */
	@Override
	public void OnTjdaClick() {
		showAnswerandAnalysis();
	}

	/**
	 * A drawable passed to setCompoundDrawables is drawn with its own bounds, so each icon is
	 * given bounds of its minimum width and height before it is set.
	 */
	public Drawable setDrawableBounds(Drawable drawable) {
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		return drawable;
	}

	/**
	 * 解析
	 */
	@OnClick(R.id.exam_bt_jiexi)
	protected void showAnswerandAnalysis() {
		MobclickAgent.onEvent(getActivityContext(), "click20");
		a_2.c().b(getActivityContext(), "做题页_解析");

		// Grades the current page. The fragment checks chosenOptions, or shows its no-answer state
		// when none are chosen, and saveDoRecord stores the outcome. Pass and thlx modes flash a
		// "wrong" toast, the analysis is shown, and the analysis button switches to its answered
		// icon for the current theme.
		int currentpos = viewpaper.getCurrentItem();
		SubjectFragment currentSubjectFragment = fragmentMap
				.get(currentpos + "");
		// Requires the page at this position to have been built by SubjectPagerAdapter, since its
		// fragment is taken from fragmentMap.
		currentSubjectFragment.hideSubmitButton();
		// When the fragment's getFragmentName() is true, grading stops here after the submit
		// button is hidden, so no record is saved.
		if (currentSubjectFragment.getFragmentName())
			return;
		// Outside wrong-answer and collection review, the correction link gets its text once a
		// question is graded.
		if (!isWrongExams && !isCollection)
			exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));
		// An empty selection skips checkAnswer and is later saved as a wrong answer by
		// saveDoRecord.
		if (chosenOptions.size() < 1) {
			currentSubjectFragment.showNoAnswer();
		} else {
			currentSubjectFragment.checkAnswer(chosenOptions);
		}
		// isAnswerRight is read only after checkAnswer or showNoAnswer above, so the daily entry
		// and the saved record reflect this attempt.
		if (isDaily) {
			MrztInfo info = new MrztInfo();
			// 1 marks the daily question as answered right and 2 as answered wrong; the date
			// string also serves as the entry id.
			info.setAnswerquestions(currentSubjectFragment.isAnswerRight()?1:2);
			info.setDate(dailyDate);
			info.setCourseId(courseId);
			info.setId(dailyDate);
			try {
				DBController.getInstance(this).newOrUpdateMrzt(info);
			} catch (Exception e) {
				Throwable throwable = e.getCause();
			}
		}
		// Saved under the pager position, which indexes doRecords, subjects and AppState.doRecords
		// alike.
		saveDoRecord(chosenOptions, currentSubjectFragment.isAnswerRight(),
				currentpos);
		// 考核模式或thlx模式下答错则弹出错误提示

		if (!currentSubjectFragment.isAnswerRight()) {
			if (isPass||isThlx) {
				toast = Toast.makeText(getActivityContext(), "错了哦", Toast.LENGTH_SHORT);
				// With an 800 ms limit the repeating toast is shown once and then cancelled; see
				// showRepeatingToast.
				showRepeatingToast(toast, 800);
			}

		}
		currentSubjectFragment.showAnalysis();
		if (AppState.isPaused) {
			exam_bt_jiexi.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_night_jiexi_yes)), null, null);
		} else {
			exam_bt_jiexi.setCompoundDrawables(null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_jiexi_yes)), null, null);
		}
		// Clearing empties the shared list, so the next question starts with no chosen options.
		chosenOptions.clear();
	}

	/**
	 * Re-syncs the page chrome to the pager's current item: type label, "n/total" counter,
	 * previous and next colours and text, the analysis icon, the correction text and the
	 * collection button. It is called when a scroll settles and after a removal.
	 */
	public void toggleOrientation() {
		int currentpos = viewpaper.getCurrentItem();
		exam_detail_type.setText(getTypeLabel(subjects
				.get(currentpos)));
		// The counter is one-based, so position 2 of 10 questions shows "3/10".
		tb.setRightButtonTextForS((currentpos + 1) + "/"
				+ subjects.size());
		// The first page greys the previous button. Later pages colour both buttons for the
		// current theme, and the last-page branch below may grey next again.
		if (currentpos > 0) {
			if (AppState.isPaused) {
				exam_bt_pre.setTextColor(getResources().getColor(R.color.color_146348));
				exam_bt_next.setTextColor(getResources().getColor(R.color.color_146348));
			} else {
				exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
				exam_bt_next.setTextColor(getResources().getColor(R.color.color_02ab71));
			}
		} else {
			exam_bt_pre.setTextColor(getResources().getColor(R.color.color_999999));
		}
		// The test is true only on the last page: with 10 questions, position 9 is greater than 8.
		// Pass and thlx modes then label next as the report, which nextExam turns into
		// setPortrait; other modes grey it as the last question.
		if (currentpos > subjects.size() - 2) {
			if (isPass||isThlx) {
				exam_bt_next.setText(getResources().getString(R.string.study_report_title));
			} else {
				exam_bt_next.setText(getResources().getString(R.string.last_subject));
				exam_bt_next.setTextColor(getResources().getColor(R.color.color_999999));
			}
		} else {
			exam_bt_next.setText(getResources().getString(R.string.next_subject));
		}

		// The analysis icon is reset to unanswered first. It is upgraded below if the fragment
		// reports getFragmentName() true or the position is at or before lastDoneIndex.
		if (AppState.isPaused) {
			exam_bt_jiexi.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_nigt_jiexi_no)), null, null);
		} else {
			exam_bt_jiexi.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_jiexi_no)), null, null);
		}
		final SubjectFragment currentSubjectFragment = fragmentMap.get(""+currentpos);
		if (currentSubjectFragment != null) {
			if (currentSubjectFragment.getFragmentName()) {
				if (AppState.isPaused) {
					exam_bt_jiexi.setCompoundDrawables(
							null,
							setDrawableBounds(getResources().getDrawable(
									R.drawable.exam_night_jiexi_yes)), null, null);
				} else {
					exam_bt_jiexi.setCompoundDrawables(null,
							setDrawableBounds(getResources().getDrawable(
											R.drawable.exam_jiexi_yes)), null,
							null);
				}
				if (isThlx){
					exam_detail_tv_bc.setText(getResources().getString(R.string.tell_error));

				}
			} else {
			    exam_detail_tv_bc.setText("");

			}
		}
		// Positions up to lastDoneIndex count as already answered. lastDoneIndex is -1 before a
		// task sets it and 0 after a redo, so at most the first page is marked then.
		if (currentpos <= lastDoneIndex) {
			if (AppState.isPaused) {
				exam_bt_jiexi.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_night_jiexi_yes)), null, null);
			} else {
				exam_bt_jiexi.setCompoundDrawables(null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_jiexi_yes)), null, null);
			}
		}
		// The collection button follows collections.get(currentpos), so collections must hold an
		// entry for this position.
		updateCollectionButton(currentpos);
	}

	/**
	 * 上一题
	 */
	@OnClick(R.id.exam_bt_pre)
	public void preExam() {
		MobclickAgent.onEvent(getActivityContext(), "click22");
		a_2.c().b(getActivityContext(), "做题页_上一题");
		int number = viewpaper.getCurrentItem();
		// On the first page this does nothing.
		if (number > 0)
			viewpaper.setCurrentItem(--number);
	}

	/**
	 * 下一题
	 */
	@OnClick(R.id.exam_bt_next)
	public void nextExam() {
		MobclickAgent.onEvent(getActivityContext(), "click23");
		a_2.c().b(getActivityContext(), "做题页_下一题");
		int number = viewpaper.getCurrentItem();
		// Below the last page it moves forward; on the last page only pass and thlx modes react,
		// by opening their report.
		if (number < subjects.size() - 1)
			viewpaper.setCurrentItem(++number);
		else {
			if (isPass||isThlx) {
				setPortrait();
			}
		}
	}

	/**
	 * Leaves for the report screen of the current mode and finishes this activity with no
	 * transition animation. Thlx hands the questions over through AppState.subjects together with
	 * the right and total counts; pass mode sends knowledge point coverage and a percentage score.
	 */
	public void setPortrait() {
		if(isThlx){
			AppState.subjects = subjects;
			Intent intent = new Intent(this, ReportActivityForThlx.class);
			intent.putExtra("meiritime",dailyDate);
			intent.putExtra("righttitle",title);
			intent.putExtra("right_sum",rightSum);
			intent.putExtra("all_sum",subjects.size());
			intent.putExtra("category", "thlx");
			startActivity(intent);
			getActivityContext().overridePendingTransition(0, 0);
			finish();
		}

		if (isPass) {
			Intent intent = new Intent(this,
                    PassReportActivity.class);
			intent.putExtra("allknow", countKnowledgePoints(subjects));
			// This argument is evaluated before the rate below, and countRightKnowledgePoints is
			// what fills rightCount, so the order of these putExtra calls matters.
			intent.putExtra("rightknow", countRightKnowledgePoints(AppState.doRecords));
			intent.putExtra("isfirst", true);
			intent.putExtra("courseId", courseId);
			// An integer percentage rounded down: 7 right of 10 gives 70, and 2 of 3 gives 66.
			intent.putExtra("rate", (rightCount*100)/subjects.size());
			intent.putExtra("passId", passId);
			intent.putExtra("num", passNum);
			intent.putExtra("title", title);
			startActivity(intent);
			getActivityContext().overridePendingTransition(0, 0);
			finish();
		}
	}

	/**
	 * 记录到本地数据库
	 */
	public void saveDoRecord(List<String> chosenOption, boolean isAnswerRight,
							 int currentpos) {
		// 如果有已有作答记录，则更新原来纪录数据，否则创建一条新的记录
		DoRecord record;
		// An existing record for this position is updated in place. A new record gets its error
		// flag and skill only here, so later answers to the same question do not change isErrors.
		if (doRecords.get(currentpos) != null) {
			record = doRecords.get(currentpos);
		} else {
			record = new DoRecord();
			record.setIsErrors(!isAnswerRight);
			record.setSkill(subjects.get(currentpos).getSkill());
		}
		record.setIsRight(isAnswerRight);
		// The map holds the same object that the lines below fill in, so it sees the full record
		// even though it is stored first.
		AppState.doRecordMap.put(subjects.get(currentpos).getObjectId(), record);
		// A graded attempt with no options is stored as wrong whatever isAnswerRight says.
		if (chosenOption.size() < 1)
			record.setIsRight(false);
		// Chosen options are joined in list order with no separator, so ["A", "C"] is stored as
		// "AC".
		StringBuffer chosenAnswer = new StringBuffer();
		Iterator<String> it = chosenOption.iterator();
		while (it.hasNext()) {
			chosenAnswer.append(it.next());
		}

		if (isAnswerRight)
			rightSum ++;
		Subject sub =  subjects.get(currentpos);
		record.setLevel(sub.getLevel_identity());
		record.setUserchoose(chosenAnswer.toString());
		record.setCourseId(sub.getCourseId());
		record.setPassId(sub.getPassId());
		// 关联题目表
		record.setSubjectId(sub);
		// 关联学员表
		record.setUserId(User.getCurrentUser());
		// 关联试卷表
		record.setPartId(sub.getPartId());

		// 关联知识点表
		record.setKonwledgePointid(sub.getKonwledgePointid());
		// 关联章节表
		record.setChapterId(sub.getChapterId());
		record.setSubjectobjectid(sub.getId());
		// 该题所属章节id
		record.setChapterid(sub.getChapterid());
		// 该题所属章节名
		record.setChaptername(sub.getChaptername());
		// 该题所属技能id
		record.setSkillobjectid(sub.getSkillobjectid());
		record.setUserobjectid(CurrentUserUtils.getCurrentUserId());
		doRecords.set(currentpos, record);
		// AppState.doRecords is either the placeholder list or doRecords itself, depending on the
		// load task, so this may write to the same list twice.
		AppState.doRecords.set(currentpos, record);
		// The chosen answer is also cached by position string, e.g. "3" for the fourth page.
		AppState.stringCache.put(currentpos + "", chosenAnswer.toString());
		// The record is written to the local database last, after all its fields are set.
		recordDb = RecordDBController.getInstance(context);
		recordDb.newOrUpdateDoRecord(record);
	}

	/**
	 * 收藏
	 */
	@OnClick(R.id.exam_bt_shoucang)
	public void OnCollection() {
		MobclickAgent.onEvent(getActivityContext(), "click19");
		a_2.c().b(getActivityContext(), "做题页_收藏");
		// Toggles collection of the current question from the state in collections. A non-null
		// entry is removed from the database by subject id and nulled. A null entry becomes a new
		// Collection built from the question's ids and chapter, which is saved and stored at this
		// position.
		int currentpos = viewpaper.getCurrentItem();
		if (collections.get(currentpos) != null) {
			// 取消收藏
			exam_bt_shoucang.setText("收藏");
			if (AppState.isPaused) {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_night_shoucang_no)), null,
						null);
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));
			} else {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_shoucang_no)), null, null);
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
			}
			// Nulling instead of removing keeps collections aligned with subjects by index.
			collections.set(currentpos, null);
			recordDb.deleteCollection(subjects.get(currentpos).getId());
		} else {
			// 开始收藏
			exam_bt_shoucang.setText("已收藏");
			if (AppState.isPaused) {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_night_shoucang_yes)), null,
						null);
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));
			} else {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_shoucang_yes)), null, null);
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
			}
			exam_bt_shoucang.setText("已收藏");
			if (AppState.isPaused) {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_night_shoucang_yes)), null,
						null);
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));
			} else {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_shoucang_yes)), null, null);
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
			}
			Collection newCollection = new Collection();
			Subject sub = subjects.get(currentpos);
			newCollection.setSubjectobjectid(sub.getId());
			newCollection.setCourseId(sub.getCourseId());
			newCollection.setChaptername(sub.getChaptername());
			newCollection.setKonwledgePointid(sub.getKonwledgePointid());
			newCollection.setChapterid(sub.getChapterid());
			newCollection.setUserobjectid(CurrentUserUtils.getCurrentUserId());
			recordDb.newOrUpdateCollection(newCollection);
			collections.set(currentpos, newCollection);
		}
	}

	/**
	 * 更新收藏按钮
	 */
	public void updateCollectionButton(int currentpos) {
		// 根据当前页设定收藏按钮文字及图标，要区分日间和夜间模式
		if (collections.get(currentpos) != null) {
			exam_bt_shoucang.setText("已收藏");
			exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_02ab71));
			if (AppState.isPaused) {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_night_shoucang_yes)), null,
						null);
			} else {
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_shoucang_yes)), null, null);
			}
		} else {
			if (AppState.isPaused) {
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.color_666666));
				exam_bt_shoucang.setText("收藏");
				exam_bt_shoucang.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_night_shoucang_no)), null,
						null);
			} else {
				exam_bt_shoucang.setTextColor(getResources().getColor(R.color.black));
				exam_bt_shoucang.setText("收藏");
				exam_bt_shoucang.setCompoundDrawables(null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_shoucang_no)), null, null);
			}
		}
	}

	/**
	 * 分享
	 */
	@OnClick(R.id.exam_bt_share)
	public void onClickShare() {
		MobclickAgent.onEvent(getActivityContext(), "click21");
		a_2.c().b(getActivityContext(), "做题页_分享");

		int currentpos = viewpaper.getCurrentItem();
		SubjectFragment currentSubject = fragmentMap.get(currentpos + "");
		// shareExam is handed a fixed image path under external storage, so the fragment's
		// screenshot is taken first; the tip is hidden as soon as sharing starts.
		currentSubject.saveScreenshot();
		share_tip.setVisibility(View.GONE);
        Subject sub =  subjects.get(currentpos);
        ShareUtils.shareExam(getActivityContext(), sub.getTitle(), sub.getAnswer(), Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/al/screen_test.png");
	}

	/**
	 * 移除
	 */
	@OnClick(R.id.exam_bt_remove)
	public void onClickRemove() {
		MobclickAgent.onEvent(getActivityContext(), "click105");
		recordDb = RecordDBController.getInstance(context);
		// Removes the current question from the wrong-answer or collection review. With one
		// question left, the entry is deleted or its error flag cleared and the screen closes.
		// Otherwise the pager first moves off a last page, the question leaves subjects and
		// AppState.doRecords, and the adapter rebuilds its pages.
		int currentpos = viewpaper.getCurrentItem();

		if (subjects.size() < 2) {
			if (isCollection) {
				Collection collection = collections.get(currentpos);
				if (collection != null) {
					collection.deleteEventually();
				}
			} else if (isWrongExams) {
				DoRecord record = doRecords.get(currentpos);
				if (record != null) {
					record.setIsErrors(false);
					recordDb.newOrUpdateDoRecord(record);
				}
			}
			finish();
		} else {
			// 收藏或错题大于一道，则更新当前页面
			if (subjects.size() == currentpos + 1) {
				// Removing the last page first moves back one: with 5 questions on position 4, the
				// pager goes to 3 before item 4 is removed.
				viewpaper.setCurrentItem(currentpos - 1);
			} else {
				viewpaper.setCurrentItem(currentpos);
			}

			// SubjectPagerAdapter keeps the same list object the load task returned, so this
			// removal also shrinks its getCount.
			subjects.remove(currentpos);
			AppState.doRecords.remove(currentpos);
			// getItemPosition returns POSITION_NONE, so this call rebuilds the pages in view and
			// fragmentMap is refilled with the new positions.
			pagerAdapter.notifyDataSetChanged();
			toggleOrientation();
		}
		// The matching collection or record is dropped at the same index so the lists stay aligned
		// with subjects, and its database entry is updated.
		if (isCollection) {
			Collection collection = collections.get(currentpos);
			collections.remove(currentpos);
			if (collection != null) {
				recordDb.deleteCollection(collection.getSubjectobjectid());
			}
		} else if (isWrongExams) {
			DoRecord record = doRecords.get(currentpos);
			doRecords.remove(currentpos);
			if (record != null) {
				record.setIsErrors(false);
				recordDb.newOrUpdateDoRecord(record);
			}
		}
	}

	/**
	 * 执行activity返回方法
	 */
	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 3 is ignored here. Requests 1 and 2 come from OnClivkQhktms: result 1 closes
		// this screen, and result 2 reloads the wrong-answer or collection list.
		if (requestCode == 3) {
			LogUtils.debug("DO_SIMILAR");
			return;
		}
		if (requestCode == 1) {
			switch (resultCode) {
				case 1:
					finish();
					break;
				case 2:
					showLoadingDialog();
					new WrongLoadTask().execute();
					break;
			}
		}

		if (requestCode == 2) {
			switch (resultCode) {
				case 1:
					finish();
					break;
				case 2:
					showLoadingDialog();
					new CollectionLoadTask().execute();
					break;
			}
		}
		if(calendarRequestCode == requestCode){
			if(data != null){
				// The calendar returns the chosen day as epoch milliseconds under "date"; -1 means
				// none was chosen, and nothing reloads.
				long time = data.getLongExtra("date", -1);
				if(time != -1){
					dailyDate = DateUtils.formatDate(new Date(time));
					tb.setTitle("每日一题"+dailyDate);
					showLoadingDialog();
					exam_bt_jiexi.setCompoundDrawables(null,
							setDrawableBounds(getResources().getDrawable(
									R.drawable.exam_jiexi_no)), null, null);
					// DailyLoadTask appends to collections without resetting it, so it is cleared
					// here to keep one entry per question.
					collections.clear();
					new DailyLoadTask().execute();
				}
			}
		}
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

	public void showPop(View view) {
		morePopup.setFocusable(true);
		morePopup.update();
		int[] location = new int[2];
		// The popup opens with its left edge at the anchor's right edge and its top 100 px below
		// the anchor's top. An anchor at (0, 50) that is 720 px wide places it at (720, 150); a
		// call while it is showing dismisses it.
		view.getLocationOnScreen(location);
		if (morePopup.isShowing()) {
			morePopup.dismiss();
		} else
			morePopup.showAtLocation(view, Gravity.NO_GRAVITY,
					location[0] + view.getWidth(), location[1] + 100);
	}

	// 获取题目类型文字
	public String getTypeLabel(Subject subject) {
		int type = subject
				.getType();
		// Any type other than 0 to 3 keeps the single-choice label.
		String category = "单选";
		switch (type) {
			case 0:
				category = "单选";
				break;
			case 1:
				category = "多选";
				break;
			case 2:
				category = "判断";
				break;
			case 3:
				category = "操作题";
				break;
		}
		return category;
	}

	/**
	 * 纠错
	 */
	@OnClick(R.id.exam_detail_tv_bc)
	public void OnClickBc() {
		int currentPos = viewpaper.getCurrentItem();
		Errors err = new Errors();
		err.setUser(User.getCurrentUser());
		Subject subject = new Subject();
		// The error report identifies the question by its indexId as text and is saved in the
		// background with saveEventually, so the success toast shows without waiting for the save.
		err.setSubjectid(""+ (subjects.get(currentPos)).getIndexId());
		err.saveEventually();
		ToastUtils.showCenteredToastTextOnUi(this, "提交成功", 0);
	}

	/**
	 * 切换看题模式
	 */
	@OnClick(R.id.exam_detail_tv_qhktms)
	public void OnClivkQhktms() {
		// Opens the list view of wrong answers (request 1) or collections (request 2) for the same
		// chapter; onActivityResult handles the result.
		if (isWrongExams) {
			MobclickAgent.onEvent(getActivityContext(), "click102");
			a_2.c().b(getActivityContext(), "錯題集_移除");
			a_2.c().b(getActivityContext(), "错题集_切换看题模式");
			Intent intent = new Intent(ExamDetailActivity.this, LookWrongActivity.class);
			intent.putExtra("chapterid", chapterId);
			startActivityForResult(intent, 1);

		} else if (isCollection) {
			MobclickAgent.onEvent(getActivityContext(), "click112");
			a_2.c().b(getActivityContext(), "收藏夹_切换看题模式");
			Intent intent = new Intent(ExamDetailActivity.this,
					LookCollectionActivity.class);
			intent.putExtra("chapterid", chapterId);
			startActivityForResult(intent, 2);
		}

	}

	/**
	 * Counts distinct knowledge point ids over the first subjects_exams.size() questions in
	 * subjects. A HashSet keeps one copy of each, so questions sharing a point, or all lacking one
	 * (null), count once.
	 */
	public int countKnowledgePoints(List<Subject> subjects_exams) {

		Set<String> subSet = new HashSet<String>();
		for (int i = 0; i < subjects_exams.size(); i++) {
			subSet.add(subjects.get(i).getKonwledgePointid());
		}
		return subSet.size();
	}

	/**
	 * Counts distinct knowledge points among the right records, skipping null entries for
	 * unanswered questions. It also adds one to rightCount per right record, so the rate in
	 * setPortrait depends on this call.
	 */
	public int countRightKnowledgePoints(List<DoRecord> doRecords) {
		Set<String> subSet = new HashSet<String>();
		int k = 0;
		for (int i = 0; i < doRecords.size(); i++) {

			if (doRecords.get(i)!=null&&doRecords.get(i).isRight()) {

				k += 1;
				subSet.add(doRecords.get(i).getKonwledgePointid());
				rightCount +=1;
			}
		}
		return subSet.size();
	}

    /**
     * Restores the normal layout when the player leaves full screen: toolbar, title bar and footer
     * come back, and swiping is re-enabled. The video frame returns to its fixed size, centred, at
     * the top margin last set by playVideoAt or updateVideoMargin.
     */
    @Override
    protected void onPortraitLayout() {
        super.onPortraitLayout();
        tb.setVisibility(View.VISIBLE);
        exam_detail_rl_title.setVisibility(View.VISIBLE);
		exam_detail_ll_footer.setVisibility(View.VISIBLE);
		viewpaper.setScrollble(true);
	
		int videoWidth = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
    	int videoHeight = getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
		RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
		videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	    
		tb.setVisibility(View.VISIBLE);
		exam_detail_video.setLayoutParams(videoParams);
		playerFragment.setFullScreen(false);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exam_detail_video
				.getLayoutParams();
		layoutParams.setMargins(0, videoTopMargin, 0, 0);
		exam_detail_video.setLayoutParams(layoutParams);
    }

    /**
     * Turns the video frame into a full-screen player. The header and footer are hidden, the pager
     * stops swiping so horizontal drags do not change the question, and the frame takes the whole
     * display size.
     */
    @Override
    protected void onLandscapeLayout() {
        super.onLandscapeLayout();
        viewpaper.getCurrentItem();
        tb.setVisibility(View.GONE);
        exam_detail_rl_title.setVisibility(View.GONE);
		exam_detail_ll_footer.setVisibility(View.GONE);
		viewpaper.setScrollble(false);
		WindowManager.LayoutParams attrs = getActivityContext().getWindow()
				.getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getActivityContext().getWindow().setAttributes(attrs);
		getActivityContext().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		int width = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		int height = getActivityContext().getWindow().getWindowManager().getDefaultDisplay().getHeight();

		RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(width, height);
	    
		exam_detail_video.setLayoutParams(videoParams);
		playerFragment.setFullScreen(true);
		playerFragment.onVideoSizeChanged(width, height+10);
    }
    
    @Override
    protected boolean useRelativeLayout(){
    	return false;
    }

	/**
	 * Loads up to ten questions for thlx mode: those whose thjie or thzhang field equals
	 * dailyDate, starting from a random offset and ordered by orderId. Fields are copied locally
	 * by fillSubjectFields, and the pages start unanswered.
	 */
	class ThlxLoadTask extends AsyncTask<Integer, Integer, List<Subject>>{

		@Override
		protected List<Subject> doInBackground(Integer... params) {
			recordDb = RecordDBController.getInstance(context);
			try {
				LogUtils.debug("subject download");
				AVQuery<Subject> query = Subject.getQuery(Subject.class);
				if (isJie){
					query.whereEqualTo("thjie", dailyDate);
					int count = query.count();
					Random random = new Random();
					// The offset leaves room for a full window of ten. With 25 matches the skip is
					// 0 to 14; with 10 or fewer it is 0, and all of them are returned.
					int skipint = count>10?random.nextInt(count-10):0;
					query.setSkip(skipint);
					query.setLimit(10);
				}else{
					query.whereEqualTo("thzhang",dailyDate);
					int count = query.count();
					Random random = new Random();
					int skipint = count>10?random.nextInt(count-10):0;
					query.setSkip(skipint);
					query.setLimit(10);
				}
				includeSubjectFields(query);
				query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
				// find() runs on this background thread; with NETWORK_ELSE_CACHE a failed network
				// call falls back to cached results.
				subjects = query.orderByAscending("orderId").find();
				LogUtils.debug("subject size{}",subjects.size());
				if (subjects.size() > 0) {
					fillSubjectFields(subjects);
				}
			} catch (AVException e) {
				e.printStackTrace();
			}
			// A redo is forced, so AppState.doRecords becomes the all-null placeholder list,
			// lastDoneIndex is 0 whenever there are questions, and showThlxSubjects opens on the
			// first page.
			isAgain = true;
			for (int i = 0; i < subjects.size(); i++) {

				doRecords.add(null);
				if (isAgain) {
					placeholderRecords.add(null);
					lastDoneIndex = 0;
				}
			}
			if (isAgain) {
				AppState.doRecords = placeholderRecords;
			} else {
				AppState.doRecords = doRecords;
			}
			// 设置收藏状态
			for (int i = 0; i < subjects.size(); i++) {
				// One collection lookup per question keeps collections aligned with subjects.
				Collection sub = recordDb
						.queryFirstCollection(subjects.get(i).getId());
				collections.add(sub);
			}
			return subjects;
		}
		protected void showThlxSubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result.size() > 0) {
				share_tip.setVisibility(View.GONE);
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);

				exam_detail_rl_title.setVisibility(View.VISIBLE);
				// With a redo the pager stays on page 0; otherwise it resumes after lastDoneIndex,
				// as in showPassSubjects.
				if (isAgain) {
					updateCollectionButton(0);
					exam_detail_type.setText(getTypeLabel(result.get(0)));
					tb.setRightButtonTextForS("1/"+ result.size());
					tb.showRightButton();
				} else {
					// 更新按钮状态
					if (result.size() > (lastDoneIndex + 1)) {
						viewpaper.setCurrentItem(lastDoneIndex + 1);
						currentPosition = lastDoneIndex + 1;
						updateCollectionButton(lastDoneIndex + 1);
						int show = lastDoneIndex + 1 + 1;
						exam_detail_type.setText(getTypeLabel(result.get(lastDoneIndex + 1)));
						tb.setRightButtonTextForS(show + "/"+ result.size());
						tb.showRightButton();
					} else {
						viewpaper.setCurrentItem(lastDoneIndex);
						currentPosition = lastDoneIndex;
						updateCollectionButton(lastDoneIndex);
						exam_detail_type.setText(getTypeLabel(result.get(lastDoneIndex)));
						tb.setRightButtonTextForS(result.size() + "/"+ result.size());
						tb.showRightButton();
					}
					isLoaded = true;
				}
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}
		@Override
		protected void onPostExecute(List<Subject> result) {
			showThlxSubjects(result);
		}
	}

	// 每日一题加载任务
	class DailyLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {

		/**
		 * Loads the daily question: at most one question matching courseId and dailyDate.
		 * doRecords and placeholderRecords are replaced with new lists, so a reload after a
		 * calendar pick starts clean; collections is cleared by onActivityResult instead.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {
				//同步服务器
            AVQuery<Subject> query;
			try {
				query = Subject.getQuery(Subject.class);
				query.whereEqualTo("courseId", courseId);
				query.whereEqualTo("meiritime", dailyDate);
				query.limit(1);
				includeSubjectFields(query);
				query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
				subjects = query.orderByAscending("orderId").find();
				fillSubjectFields(subjects);
			} catch (AVException e) {
				e.printStackTrace();
			}
			doRecords = new ArrayList<DoRecord>();
			placeholderRecords = new ArrayList<DoRecord>();
			for (int i = 0; i < subjects.size(); i++) {
				DoRecord savedRecord2 = recordDb
						.queryFirstDoRecord(subjects.get(i).getId());
				// lastDoneIndex ends as the last position with a saved record, unless isAgain
				// resets it to 0.
				if (savedRecord2 != null)
					lastDoneIndex = i;
				doRecords.add(savedRecord2);
				if (isAgain) {
					placeholderRecords.add(null);
					lastDoneIndex = 0;
				}
			}
			if (isAgain) {
				AppState.doRecords = placeholderRecords;
			} else {
				AppState.doRecords = doRecords;
			}
			// 设置收藏状态
			for (int i = 0; i < subjects.size(); i++) {
				Collection sub = recordDb.queryFirstCollection(subjects.get(i)
						.getId());
				collections.add(sub);
			}
			return subjects;
		}

		protected void showDailySubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result.size() > 0) {
				// The share tip is hidden whichever way canShareReward answers.
				if (ShareUtils.canShareReward(context)) {
					share_tip.setVisibility(View.GONE);
				} else
					share_tip.setVisibility(View.GONE);
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				updateCollectionButton(0);
				exam_detail_type.setText(getTypeLabel(result.get(0)));
				// The daily mode shows the calendar image button instead of a counter.
				tb.showRightImgButton();
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPostExecute(List<Subject> result) {
			showDailySubjects(result);
		}
	}

	// 考核任务开始
	class PassLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {

		/**
		 * Loads the questions of a pass. The network fetch runs only when the stored flag is false
		 * and writes each question locally via fillSubjectFields. The list shown is then read back
		 * from the local database with queryPassSubject.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {

			recordDb = RecordDBController.getInstance(context);
			LogUtils.debug("subject");
			LogUtils.debug("subject{},{},{}",courseId,passId,isStored);
			if (!isStored) {
				try {
					LogUtils.debug("subject download");
					AVQuery<Subject> query = Subject.getQuery(Subject.class);
					query.whereEqualTo("passId", passId);
					query.whereEqualTo("courseId", courseId);
					includeSubjectFields(query);
					query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
					query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
					subjects = query.orderByAscending("orderId").find();
					LogUtils.debug("subject size{}",subjects.size());
					if (subjects.size() > 0) {
						fillSubjectFields(subjects);
						// The flag is set only when the fetch returned questions, so an empty or
						// failed fetch is retried on the next open.
						PreferenceUtils.getInstance(context).putBoolean(
								courseId + "passid" + passId, true);
					}
				} catch (AVException e) {
					e.printStackTrace();
				}
			}
			// Questions that fillSubjectFields skips are not written by this fetch.
			subjects = recordDb.queryPassSubject(passId,courseId);
            // An empty local result clears the stored flag so the next open fetches again. A null
            // result becomes an empty list, so the loops below and the size check after loading
            // still run.
            if (subjects == null || subjects.size() < 1){
                PreferenceUtils.getInstance(context).putBoolean(
                        courseId + "passid" + passId, false);
                if (subjects == null)
                    subjects = new ArrayList<Subject>();
            }
			// lastDoneIndex becomes the last position with a saved record. With isAgain it is
			// reset to 0, and AppState.doRecords gets the all-null placeholders, so the shared
			// list holds no earlier answers.
			for (int i = 0; i < subjects.size(); i++) {
				DoRecord savedRecord = recordDb
						.queryFirstDoRecord(subjects.get(i).getId());
				if (savedRecord != null)
					lastDoneIndex = i;
				doRecords.add(savedRecord);
				if (isAgain) {
					placeholderRecords.add(null);
					lastDoneIndex = 0;
				}
			}
			if (isAgain) {
				AppState.doRecords = placeholderRecords;
			} else {
				AppState.doRecords = doRecords;
			}

			// 设置收藏状态
			for (int i = 0; i < subjects.size(); i++) {
			Collection sub = recordDb.queryFirstCollection(subjects.get(i)
						.getId());
				collections.add(sub);
			}
			return subjects;
		}

		protected void showPassSubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result.size() > 0) {
				// The share tip is shown only when ShareUtils.canShareReward allows it.
				if (ShareUtils.canShareReward(context)) {
					share_tip.setVisibility(View.VISIBLE);
				} else
					share_tip.setVisibility(View.GONE);
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				if (isAgain) {
					updateCollectionButton(0);
					exam_detail_type.setText(getTypeLabel(result.get(0)));
					tb.setRightButtonTextForS("1"+ "/"+ result.size());
					tb.showRightButton();
				} else {
					// 更新按钮状态
					if (result.size() > (lastDoneIndex + 1)) {
						viewpaper.setCurrentItem(lastDoneIndex + 1);
						currentPosition = lastDoneIndex + 1;
						updateCollectionButton(lastDoneIndex + 1);
						int show = lastDoneIndex + 1 + 1;
						exam_detail_type.setText(getTypeLabel(result.get(lastDoneIndex + 1)));
						tb.setRightButtonTextForS(show + "/"+ result.size());
						tb.showRightButton();
					} else {
						viewpaper.setCurrentItem(lastDoneIndex);
						currentPosition = lastDoneIndex;
						updateCollectionButton(lastDoneIndex);
						exam_detail_type.setText(getTypeLabel(result.get(lastDoneIndex)));
						tb.setRightButtonTextForS(result.size() + "/"+ result.size());
						tb.showRightButton();
					}
					isLoaded = true;
				}
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}// 考核任务结束

		@Override
		protected void onPostExecute(List<Subject> result) {
			showPassSubjects(result);
		}
	}

	// 试卷题目加载任务，显示同考核任务
	class ExaminationLoadTask extends PassLoadTask {

		/**
		 * Loads a past paper by its Paper pointer and reuses PassLoadTask's post-execute step. It
		 * does not look at isAgain, so AppState.doRecords is the placeholder list. lastDoneIndex
		 * keeps its value, -1 on a first load, so showPassSubjects opens position 0.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {
			recordDb = RecordDBController.getInstance(context);
			try {
				AVQuery<Subject> query = Subject.getQuery(Subject.class);
				query.whereEqualTo("paper", Paper.createWithoutData("Paper", paperId));
				includeSubjectFields(query);
				query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
				subjects = query.orderByAscending("orderId").find();
				fillSubjectFields(subjects);
			} catch (AVException e) {
				e.printStackTrace();
			}
			// Record, placeholder and collection are added together per question, so the four
			// lists share indexes.
			for (int i = 0; i < subjects.size(); i++) {
				doRecords.add(recordDb.queryFirstDoRecord(subjects.get(i).getId()));
				placeholderRecords.add(null);
				collections.add(recordDb.queryFirstCollection(subjects.get(i).getId()));
			}
			AppState.doRecords = placeholderRecords;
			return subjects;
		}
	}

	// 知识点视频题目加载任务
	class KnowledgeVideoLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {

		/**
		 * Loads questions for a knowledge point video: those for this course and point, ordered by
		 * indexId. As in the pass task, the network fetch is skipped while the stored flag is set,
		 * and the list shown is read from the local database.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {

			recordDb = RecordDBController.getInstance(context);

			if (!isStored) {
				try {
					AVQuery<Subject> query = Subject.getQuery(Subject.class);
					query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
					// Questions that carry a meiritime value, which the daily mode queries by, are
					// left out.
					query.whereDoesNotExist("meiritime");
					query.whereEqualTo("courseId", courseId);
					includeSubjectFields(query);
					query.whereEqualTo("konwledgePointId",
									KnowledgePoint.createWithoutData("KnowledgePoint",
											knowledgePointId));
					subjects = query.orderByAscending("indexId").find();
                    Log.d("videokonwledgePointId", knowledgePointId + "");
                    Log.d("video1", subjects.size() + "");
					if (subjects != null) {
						fillSubjectFields(subjects);
						PreferenceUtils.getInstance(context).putBoolean(
								courseId + knowledgePointId, true);
					}
				} catch (AVException e) {
					e.printStackTrace();
				}
			}
			subjects = recordDb.querySubjectByKnowledge(courseId, knowledgePointId);
            Log.d("video2", subjects.size() + "");
			for (int i = 0; i < subjects.size(); i++) {
				DoRecord savedRecord2 = recordDb
						.queryFirstDoRecord(subjects.get(i).getId());
				doRecords.add(savedRecord2);
				placeholderRecords.add(null);
			}
			// AppState.doRecords is the all-null placeholder list here, whatever isAgain says.
			AppState.doRecords = placeholderRecords;
			// 设置收藏状态
			for (int i = 0; i < subjects.size(); i++) {
				Collection sub = recordDb.queryFirstCollection(subjects.get(i)
						.getId());
				collections.add(sub);
			}
			return subjects;
		}
		protected void showKnowledgeVideoSubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result.size() > 0) {
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				// A single question sets the literal text the scroll listener compares, so
				// settling on it shows the mode's last-question toast.
				if (result.size() < 2) {
					exam_bt_next.setText("最后一题");
				}
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				exam_detail_type.setText(getTypeLabel(result.get(0)));
				isLoaded = true;
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				// 更新按钮状态
				exam_detail_type.setText(getTypeLabel(result.get(0)));
				tb.setRightButtonTextForS("1/" + result.size());
				tb.showRightButton();
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPostExecute(List<Subject> result) {
			showKnowledgeVideoSubjects(result);
		}
	}

	// 同类题加载任务
	class KnowledgeLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {

		/**
		 * Loads similar questions from the local database only, by knowledge point id. A null
		 * result is passed on and shown as the empty tip. lastDoneIndex is reset to 0 on each
		 * iteration, so it ends at 0 for any non-empty list.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {

			recordDb = RecordDBController.getInstance(context);
			subjects  = recordDb.querySubjectByKnowledge(knowledgePointId);
			if (subjects != null) {
				for ( int i = 0; i < subjects.size(); i++) {
					DoRecord savedRecord = recordDb
							.queryFirstDoRecord(subjects.get(i).getId());
					
						if (savedRecord != null)
							lastDoneIndex = i;
					doRecords.add(savedRecord);
					placeholderRecords.add(null);
						lastDoneIndex = 0;
					}
				// AppState.doRecords is the placeholder list, so the shared records start empty
				// for this practice.
				AppState.doRecords = placeholderRecords;
				// 设置收藏状态
				for (int i = 0; i < subjects.size(); i++) {
					Collection sub = recordDb
							.queryFirstCollection(subjects.get(i).getId());
					collections.add(sub);
				}
			}	
			return subjects;
		}

		protected void showKnowledgeSubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			// A null or empty list shows the empty tip instead of the pager.
			if (result != null && result.size() > 0) {
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				if (result.size() < 2) {
					exam_bt_next.setText("最后一题");
				}
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				updateCollectionButton(0);
				exam_detail_type.setText(getTypeLabel(result.get(0)));
				tb.setRightButtonTextForS("1"+ "/"+ result.size());
				tb.showRightButton();
				isLoaded = true;
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPostExecute(List<Subject> result) {
			showKnowledgeSubjects(result);
		}
	}

	// 错题加载任务
	class WrongLoadTask extends AsyncTask<Integer, Integer, List<Subject>> {

		/**
		 * Rebuilds the wrong-answer list for the chapter from local records. A record is kept only
		 * if it has a chapter name and its question is found locally. The kept question, record
		 * and a null placeholder are added together, so the three lists stay aligned.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {
			recordDb = RecordDBController.getInstance(context);
			doRecords =  recordDb
					.queryDoRecordsByChapter(chapterId);
			subjects = new ArrayList<Subject>();
			placeholderRecords = new ArrayList<DoRecord>();
			List<DoRecord> shownRecords = new ArrayList<DoRecord>();
			for (int i = 0; i < doRecords.size(); i++) {
				if (doRecords.get(i)!=null&&doRecords.get(i).getChaptername()!=null) {
					Subject sub = new Subject();
					if (doRecords.get(i) != null&&doRecords.get(i).getSubjectobjectid()!=null) {
						sub = recordDb.querySubjecetById(doRecords.get(i).getSubjectobjectid());
						if (sub !=null) {
							 subjects.add(sub);
							 shownRecords.add(doRecords.get(i));
							 placeholderRecords.add(null);
						}
					}
				}
			}	
			// doRecords is narrowed to the kept records, so it matches subjects by index.
			doRecords = shownRecords;
			// collections is replaced, so a reload through onActivityResult starts from an empty
			// list.
			collections = new ArrayList<Collection>();
			for (int i = 0; i < subjects.size(); i++) {
				Collection sub = recordDb
						.queryFirstCollection(subjects.get(i).getId());
				collections.add(sub);
			}
			AppState.doRecords = placeholderRecords;
			return subjects;
		}

		protected void showWrongSubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result.size() > 0) {
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				// One question sets the last-question text straight away, so the single page reads
				// as the last one.
				if (result.size() < 2) {
					exam_bt_next.setText("最后一题");
				}
				LogUtils.debug("C.DORECORDS{}", AppState.doRecords.size());
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				exam_detail_type.setText(getTypeLabel(result.get(0)));
				tb.setRightButtonTextForS("1/" + result.size());
				tb.showRightButton();
				updateCollectionButton(0);
				isLoaded = true;
			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}// 错题任务结束

		@Override
		protected void onPostExecute(List<Subject> result) {
			showWrongSubjects(result);
		}
	}

	// 收藏题目加载任务
	class CollectionLoadTask extends
			AsyncTask<Integer, Integer, List<Subject>> {
		/**
		 * Rebuilds the collection list for the chapter. A collection whose question is not found
		 * locally is removed, and remove(i--) steps back so the element that slides into index i
		 * is checked next. With [c0, c1, c2] and c1 missing, c2 moves to index 1 and is read on
		 * the following pass.
		 */
		@Override
		protected List<Subject> doInBackground(Integer... params) {

			recordDb = RecordDBController.getInstance(context);
			collections = recordDb
					.queryCollectionsByChapter(chapterId);
			subjects = new ArrayList<Subject>();
			doRecords = new ArrayList<DoRecord>();
			placeholderRecords = new ArrayList<DoRecord>();
			for (int i = 0; i < collections.size(); i++) {
					Subject sub = new Subject();
					sub = recordDb.querySubjecetById(collections.get(i)
							.getSubjectobjectid());
					if (sub != null)
						subjects.add(sub);
					else
						collections.remove(i--);
				}
			for(int i = 0;i< subjects.size();i++){
				// A question without an id gets no entry in doRecords.
				if(subjects.get(i).getId() != null){
					DoRecord doRecord =  recordDb.queryFirstDoRecord(subjects.get(i).getId());
					if(doRecord != null)
						lastDoneIndex = i;
					doRecords.add(doRecord);
					if (isAgain) {
						placeholderRecords.add(null);
						lastDoneIndex = 0;
					}
				}
				// AppState.doRecords is assigned inside the loop, so with no questions it keeps
				// whatever list it held before.
				if (isAgain) {
					AppState.doRecords = placeholderRecords;
				} else {
					AppState.doRecords = doRecords;
				}

			}
			return subjects;
		}

		protected void showCollectionSubjects(List<Subject> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			if (result.size() > 0) {
				exam_detail_ll_footer.setVisibility(View.VISIBLE);
				if (result.size() < 2) {
					exam_bt_next.setText("最后一题");
				}
				pagerAdapter = new SubjectPagerAdapter(
						getSupportFragmentManager(), result);
				viewpaper.setAdapter(pagerAdapter);
				updateCollectionButton(0);
				exam_detail_rl_title.setVisibility(View.VISIBLE);
				exam_detail_type.setText(getTypeLabel(result.get(0)));
				tb.showRightButton();
				tb.setRightButtonTextForS("1/" + result.size());
				isLoaded = true;

			} else {
				exam_detail_tv_tip.setVisibility(View.VISIBLE);
			}
		}// 收藏任务结束

		@Override
		protected void onPostExecute(List<Subject> result) {
			showCollectionSubjects(result);
		}
	}

    /**
     * Prepares fetched questions for local storage, processing only questions with status 0. For
     * each one, pointer fields included by includeSubjectFields are copied into plain fields (ids,
     * chapter name, knowledge point, skill, level, video urls), and the question is written with
     * newOrUpdateSubject.
     */
    public void fillSubjectFields(List<Subject> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            Subject subject = subjects.get(i);
			// A null status or any non-zero status skips the question, so it is neither flattened
			// nor stored.
			if (subject.getStatus() == null||subject.getStatus()!= null && subject.getStatus().intValue() != 0)
				continue;
			// The object id becomes the local id that the load tasks use for record and collection
			// lookups.
			subject.setId(subject.getObjectId());
			// ThlxLoadTask queries without a course filter, and its questions get the activity's
			// courseId here.
			if (isThlx)
				subject.setCourseId(courseId);
			if (subject.getChapterId() != null) {
				subject.setChaptername(subject.getChapterId().getContent());
				subject.setChapterid(subject.getChapterId().getObjectId());
			}
			if (subject.getKonwledgePointId() != null) {
				subject.setKonwledgePointid(subject.getKonwledgePointId()
						.getObjectId());
			}
			subject.setSubjectscore(subject.getScore().intValue());
			if (subject.getSkill() != null)
				subject.setSkillobjectid(subject.getSkill().getObjectId());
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
				if (AppState.isRefreshing){
					subject.setKnowname(subject.getKonwledgePointId().getContent());
				}
			}
			recordDb.newOrUpdateSubject(subject);
		}
    }

	/**
	 * include makes the query return these pointed-to objects in full, so fillSubjectFields can
	 * read their content, ids, identity and urls without further requests.
	 */
	public void includeSubjectFields(AVQuery<Subject> query) {
		query.include("chapterId");
		query.include("konwledgePointId");
		query.include("testPaperId");
		query.include("paper");
		query.include("skill");
		query.include("level");
		query.include("videoId");
	}

	/**
	 * A FragmentStatePagerAdapter that builds a new SubjectFragment whenever the pager asks for a
	 * page. It records the fragment in fragmentMap under the position as text, replacing any
	 * earlier fragment for that position; destroyItem leaves the map entry in place.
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
			LogUtils.debug("create subjectframent position is {}",position);
			SubjectFragment fragment = new SubjectFragment();
			fragment.setOptionClickListener(optionListener);
			// Each fragment gets its position, the mode flags, its question and lastDoneIndex
			// through its arguments.
			Bundle args = new Bundle();
			args.putInt("number", position);
			args.putBoolean("isagain", isAgain);
			args.putBoolean("isWrongExams", isWrongExams);
			args.putBoolean("isCollection", isCollection);
			LogUtils.debug("positon{}",position);
			args.putSerializable("subject", subjects.get(position));
			args.putInt("index", lastDoneIndex);
			fragment.setArguments(args);
			fragmentMap.put(position + "", fragment);
			LogUtils.debug("map put {}",position);
			return fragmentMap.get(position + "");
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			LogUtils.debug("destroy fragment position is {}",position);
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild the pages instead of keeping existing
		 * fragments, which onClickRemove relies on after a removal shifts positions.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public int getCount() {
			return subjects.size();
		}
	}

	/**
	 * Top margin of the video frame in window coordinates: the screen y passed to playVideoAt or
	 * updateVideoMargin, minus the status bar height.
	 */
	private int videoTopMargin;
	/**
	 * Kind of video onKnowButtonClicked plays next. playVideoAt sets 2 after a question video and
	 * 1 after a knowledge point video, so the know button alternates between them.
	 */
	private int videoType;
	/**
	 * Position of the question whose video is loaded; onKnowButtonClicked replays at this
	 * position.
	 */
	private int videoIndex;
	
	/**
	 * Plays a video for the question at position and places the frame at the caller's screen y.
	 * Type 1 plays the question's own video and labels the button for the knowledge point; any
	 * other type plays the knowledge point video and labels the button for the video analysis.
	 */
	public void playVideoAt(int currentTopMargin,int position,int videotype){
    	playerFragment.reset();
    	String url;
    	String videoKey;
    	videoIndex = position;
		if (videotype == 1){
			playerFragment.setKnowButtonText("知识点解析");
			url = subjects.get(position).getVideourlforSubject();
			videoKey = subjects.get(position).getVideoidforSubject();
			videoType = 2;
		}else{
    		url = subjects.get(position).getVideourlforKnowledge();
			videoKey = subjects.get(position).getVideoidforKnowledge();
			playerFragment.setKnowButtonText("视频解析");
			videoType = 1;
		}
    	playerFragment.reset();
		playerFragment.setVideoUrl(url,videoKey);
		playerFragment.refreshView();
		playerFragment.play();
		exam_detail_video.setVisibility(View.VISIBLE);
		// frame.top is taken as the status bar height, so a screen y of 600 with a 75 px bar gives
		// a margin of 525.
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		videoTopMargin = currentTopMargin - statusBarHeight;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exam_detail_video
				.getLayoutParams();
		layoutParams.setMargins(0, videoTopMargin, 0, 0);
		exam_detail_video.setLayoutParams(layoutParams);
    }
    
	/**
	 * Moves the video frame to a new screen y, using the same screen-to-window conversion as
	 * playVideoAt.
	 */
	public void updateVideoMargin(int topMargin){
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		videoTopMargin = topMargin - statusBarHeight;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exam_detail_video
				.getLayoutParams();
		layoutParams.setMargins(0, videoTopMargin, 0, 0);
		exam_detail_video.setLayoutParams(layoutParams);
	}

	@Override
	public void onKnowButtonClicked() {
		super.onKnowButtonClicked();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The status bar height is added back because playVideoAt subtracts it, so the frame stays
		// where it was while the other video loads.
		playVideoAt(videoTopMargin + frame.top,videoIndex,videoType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the copying of knowledge point names that the daily and thlx modes turned on.
		AppState.isRefreshing = false;
		MobclickAgent.onEvent(getActivityContext(), "click25");
		a_2.c().b(getActivityContext(), "做题页_返回");
	}

	/**
	 * Shows the toast now and then every 3000 ms on a Timer thread. A second Timer cancels both
	 * the toast and the repeat after duration ms, so an 800 ms duration allows just the first
	 * show.
	 */
	private void showRepeatingToast(final Toast toast,int duration) {
		toast.setGravity(Gravity.CENTER, 0, 0);//设置居中
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				toast.show();
			}
		}, 0, 3000);

		// 设置定时取消任务
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				toast.cancel();
				timer.cancel();
			}
		}, duration);
	}

	@Override
	public void onRightImageClick() {
		super.onRightImageClick();
		// Opens the calendar for this course; the picked day comes back through onActivityResult
		// under calendarRequestCode.
		Intent intent = new Intent(this, CustomCalendarActivity.class);
		MobclickAgent.onEvent(getActivityContext(), "click319");
		a_2.c().b(getActivityContext(), "每日一题_日历按钮");
		intent.putExtra("courseId",courseId);
		startActivityForResult(intent, calendarRequestCode);
	}

	/**
	 * Switches the screen to night colours and sets AppState.isPaused to true. Previous and next
	 * change only when they have the active green, so a greyed button stays grey.
	 */
	private void applyNightTheme(){
		AppState.isPaused = true;
		if (exam_bt_pre.getCurrentTextColor() == getResources().getColor(R.color.color_02ab71)) {
			exam_bt_pre.setTextColor(getResources().getColor(R.color.color_146348));
		}
		if (exam_bt_next.getCurrentTextColor() == getResources().getColor(R.color.color_02ab71)) {
			exam_bt_next.setTextColor(getResources().getColor(R.color.color_146348));
		}
		tb.setbackcolor(R.color.color_262b29);
		tb.setTitleTextColor(R.color.color_666666);
		tb.setMoreSettingButton(R.drawable.iv_night_mode_more);
		tb.setRightImageButton(R.drawable.meiri_night_calendar);
		tb.showRightTextColor(R.color.color_666666);
		tb.setLeftImageButton(R.drawable.iv_night_back);
		exam_detail_ll_footer.setBackgroundColor(Color.parseColor("#343537"));
		// Compares ConstantState to find which icon is showing. The unanswered day icon becomes
		// the unanswered night icon, and any other icon becomes the answered night icon; the
		// collection icon below follows the same pattern.
		if (exam_bt_jiexi
				.getCompoundDrawables()[1]
				.getConstantState()
				.equals(getResources().getDrawable(R.drawable.exam_jiexi_no)
						.getConstantState())) {
			exam_bt_jiexi.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_nigt_jiexi_no)), null, null);
		} else {
			exam_bt_jiexi
					.setCompoundDrawables(
							null,
							setDrawableBounds(getResources().getDrawable(
									R.drawable.exam_night_jiexi_yes)), null,
							null);
		}
		exam_bt_jiexi.setTextColor(Color.parseColor("#666666"));
		if (exam_bt_shoucang
				.getCompoundDrawables()[1]
				.getConstantState()
				.equals(getResources()
						.getDrawable(R.drawable.exam_shoucang_no)
						.getConstantState())) {
			exam_bt_shoucang
					.setCompoundDrawables(
							null,
							setDrawableBounds(getResources().getDrawable(
									R.drawable.exam_night_shoucang_no)), null,
							null);
		} else {
			exam_bt_shoucang.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_night_shoucang_yes)),
					null, null);
		}
		exam_bt_shoucang.setTextColor(Color.parseColor("#666666"));
		exam_bt_share.setCompoundDrawables(null,
				setDrawableBounds(getResources().getDrawable(R.drawable.exam_night_fenxiang)), null, null);
		exam_bt_share.setTextColor(Color.parseColor("#666666"));
		exam_detail_rl_title.setBackgroundColor(getResources().getColor(R.color.color_202523));
		exam_detail_tv_bc.setTextColor(getResources().getColor(R.color.color_146348));
		exam_detail_tv_qhktms.setTextColor(getResources().getColor(R.color.color_146348));
		exam_detail_type.setTextColor(getResources().getColor(R.color.color_146348));
		// Only the current page's fragment is updated here; its neighbours are handled by
		// setNightMode.
		int currentpos = viewpaper.getCurrentItem();
		SubjectFragment currentSubject = fragmentMap.get(currentpos + "");
		// 可能传递null
		if (currentSubject != null)
			currentSubject.applyNightMode();
		PopForMoreSetting.getInstance().ChangeSkinNight();

	}
	/**
	 * Restores day colours and sets AppState.isPaused to false. The icon checks map each night
	 * icon back to its day form, and a day icon already in place is kept.
	 */
	private void applyDayTheme(){
		AppState.isPaused = false;
		if (exam_bt_pre.getCurrentTextColor() == getResources().getColor(R.color.color_146348)) {
			exam_bt_pre.setTextColor(getResources().getColor(R.color.color_02ab71));
		}
		if (exam_bt_next.getCurrentTextColor() == getResources().getColor(R.color.color_146348)) {
			exam_bt_next.setTextColor(getResources().getColor(R.color.color_02ab71));
		}
		tb.setbackcolor(R.color.color_02ab71);
		tb.setMoreSettingButton(R.drawable.iv_day_mode_more);
		tb.setRightImageButton(R.drawable.meiri_calendar);
		tb.setTitleTextColor(R.color.white);
		tb.showRightTextColor(R.color.white);
		tb.setLeftImageButton(R.drawable.back);
		exam_detail_ll_footer.setBackgroundColor(Color.parseColor("#ffffff"));
		if (!AppState.isPaused) {
			if (exam_bt_jiexi
					.getCompoundDrawables()[1]
					.getConstantState()
					.equals(getResources()
							.getDrawable(R.drawable.exam_nigt_jiexi_no)
							.getConstantState())) {
				exam_bt_jiexi.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_jiexi_no)), null, null);
			}
			if (exam_bt_jiexi
					.getCompoundDrawables()[1]
					.getConstantState()
					.equals(getResources()
							.getDrawable(R.drawable.exam_night_jiexi_yes)
							.getConstantState())) {
				exam_bt_jiexi.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_jiexi_yes)), null, null);
			}
			if (exam_bt_jiexi
					.getCompoundDrawables()[1]
					.getConstantState()
					.equals(getResources()
							.getDrawable(R.drawable.exam_jiexi_no)
							.getConstantState())) {
				exam_bt_jiexi.setCompoundDrawables(
						null,
						setDrawableBounds(getResources().getDrawable(
								R.drawable.exam_jiexi_no)), null, null);
			}
		}
		exam_bt_jiexi
				.setTextColor(Color.parseColor("#000000"));
		// Only the unanswered night collection icon maps back to the unanswered day icon; any
		// other icon becomes the collected day icon.
		if (exam_bt_shoucang
				.getCompoundDrawables()[1]
				.getConstantState()
				.equals(getResources()
						.getDrawable(R.drawable.exam_night_shoucang_no)
						.getConstantState())) {
			exam_bt_shoucang.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_shoucang_no)), null, null);
		} else {

			exam_bt_shoucang.setCompoundDrawables(
					null,
					setDrawableBounds(getResources().getDrawable(
							R.drawable.exam_shoucang_yes)), null,
					null);
		}
		exam_bt_shoucang.setTextColor(Color.parseColor("#000000"));
		exam_bt_share.setCompoundDrawables(null,
				setDrawableBounds(getResources().getDrawable(R.drawable.exam_fenxiang)), null, null);
		exam_bt_share.setTextColor(Color.parseColor("#000000"));
		PopForMoreSetting.getInstance().ChangeSkinDay();
		exam_detail_rl_title.setBackgroundColor(getResources().getColor(R.color.white));
		exam_detail_tv_bc.setTextColor(getResources().getColor(R.color.black));
		exam_detail_tv_qhktms.setTextColor(getResources().getColor(R.color.black));
		exam_detail_type.setTextColor(getResources().getColor(R.color.black));
		int currentpos = viewpaper.getCurrentItem();
			SubjectFragment currentSubject = fragmentMap.get(currentpos + "");
			if (currentSubject != null)
				currentSubject.applyDayMode();

	}

	/**
	 * Applies font mode 0, 1 or 2 from the settings popup to the current page and its two
	 * neighbours in fragmentMap, then stores the mode in AppState.STATE_ZERO.
	 */
	private void applyFontMode(int fontMode){
		int currentPos = viewpaper.getCurrentItem();
		int nextPos = currentPos + 1;
		int prevPos = currentPos - 1;
		SubjectFragment currentSubjectFragment = fragmentMap.get(currentPos
				+ "");
		if (currentSubjectFragment != null)
			currentSubjectFragment.adjustTextSize(fontMode, false);
		SubjectFragment prevSubjectFragment = fragmentMap.get(prevPos + "");
		if (prevSubjectFragment != null)
			prevSubjectFragment.adjustTextSize(fontMode, false);
		SubjectFragment nextSubjectFragment = fragmentMap.get(nextPos + "");
		if (nextSubjectFragment != null)
			nextSubjectFragment.adjustTextSize(fontMode, false);
		AppState.STATE_ZERO = fontMode;
	}
}
