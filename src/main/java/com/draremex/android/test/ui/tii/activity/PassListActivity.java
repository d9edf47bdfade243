/*
 * Shows a course's passes as an expandable list of stages and lets the user open a pass's report
 * or exam. The course id comes from the launching intent. A background task fetches the course's
 * passes once, then on each run rebuilds the stage groups from local study reports and hands them
 * to the adapter, expanding every group. An event-bus refresh event reruns the same task, and the
 * bus registration lasts from onCreate to onDestroy.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.PassCircleAdapterForNew;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.PassGroup2;
import com.draremex.android.test.domain.StudyReport;
import com.draremex.android.test.transaction.event.RefeshPassEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关卡列表
 */
public class PassListActivity extends BaseTitleActivity {

	@Bind(R.id.course_listview)
	ExpandableListView course_listview;

	private PassCircleAdapterForNew adapter;
	private Context context;
	private RecordDBController dbController;
	/**
	 * Count of non-stage passes and the sum of their exam counts, reset and recomputed on each
	 * load.
	 */
	private int totalExamCount = 0, passCount = 0;
	/**
	 * Refilled in place by each load on the background thread; the adapter is given this same list
	 * when it is built.
	 */
	private List<PassGroup2> groups = new ArrayList<PassGroup2>();
	/**
	 * Fetched passes in orderIndex order; they are queried only while this list is empty, so later
	 * reloads reuse them and only recompute their styles.
	 */
	private List<Pass> passes = new ArrayList<Pass>();
	private int courseId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_pass_list);
		// Paired with the unregister in onDestroy so the bus does not keep delivering to a
		// destroyed activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// The value is -1 when the intent carries no course id, and then no load is started.
		courseId = getIntent().getIntExtra("courseid", -1);

		if (courseId > -1) {
			// The task's parameters are never read; the load uses the courseId field.
			new PassLoadTask().execute(new Integer[0]);
		}

	}

	@Override
	protected void initData() {
		super.initData();
		tb.showCollectiontitle();
		tb.showLeftImageButton();
		tb.hiddenArrow();
		tb.setTitle("关卡地图");

		adapter = new PassCircleAdapterForNew(PassListActivity.this, groups, PassListActivity.this, courseId);
		// Removes the expand indicator, since the click listener below consumes group clicks and
		// the groups are only ever expanded by showPasses.
		course_listview.setGroupIndicator(null);

		// 屏蔽分组点击，分组保持展开
		 course_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			 @Override
			 public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		         return true;}});
		course_listview.setAdapter(adapter);
	}

	/**
	 * Writes refresh state 2 for this course to preferences for any orderIndex. A value of 1 opens
	 * the pass report, 2 opens the exam in pass mode, 3 shows the pass_unenter toast, and any
	 * other value does nothing more.
	 */
	public void openPassTarget(Integer passId, int orderIndex, String title, String num) {
		PreferenceUtils.getInstance(getActivityContext()).put("refresh" + courseId, 2);

		switch (orderIndex) {
		case 1:
			// 进入考试报告页
			Intent intent1 = new Intent(getActivityContext(), PassReportActivity.class);
			intent1.putExtra("courseId", courseId);
			intent1.putExtra("passId", passId);
			intent1.putExtra("title", title);
			intent1.putExtra("num", num);
			startActivityForResult(intent1, AppState.DEFAULT_PAGE);
			// Zero animation ids turn off the transition into the next screen.
			getActivityContext().overridePendingTransition(0, 0);
			break;
		case 2:
			// 进入考试页
			Intent intent = new Intent(getActivityContext(), ExamDetailActivity.class);
			intent.putExtra("courseId", courseId);
			intent.putExtra("isPass", true);
			intent.putExtra("title", title);
			intent.putExtra("passId", passId);
			intent.putExtra("num", num);
			startActivityForResult(intent, AppState.DEFAULT_PAGE);
			getActivityContext().overridePendingTransition(0, 0);
			break;
		case 3:
			ToastUtils.showCenteredToastTextOnUi(getActivityContext(), getString(R.string.pass_unenter), Toast.LENGTH_SHORT);
			break;
		}
	}

	@Subscribe
	public void onRefreshPassEvent(RefeshPassEvent event) {
		// Only events flagged as covering all passes trigger a reload.
		if (event.isall()) {
			new PassLoadTask().execute(new Integer[]{courseId});
		}
	}

	class PassLoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return loadPasses((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showPasses((List<PassGroup2>) result);
		}

		/**
		 * Walks the passes in order, collecting non-stage passes into the current group until a
		 * pass whose name contains 阶段 closes it. That marker names the group, supplies its index
		 * id, and sets its style to 1 when a local study report exists for the marker, otherwise
		 * 2. Returns the shared groups list, which is only partly filled if the query throws.
		 */
		protected List<PassGroup2> loadPasses(Integer... params) {
			passCount = 0;
			totalExamCount = 0;
			groups.clear();
			try {

				if (passes.size() < 1) {
					dbController = RecordDBController.getInstance(getActivityContext());
					AVQuery<Pass> query = Pass.getQuery(Pass.class);
					query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
					query.whereEqualTo("parentId", courseId);
					passes = query.orderByAscending("orderIndex").find();
				}
				PassGroup2 group = new PassGroup2();

				// canClick stays true while every non-stage pass so far has a study report. empty
				// turns false one iteration after the first pass without a report, so that pass
				// gets style 2 and every later pass gets style 3.
				Boolean canClick = true;
				Boolean empty = true;

				for (Pass p : passes) {
					if (!canClick) {
						empty = false;
					}
					StudyReport sClone = new StudyReport();
					if (canClick) {
						if (!p.getName().contains("阶段")) {
							sClone = dbController.queryStudyReportById(p.getIndexId(), courseId);
							if (sClone == null)
								canClick = false;
						}

					}
					if (!p.getName().contains("阶段")) {
						passCount++;
						totalExamCount += p.getExamCount();
						if (canClick && empty) {
							p.setStyle(1);
							// Right answers come from the report's percentage, rounded up: rate 75
							// on 10 questions gives 7.5, so 8 right and 2 wrong.
							int ceil = (int) Math.ceil((double) sClone.getRate() * p.getExamCount() / 100D);
							if ((sClone.getRate() * p.getExamCount() / 100) > ceil) {
								ceil += 1;
							}
							p.setRight(ceil + "");
							p.setWrong((p.getExamCount() - ceil) + "");
						} else if (!canClick && empty) {
							p.setStyle(2);
							// Remembers, per course, the name of the first pass that has no
							// report.
							PreferenceUtils.getInstance(context).put("TI_PASS_NAME" + courseId, p.getName());
						} else
							p.setStyle(3);
						group.getPasses().add(p);
					} else {
						if (dbController.queryStudyReportById(p.getIndexId(), courseId) == null) {
							group.setStyle(2);
						} else {
							group.setStyle(1);
						}
						group.setName(p.getName());
						group.setIndexId(p.getIndexId());
						groups.add(group);
						group = new PassGroup2();
					}

				}
				// Passes after the last stage marker go into a trailing group named 空 with index
				// id 1. If the list ends with a marker, the fresh empty group is not added.
				if (passes.size() > 0) {
					if (!passes.get(passes.size() - 1).getName().contains("阶段")) {
						group.setName("空");
						group.setIndexId(1);
						groups.add(group);
					}
				}
			} catch (AVException e) {
				e.printStackTrace();
			}
			return groups;
		}

		protected void showPasses(List<PassGroup2> passes) {
			super.onPostExecute(passes);
			// An empty result leaves the adapter's current groups unchanged.
			if (getActivityContext() != null && passes.size() > 0) {
				adapter.setGroups(passes);
				for(int i=0;i<adapter.getGroupCount();i++)
				{
					 course_listview.expandGroup(i);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Flushes pending preference writes, such as the refresh state and pass name, before
		// releasing the helper.
		PreferenceUtils.getInstance(this).commit();
		PreferenceUtils.getInstance(this).release();
		EventBus.getDefault().unregister(this);
		context = null;
	}
}
