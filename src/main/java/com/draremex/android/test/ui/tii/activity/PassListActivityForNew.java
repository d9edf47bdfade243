/*
 * Shows a course's passes as a pinned-section list of rows and lets the user open a pass's report
 * or exam. A background task groups the passes by stage and marks the first pass that has no study
 * report. It then flattens each group into typed rows: a header, pass rows in a one-then-two
 * pattern, and a footer. After handing the rows to the adapter it scrolls near the marked pass, or
 * shows the refresh text when nothing loaded. Refresh events rerun the task, and the bus
 * registration lasts from onCreate to onDestroy.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.PassCircleAdapterForNew2;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.PassGroup;
import com.draremex.android.test.domain.PassGroup2;
import com.draremex.android.test.domain.StudyReport;
import com.draremex.android.test.transaction.event.RefeshPassEvent;
import com.draremex.android.test.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关卡列表
 */
public class PassListActivityForNew extends BaseTitleActivity {

	@Bind(R.id.course_listview)
	PinnedSectionListView course_listview;
	@Bind(R.id.refresh)
	TextView refresh;
	private PassCircleAdapterForNew2 adapter;
	private Context context;
	private RecordDBController dbController;
	private int totalExamCount = 0, passCount = 0;
	/**
	 * Item count recorded where the marked pass's row is placed; it becomes the list selection
	 * once the rows are set.
	 */
	private int scrollPosition = 0;
	private List<PassGroup2> groups = new ArrayList<PassGroup2>();
	/**
	 * Queried only while empty, so later reloads reuse these same Pass objects.
	 */
	private List<Pass> passes = new ArrayList<Pass>();
	private int courseId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_pass_list_for_new);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// The value is -1 when the intent has no course id; the adapter is still set up, but no
		// load runs.
		courseId = getIntent().getIntExtra("courseid", -1);

		adapter = new PassCircleAdapterForNew2(PassListActivityForNew.this);
		adapter.setActivity(this);
		adapter.setViewType(courseId);
		course_listview.setAdapter(adapter);
		course_listview.setShadowVisible(false);

		if (courseId > -1) {
			// The parameters are not read; loadPasses uses the courseId field.
			new PassForNewLoadTask().execute(new Integer[0]);
		}

	}

	@Override
	protected void initData() {
		super.initData();
		tb.showCollectiontitle();
		tb.showLeftImageButton();
		tb.hiddenArrow();
		tb.setTitle("关卡地图");
	}

	public void openPassTarget(Integer passId, int orderIndex, String title, String num) {
		// Refresh state 2 is stored for any orderIndex. A value of 1 opens the report, 2 opens the
		// exam in pass mode, 3 shows a toast, and any other value does nothing more.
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
		// Reloads only for events flagged as covering all passes.
		if (event.isall()) {
			new PassForNewLoadTask().execute(new Integer[]{courseId});
		}
	}

	class PassForNewLoadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return loadPasses((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			buildItems((List<PassGroup2>) result);
		}

		/**
		 * Groups each run of non-stage passes under the stage marker (a name containing 阶段) that
		 * follows it. The marker gives the group its name, index id, and style: 1 if the marker
		 * has a study report, else 2. Passes get style 1 up to the first one without a report, 2
		 * for that one, and 3 after it.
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
							// Rounded-up right count from the percentage: rate 40 on 12 questions
							// gives 4.8, so 5 right and 7 wrong.
							int ceil = (int) Math.ceil((double) sClone.getRate() * p.getExamCount() / 100D);
							if ((sClone.getRate() * p.getExamCount() / 100) > ceil) {
								ceil += 1;
							}
							p.setRight(ceil + "");
							p.setWrong((p.getExamCount() - ceil) + "");
						} else if (!canClick && empty) {
							p.setStyle(2);
							// Marks the current pass so buildItems can scroll to its row.
							p.setPosition(1);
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
				// Leftover passes after the last marker form a trailing group named 空; a list
				// ending in a marker adds no such group.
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

		/**
		 * Flattens each group into rows. The name splits on # into header text and footer text.
		 * Without #, the whole name is the header. A split into exactly two parts fills both, and
		 * any other split count, or a name containing 空, gives neither.
		 */
		protected void buildItems(List<PassGroup2> passes) {
			super.onPostExecute(passes);
			if (getActivityContext() != null) {

				List<PassGroup> items = new ArrayList<PassGroup>();

				if (passes.size() > 0) {
					for (PassGroup2 pg : passes) {
						String title = pg.getName();
						String[] split;
						String f = "";
						String s = "";
						if (!title.contains("空")) {
							if (title.contains("#")) {
								split = title.split("#");
								if (split.length == 2) {
									f = split[0].toString();
									s = split[1].toString();
								}
							} else {
								f = title;
								s = "";
							}
						} else {
							f = "";
							s = "";
						}
						if (!(f == null || f.equals(""))) {
							PassGroup pgi = new PassGroup();
							pgi.setType(1);
							pgi.setName(f);
							items.add(pgi);
						}

						// 每三个关卡排成两行：一行一个，一行两个
						int count = pg.getPasses().size();
						// plus is the number of rows for the full triples, and div is the leftover
						// count. Seven passes give plus 4 and div 1, so the rows hold passes [0],
						// [1,2], [3], [4,5], then [6].
						int plus = count/3*2;
						int div = count % 3;
						// With fewer than three passes, one row of type div+1 holds them all; a
						// group with no passes adds no row.
						if (plus == 0) {
							if (div > 0) {
								PassGroup pgi = new PassGroup();
								pgi.setType(div + 1);
								for (int i = 0; i < div; i++) {
									pgi.getPasslist().add(pg.getPasses().get(i));
									if (pg.getPasses().get(i).getPosition() == 1) {
										scrollPosition = items.size();
									}
								}
								items.add(pgi);
							}
						} else {
							for (int i = 1; i <= plus; i++) {

								// Even i is the pair row of a triple and odd i its single row: i=3
								// takes pass 3, and i=4 takes passes 4 and 5.
								if (i % 2 == 0) {
									int pos = (i - 1) / 2 * 3 + 1;
									PassGroup pgi = new PassGroup();
									pgi.setType(3);
									pgi.getPasslist().add(pg.getPasses().get(pos));
									pgi.getPasslist().add(pg.getPasses().get(pos + 1));
									items.add(pgi);
									if (pg.getPasses().get(pos).getPosition() == 1 || pg.getPasses().get(pos + 1).getPosition() == 1) {
										// Taken after the add, so the value is this row's index
										// plus one.
										scrollPosition = items.size();
									}
								} else {
									int pos = i / 2 * 3;
									PassGroup pgi = new PassGroup();
									pgi.setType(2);
									pgi.getPasslist().add(pg.getPasses().get(pos));
									items.add(pgi);
									if (pg.getPasses().get(pos).getPosition() == 1)
										scrollPosition = items.size();
								}

							}
							// The leftover passes are taken from the end of the list: one as a
							// single row, two as a pair.
							if (div > 0) {
								PassGroup pgi = new PassGroup();
								pgi.setType(div + 1);
								int paCount = pg.getPasses().size();
								if (div == 1) {
									pgi.getPasslist().add(pg.getPasses().get(paCount - 1));
									if (pg.getPasses().get(paCount - 1).getPosition() == 1) {
										scrollPosition = items.size();
									}
								} else {
									if (pg.getPasses().get(paCount - 1).getPosition() == 1
											|| pg.getPasses().get(paCount - 2).getPosition() == 1) {
										scrollPosition = items.size();
									}
									pgi.getPasslist().add(pg.getPasses().get(paCount - 2));
									pgi.getPasslist().add(pg.getPasses().get(paCount - 1));
								}
								items.add(pgi);
							}
						}
						// The footer row carries the group's index id and style along with the
						// text after #.
						if (!(s == null || s.equals(""))) {
							PassGroup pgi = new PassGroup();
							pgi.setIndexidforbt(pg.getIndexId());
							pgi.setType(4);
							pgi.setStyle(pg.getStyle());
							pgi.setName(s);
							items.add(pgi);
						}
					}

					
					adapter.setItems(items);
					Log.d("position", scrollPosition + "");
					// Backs the selection off: 1 becomes 0 and any larger value drops by 2, so a
					// recorded 5 selects item 3 and keeps the rows just above in view.
					if (scrollPosition == 1) {
						scrollPosition = scrollPosition - 1;
					}
					if (scrollPosition > 1) {
						scrollPosition = scrollPosition - 2;
					}
					course_listview.setSelection(scrollPosition);
				} else {
					// When nothing loaded, the refresh text is shown and the list is left as it
					// was.
					refresh.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Flushes pending preference writes before the helper is released.
		PreferenceUtils.getInstance(this).commit();
		PreferenceUtils.getInstance(this).release();
		EventBus.getDefault().unregister(this);
		context = null;
	}
}
