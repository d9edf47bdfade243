/*
 * Builds a practice report in one of three modes chosen from the intent. Category "thlx" takes its
 * counts from the intent and its answers from AppState. A true "isReport" reloads the saved score
 * from the local record database. Any other case scores the paper from local answer records and
 * saves the result. Each mode fills subjects and wrongSubjects, then lists the knowledge points of
 * the wrong ones. The two explanation buttons pass one of those lists through AppState.subjects,
 * and the retry button deletes this paper's local records and reopens the exam.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ReportKnowAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.PaperInfo;
import com.draremex.android.test.domain.Subject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 练习报告：题海练习、课后作业、真题实录做完后的成绩，错题涉及的知识点，以及全部/错题解析入口
 */
public class ReportActivityForThlx extends BaseTitleActivity {

	private TextView reportTvTitle;
	private TextView reportTvRight;
	private TextView reportTvRate;
	private TextView reportTvScore;
	private ListView reportLvKnow;

	private String category;
	private String paperId;
	private String title;
	/**
	 * Both start empty; each mode runs once from initListeners, and wrongSubjects is only appended
	 * to.
	 */
	private List<Subject> subjects = new ArrayList<Subject>();
	private List<Subject> wrongSubjects = new ArrayList<Subject>();
	private RecordDBController recordDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_thlx);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("练习报告");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		reportTvTitle = (TextView) findViewById(R.id.report_tv_title);
		reportTvRight = (TextView) findViewById(R.id.report_tv_right);
		reportTvRate = (TextView) findViewById(R.id.report_tv_rate);
		reportTvScore = (TextView) findViewById(R.id.report_tv_score);
		reportLvKnow = (ListView) findViewById(R.id.report_lv_know);
		Button btAll = (Button) findViewById(R.id.report_bt_all);
		Button btError = (Button) findViewById(R.id.report_bt_error);
		Button btAgain = (Button) findViewById(R.id.report_bt_again);

		recordDb = RecordDBController.getInstance(this);
		Intent intent = getIntent();
		category = intent.getStringExtra("category");
		paperId = intent.getStringExtra("paperid");
		title = intent.getStringExtra("righttitle");
		// "righttitle" is preferred, and "title" is used only when it is absent.
		if (title == null) title = intent.getStringExtra("title");
		reportTvTitle.setText(title);

		// The retry button is hidden for this mode because it deletes paper records keyed by
		// paperId.
		if ("thlx".equals(category)) {
			showThlxReport(intent.getIntExtra("right_sum", 0), intent.getIntExtra("all_sum", 0));
			btAgain.setVisibility(View.GONE);
		} else if (intent.getBooleanExtra("isReport", false)) {
			showSavedReport();
		} else {
			showPaperReport(intent.getIntExtra("all_sum", 0));
		}

		btAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openJiexi(subjects, "全部解析");
			}
		});
		btError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openJiexi(wrongSubjects, "错题解析");
			}
		});
		btAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清除本试卷的成绩和做题记录，重新做题
				recordDb.deletePaperForLByPapaerId(paperId);
				// Both the saved score and the answer records for this paper are deleted before
				// the exam page starts, and finish() removes this report from the back stack.
				recordDb.deleteDoReportLByPapaerId(paperId);
				Intent intent = new Intent(ReportActivityForThlx.this, ExamDetailActivityForKhzy.class);
				intent.putExtra("paperid", paperId);
				intent.putExtra("title", title);
				intent.putExtra("category", category);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 题海练习：答题记录在 AppState.doRecordMap 中
	 */
	private void showThlxReport(int rightSum, int allSum) {
		// Shares the list object held in AppState; openJiexi later replaces AppState.subjects
		// instead of changing this list.
		subjects = AppState.subjects;
		for (Subject subject : subjects) {
			DoRecord record = AppState.doRecordMap.get(subject.getObjectId());
			// A subject with no record counts as wrong, so unanswered questions appear in the
			// wrong list.
			if (record == null || !record.isRight()) wrongSubjects.add(subject);
		}
		showCounts(rightSum, allSum);
		reportTvScore.setVisibility(View.GONE);
		showKnowledgePoints();
	}

	/**
	 * 交卷：按本地做题记录计算答对题数和得分，并保存成绩
	 */
	private void showPaperReport(int allSum) {
		subjects = AppState.subjects;
		int right = 0;
		int rightScore = 0;
		int sumScore = 0;
		for (Subject subject : subjects) {
			// Every subject's score is added to the total, whether or not it was answered.
			sumScore += subject.getSubjectscore();
			DoRecord record = recordDb.queryFirstDoRecordForKhzy(subject.getId(), paperId);
			// Records are looked up by getId and paperId but stored in AppState.doRecordMap under
			// getObjectId.
			if (record != null) AppState.doRecordMap.put(subject.getObjectId(), record);
			if (record != null && record.isRight()) {
				right++;
				rightScore += subject.getSubjectscore();
			} else {
				wrongSubjects.add(subject);
			}
		}
		PaperInfo paperInfo = new PaperInfo();
		paperInfo.setPaperid(paperId);
		paperInfo.setTitle(title);
		paperInfo.setNum(allSum);
		paperInfo.setRight(right);
		// Integer division truncates, so 7 right out of 9 gives 700 / 9 = 77. allSum comes from
		// the intent rather than subjects.size(), and 0 yields 0 instead of dividing by zero.
		paperInfo.setRadian(allSum > 0 ? right * 100 / allSum : 0);
		paperInfo.setRightscore("" + rightScore);
		paperInfo.setSumscore("" + sumScore);
		recordDb.savePaperForL(paperInfo);
		showCounts(right, allSum);
		reportTvScore.setText("得分：" + rightScore + "/" + sumScore);
		showKnowledgePoints();
	}

	/**
	 * 已交卷的试卷：读取保存的成绩
	 */
	private void showSavedReport() {
		PaperInfo paperInfo = recordDb.queryPaperForLById(paperId);
		subjects = recordDb.querySubjectByTestPaper(paperId);
		if (subjects == null) subjects = new ArrayList<Subject>();
		for (Subject subject : subjects) {
			DoRecord record = recordDb.queryFirstDoRecordForKhzy(subject.getId(), paperId);
			if (record != null) AppState.doRecordMap.put(subject.getObjectId(), record);
			if (record == null || !record.isRight()) wrongSubjects.add(subject);
		}
		// Without a saved PaperInfo the count and score views keep their layout text, but the
		// lists and knowledge points are still built.
		if (paperInfo != null) {
			showCounts(paperInfo.getRight(), paperInfo.getNum());
			reportTvScore.setText("得分：" + paperInfo.getRightscore() + "/" + paperInfo.getSumscore());
		}
		showKnowledgePoints();
	}

	private void showCounts(int right, int all) {
		reportTvRight.setText("答对" + right + "题/共" + all + "题");
		// Same truncating percentage as the saved radian; 3 of 4 gives 75 and 0 total gives 0%.
		reportTvRate.setText("正确率" + (all > 0 ? right * 100 / all : 0) + "%");
	}

	/**
	 * 错题涉及的知识点
	 */
	private void showKnowledgePoints() {
		List<KnowledgePoint> points = new ArrayList<KnowledgePoint>();
		Set<String> ids = new HashSet<String>();
		for (Subject subject : wrongSubjects) {
			KnowledgePoint point = subject.getKonwledgePointId();
			// HashSet.add returns false for an id already seen, so each knowledge point is listed
			// once, in first-seen order, and subjects without a point are skipped.
			if (point != null && ids.add(point.getObjectId())) points.add(point);
		}
		ReportKnowAdapter adapter = new ReportKnowAdapter(this);
		adapter.setData(points);
		reportLvKnow.setAdapter(adapter);
	}

	private void openJiexi(List<Subject> list, String jiexiTitle) {
		// An empty list does nothing; for example, with every answer right the wrong-answer button
		// opens no page.
		if (list.size() < 1) return;
		// Replaces the global list that ReportjiexiActivityForThlx reads in its initListeners, so
		// it must be set before startActivity.
		AppState.subjects = list;
		Intent intent = new Intent(this, ReportjiexiActivityForThlx.class);
		intent.putExtra("title", jiexiTitle);
		startActivity(intent);
	}
}
