/*
 * Loads the practice chapters of one course from the cloud store into an expandable list. The
 * course id comes from the "courseId" extra, defaulting to 0, and is matched as a string. The
 * expand and collapse listeners copy each group's state into the chapter's isshow flag and pass
 * the list to the adapter again. Since those listeners index chapters, they act only on a list
 * that a successful query has already set.
 */
package com.draremex.android.test.ui.tii.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ThlxAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.ZhangForTihai;

import java.util.List;

/**
 * 题海练习：按章、节列出练习，点击进入做题
 */
public class ThlxActivity extends BaseTitleActivity {

	private ExpandableListView thlxElv;
	private TextView thlxTvTip;
	private ThlxAdapter adapter;
	/**
	 * Stays null until a query returns a non-empty list; groups exist only after that, so the
	 * listeners never run against null.
	 */
	private List<ZhangForTihai> chapters;
	private int courseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thlx);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("题海练习-" + getIntent().getStringExtra("title"));
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		thlxElv = (ExpandableListView) findViewById(R.id.thlx_elv);
		thlxTvTip = (TextView) findViewById(R.id.thlx_tv_tip);
		courseId = getIntent().getIntExtra("courseId", 0);
		adapter = new ThlxAdapter(this);
		// Passing null removes the list's default expand indicator.
		thlxElv.setGroupIndicator(null);
		thlxElv.setAdapter(adapter);
		thlxElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// The flag is stored on the model and the whole list is handed to the adapter
				// again, so the rows can be drawn from it.
				chapters.get(groupPosition).setIsshow(true);
				adapter.setChapters(chapters);
			}
		});
		thlxElv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				chapters.get(groupPosition).setIsshow(false);
				adapter.setChapters(chapters);
			}
		});
		loadChapters();
	}

	private void loadChapters() {
		AVQuery<ZhangForTihai> query = ZhangForTihai.getQuery(ZhangForTihai.class);
		// The course id is sent as a string, so course 5 matches "5".
		query.whereEqualTo("courseid", "" + courseId);
		// Resolves each chapter's paper pointer in the same query, sorted by the "index" field.
		query.include("paper");
		query.orderByAscending("index");
		showLoadingDialog();
		query.findInBackground(new FindCallback<ZhangForTihai>() {
			@Override
			public void done(List<ZhangForTihai> list, AVException e) {
				dismissLoadingDialog();
				// An error, a null list or an empty list all show the tip, and chapters stays
				// unassigned.
				if (e == null && list != null && list.size() > 0) {
					chapters = list;
					adapter.setChapters(chapters);
					thlxTvTip.setVisibility(View.GONE);
				} else {
					thlxTvTip.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
