/*
 * Lists the practical-course categories of one course as an expandable list and opens a video
 * player for a tapped lesson. Each onResume starts LoadCategoriesTask, which queries Shicaoleibie
 * rows by the "biaohao" extra with their shicaosubjectid lessons included and stores them in
 * categories. Back on the UI thread, the task sets a DetailListAdapter and expands every group.
 * The child-click listener reads categories at the tapped positions and copies the lesson into a
 * ShicaoKecheng for ShicaoVodAutoActivity. Without a user it sends the user to LoginActivity
 * instead.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.DetailListAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.Shicaokecheng;
import com.draremex.android.test.domain.Shicaoleibie;
import com.draremex.android.test.domain.ShicaoKecheng;
import com.draremex.android.test.ui.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ShicaoDetailListActivity extends BaseTitleActivity {

	@Bind(R.id.expandablelistview)
	ExpandableListView expandablelistview;

	private Context context;

	int startIndex = 1;
	/**
	 * Shared by the background query, which replaces it, and the child-click listener, which
	 * indexes it with the positions the adapter shows.
	 */
	List<Shicaoleibie> categories = new ArrayList<>();
	private String biaohao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shicaodetail);
		context=this;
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

		Intent intent = getIntent();
		biaohao = intent.getStringExtra("biaohao");
		String title = intent.getStringExtra("title");
		// Replaces the title set in initData with the "title" extra.
		tb.setTitle(title);
		expandablelistview.setGroupIndicator(null);
		expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Consumes group clicks so the auto-expanded groups stay open.
				return true;
			}
		});
		expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				if (getOrCreateUser() != null) {
					Intent intent = new Intent(ShicaoDetailListActivity.this, ShicaoVodAutoActivity.class);
					Shicaokecheng shicaokecheng = categories.get(groupPosition).getShicaosubjectid().get(childPosition);
					// Copies the cloud Shicaokecheng field by field into a ShicaoKecheng so it can
					// travel in the intent as an extra.
					ShicaoKecheng shicaoKecheng = new ShicaoKecheng();
					shicaoKecheng.setBianhao(shicaokecheng.getBianhao());
					shicaoKecheng.setCount(shicaokecheng.getCount());
					shicaoKecheng.setHuifangid(shicaokecheng.getHuifangid());
					shicaoKecheng.setHuifangpass(shicaokecheng.getHuifangpass());
					shicaoKecheng.setKechengbianhao(shicaokecheng.getKechengbianhao());
					shicaoKecheng.setTeacher(shicaokecheng.getTeacher());
					shicaoKecheng.setTitle(shicaokecheng.getTitle());
					shicaoKecheng.setKechengname(shicaokecheng.getKechengname());
					shicaoKecheng.setObjectid(shicaokecheng.getObjectId());
					// Without a pdf, both the doc id and the doc url are set to "1".
					if(shicaokecheng.getPdf()!=null){
						shicaoKecheng.setDocid(shicaokecheng.getPdf().getObjectId());
						shicaoKecheng.setDocurl(shicaokecheng.getPdf().getUrl());
					}else{
						shicaoKecheng.setDocid("1");
						shicaoKecheng.setDocurl("1");
					}
					intent.putExtra("kecheng",shicaoKecheng);
					// Same counter rule as the collection screen: stored values below 2 become 1,
					// and higher ones are kept.
					int count = PreferenceUtils.getInstance(context).getInt("shicaokecheng"+shicaoKecheng.getBianhao());
					if(count<2){
						PreferenceUtils.getInstance(context).putInt("shicaokecheng"+shicaoKecheng.getBianhao(),1);
					}
					startActivity(intent);
				} else {
					ToastUtils.showCenterToast(getActivityContext(),"请先登录",0);
					openActivity(LoginActivity.class);
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the player or from login reloads the list from
		// the network.
		new LoadCategoriesTask().execute();
	}

	/**
	 * 加载实操类别列表
	 */
	class LoadCategoriesTask extends AsyncTask<Void,Void,List<Shicaoleibie>> {

		@Override
		protected List<Shicaoleibie> doInBackground(Void... params) {

			try {
				//创建实例请求Shicaoleibie
				AVQuery<Shicaoleibie> shicaoleibieQuery = Exchange.getQuery(Shicaoleibie.class);
				//缓存,只在没有网络的时候取缓存
				shicaoleibieQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
				// Including the lessons with each category lets the click listener read them
				// without another query.
				shicaoleibieQuery.include("shicaosubjectid");
				//根据课程编号搜索
				shicaoleibieQuery.whereEqualTo("kechengbianhao",biaohao);
				//按order字段排序
				shicaoleibieQuery.orderByAscending("order");
				categories = shicaoleibieQuery.find();
			} catch (AVException e) {
				e.printStackTrace();
			}
			return (categories);
		}

		@Override
		protected void onPostExecute(List<Shicaoleibie> shicaoleibies) {

			showCategories(shicaoleibies);
		}

		protected void showCategories(List<Shicaoleibie> shicaoleibies) {
			// Calls AsyncTask's own onPostExecute, whose default does nothing; the display work
			// follows.
			super.onPostExecute(shicaoleibies);
			// Stops when there is nothing to show or the activity context is gone, leaving any
			// earlier adapter in place.
			if(getActivityContext() == null||shicaoleibies==null||shicaoleibies.size()<=0){
				return;
			}
			DetailListAdapter dla = new DetailListAdapter(context, shicaoleibies);
			expandablelistview.setAdapter(dla);
			for (int i = 0; i < shicaoleibies.size(); i++) {
				expandablelistview.expandGroup(i);
			}
		}
	}



}
