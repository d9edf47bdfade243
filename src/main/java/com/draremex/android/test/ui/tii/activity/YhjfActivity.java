/*
 * Loads the visible paper groups for one course, then marks which of them the signed-in user has
 * bought, and hands the list to the expandable list adapter. Each onResume starts the chain again.
 * loadInfos queries YhjfInfo with its paper included, and on a non-empty result it calls
 * loadBought. loadBought queries the user's HavedYhjf records and sets each group's isbuy flag
 * before calling setInfos. infos is shared by the two callbacks, and the loading dialog shown in
 * loadInfos is dismissed on every branch. The views, adapter and courseId set in initListeners
 * must exist before the first onResume.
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
import com.draremex.android.test.adapter.YhjfAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.HavedYhjf;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.YhjfInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 真题实录：列出真题分组及其试卷，已购买的分组可以做题
 */
public class YhjfActivity extends BaseTitleActivity {

	private ExpandableListView yhjfElv;
	private TextView yhjfTvTip;
	private YhjfAdapter adapter;
	private int courseId;
	private List<YhjfInfo> infos = new ArrayList<YhjfInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yhjf);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("真题实录-" + getIntent().getStringExtra("title"));
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		yhjfElv = (ExpandableListView) findViewById(R.id.yhjf_elv);
		yhjfTvTip = (TextView) findViewById(R.id.yhjf_tv_tip);
		// Falls back to course 1 when the caller leaves out the courseId extra.
		courseId = getIntent().getIntExtra("courseId", 1);
		adapter = new YhjfAdapter(this);
		yhjfElv.setGroupIndicator(null);
		yhjfElv.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 购买后返回时重新查询购买状态
		loadInfos();
	}

	private void loadInfos() {
		AVQuery<YhjfInfo> query = YhjfInfo.getQuery(YhjfInfo.class);
		query.whereEqualTo("courseId", courseId);
		query.whereEqualTo("isshow", true);
		query.include("paper");
		query.orderByAscending("index");
		showLoadingDialog();
		query.findInBackground(new FindCallback<YhjfInfo>() {
			@Override
			public void done(List<YhjfInfo> list, AVException e) {
				// The size check runs only when e is null, so a failed query never reads list; on
				// failure or an empty result the adapter is not updated and only the tip is shown.
				if (e == null && list.size() > 0) {
					infos = list;
					yhjfTvTip.setVisibility(View.GONE);
					loadBought();
				} else {
					dismissLoadingDialog();
					yhjfTvTip.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 当前用户的购买记录决定各分组是否已购买
	 */
	private void loadBought() {
		// Signed out: the groups are shown with whatever isbuy values they already carry, and no
		// second query is made.
		if (User.getCurrentUser() == null) {
			dismissLoadingDialog();
			adapter.setInfos(infos);
			return;
		}
		AVQuery<HavedYhjf> query = HavedYhjf.getQuery(HavedYhjf.class);
		query.whereEqualTo("user", User.getCurrentUser());
		query.include("yhjf");
		query.findInBackground(new FindCallback<HavedYhjf>() {
			@Override
			public void done(List<HavedYhjf> list, AVException e) {
				dismissLoadingDialog();
				List<String> boughtIds = new ArrayList<String>();
				// A failed purchase query leaves boughtIds empty, so every group is then shown as
				// not bought.
				if (e == null) {
					for (HavedYhjf haved : list) {
						if (haved.getYhjf() != null) boughtIds.add(haved.getYhjf().getObjectId());
					}
				}
				// Matching is by objectId: bought records pointing at A and C mark groups A, B and
				// C as true, false and true.
				for (YhjfInfo info : infos) {
					info.setIsbuy(boughtIds.contains(info.getObjectId()));
				}
				adapter.setInfos(infos);
			}
		});
	}
}
