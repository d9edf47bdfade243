/*
 * Drives the question-bank screens under Robolectric. Each test saves cloud records or local
 * record-database rows, starts a screen with the intent extras the app itself would send, and
 * clicks through it. It then checks the views, the next started activity and the rows left in the
 * local records. Helpers such as subject, pass, paper and saved build and save records from
 * key-value pairs before any screen is built, because the screens load their data when they are
 * set up. Screens that load in the background are polled with waitFor, which idles the main looper
 * between sleeps.
 */
package com.draremex.android.test.ui.tii;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.RenriRel.Md5Util;
import com.RenriRel.TiikuDataView;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.draremex.android.test.AppStart;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.HavePaper;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.HavedYhjf;
import com.draremex.android.test.domain.JieForTihai;
import com.draremex.android.test.domain.KdWeb;
import com.draremex.android.test.domain.Kehouzuoye;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.NewSubject;
import com.draremex.android.test.domain.NewSubjectItem;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.Passpeople;
import com.draremex.android.test.domain.StudyReport;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.TestPaper;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.YhjfBuyInfo;
import com.draremex.android.test.domain.YhjfInfo;
import com.draremex.android.test.domain.ZhangForTihai;
import com.draremex.android.test.ui.common.ImageActivity;
import com.draremex.android.test.ui.common.LookCollectionActivity;
import com.draremex.android.test.ui.common.MainActivity;
import com.draremex.android.test.ui.common.ScanqrActivity;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.ui.pay.PayDetailActivityForExam;
import com.draremex.android.test.ui.pay.PayDetailActivityForYhjf;
import com.draremex.android.test.ui.tii.activity.CollectionListActivity;
import com.draremex.android.test.ui.tii.activity.CustomCalendarActivity;
import com.draremex.android.test.ui.tii.activity.DatikaActivity;
import com.draremex.android.test.ui.tii.activity.DatikaActivityForMulit;
import com.draremex.android.test.ui.tii.activity.ExamAlljiexiActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.test.ui.tii.activity.ExamErrorjiexiActivity;
import com.draremex.android.test.ui.tii.activity.ExaminationListActivity;
import com.draremex.android.test.ui.tii.activity.KhzyActivity;
import com.draremex.android.test.ui.tii.activity.KhzyListActivity;
import com.draremex.android.test.ui.tii.activity.LookWrongActivity;
import com.draremex.android.test.ui.tii.activity.MulitGuideActivity;
import com.draremex.android.test.ui.tii.activity.PassKnowActivity;
import com.draremex.android.test.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.test.ui.tii.activity.PassReportActivity;
import com.draremex.android.test.ui.tii.activity.ReportActivityForThlx;
import com.draremex.android.test.ui.tii.activity.ReportjiexiActivityForThlx;
import com.draremex.android.test.ui.tii.activity.ThlxActivity;
import com.draremex.android.test.ui.tii.activity.WrongExamsListActivity;
import com.draremex.android.test.ui.tii.activity.YhjfActivity;
import com.draremex.android.test.ui.tii.fragment.DatikaFragment;
import com.draremex.android.test.ui.tii.fragment.MultiSubjectFragment;
import com.draremex.android.test.ui.tii.fragment.SubjectFragment;
import com.draremex.android.test.ui.tii.fragment.SubjectFragmentForMultri;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.OptionViewForMulti;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 做题 and the question-bank screens it leads to, on records saved in a store of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
	/**
	 * A fresh temporary folder tree for each test, deleted by JUnit afterwards, so the store
	 * folders made in setUp never hold another test's records.
	 */
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		// Both store locations are read from these system properties, so pointing them at new
		// folders gives every test empty stores before any screen or record is created.
		System.setProperty("avos.store", store.newFolder("avos").getPath());
		// The second store folder is also where the home test writes feeds.json, found again
		// through this same property.
		System.setProperty("umeng.comm.store", store.newFolder("comm").getPath());
		// the local record databases and the signed-in user are static: start each test on this test's own
		RecordDBController.instance = null;
		cn.dalmevia.android.downloader.db.DBController.instance = null;
		AVUser.logOut();
		// Clearing the shared answer map keeps answers chosen in one test from marking questions
		// in the next.
		AppState.doRecordMap.clear();
	}

	/** Idles the main looper until the condition holds (AsyncTasks finish on a background thread). */
	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// At most 500 rounds of 20 ms, about ten seconds, and the loop ends as soon as the
		// condition holds. A timeout throws nothing: the caller's next assertion is what reports
		// the failure.
		for (int i = 0; i < 500 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// One last idle runs main-thread work posted just as the condition became true, before the
		// caller reads the views.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Saves one home notice with the given platform value and index. The home test expects the
	 * notice saved with "0" to be shown and the one saved with "2" to be left out.
	 */
	static AVObject notice(String content, String platform, int index) throws Exception {
		AVObject notice = AVObject.createWithoutData("indexgonggao", null);
		notice.put("type", 1);
		notice.put("androidorios", platform);
		notice.put("content", content);
		notice.put("index", index);
		notice.save();
		return notice;
	}

	/**
	 * Saves a pass record whose subject text is 会计基础 followed by the name, so pass("1", ...) shows
	 * on the pass map as 会计基础1【共2题】, with examCount 2 giving the count. orderIndex sets its place
	 * in the list; the tests give stage entries indexId 9.
	 */
	static Pass pass(String name, int order, int indexId) throws Exception {
		Pass pass = new Pass();
		pass.put("subject", "会计基础" + name);
		pass.put("examCount", 2);
		pass.put("name", name);
		pass.put("parentId", 0);
		pass.put("orderIndex", order);
		pass.put("indexId", indexId);
		pass.save();
		return pass;
	}

	@Test
	public void homeShowsNoticesLiveEntryPassTipAndFeedsAndOpensPractice() throws Exception {
		notice("会计证报名开始了", "0", 2);
		notice("只给苹果手机的通知", "2", 1);
		// The home live entry points at this course by object id. The course's lesson two days
		// ahead is what the screen turns into its MM月dd日直播 state, and the test formats the same
		// date the same way to compare.
		LiveCourse course = new LiveCourse();
		course.setName("24天通关班");
		course.save();
		AVObject home = AVObject.createWithoutData("HomeLive", null);
		home.put("title", "24天通关班·直播");
		home.put("state", "1");
		home.put("livecourse", course.getObjectId());
		home.save();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 2);
		LiveSubject lesson = new LiveSubject();
		lesson.setDate(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
		lesson.setTime("19:00-21:00");
		lesson.put("liveCourse", course);
		lesson.save();
		// pass 1 is done (a local report), a stage test is skipped, pass 2 is the next one
		pass("1", 1, 1);
		pass("阶段测试", 2, 9);
		pass("2", 3, 2);
		StudyReport done = new StudyReport();
		done.setPassId(1);
		done.setCourseId(0);
		done.setUserobjectid("");
		// The study report is written straight to the local record database through the
		// controller, not to the cloud store, and the tab reads it from there.
		RecordDBController.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).newOrUpdateStudyReport(done);
		// The shared counters record; of its keys only allpeople is checked, as the 1234 shown in
		// tv_allpeople.
		saved(new Passpeople(), "allpeople", 1234, "isinvitecode", false, "isztsl", false, "isFeed", false,
				"istongguanban", true, "iszhiboke", true);
		// In the Java literal, four backslashes become two in the JSON text, which decodes to one
		// backslash. The second title is therefore 报名时间##\考试时间, of which the screen shows only
		// 报名时间 and turns on the kssj view. Its publishTime is 100000 ms later, making it the newer
		// feed.
		FileWriter feeds = new FileWriter(new File(System.getProperty("umeng.comm.store"), "feeds.json"));
		feeds.write("[{\"id\":\"f1\",\"title\":\"备考经验\",\"text\":\"每天一章\",\"publishTime\":\"1700000000000\",\"imageUrls\":[]},"
				+ "{\"id\":\"f2\",\"title\":\"报名时间##\\\\考试时间\",\"text\":\"三月报名\",\"publishTime\":\"1700000100000\",\"imageUrls\":[]}]");
		feeds.close();

		// setup runs create, start and resume, so the tab fragment found by its 做题 tag already
		// exists. The wait ends once 第2关 is visible, since that tip needs both the cloud passes
		// and the local report.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final Fragment tab = main.getSupportFragmentManager().findFragmentByTag("做题");
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return AppStart.visibleTexts(tab.getView()).contains("第2关");
			}
		});
		View root = tab.getView();
		List<String> texts = AppStart.visibleTexts(root);
		assertTrue(texts.toString(), texts.contains("会计证报名开始了"));
		assertFalse(texts.contains("只给苹果手机的通知"));
		assertEquals("24天通关班·直播", ((TextView) root.findViewById(R.id.tv_study_title)).getText().toString());
		assertEquals(new SimpleDateFormat("MM月dd日直播").format(day.getTime()),
				((TextView) root.findViewById(R.id.tv_live_state)).getText().toString());
		assertTrue(texts.toString(), texts.contains("第2关"));
		assertEquals("1234", ((TextView) root.findViewById(R.id.tv_allpeople)).getText().toString());
		// the pinned header row plus the two feeds, newest first
		ListView feedList = (ListView) root.findViewById(R.id.lv_ti);
		assertEquals(4, feedList.getAdapter().getCount());
		// Adapter position 2 holds the newest feed, behind the rows placed before the feeds.
		View newest = feedList.getAdapter().getView(2, null, feedList);
		assertEquals("报名时间", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.VISIBLE, newest.findViewById(R.id.kssj).getVisibility());

		// The practice entry starts ThlxActivity with course 0 and the course title as extras, the
		// same two extras the chapter-practice test builds by hand.
		root.findViewById(R.id.tv_thlx).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ThlxActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("courseId", -1));
		assertEquals("会计基础", next.getStringExtra("title"));
	}

	/** A single-choice question (type 0) with options A-D; extra keys pick the chapter, paper, pass... */
	static Subject subject(String title, String answer, int order, Object... keyValues) throws Exception {
		Subject s = new Subject();
		s.put("title", title);
		s.put("optionA", "选项一");
		s.put("optionB", "选项二");
		s.put("optionC", "选项三");
		s.put("optionD", "选项四");
		s.put("answer", answer);
		s.put("analyse", title + "的解析");
		s.put("type", 0);
		s.put("status", 0);
		s.put("score", 2);
		s.put("orderId", order);
		for (int i = 0; i < keyValues.length; i += 2) {
			s.put((String) keyValues[i], keyValues[i + 1]);
		}
		s.save();
		return s;
	}

	/** Clicks option (0 = A) of the question page that shows question number {@code index}. */
	static void choose(FragmentActivity exam, int index, int option) {
		// Pages carry their question number in the number argument. The -1 default keeps pages
		// without one from matching any index of 0 or more, and pages whose view has no OptionView
		// are passed over.
		for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
			if (f != null && f.getArguments() != null && f.getArguments().getInt("number", -1) == index && f.getView() != null
					&& f.getView().findViewById(R.id.subject_optionview) instanceof OptionView) {
				OptionView options = (OptionView) f.getView().findViewById(R.id.subject_optionview);
				// The OptionView's children are the options in order, so option 2 is C and option
				// 3 is D.
				options.getChildAt(option).performClick();
				// Idling lets the work the answer posts run before the caller clicks next or reads
				// the records.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// No page with that number has a view yet, so the test stops with the index it looked for.
		throw new AssertionError("no page " + index);
	}

	@Test
	public void questionSeaChapterPracticeGivesReportAndWrongExplanations() throws Exception {
		// One chapter with index z1 holding one section. The question tagged z2 belongs to no
		// saved chapter and must not be counted.
		JieForTihai section = new JieForTihai();
		section.put("name", "第一节 会计概念");
		section.put("index", "j1");
		section.save();
		ZhangForTihai chapter = new ZhangForTihai();
		chapter.put("name", "第一章 总论");
		chapter.put("index", "z1");
		chapter.put("courseid", "0");
		chapter.put("paper", Arrays.asList(section));
		chapter.save();
		// Questions are tied to a chapter through its index value in thzhang, not through its
		// object id.
		subject("会计的基本职能是", "A", 1, "thzhang", "z1");
		subject("会计主体是指", "B", 2, "thzhang", "z1");
		subject("别的章的题", "A", 3, "thzhang", "z2");

		Intent start = new Intent().putExtra("courseId", 0).putExtra("title", "会计基础");
		// ThlxActivity lists its chapters after a single idle, unlike the exam screens, which are
		// polled.
		ThlxActivity thlx = Robolectric.buildActivity(ThlxActivity.class, start).setup().get();
		ShadowLooper.idleMainLooper();
		ExpandableListView chapters = (ExpandableListView) thlx.findViewById(R.id.thlx_elv);
		assertEquals(1, chapters.getExpandableListAdapter().getGroupCount());
		assertEquals(1, chapters.getExpandableListAdapter().getChildrenCount(0));
		View group = chapters.getExpandableListAdapter().getGroupView(0, false, null, chapters);
		assertEquals("第一章 总论", ((TextView) group.findViewById(R.id.name)).getText().toString());
		// The group's practise button starts the exam with the chapter index z1 carried in the
		// meiritime extra.
		group.findViewById(R.id.iv_group_to_do_test).performClick();
		Intent practice = shadowOf(thlx).getNextStartedActivity();
		assertEquals("z1", practice.getStringExtra("meiritime"));

		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, practice).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		choose(exam, 0, 0);   // right
		exam.findViewById(R.id.exam_bt_next).performClick();
		ShadowLooper.idleMainLooper();
		choose(exam, 1, 2);   // wrong: C instead of B
		exam.findViewById(R.id.exam_bt_next).performClick();
		// Next on the last question opens the report instead of a page. With one right of two,
		// right_sum is 1 and all_sum 2, so the report reads 答对1题/共2题 and 正确率50%, 1 of 2 as a
		// percentage.
		Intent reportIntent = shadowOf(exam).getNextStartedActivity();
		assertEquals(ReportActivityForThlx.class.getName(), reportIntent.getComponent().getClassName());
		assertEquals(1, reportIntent.getIntExtra("right_sum", -1));
		assertEquals(2, reportIntent.getIntExtra("all_sum", -1));

		ReportActivityForThlx report = Robolectric.buildActivity(ReportActivityForThlx.class, reportIntent).setup().get();
		List<String> texts = AppStart.visibleTexts(report.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("答对1题/共2题"));
		assertTrue(texts.contains("正确率50%"));
		// The error button's screen lists only the question answered wrong, with the user's C
		// beside the right B.
		report.findViewById(R.id.report_bt_error).performClick();
		Intent jiexiIntent = shadowOf(report).getNextStartedActivity();
		ReportjiexiActivityForThlx jiexi = Robolectric.buildActivity(ReportjiexiActivityForThlx.class, jiexiIntent).setup().get();
		ListView wrong = (ListView) jiexi.findViewById(R.id.reportjiexi_lv);
		assertEquals(1, wrong.getAdapter().getCount());
		View row = wrong.getAdapter().getView(0, null, wrong);
		assertEquals("会计主体是指", ((TextView) row.findViewById(R.id.item_jiexi_title)).getText().toString());
		assertEquals("C", ((TextView) row.findViewById(R.id.item_jiexi_useranswer)).getText().toString());
		assertEquals("B", ((TextView) row.findViewById(R.id.item_jiexi_rigntanswer)).getText().toString());
	}

	@Test
	public void dailyQuestionMarksTheCalendarAndOpensAnotherDay() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar today = Calendar.getInstance();
		Calendar before = Calendar.getInstance();
		before.add(Calendar.DAY_OF_MONTH, -1);
		// Three daily questions: today's and yesterday's for course 0, and today's for course 1,
		// which must not be the one shown.
		subject("今日题：资产的特征是", "A", 1, "courseId", 0, "meiritime", format.format(today.getTime()));
		subject("昨日题：负债的特征是", "B", 1, "courseId", 0, "meiritime", format.format(before.getTime()));
		subject("别的科目的今日题", "A", 1, "courseId", 1, "meiritime", format.format(today.getTime()));

		// the home's 每日一题 entry starts it this way
		Intent daily = new Intent().putExtra("courseId", 0).putExtra("isMeiri", true);
		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, daily).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		assertTrue(AppStart.visibleTexts(exam.getWindow().getDecorView()).contains("今日题：资产的特征是"));
		// The calendar opened next reads this answer when it decides the mark on today's cell.
		choose(exam, 0, 2);   // wrong
		// The title bar's right image opens the calendar screen.
		exam.findViewById(R.id._iv_right_image).performClick();
		Intent calendarIntent = shadowOf(exam).getNextStartedActivity();
		assertEquals(CustomCalendarActivity.class.getName(), calendarIntent.getComponent().getClassName());

		CustomCalendarActivity calendar = Robolectric.buildActivity(CustomCalendarActivity.class, calendarIntent).setup().get();
		GridView month = (GridView) calendar.findViewById(R.id.calendar_gv);
		int todayCell = -1;
		int beforeCell = -1;
		// Cells are built one by one through the adapter; today's cell is the one whose tv_istoday
		// view is visible.
		for (int i = 0; i < month.getAdapter().getCount(); i++) {
			View cell = month.getAdapter().getView(i, null, month);
			if (cell.findViewById(R.id.tv_istoday).getVisibility() == View.VISIBLE) {
				todayCell = i;
				// answered wrong today: the mark shows
				assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_isright_answer).getVisibility());
			}
		}
		assertTrue(todayCell >= 0);
		// Yesterday is taken as the cell just before today's. When today is the grid's first cell
		// there is no such cell in this month, so the test ends there; the upper bound guards the
		// same index.
		beforeCell = todayCell - 1;
		if (beforeCell < 0 || beforeCell >= month.getAdapter().getCount()) return;
		View yesterday = month.getAdapter().getView(beforeCell, null, month);
		// Nothing was answered yesterday, so its mark stays gone.
		assertEquals(View.GONE, yesterday.findViewById(R.id.iv_isright_answer).getVisibility());
		// Picking a day finishes the calendar with a result. The test passes that result back to
		// the exam by hand, because Robolectric does not deliver results between activities built
		// separately.
		shadowOf(month).performItemClick(beforeCell);
		assertTrue(calendar.isFinishing());
		Intent picked = shadowOf(calendar).getResultIntent();
		shadowOf(exam).receiveResult(calendarIntent, Activity.RESULT_OK, picked);
		// The exam reloads for the picked day, and its title becomes 每日一题 followed by yesterday's
		// yyyy-MM-dd date.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return AppStart.visibleTexts(exam.getWindow().getDecorView()).contains("昨日题：负债的特征是");
			}
		});
		List<String> texts = AppStart.visibleTexts(exam.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("每日一题" + format.format(before.getTime())));
		assertTrue(texts.contains("昨日题：负债的特征是"));
	}

	/**
	 * Saves a User with the phone as username, then logs in with the same password. The null
	 * callback leaves nothing to report completion, so the looper is idled to let the login finish
	 * before the caller builds screens that read the current user. The saved record is returned
	 * for use as a pointer in purchase records.
	 */
	static User logIn(String phone) throws Exception {
		User user = new User();
		user.put("username", phone);
		user.put("password", "pw");
		user.save();
		AVUser.logInInBackground(phone, "pw", null, User.class);
		ShadowLooper.idleMainLooper();
		return user;
	}

	/**
	 * Saves a past paper whose stored price is a hundred times the shown one: 1990 appears as
	 * ￥19.9 and goes to the pay screen as 19.9. Passing false attaches no TestPaper, which is what
	 * makes the list leave the paper out.
	 */
	static Paper paper(String content, int price, int index, boolean withTestPaper) throws Exception {
		Paper paper = new Paper();
		paper.put("content", content);
		paper.put("price", price);
		paper.put("parentId", 0);
		paper.put("indexId", index);
		paper.put("status", 0);
		paper.put("examCount", 2);
		paper.put("answerTime", 90);
		paper.put("score", 100);
		if (withTestPaper) {
			TestPaper testPaper = new TestPaper();
			testPaper.save();
			paper.put("testpaper", testPaper);
		}
		paper.save();
		return paper;
	}

	@Test
	public void pastPapersListStaysBehindTheBuyGateUntilBought() throws Exception {
		User user = logIn("13800001111");
		Paper unbought = paper("2016年真题", 1990, 1, true);
		paper("2015年真题（无试卷）", 0, 2, false);
		Paper bought = paper("2014年真题", 990, 3, true);
		// A HavePaper record linking the user to the paper is what marks it bought.
		HavePaper have = new HavePaper();
		have.put("paper", bought);
		have.put("user", user);
		have.save();
		// Saved out of order, orderId 2 first and orderId 1 second; the exam must still open on
		// 真题一 and show 1/2.
		subject("真题二：会计要素包括", "A", 2, "paper", bought);
		subject("真题一：资产是指", "B", 1, "paper", bought);
		subject("别的试卷的题", "A", 1, "paper", unbought);

		Intent open = new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础");
		final ExaminationListActivity list = Robolectric.buildActivity(ExaminationListActivity.class, open).setup().get();
		// The adapter is set only once the papers arrive, so its presence is the load signal.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				ListView lv = (ListView) list.findViewById(R.id.examinationlist_lv);
				return lv.getAdapter() != null;
			}
		});
		ListView papers = (ListView) list.findViewById(R.id.examinationlist_lv);
		// the paper without a test paper is left out
		assertEquals(2, papers.getAdapter().getCount());
		// Rows follow indexId: the 2016 paper (1) first, the 2014 paper (3) second.
		View first = papers.getAdapter().getView(0, null, papers);
		assertEquals("2016年真题", ((TextView) first.findViewById(R.id.item_moni_tv_content)).getText().toString());
		assertEquals("￥19.9", ((TextView) first.findViewById(R.id.price)).getText().toString());
		View second = papers.getAdapter().getView(1, null, papers);
		assertEquals("已购买", ((TextView) second.findViewById(R.id.price)).getText().toString());

		// Tapping an unbought row sends the price as a double and the paper's object id to the pay
		// screen.
		shadowOf(papers).performItemClick(0);
		Intent pay = shadowOf(list).getNextStartedActivity();
		assertEquals(PayDetailActivityForExam.class.getName(), pay.getComponent().getClassName());
		assertEquals(19.9, pay.getDoubleExtra("price", 0), 0.001);
		assertEquals(unbought.getObjectId(), pay.getStringExtra("objectid"));

		// A bought row opens the exam with the paper id and isExamination set.
		shadowOf(papers).performItemClick(1);
		Intent exam = shadowOf(list).getNextStartedActivity();
		assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
		assertEquals(bought.getObjectId(), exam.getStringExtra("paperid"));
		assertTrue(exam.getBooleanExtra("isExamination", false));

		final ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, exam).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.subject_optionview) != null;
			}
		});
		List<String> texts = AppStart.visibleTexts(detail.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("真题一：资产是指") && texts.contains("1/2"));
		assertFalse(texts.contains("别的试卷的题"));
	}

	/**
	 * Saves one part of a multi-part question. Parts of type "2" get no options, while the other
	 * types get options A to C; the test gives each part its own indexes value, 1 to 3.
	 */
	static NewSubjectItem item(String type, String title, String answer, int indexes) throws Exception {
		NewSubjectItem item = new NewSubjectItem();
		item.put("type", type);
		item.put("title", title);
		item.put("answer", answer);
		item.put("jiexi", title + "的解析");
		item.put("indexes", indexes);
		if (!"2".equals(type)) {
			item.put("optionA", "借：银行存款");
			item.put("optionB", "贷：银行存款");
			item.put("optionC", "借：库存现金");
		}
		item.save();
		return item;
	}

	/** The fragment of the question-bank pages whose class is given, that has a view. */
	static <T extends Fragment> T shown(List<Fragment> fragments, Class<T> type) {
		// A fragment manager can hand back a null list, and the list can hold null entries; both
		// are passed over.
		if (fragments == null) return null;
		for (Fragment f : fragments) {
			if (type.isInstance(f) && f.getView() != null) return type.cast(f);
			// The search is depth-first: a fragment that has a view but is not the wanted type has
			// its child fragments searched, so pages nested inside a pager fragment are found. A
			// fragment without a view is skipped together with its children.
			if (f != null && f.getView() != null) {
				T inner = shown(f.getChildFragmentManager().getFragments(), type);
				if (inner != null) return inner;
			}
		}
		// null when no fragment of that class has a view yet, which is what the callers poll on.
		return null;
	}

	@Test
	public void multiPartQuestionsKeepAnswersAndTheAnswerSheetCountsThem() throws Exception {
		// Two materials for kemu "0": the first with a type 3 part and a type 2 part, the second
		// with one type 4 part.
		NewSubject first = new NewSubject();
		first.put("kemu", "0");
		first.put("cailiao", "甲公司3月发生如下业务");
		first.put("item", Arrays.asList(item("3", "收到投资款，应记", "A", 1), item("2", "本月收入合计（元）", "100", 2)));
		first.save();
		NewSubject second = new NewSubject();
		second.put("kemu", "0");
		second.put("cailiao", "乙公司4月发生如下业务");
		second.put("item", Arrays.asList(item("4", "支付货款，应记", "B", 3)));
		second.save();

		// the home's 计算分析 entry starts it this way
		Intent open = new Intent().putExtra("kemu", "0");
		// On start the screen opens the guide over itself. The guide is built as its own activity
		// and dismissed in two taps.
		final ExamDetailActivityForMulit exam = Robolectric.buildActivity(ExamDetailActivityForMulit.class, open).setup().get();
		Intent guideIntent = shadowOf(exam).getNextStartedActivity();
		assertEquals(MulitGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		MulitGuideActivity guide = Robolectric.buildActivity(MulitGuideActivity.class, guideIntent).setup().get();
		// The first tap reveals the down arrow, and the tap on that arrow finishes the guide.
		guide.findViewById(R.id.iv_bigquestion_up).performClick();
		assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_bigquestion_down).getVisibility());
		ShadowLooper.idleMainLooper();
		guide.findViewById(R.id.iv_bigquestion_down).performClick();
		assertTrue(guide.isFinishing());
		// The pager and its first question fragment are polled for, since the materials arrive
		// asynchronously.
		final ViewPager pager = (ViewPager) exam.findViewById(R.id.pager);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null
						&& shown(exam.getSupportFragmentManager().getFragments(), SubjectFragmentForMultri.class) != null;
			}
		});
		// two questions and the answer sheet
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(AppStart.visibleTexts(exam.getWindow().getDecorView()).contains("甲公司3月发生如下业务"));

		SubjectFragmentForMultri choice = shown(exam.getSupportFragmentManager().getFragments(), SubjectFragmentForMultri.class);
		choice.getView().findViewById(R.id.tv_commit).performClick();   // nothing chosen yet
		assertEquals("请选择选项", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper();   // lets the debounced click listener take the next click
		((OptionViewForMulti) choice.getView().findViewById(R.id.subject_optionview)).getChildAt(0).performClick();
		// Option A is the first part's answer, so committing shows 答对了 and stores one answer under
		// kemu "0" in the local records.
		choice.getView().findViewById(R.id.tv_commit).performClick();
		assertEquals("答对了", ((TextView) choice.getView().findViewById(R.id.isright)).getText().toString());
		assertEquals(1, RecordDBController.getInstance(exam).queryNewAnswerByKemu("0").size());

		// The title bar's right image opens the multi-part answer sheet, with one cell per
		// material, 2 here.
		exam.findViewById(R.id._iv_right_image).performClick();
		Intent sheet = shadowOf(exam).getNextStartedActivity();
		assertEquals(DatikaActivityForMulit.class.getName(), sheet.getComponent().getClassName());
		DatikaActivityForMulit datika = Robolectric.buildActivity(DatikaActivityForMulit.class, sheet).setup().get();
		GridView cells = (GridView) datika.findViewById(R.id.datika_gv);
		assertEquals(2, cells.getAdapter().getCount());
		// one of the first question's two parts is answered
		assertEquals("1/2", ((TextView) cells.getAdapter().getView(0, null, cells).findViewById(R.id.tv_finish)).getText().toString());
		// Tapping the second cell finishes the sheet with its result, which is handed back to the
		// exam by hand; the exam then moves the pager to item 1.
		shadowOf(cells).performItemClick(1);
		shadowOf(exam).receiveResult(sheet, shadowOf(datika).getResultCode(), shadowOf(datika).getResultIntent());
		assertEquals(1, pager.getCurrentItem());
		// the last page is the answer sheet too: a tap there goes back to that question
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		// a bigger font chosen on the answer-sheet page reaches the question beside it
		TextView material = (TextView) shown(exam.getSupportFragmentManager().getFragments(), MultiSubjectFragment.class).getView().findViewById(R.id.tv_content);
		// The material text of the question fragment beside the sheet page is measured before the
		// font change, so the larger font must raise it.
		float size = material.getTextSize();
		// The more-settings button opens a popup. Robolectric keeps the application's latest popup
		// window, and its content view holds the font buttons.
		exam.findViewById(R.id.iv_more_setting).performClick();
		View fonts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		fonts.findViewById(R.id.tv_textsize_big).performClick();
		assertTrue(material.getTextSize() > size);
		fonts.findViewById(R.id.tv_textsize_small).performClick();
		// The sheet page inside the pager shows the same two cells, and tapping cell 0 moves the
		// pager straight to the first question.
		DatikaFragment lastPage = shown(exam.getSupportFragmentManager().getFragments(), DatikaFragment.class);
		GridView pageCells = (GridView) lastPage.getView().findViewById(R.id.datika_gv);
		assertEquals(2, pageCells.getAdapter().getCount());
		shadowOf(pageCells).performItemClick(0);
		assertEquals(0, pager.getCurrentItem());
	}

	/**
	 * Saves a class with its paper number; the homework papers whose bianhao equals that number
	 * are the ones its list shows. The picture is an AVFile built from a name and a URL only, with
	 * no data.
	 */
	static LiveCourse liveCourse(String name, String paperNumber) throws Exception {
		LiveCourse course = new LiveCourse();
		course.put("name", name);
		course.put("paperbianhao", paperNumber);
		course.put("pic", new AVFile(name + ".png", "http://localhost/" + paperNumber + ".png", null));
		course.save();
		return course;
	}

	/**
	 * Saves a homework paper keyed by bianhao and placed by order.
	 */
	static Paper homework(String content, String number, int order) throws Exception {
		Paper paper = new Paper();
		paper.put("content", content);
		paper.put("bianhao", number);
		paper.put("order", order);
		paper.put("score", 10);
		paper.save();
		return paper;
	}

	@Test
	public void homeworkOfABoughtClassIsDoneHandedInAndReported() throws Exception {
		User user = logIn("13800002222");
		LiveCourse bought = liveCourse("会计基础班（周末）", "khzy1");
		LiveCourse other = liveCourse("会计基础班（晚班）", "khzy2");
		// The purchase ties the user to the weekend class only.
		HavedLiveCourse purchase = new HavedLiveCourse();
		purchase.put("user", user);
		purchase.put("livecourseid", bought);
		purchase.save();
		// The homework names the unbought class as courseA and the bought one as courseB, so the
		// order checked below comes from the screen itself.
		Kehouzuoye work = new Kehouzuoye();
		work.put("name", "课后作业一");
		work.put("courseA", other);
		work.put("courseB", bought);
		work.put("pic", new AVFile("work.png", "http://localhost/work.png", null));
		work.save();
		// Two papers share the bought class's number khzy1, giving its list 2 rows; the khzy2
		// paper belongs to the other class.
		Paper first = homework("第一讲作业", "khzy1", 1);
		homework("第二讲作业", "khzy1", 2);
		homework("晚班作业", "khzy2", 1);
		// Only the first paper has questions, two of them, each worth 2 from the subject defaults.
		subject("借贷记账法的记账规则是", "A", 1, "paper", first);
		subject("会计科目按经济内容分为", "B", 2, "paper", first);

		// The screen reads the logged-in user's purchases to sort and gate the classes, which is
		// why logIn ran first.
		KhzyActivity khzy = Robolectric.buildActivity(KhzyActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ListView works = (ListView) khzy.findViewById(R.id.listview);
		assertEquals(1, works.getAdapter().getCount());
		View row = works.getAdapter().getView(0, null, works);
		assertEquals("课后作业一", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		LinearLayout classes = (LinearLayout) row.findViewById(R.id.id_gallery);
		assertEquals(2, classes.getChildCount());
		// the bought class comes first; the other one only shows the buy dialog
		classes.getChildAt(1).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, shadowOf(khzy).getNextStartedActivity());
		classes.getChildAt(0).performClick();
		Intent listIntent = shadowOf(khzy).getNextStartedActivity();
		assertEquals(KhzyListActivity.class.getName(), listIntent.getComponent().getClassName());

		KhzyListActivity list = Robolectric.buildActivity(KhzyListActivity.class, listIntent).setup().get();
		ShadowLooper.idleMainLooper();
		ListView papers = (ListView) list.findViewById(R.id.listview);
		assertEquals(2, papers.getAdapter().getCount());
		shadowOf(papers).performItemClick(0);
		Intent examIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(ExamDetailActivityForKhzy.class.getName(), examIntent.getComponent().getClassName());

		final ExamDetailActivityForKhzy exam = Robolectric.buildActivity(ExamDetailActivityForKhzy.class, examIntent).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		choose(exam, 0, 0);   // right
		// The answer sheet lists both questions even though only one was answered.
		exam.findViewById(R.id.exam_bt_datika).performClick();
		Intent sheetIntent = shadowOf(exam).getNextStartedActivity();
		assertEquals(DatikaActivity.class.getName(), sheetIntent.getComponent().getClassName());
		DatikaActivity sheet = Robolectric.buildActivity(DatikaActivity.class, sheetIntent).setup().get();
		GridView cells = (GridView) sheet.findViewById(R.id.datika_gv);
		assertEquals(2, cells.getAdapter().getCount());
		// Submitting finishes the sheet with result code 1. Handed back to the exam, that code
		// counts as handing in, and the exam starts the report.
		sheet.findViewById(R.id.datika_bt_submit).performClick();
		assertEquals(1, shadowOf(sheet).getResultCode());
		shadowOf(exam).receiveResult(sheetIntent, 1, null);
		Intent reportIntent = shadowOf(exam).getNextStartedActivity();
		assertEquals(ReportActivityForThlx.class.getName(), reportIntent.getComponent().getClassName());

		ReportActivityForThlx report = Robolectric.buildActivity(ReportActivityForThlx.class, reportIntent).setup().get();
		List<String> texts = AppStart.visibleTexts(report.getWindow().getDecorView());
		// One of two right, each question worth 2, gives 得分：2/4.
		assertTrue(texts.toString(), texts.contains("答对1题/共2题"));
		assertTrue(texts.contains("得分：2/4"));
		// handed in: the list now opens the saved report
		shadowOf(papers).performItemClick(0);
		// The list was set up before the hand-in, so the hand-in is read after setup, and the row
		// now leads to the report with isReport.
		Intent again = shadowOf(list).getNextStartedActivity();
		assertEquals(ReportActivityForThlx.class.getName(), again.getComponent().getClassName());
		assertTrue(again.getBooleanExtra("isReport", false));
	}

	@Test
	public void homeworkClassesWithoutPictureOrBracketsOpenTheirDialogs() throws Exception {
		User user = logIn("13800002223");
		LiveCourse basic = liveCourse("会计基础班", "khzy3");
		LiveCourse advanced = liveCourse("会计提高班", "khzy4");
		LiveCourse other = liveCourse("会计冲刺班", "khzy5");
		// Two of the three classes are bought.
		for (LiveCourse bought : Arrays.asList(basic, advanced)) {
			HavedLiveCourse purchase = new HavedLiveCourse();
			purchase.put("user", user);
			purchase.put("livecourseid", bought);
			purchase.save();
		}
		// neither homework has a picture of its own
		saved(new Kehouzuoye(), "name", "课后作业一", "courseA", basic, "courseB", advanced, "courseC", other);
		saved(new Kehouzuoye(), "name", "课后作业二", "courseA", other);

		KhzyActivity khzy = Robolectric.buildActivity(KhzyActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ListView works = (ListView) khzy.findViewById(R.id.listview);
		LinearLayout classes = (LinearLayout) works.getAdapter().getView(0, null, works).findViewById(R.id.id_gallery);
		// The third class is not bought; its dialog names both bought classes as 会计基础班,会计提高班
		// inside the sentence.
		classes.getChildAt(2).performClick();
		assertTrue(AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains("您购买的班级是会计基础班,会计提高班，请在相应的班级下完成作业。"));
		// Dismissed so that the isShowing check below can only pass for a dialog shown by the next
		// tap.
		ShadowDialog.getLatestDialog().dismiss();
		classes = (LinearLayout) works.getAdapter().getView(1, null, works).findViewById(R.id.id_gallery);
		// The second homework's only class is the unbought one, in first place.
		classes.getChildAt(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, shadowOf(khzy).getNextStartedActivity());
	}

	@Test
	public void levelChallengeRunsAPassAndReportsIt() throws Exception {
		pass("1", 1, 1);
		pass("2", 2, 2);
		pass("第一阶段#基础", 3, 9);
		KnowledgePoint assets = (KnowledgePoint) saved(new KnowledgePoint(), "content", "资产的分类");
		KnowledgePoint debts = (KnowledgePoint) saved(new KnowledgePoint(), "content", "负债的分类");
		// Pass 1's two questions carry different knowledge points, so one right and one wrong
		// answer split them between mastered and to-strengthen.
		subject("资产按流动性分为", "A", 1, "passId", 1, "courseId", 0, "konwledgePointId", assets);
		subject("负债按偿还期限分为", "B", 2, "passId", 1, "courseId", 0, "konwledgePointId", debts);
		subject("第二关的题", "A", 1, "passId", 2, "courseId", 0);

		// the home's start button opens the map this way
		Intent map = new Intent().putExtra("courseid", 0);
		// The map takes its course in the lower-case courseid extra, unlike the courseId the exam
		// screens read.
		final PassListActivityForNew passes = Robolectric.buildActivity(PassListActivityForNew.class, map).setup().get();
		final ListView rows = (ListView) passes.findViewById(R.id.course_listview);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
			}
		});
		// stage title, the two passes, the stage-test button
		assertEquals(3, rows.getAdapter().getCount());
		View twoPasses = rows.getAdapter().getView(1, null, rows);
		assertEquals("会计基础1【共2题】", ((TextView) twoPasses.findViewById(R.id.pass_item_tv_name1)).getText().toString());
		// Pass 2 stays locked while pass 1 has no report, so its circle starts nothing.
		twoPasses.findViewById(R.id.passcircle2).performClick();   // not open yet
		assertEquals(null, shadowOf(passes).getNextStartedActivity());
		twoPasses.findViewById(R.id.passcircle1).performClick();
		Intent examIntent = shadowOf(passes).getNextStartedActivity();
		assertTrue(examIntent.getBooleanExtra("isPass", false));
		assertEquals(1, examIntent.getIntExtra("passId", -1));

		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, examIntent).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		choose(exam, 0, 0);   // right
		exam.findViewById(R.id.exam_bt_next).performClick();
		ShadowLooper.idleMainLooper();
		choose(exam, 1, 0);   // wrong
		exam.findViewById(R.id.exam_bt_next).performClick();
		// Next on the last pass question opens the pass report with rate 50, 1 right of 2 as a
		// percentage.
		Intent reportIntent = shadowOf(exam).getNextStartedActivity();
		assertEquals(PassReportActivity.class.getName(), reportIntent.getComponent().getClassName());
		assertEquals(50, reportIntent.getIntExtra("rate", -1));

		final PassReportActivity report = Robolectric.buildActivity(PassReportActivity.class, reportIntent).setup().get();
		// The report saves a local study report for pass 1, course 0 in the background. Polling
		// for it makes sure the rate is stored before it is read.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return RecordDBController.getInstance(report).queryStudyReportById(1, 0) != null;
			}
		});
		assertEquals("第1关", ((TextView) report.findViewById(R.id.current_level)).getText().toString());
		assertEquals(Integer.valueOf(50), RecordDBController.getInstance(report).queryStudyReportById(1, 0).getRate());
		// The mastered-points screen lists only the point of the question answered right.
		report.findViewById(R.id.ll_master).performClick();
		PassKnowActivity mastered = Robolectric.buildActivity(PassKnowActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		ListView points = (ListView) mastered.findViewById(R.id.listview);
		assertEquals(1, points.getAdapter().getCount());
		assertEquals("资产的分类", ((TextView) points.getAdapter().getView(0, null, points).findViewById(R.id.name)).getText().toString());
		ShadowLooper.idleMainLooper();
		// the one point answered wrong is the only one to strengthen
		assertEquals("1", ((TextView) report.findViewById(R.id.tv_need_enhance_knowledge_point)).getText().toString());
		report.findViewById(R.id.tv_all_analysis).performClick();
		Intent allIntent = shadowOf(report).getNextStartedActivity();
		assertEquals(ExamAlljiexiActivity.class.getName(), allIntent.getComponent().getClassName());
		final ExamAlljiexiActivity all = Robolectric.buildActivity(ExamAlljiexiActivity.class, allIntent).setup().get();
		final ListView analysed = (ListView) all.findViewById(R.id.examall_jiexi_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return analysed.getAdapter() != null;
			}
		});
		assertEquals(2, analysed.getAdapter().getCount());
		View second = analysed.getAdapter().getView(1, null, analysed);
		// The second row shows the user's A, chosen against the right answer B.
		assertEquals("A", ((TextView) second.findViewById(R.id.item_jiexi_useranswer)).getText().toString());

		ShadowLooper.idleMainLooper();
		// The error analysis lists only the one wrong question.
		report.findViewById(R.id.tv_error_analysis).performClick();
		Intent errorIntent = shadowOf(report).getNextStartedActivity();
		assertEquals(ExamErrorjiexiActivity.class.getName(), errorIntent.getComponent().getClassName());
		final ExamErrorjiexiActivity errors = Robolectric.buildActivity(ExamErrorjiexiActivity.class, errorIntent).setup().get();
		final ListView wrongOnes = (ListView) errors.findViewById(R.id.examerror_jiexi_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return wrongOnes.getAdapter() != null;
			}
		});
		assertEquals(1, wrongOnes.getAdapter().getCount());

		// a report left before its ad arrives shows no ad
		saved(new com.draremex.android.test.domain.TiAd(), "passid", "1", "courseid", "0", "androidorios", "0", "type", 2,
				"pic", new AVFile("ad.png", "http://localhost/ad.png", null));
		// A new controller for the same report intent. Its activity is finished before setup runs
		// its lifecycle, so the screen is already finishing by the time the saved ad record can be
		// loaded.
		org.robolectric.android.controller.ActivityController<PassReportActivity> left = Robolectric.buildActivity(PassReportActivity.class, reportIntent);
		// The latest dialog before setup is kept; an ad dialog shown by the finishing report would
		// replace it as the latest.
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		left.get().finish();
		left.setup();
		assertEquals(shown, ShadowDialog.getLatestDialog());
	}

	/**
	 * Puts each key-value pair on the object and saves it. The same object is returned, so callers
	 * can cast it back to its own type. Pairs must alternate a String key and a value.
	 */
	static AVObject saved(AVObject object, Object... keyValues) throws Exception {
		for (int i = 0; i < keyValues.length; i += 2) {
			object.put((String) keyValues[i], keyValues[i + 1]);
		}
		object.save();
		return object;
	}

	@Test
	public void knowledgePointPracticeKeepsWrongAnswersAndFavouritesLocally() throws Exception {
		Chapter first = (Chapter) saved(new Chapter(), "content", "第一章 总论");
		Chapter second = (Chapter) saved(new Chapter(), "content", "第二章 会计要素");
		KnowledgePoint point = (KnowledgePoint) saved(new KnowledgePoint(), "content", "会计要素的确认");
		subject("收入的特征是", "A", 1, "courseId", 0, "konwledgePointId", point, "chapterId", first);
		subject("费用的特征是", "B", 2, "courseId", 0, "konwledgePointId", point, "chapterId", second);
		// Same point and chapter as the first question, but saved with status 1 through the
		// override in subject.
		subject("停用的题", "A", 3, "courseId", 0, "konwledgePointId", point, "chapterId", first, "status", 1);

		// the knowledge-point video screen's 试题测验 starts it this way
		Intent practice = new Intent().putExtra("isVideo", true).putExtra("isagain", true)
				.putExtra("knowledgePointId", point.getObjectId()).putExtra("courseId", 0);
		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, practice).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		// the stopped question (status 1) is not practised
		assertTrue(AppStart.visibleTexts(exam.getWindow().getDecorView()).contains("1/2"));
		choose(exam, 0, 3);   // wrong
		// Favouriting the first question, answered D, turns the button text to 已收藏 and writes a
		// local Collection row.
		exam.findViewById(R.id.exam_bt_shoucang).performClick();
		assertEquals("已收藏", ((TextView) exam.findViewById(R.id.exam_bt_shoucang)).getText().toString());
		exam.findViewById(R.id.exam_bt_next).performClick();
		ShadowLooper.idleMainLooper();
		choose(exam, 1, 1);   // right

		// For course 0 the do-record query returns just the wrong answer. Its chapter name comes
		// from the chapter the question points at, and it keeps the D the user picked; the right
		// answer to the second question is not among them.
		RecordDBController records = RecordDBController.getInstance(exam);
		List<DoRecord> wrong = records.queryDoRecords(0);
		assertEquals(1, wrong.size());
		assertEquals("第一章 总论", wrong.get(0).getChaptername());
		assertEquals("D", wrong.get(0).getUserchoose());
		// Only the first question was favourited, and its row carries the same chapter name.
		List<Collection> favourites = records.queryCollections(0);
		assertEquals(1, favourites.size());
		assertEquals("第一章 总论", favourites.get(0).getChaptername());
	}

	/** A question kept in the local records, answered wrong, as practice leaves it. */
	static void answeredWrong(RecordDBController records, String id, String title, String chapterId, String chapter,
			String point, boolean favourite) {
		// The question is written to the local records first; the do-record and favourite rows
		// refer to it through the same id.
		Subject subject = new Subject();
		subject.setId(id);
		subject.setTitle(title);
		subject.setOptionA("选项一");
		subject.setOptionB("选项二");
		subject.setAnswer("A");
		subject.setType(0);
		subject.setCourseId(0);
		subject.setChapterid(chapterId);
		subject.setChaptername(chapter);
		subject.setKonwledgePointid(point);
		records.newOrUpdateSubject(subject);
		DoRecord record = new DoRecord();
		record.setSubjectobjectid(id);
		record.setCourseId(0);
		record.setIsErrors(true);
		record.setIsRight(false);
		// B is stored as the user's choice, against the right answer A.
		record.setUserchoose("B");
		record.setChapterid(chapterId);
		record.setChaptername(chapter);
		record.setKonwledgePointid(point);
		record.setUserobjectid("");
		records.newOrUpdateDoRecord(record);
		if (favourite) {
			Collection collection = new Collection();
			collection.setSubjectobjectid(id);
			collection.setCourseId(0);
			collection.setChapterid(chapterId);
			collection.setChaptername(chapter);
			collection.setKonwledgePointid(point);
			collection.setUserobjectid("");
			records.newOrUpdateCollection(collection);
		}
	}

	@Test
	public void wrongQuestionsAndFavouritesAreListedByChapterAndReviewed() throws Exception {
		RecordDBController records = RecordDBController.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
		answeredWrong(records, "s1", "收入的特征是", "c1", "第一章 总论", "k1", true);
		answeredWrong(records, "s2", "费用的特征是", "c1", "第一章 总论", "k2", false);
		answeredWrong(records, "s3", "资产的特征是", "c2", "第二章 会计要素", "k3", false);
		answeredWrong(records, "s4", "没有章节的题", null, null, "k4", false);   // left out of the lists

		Intent open = new Intent().putExtra("selectCategory", 0).putExtra("title", "会计基础");
		WrongExamsListActivity wrongList = Robolectric.buildActivity(WrongExamsListActivity.class, open).setup().get();
		final ListView chapters = (ListView) wrongList.findViewById(R.id.wrong_list_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// The condition calls getCount without a null check, so it relies on an adapter
				// being set from the start and waits on the row count instead.
				return chapters.getAdapter().getCount() > 0;
			}
		});
		assertEquals(2, chapters.getAdapter().getCount());
		View row = chapters.getAdapter().getView(0, null, chapters);
		assertEquals("第一章 总论", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		// Chapter c1 holds s1 and s2, two wrong questions over the points k1 and k2.
		assertEquals("错题2道", ((TextView) row.findViewById(R.id.tv_subject_num)).getText().toString());
		assertEquals("涉及2个知识点", ((TextView) row.findViewById(R.id.tv_knowledge_num)).getText().toString());
		shadowOf(chapters).performItemClick(0);
		Intent review = shadowOf(wrongList).getNextStartedActivity();
		// The row opens the exam in wrong-question mode, showing 1/2 for the chapter's two
		// questions.
		assertTrue(review.getBooleanExtra("isWrongExams", false));
		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, review).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		assertTrue(AppStart.visibleTexts(exam.getWindow().getDecorView()).contains("1/2"));
		// This title-bar text opens the list of the chapter's wrong questions.
		exam.findViewById(R.id.exam_detail_tv_qhktms).performClick();
		Intent look = shadowOf(exam).getNextStartedActivity();
		LookWrongActivity lookWrong = Robolectric.buildActivity(LookWrongActivity.class, look).setup().get();
		final ListView wrongs = (ListView) lookWrong.findViewById(R.id.lookwrong_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return wrongs.getAdapter() != null;
			}
		});
		assertEquals(2, wrongs.getAdapter().getCount());
		// removing both wrong questions deletes both records and closes the screen
		wrongs.getAdapter().getView(0, null, wrongs).findViewById(R.id.item_jiexi_remove).performClick();
		// Position 0 again: after the first removal, the remaining question moves up to it.
		wrongs.getAdapter().getView(0, null, wrongs).findViewById(R.id.item_jiexi_remove).performClick();
		assertTrue(records.queryDoRecordsByChapter("c1").isEmpty());
		assertTrue(lookWrong.isFinishing());

		// The same open intent serves the favourites list.
		CollectionListActivity favouriteList = Robolectric.buildActivity(CollectionListActivity.class, open).setup().get();
		final ListView favourites = (ListView) favouriteList.findViewById(R.id.collection_list_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return favourites.getAdapter().getCount() > 0;
			}
		});
		// One favourite, s1, since only it was saved with favourite set.
		assertEquals(1, favourites.getAdapter().getCount());
		shadowOf(favourites).performItemClick(0);
		Intent favouriteReview = shadowOf(favouriteList).getNextStartedActivity();
		assertTrue(favouriteReview.getBooleanExtra("isCollection", false));
		final ExamDetailActivity exam2 = Robolectric.buildActivity(ExamDetailActivity.class, favouriteReview).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam2.findViewById(R.id.subject_optionview) != null;
			}
		});
		exam2.findViewById(R.id.exam_detail_tv_qhktms).performClick();
		Intent lookFavourites = shadowOf(exam2).getNextStartedActivity();
		LookCollectionActivity lookCollection = Robolectric.buildActivity(LookCollectionActivity.class, lookFavourites).setup().get();
		final ListView kept = (ListView) lookCollection.findViewById(R.id.lookcollection_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return kept.getAdapter() != null;
			}
		});
		assertEquals(1, kept.getAdapter().getCount());
		View keptRow = kept.getAdapter().getView(0, null, kept);
		assertEquals("收入的特征是", ((TextView) keptRow.findViewById(R.id.item_jiexi_title)).getText().toString());
		// The favourites screen does not show the wrong-questions title.
		assertFalse(AppStart.visibleTexts(lookCollection.getWindow().getDecorView()).contains("错题集"));
	}

	@Test
	public void wrongAnswerAnalysisPractisesTheTappedQuestionsKnowledgePoint() throws Exception {
		RecordDBController records = RecordDBController.getInstance(RuntimeEnvironment.getApplication());
		answeredWrong(records, "s1", "收入的特征是", "c1", "第一章 总论", "k1", false);
		answeredWrong(records, "s2", "费用的特征是", "c1", "第一章 总论", "k2", false);
		// Both records get time 1 and are marked wrong in the exam, which is what the
		// error-analysis screen started with time 1 selects.
		for (DoRecord record : records.queryDoRecords(0)) {
			record.setTime(1L);
			record.setIsExamRight(false);
			records.newOrUpdateDoRecord(record);
		}
		Intent open = new Intent().putExtra("time", 1L);
		final ExamErrorjiexiActivity errors = Robolectric.buildActivity(ExamErrorjiexiActivity.class, open).setup().get();
		final ListView wrongOnes = (ListView) errors.findViewById(R.id.examerror_jiexi_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return wrongOnes.getAdapter() != null && wrongOnes.getAdapter().getCount() == 2;
			}
		});
		View first = wrongOnes.getAdapter().getView(0, null, wrongOnes);
		wrongOnes.getAdapter().getView(1, null, wrongOnes);
		// The first row's do-similar button starts practice on that row's knowledge point, k1.
		first.findViewById(R.id.item_jiexi_dosimilar).performClick();
		assertEquals("k1", shadowOf(errors).getNextStartedActivity().getStringExtra("knowledgePointId"));
	}

	@Test
	public void removingAWrongQuestionInTheMiddleOfTheReviewKeepsTheOthers() throws Exception {
		RecordDBController records = RecordDBController.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
		for (int i = 1; i <= 5; i++) {
			answeredWrong(records, "s" + i, "第" + i + "题", "c1", "第一章 总论", "k" + i, false);
		}
		Intent review = new Intent().putExtra("chapterid", "c1").putExtra("isWrongExams", true).putExtra("title", "第一章 总论");
		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class, review).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_optionview) != null;
			}
		});
		// Three next taps move from the first question to the fourth, s4.
		for (int i = 0; i < 3; i++) {
			exam.findViewById(R.id.exam_bt_next).performClick();
			ShadowLooper.idleMainLooper();
		}
		// Removing deletes the record of the question shown and drops its page, leaving 4 records
		// and 4 pages.
		exam.findViewById(R.id.exam_bt_remove).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(4, records.queryDoRecordsByChapter("c1").size());
		// the fourth question, the one shown, leaves the wrong list
		for (DoRecord left : records.queryDoRecordsByChapter("c1")) {
			assertFalse("s4".equals(left.getSubjectobjectid()));
		}
		// This screen's pager id is viewpager, not the pager id of the multi-part screen.
		assertEquals(4, ((ViewPager) exam.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void favouritesFromTheTabCountEachChaptersKnowledgePoints() throws Exception {
		RecordDBController records = RecordDBController.getInstance(RuntimeEnvironment.getApplication());
		answeredWrong(records, "s1", "收入的特征是", "c1", "第一章 总论", "k1", true);
		answeredWrong(records, "s2", "资产的特征是", "c2", "第二章 会计要素", "k2", true);
		answeredWrong(records, "s3", "负债的特征是", "c2", "第二章 会计要素", "k3", true);
		answeredWrong(records, "s4", "费用的特征是", "c2", "第二章 会计要素", "k3", true);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab's favourites entry starts the favourites list.
		main.getSupportFragmentManager().findFragmentByTag("做题").getView().findViewById(R.id.tv_scj).performClick();
		CollectionListActivity favouriteList = Robolectric.buildActivity(CollectionListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		final ListView chapters = (ListView) favouriteList.findViewById(R.id.collection_list_lv);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return chapters.getAdapter().getCount() > 0;
			}
		});
		assertEquals(2, chapters.getAdapter().getCount());
		View first = chapters.getAdapter().getView(0, null, chapters);
		// Chapter c1 has one favourite, over one point.
		assertEquals("涉及1个知识点", ((TextView) first.findViewById(R.id.tv_knowledge_num)).getText().toString());
		View second = chapters.getAdapter().getView(1, null, chapters);
		assertEquals("第二章 会计要素", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
		// Chapter c2 has three favourites, s2, s3 and s4, but k3 appears twice, so only 2 distinct
		// points are counted.
		assertEquals("收藏3道题", ((TextView) second.findViewById(R.id.tv_subject_num)).getText().toString());
		assertEquals("涉及2个知识点", ((TextView) second.findViewById(R.id.tv_knowledge_num)).getText().toString());
	}

	/** A camera preview frame (NV21: luminance, then chroma) showing the QR code of {@code text}, or a blank wall. */
	static byte[] frame(Camera.Size size, String text) throws Exception {
		// NV21 holds one luminance byte per pixel plus half as many chroma bytes again: a 640x480
		// preview takes 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Filling with 200 makes a flat frame; the chroma bytes keep that value even when a code
		// is drawn.
		java.util.Arrays.fill(frame, (byte) 200);
		if (text != null) {
			// The encoder scales the code to the requested size, so the matrix has exactly one bit
			// per pixel of the frame.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					// Only the luminance plane is written, at index y * width + x: set modules
					// become 0 and the rest 255.
					frame[y * size.width + x] = code.get(x, y) ? (byte) 0 : (byte) 255;
				}
			}
		}
		return frame;
	}

	@Test
	public void scanFromTheTabMenuOpensWhatTheCodeNames() throws Exception {
		// A link record mapping the code value kdweb7 to the page url the scanner must open.
		saved(new KdWeb(), "yqcode", "kdweb7", "url", "http://m.example.com/kdweb7.html");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getSupportFragmentManager().findFragmentByTag("做题").getView().findViewById(R.id._iv_left_image).performClick();
		// The tab's left image opens a popup menu whose scan entry starts the scanner.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_scan).performClick();
		Intent scan = shadowOf(main).getNextStartedActivity();
		assertEquals(ScanqrActivity.class.getName(), scan.getComponent().getClassName());
		ScanqrActivity scanner = Robolectric.buildActivity(ScanqrActivity.class, scan).setup().get();
		// Clears the intents queued so far, so the checks below see only what the scanner starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// the preview surface comes up, and the camera the scanner opened delivers frames
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// Robolectric does not create the preview surface by itself. Calling surfaceCreated on
		// each registered callback lets the scanner open the camera and start the preview.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is read from CameraManager's private camera field, because frames must be
		// pushed into the same instance the scanner opened.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		// A blank frame decodes to nothing, so nothing is started.
		shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), null));
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(scanner).getNextStartedActivity());

		// The code text ends with ?kdweb7, the value in the link record, and the started
		// WebActivity gets that record's url.
		shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), "http://m.example.com/qr?kdweb7"));
		ShadowLooper.idleMainLooper();
		Intent web = shadowOf(scanner).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://m.example.com/kdweb7.html", web.getStringExtra("url"));
	}

	/**
	 * Saves a real-exam group for course 0 that ends three days from today as yyyy-MM-dd, priced
	 * 1990, with one buy-info paper; isshow decides whether it is listed.
	 */
	static YhjfInfo realExams(String name, int index, boolean shown, YhjfBuyInfo paper) throws Exception {
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DAY_OF_MONTH, 3);
		return (YhjfInfo) saved(new YhjfInfo(), "name", name, "courseId", 0, "isshow", shown, "index", index,
				"endtime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), "righttitle", name + "全套",
				"subtitle", "含答案解析", "price", 1990, "paper", Arrays.asList(paper));
	}

	@Test
	public void realExamRecordsOpenOnlyWhenBought() throws Exception {
		User user = logIn("13800003333");
		// Buy-info entries carry the paper id the exam screen receives, p2016 and p2015.
		YhjfBuyInfo locked = (YhjfBuyInfo) saved(new YhjfBuyInfo(), "name", "2016年卷一", "content", "单选20题", "type", "1", "paper", "p2016");
		YhjfBuyInfo open = (YhjfBuyInfo) saved(new YhjfBuyInfo(), "name", "2015年卷一", "content", "单选20题", "type", "1", "paper", "p2015");
		YhjfInfo notBought = realExams("2016年机密真题", 1, true, locked);
		YhjfInfo bought = realExams("2015年机密真题", 2, true, open);
		realExams("下架的真题", 3, false, open);
		// Only the 2015 group is bought.
		saved(new HavedYhjf(), "user", user, "yhjf", bought);

		// the home's 真题实录 entry starts it this way
		Intent start = new Intent().putExtra("courseId", 0).putExtra("title", "会计基础");
		YhjfActivity yhjf = Robolectric.buildActivity(YhjfActivity.class, start).setup().get();
		ShadowLooper.idleMainLooper();
		ExpandableListView groups = (ExpandableListView) yhjf.findViewById(R.id.yhjf_elv);
		android.widget.ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		// Two groups are listed, since the one saved with isshow false is left out.
		assertEquals(2, adapter.getGroupCount());
		View lockedGroup = adapter.getGroupView(0, false, null, groups);
		assertEquals("2016年机密真题", ((TextView) lockedGroup.findViewById(R.id.tv_yhjf_title)).getText().toString());
		// An end date three days ahead shows here as 还剩:2天.
		assertTrue(((TextView) lockedGroup.findViewById(R.id.tv_remainder_day)).getText().toString().startsWith("距离机密真题销毁还剩:2天"));
		// A child of the unbought group shows a toast and starts nothing.
		adapter.getChildView(0, 0, true, null, groups).findViewById(R.id.ll_to_do_test).performClick();
		assertEquals("未购买课程,请先去购买课程", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(yhjf).getNextStartedActivity());
		// The group's buy icon opens the pay screen with the stored 1990 sent as 19.9.
		lockedGroup.findViewById(R.id.iv_isbuy).performClick();
		Intent pay = shadowOf(yhjf).getNextStartedActivity();
		assertEquals(PayDetailActivityForYhjf.class.getName(), pay.getComponent().getClassName());
		assertEquals(19.9, pay.getDoubleExtra("price", 0), 0.001);
		assertEquals(notBought.getObjectId(), pay.getStringExtra("objectid"));

		// A child of the bought group opens the homework exam screen with the paper id p2015 and
		// the category yhjf.
		adapter.getChildView(1, 0, true, null, groups).findViewById(R.id.ll_to_do_test).performClick();
		Intent exam = shadowOf(yhjf).getNextStartedActivity();
		assertEquals(ExamDetailActivityForKhzy.class.getName(), exam.getComponent().getClassName());
		assertEquals("p2015", exam.getStringExtra("paperid"));
		assertEquals("yhjf", exam.getStringExtra("category"));
	}

	/**
	 * NATIVE graphics mode gives real bitmaps and canvases, which the decoding and the final draw
	 * call need.
	 */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void questionPictureThatIsNoImageKeepsThePlaceholder() throws Exception {
		// the server answers with a page instead of the picture, and an earlier such answer lies in the cache
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
				new java.net.InetSocketAddress("localhost", 0), 0);
		// Port 0 lets the system pick a free port, read back below to build the URL. The handler
		// answers 200 with an HTML page, so the status alone does not tell the client that the
		// body is no picture.
		server.createContext("/tiku/q2.png", new com.sun.net.httpserver.HttpHandler() {
			public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
				byte[] page = "<html>not found</html>".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
			}
		});
		server.start();
		try {
			String picture = "http://localhost:" + server.getAddress().getPort() + "/tiku/q2.png";
			// The image cache lies in this folder on external storage and names each file by
			// Md5Util.md5 of its URL plus .png. The file written here holds the same HTML page an
			// earlier fetch of the URL would have left.
			File cache = new File(Environment.getExternalStorageDirectory(), "com.draremex.android.test");
			cache.mkdirs();
			FileWriter cached = new FileWriter(new File(cache, Md5Util.md5(picture) + ".png"));
			cached.write("<html>not found</html>");
			cached.close();
			String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
			// Saved for today, so the daily entry opens this question.
			subject("<p>下列属于资产的是：</p><img src=\"" + picture + "\"/>", "A", 1, "courseId", 0, "meiritime", today);

			final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class,
					new Intent().putExtra("courseId", 0).putExtra("isMeiri", true)).setup().get();
			waitFor(new java.util.concurrent.Callable<Boolean>() {
				public Boolean call() {
					return exam.findViewById(R.id.subject_title) != null;
				}
			});
			Spanned text = (Spanned) ((TextView) exam.findViewById(R.id.subject_title)).getText();
			ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
			// Neither the cached file nor the fetched page decodes as an image, so the span keeps
			// the placeholder.
			assertTrue(images[0].getDrawable() instanceof com.RenriRel.HttpImageGetter.PlaceholderDrawable);
			// Drawing the placeholder onto a 400x400 bitmap must not throw.
			images[0].getDrawable().draw(new android.graphics.Canvas(
					android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)));
		} finally {
			// Stopped with no delay, even when an assertion above fails.
			server.stop(0);
		}
	}

	@Test
	public void questionTextIsRenderedFromHtmlWithItsImages() throws Exception {
		String picture = "http://localhost/tiku/q1.png";
		// the picture was fetched before: it lies in the image cache the getters use
		File cache = new File(Environment.getExternalStorageDirectory(), "com.draremex.android.test");
		cache.mkdirs();
		// A 40x20 PNG is written under the name the getters look up, so the picture is found in
		// the cache.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(image, "png", new File(cache, Md5Util.md5(picture) + ".png"));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		// full-width quotes around the first src are a known slip of the question editor
		subject("<p>下列属于<b>资产</b>的是：</p><img src=“" + picture + "”/><img src=\"images/missing.png\"/>", "A", 1,
				"courseId", 0, "meiritime", today);

		final ExamDetailActivity exam = Robolectric.buildActivity(ExamDetailActivity.class,
				new Intent().putExtra("courseId", 0).putExtra("isMeiri", true)).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return exam.findViewById(R.id.subject_title) != null;
			}
		});
		TiikuDataView title = (TiikuDataView) exam.findViewById(R.id.subject_title);
		Spanned text = (Spanned) title.getText();
		// The HTML tags are gone from the text, which starts with the paragraph's words, the bold
		// one included.
		assertTrue(text.toString(), text.toString().startsWith("下列属于资产的是："));
		ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
		// Two img tags give two image spans.
		assertEquals(2, images.length);
		// The first source is the URL alone, without the full-width quotes around it.
		assertEquals(picture, images[0].getSource());
		// the cached picture is drawn scaled to the question's width; the missing one keeps the placeholder
		assertEquals(20 * images[0].getDrawable().getBounds().width() / 40, images[0].getDrawable().getBounds().height());
		assertFalse(images[0].getDrawable() instanceof com.RenriRel.HttpImageGetter.PlaceholderDrawable);
		assertTrue(images[1].getDrawable() instanceof com.RenriRel.HttpImageGetter.PlaceholderDrawable);
		// A clickable span covers the first image. Clicking it opens ImageActivity with the cached
		// file's path as its data.
		ClickableSpan[] clicks = text.getSpans(text.getSpanStart(images[0]), text.getSpanEnd(images[0]), ClickableSpan.class);
		clicks[0].onClick(title);
		Intent shown = shadowOf(exam).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(new File(cache, Md5Util.md5(picture) + ".png").getPath(), shown.getData().getPath());
	}
}
