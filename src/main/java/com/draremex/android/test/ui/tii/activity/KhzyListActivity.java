/*
 * Shows the papers of one live course in a list and opens either a report or an exam screen when a
 * row is tapped. The course arrives as a serialized object in the intent and is rebuilt in
 * initListeners, which also creates the adapter; both are needed by onSuccess2. On each resume,
 * onSuccess2 queries the cloud for papers matching the course's paper number, sorted by order, and
 * hands them to the adapter. The loaded list is kept in papers so a tap can find its row by
 * position, and a local record for that paper decides which screen opens.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.KhzyListAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.domain.YhjfInfo;
import com.draremex.android.test.view.TitleBar;

import java.util.List;

public class KhzyListActivity extends BaseTitleActivity implements
		AdapterView.OnItemClickListener {
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.tb)
	TitleBar tb;
	private KhzyListAdapter adapter;
	LiveCourse liveCourse = null;
	/**
	 * Null until the first query succeeds; onItemClick indexes it by row position, which matches
	 * the order given to the adapter.
	 */
	private List<Paper> papers;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_khzy_list);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.showStudyTitle();
		tb.setLeftImageButton(R.drawable.back);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// The course is passed as the text form of an AVObject and rebuilt here with
		// parseAVObject.
		String json = (String) this.getIntent().getExtras().get("liveCourse");
		try {
			liveCourse = (LiveCourse) LiveCourse.parseAVObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tb.setTitle(liveCourse.getName());
		listview.setOnItemClickListener(this);
		adapter = new KhzyListAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query runs again on every resume, so coming back from a report or an exam reloads
		// the list.
		onSuccess2();
	}

	private void onSuccess2() {
		AVQuery<Paper> yhjfQuery = YhjfInfo.getQuery(Paper.class);
		// Matches papers whose bianhao equals the course's paper number, sorted ascending by
		// order, with the linked testpaper object fetched in the same request.
		yhjfQuery.whereEqualTo("bianhao", liveCourse.getPaperbianhao());
		yhjfQuery.orderByAscending("order");
		yhjfQuery.include("testpaper");
		showLoadingDialog();
		yhjfQuery.findInBackground(new FindCallback<Paper>() {
			@Override
			public void done(List<Paper> yh, AVException e) {
				// The dialog closes on both success and failure; on failure the list keeps its
				// previous content.
				dismissLoadingDialog();
				if (e == null) {
					papers = yh;
					adapter.setData(papers);
					listview.setAdapter(adapter);

				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Paper p = papers.get(i);
		// The paper's score is stored in the shared AppState before either screen opens.
		AppState.selectedCount = p.getScore();

		// A stored record for this paper id means it was already done, so its report opens with
		// isReport set; otherwise the exam screen opens. Both screens get the id, the paper
		// content as title, and the category khzy.
		if (RecordDBController.getInstance(this).queryPaperForLById(
				p.getObjectId()) != null) {
			Intent intent = new Intent(this, ReportActivityForThlx.class);
			intent.putExtra("paperid", p.getObjectId());
			intent.putExtra("isReport", true);
			intent.putExtra("title", p.getContent());
			intent.putExtra("category", "khzy");
			this.startActivity(intent);
		} else {
			Intent intent = new Intent(this, ExamDetailActivityForKhzy.class);
			intent.putExtra("paperid", p.getObjectId());
			intent.putExtra("title", p.getContent());
			intent.putExtra("category", "khzy");
			this.startActivity(intent);

		}
	}
}
