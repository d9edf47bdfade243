/*
 * Lists homework through two chained cloud queries. The first query fetches the current user's
 * purchased classes. The second fetches the homework records, and a stored exam-type preference
 * picks between the regular and the primary table and adapter. The purchased list is kept in
 * havedCourses and passed to whichever adapter is built. The loading dialog opened before the
 * first query stays up through both and is closed by whichever callback ends the chain.
 */
package com.draremex.android.test.ui.tii.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.KhzyAdapter;
import com.draremex.android.test.adapter.KhzyForPrimaryAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.Kehouzuoye;
import com.draremex.android.test.domain.KehouzuoyeForCj;

import java.util.List;

/**
 * 课后作业：列出各作业及其所属班级，已购买的班级进入作业列表
 */
public class KhzyActivity extends BaseTitleActivity {

	private ListView listview;
	private TextView khzyTvTip;
	/**
	 * Assigned only when the first query succeeds; both homework loaders are started from that
	 * success, so they always see it set.
	 */
	private List<HavedLiveCourse> havedCourses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_khzy);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("课后作业");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listview = (ListView) findViewById(R.id.listview);
		khzyTvTip = (TextView) findViewById(R.id.khzy_tv_tip);
		loadHavedCourses();
	}

	/**
	 * 先查询当前用户已购买的班级
	 */
	private void loadHavedCourses() {
		AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
		query.whereEqualTo("user", getOrCreateUser());
		// Resolves the livecourseid pointer within the same query, so the purchased records carry
		// their course objects.
		query.include("livecourseid");
		showLoadingDialog();
		query.findInBackground(new FindCallback<HavedLiveCourse>() {
			@Override
			public void done(List<HavedLiveCourse> list, AVException e) {
				if (e == null) {
					havedCourses = list;
					// Exam type 1 selects the KehouzuoyeForCj table with KhzyForPrimaryAdapter;
					// every other value uses Kehouzuoye with KhzyAdapter.
					if (PreferenceUtils.getInstance(getActivityContext()).getExamType() == 1) {
						loadPrimaryHomework();
					} else {
						loadHomework();
					}
				} else {
					// On failure no homework query starts, so the dialog has to be closed here or
					// it would stay open.
					dismissLoadingDialog();
					khzyTvTip.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void loadHomework() {
		AVQuery<Kehouzuoye> query = Kehouzuoye.getQuery(Kehouzuoye.class);
		includeCourses(query);
		query.findInBackground(new FindCallback<Kehouzuoye>() {
			@Override
			public void done(List<Kehouzuoye> list, AVException e) {
				dismissLoadingDialog();
				// A failure or an empty result shows the tip and leaves any earlier adapter in
				// place.
				if (e == null && list.size() > 0) {
					KhzyAdapter adapter = new KhzyAdapter(getActivityContext(), havedCourses);
					adapter.setData(list);
					listview.setAdapter(adapter);
					khzyTvTip.setVisibility(View.GONE);
				} else {
					khzyTvTip.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void loadPrimaryHomework() {
		AVQuery<KehouzuoyeForCj> query = KehouzuoyeForCj.getQuery(KehouzuoyeForCj.class);
		includeCourses(query);
		query.findInBackground(new FindCallback<KehouzuoyeForCj>() {
			@Override
			public void done(List<KehouzuoyeForCj> list, AVException e) {
				dismissLoadingDialog();
				if (e == null && list.size() > 0) {
					KhzyForPrimaryAdapter adapter = new KhzyForPrimaryAdapter(getActivityContext(), havedCourses);
					adapter.setData(list);
					listview.setAdapter(adapter);
					khzyTvTip.setVisibility(View.GONE);
				} else {
					khzyTvTip.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Shared setup for both homework tables: resolves the five course pointers and salecourse
	 * inline and orders results oldest first by createdAt.
	 */
	private void includeCourses(AVQuery<?> query) {
		query.include("courseA");
		query.include("courseB");
		query.include("courseC");
		query.include("courseD");
		query.include("courseE");
		query.include("salecourse");
		query.orderByAscending("createdAt");
	}
}
