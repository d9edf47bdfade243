/*
 * Counts wrong answers per chapter from local answer records for the selected category. A
 * background task reads and filters the records, then groupChapters fills chapters on the main
 * thread and the adapter shows them. Tapping a chapter opens ExamDetailActivity in wrong-answer
 * mode with request code 1, and returning from it reloads the counts. loadExamData is overridden
 * so a category switched in the base class stores the new category and reloads.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.WrongExamsAdapter;
import com.draremex.android.test.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.test.domain.ChapterProgress;
import com.draremex.android.test.domain.DoRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 错题集：按章节列出做错的题目数和知识点数
 */
public class WrongExamsListActivity extends BaseSelectCategoryActivity {
	private ListView wrongListLv;
	private LinearLayout wrongLlNoerror;
	private WrongExamsAdapter adapter;
	/**
	 * A single list instance is cleared and refilled by groupChapters; it is both the adapter's
	 * data and the list the click handler indexes.
	 */
	private List<ChapterProgress> chapters = new ArrayList<ChapterProgress>();
	/**
	 * Read by the background task, so it must be set before the task is executed.
	 */
	private int category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrongexams_list);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.showCollectiontitle();
		tb.showLeftImageButton();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		wrongListLv = (ListView) findViewById(R.id.wrong_list_lv);
		wrongLlNoerror = (LinearLayout) findViewById(R.id.wrong_ll_noerror);
		category = getIntent().getIntExtra("selectCategory", 0);
		adapter = new WrongExamsAdapter(this);
		wrongListLv.setAdapter(adapter);
		wrongListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(WrongExamsListActivity.this, ExamDetailActivity.class);
				intent.putExtra("chapterid", chapters.get(position).getChapterid());
				intent.putExtra("isWrongExams", true);
				intent.putExtra("title", chapters.get(position).getName());
				startActivityForResult(intent, 1);
			}
		});
		// The first load uses the "selectCategory" extra, or 0 when absent, together with the
		// intent's title.
		loadExamData(category, getIntent().getStringExtra("title"));
	}

	@Override
	protected void loadExamData(int category, String categoryTitle) {
		super.loadExamData(category, categoryTitle);
		// Stored before the task starts because doInBackground reads this field instead of taking
		// it as a parameter.
		this.category = category;
		new WrongLoadTask().execute();
	}

	@Override
	protected String getTitleText() {
		return "错题集-";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Reloads whatever the result code, so counts changed on the exam page are shown on
			// return.
			new WrongLoadTask().execute();
		}
	}

	/**
	 * 按章节分组（记录已按章节名排序），统计每章错题数和知识点数
	 */
	private void groupChapters(List<DoRecord> records) {
		chapters.clear();
		ChapterProgress current = null;
		HashSet<String> knowledges = new HashSet<String>();
		for (DoRecord record : records) {
			// A new row starts whenever the chapter name changes, so each chapter must be
			// contiguous in the input; the order A, A, B, A would give rows A with 2, B with 1 and
			// A with 1.
			if (current == null || !current.getName().equals(record.getChaptername())) {
				current = new ChapterProgress();
				current.setName(record.getChaptername());
				current.setChapterid(record.getChapterid());
				chapters.add(current);
				// Distinct knowledge point ids are counted per chapter, so the set is emptied each
				// time a new chapter row starts.
				knowledges.clear();
			}
			knowledges.add(record.getKonwledgePointid());
			current.setKnowledge_count(knowledges.size());
			// Each record adds one wrong question to its chapter row.
			current.setSubject_count(current.getSubject_count() + 1);
		}
	}

	class WrongLoadTask extends AsyncTask<Integer, Integer, List<DoRecord>> {

		@Override
		protected List<DoRecord> doInBackground(Integer... params) {
			List<DoRecord> records = new ArrayList<DoRecord>();
			List<DoRecord> all = RecordDBController.getInstance(WrongExamsListActivity.this).queryDoRecords(category);
			// A null result from the database is treated as no records.
			if (all != null) {
				for (DoRecord record : all) {
					// Records without a chapter name are dropped, which keeps current.getName()
					// non-null when groupChapters compares names.
					if (record.getChaptername() != null) records.add(record);
				}
			}
			return records;
		}

		@Override
		protected void onPostExecute(List<DoRecord> records) {
			groupChapters(records);
			adapter.setData(chapters);
			// Shows the no-errors view only when no chapter has any wrong records.
			wrongLlNoerror.setVisibility(chapters.size() > 0 ? View.GONE : View.VISIBLE);
		}
	}
}
