/*
 * Lists the course catalogue fetched from the cloud store and opens the tapped course's lesson
 * list. initListeners creates the list view, empty tip and adapter and only then starts the query,
 * because the callback and the click handler both use those fields. Subclasses change initData and
 * onItemClick to reuse the same list for other screens. The empty tip is shown both on an error
 * and on an empty result.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.WorkScAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.Shicaomulu;

import java.util.List;

/**
 * 实操课程目录：点开一门课进入它的课次列表
 */
public class ShiCaoListActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	/**
	 * Protected so subclasses can read the tapped item through the adapter in their own
	 * onItemClick.
	 */
	protected ListView lvShicao;
	protected TextView tvEmpty;
	protected WorkScAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shicao_list);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.showSettingTitle();
		tb.setTitle("商业实操");
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		lvShicao = (ListView) findViewById(R.id.lv_shicao);
		tvEmpty = (TextView) findViewById(R.id.tv_empty);
		adapter = new WorkScAdapter(this);
		lvShicao.setAdapter(adapter);
		lvShicao.setOnItemClickListener(this);
		loadCourses();
	}

	private void loadCourses() {
		AVQuery<Shicaomulu> query = Shicaomulu.getQuery(Shicaomulu.class);
		// The network is tried first, and the cached result is used when the network query fails,
		// so a previously loaded catalogue can still appear offline.
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.orderByAscending("order");
		query.findInBackground(new FindCallback<Shicaomulu>() {
			@Override
			public void done(List<Shicaomulu> list, AVException e) {
				// list.size() is read only after e is null, so a failed query never touches the
				// list.
				if (e == null && list.size() > 0) {
					tvEmpty.setVisibility(View.GONE);
					adapter.setData(list);
				} else {
					tvEmpty.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Shicaomulu mulu = adapter.getItemAt(position);
		Intent intent = new Intent(this, ShicaoDetailListActivity.class);
		// The course number and title travel as extras, and the key "biaohao" has to match the
		// name the receiving activity reads.
		intent.putExtra("biaohao", mulu.getBianhao());
		intent.putExtra("title", mulu.getTitle());
		startActivity(intent);
	}
}
