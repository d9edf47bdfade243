/*
 * Lists the exam papers of one category and sends a tap to login, payment or the exam screen. The
 * category and title arrive as intent extras and start the first load. A background task queries
 * papers under that category, marks which ones the current user holds through HavePaper records,
 * and marks which ones were finished through local exam reports. It then stores the list in the
 * papers field and rebuilds the adapter. The same task runs again on return from the exam screen
 * with request code 1, and on a RefeshBuyedEvent received through EventBus while the activity is
 * registered between onCreate and onDestroy.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ExamsListAdapter;
import com.draremex.android.test.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.test.domain.ExamReport;
import com.draremex.android.test.domain.HavePaper;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.transaction.event.RefeshBuyedEvent;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.pay.PayDetailActivityForExam;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExaminationListActivity extends BaseSelectCategoryActivity {
	
	private Context context;
	private ExaminationListActivity self;
	private int selectCategory;
	@Bind(R.id.examinationlist_lv)
	ListView examinationlist_lv;
	@Bind(R.id.examinationlist_ll_noshoucang)
	LinearLayout examinationlist_ll_noshoucang;
	@Bind(R.id.tip)
	TextView tip;
	/**
	 * Each task result replaces this list, and the click handler indexes it by list position, so
	 * it must be the list the current adapter was filled from.
	 */
	List<Paper> papers = new ArrayList<Paper>();
	/**
	 * This value is passed to startActivityForResult, and onActivityResult compares against the
	 * literal 1.
	 */
	final int requestCode = 1;
	private String title;
	/**
	 * The task only adds ids here and never removes them, so ids from earlier loads stay in the
	 * list.
	 */
	private List<String> boughtPaperIds = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		self = this;
		setContentView(R.layout.activity_examinationlist);
		// Registration lets onBuyedRefresh receive events, and it is undone in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		// A missing extra falls back to category 0.
		selectCategory = intent.getIntExtra("selectCategory", 0);
		examinationlist_lv.setOnItemClickListener(itemClickListener);
		// The first load starts only after the click listener is attached.
		loadExamData(selectCategory,title);
	}
	

	@Override
	protected void initData() {
		super.initData();
		tb.setLeftImageButton(R.drawable.back);
		tb.showLeftTitle();
	}
	
	@Override
	protected void loadExamData(int selectedCategory, String title) {
		super.loadExamData(selectedCategory, title);
		// The empty view stays hidden while loading, and the task's setEmptyView controls it once
		// the result arrives.
		examinationlist_ll_noshoucang.setVisibility(View.GONE);
		selectCategory = selectedCategory;			
		// The guard skips showing a dialog on an activity that is already closing.
		if (!isFinishing()) {
			showLoadingDialog();
		}
		new PaperLoadTask().execute();
	}
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			MobclickAgent.onEvent(getActivityContext(), "click132");
			// The checks run in this order: with no user, open login; for an unbought paper with a
			// positive price, open payment; otherwise open the exam.
			if (ExaminationListActivity.this.getOrCreateUser() == null) {
				openActivity(LoginActivity.class);
			}else if(!papers.get(position).isbuyed()&&papers.get(position).getPrice().intValue()>0){
				Intent intent = new Intent(ExaminationListActivity.this, PayDetailActivityForExam.class);						
				intent.putExtra("name", papers.get(position).getContent());
				// The stored integer price is divided by 100.0 and sent as a double, so 1990 is
				// sent as 19.9.
				intent.putExtra("price",papers.get(position).getPrice().intValue()/100.0);
				intent.putExtra("objectid", papers.get(position).getObjectId());
				startActivity(intent);
			}else if(papers.get(position).isfinished()){
				Intent intent = new Intent(ExaminationListActivity.this,
						ExamDetailActivity.class);
				intent.putExtra("courseId",
						papers.get(position).getParentId());
				intent.putExtra("paperid",
						papers.get(position).getObjectId());
				// The testpaperid extra is left out when the relation was not loaded.
				if(papers.get(position).getTestpaper()!=null)
				intent.putExtra("testpaperid",
						papers.get(position).getTestpaper().getObjectId());	
				// The paper's score is stored in static AppState before the launch instead of
				// being sent in the intent.
				AppState.selectedCount = papers.get(position).getScore();
				intent.putExtra("paper_type",papers.get(position).getType());
				intent.putExtra("isagain", true);
				intent.putExtra("isExamination", true);
				intent.putExtra("time", papers.get(position).getAnswerTime());
				intent.putExtra("title", papers.get(position).getContent());
				startActivityForResult(intent,requestCode);
				// Zero resources turn off the transition animation.
				getActivityContext().overridePendingTransition(0, 0);
			}else {
				Intent intent = new Intent(ExaminationListActivity.this,
						ExamDetailActivity.class);
				intent.putExtra("courseId",
						papers.get(position).getParentId());
				intent.putExtra("paperid",
						papers.get(position).getObjectId());
				if(papers.get(position).getTestpaper()!=null)
				intent.putExtra("testpaperid",
						papers.get(position).getTestpaper().getObjectId());	
				AppState.selectedCount = papers.get(position).getScore();
				intent.putExtra("paper_type",papers.get(position).getType());
				intent.putExtra("isagain", true);
				intent.putExtra("isExamination", true);
				intent.putExtra("time", papers.get(position).getAnswerTime());
				intent.putExtra("title", papers.get(position).getContent());
				startActivityForResult(intent,requestCode);
				getActivityContext().overridePendingTransition(0, 0);
			}
			}
		
	};
	
	@Override	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The resultCode is ignored, so any return from the exam screen reloads the list.
		if(requestCode ==1){
			new PaperLoadTask().execute();
		}
	};
	
	/**
	 * Each posted RefeshBuyedEvent starts a new load, which recomputes the bought flags.
	 */
	@Subscribe public void onBuyedRefresh(RefeshBuyedEvent buyedEvent) {	
		new PaperLoadTask().execute();	
		}
	
	/**
	 * No params are read. The category comes from the activity's selectCategory field.
	 */
	class PaperLoadTask extends AsyncTask<Integer, Void, List<Paper>>{

		@Override
		protected List<Paper> doInBackground(Integer... params) {
			
			/**
			 * 习题列表展示逻辑
			 * 1.查找parentID == 目录编号的所有Paper
			 * 2.检查是否建立了TestPaper关系，如果没有，过滤掉
			 * 3.检查是否完成过，如果有完成记录则显示分数
			 */
			List<Paper> papers = new ArrayList<Paper>();
			//查询所有Paper数据
			AVQuery<Paper> pQuery = Paper.getQuery(Paper.class);
			// The query tries the network first and falls back to cached results when the request
			// fails.
			pQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			pQuery.whereEqualTo("parentId", selectCategory);
			// Papers with status -1 and papers without a testpaper relation are excluded. The rest
			// are sorted by indexId, and the relation is fetched inline.
			pQuery.whereNotEqualTo("status", -1);
			pQuery.include("testpaper");
			pQuery.orderByAscending("indexId");
			pQuery.whereExists("testpaper");
			try {
				// On failure papers stays the empty new list, so the empty view is shown.
				papers = pQuery.find();
			} catch (AVException e) {
				e.printStackTrace();
			}

			//查询当前用户的HavePaper数据
			AVQuery<HavePaper> havePpQuery = HavePaper.getQuery(HavePaper.class);
			havePpQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			havePpQuery.include("paper");
			getOrCreateUser();
			havePpQuery.whereEqualTo("user", getOrCreateUser());
			List<HavePaper> haveQueryResult = null;
			try {
				haveQueryResult = havePpQuery.find();
				// A null or empty result leaves the bought ids unchanged.
				if(null != haveQueryResult && haveQueryResult.size() > 0){
					for(HavePaper hp : haveQueryResult){
						boughtPaperIds.add(hp.getPaper().getObjectId());
					}
				}
			} catch (AVException e1) {
				e1.printStackTrace();
			}
			
			//设置每个试卷对象中的“购买状态”
			for(Paper o : papers){
				// Every paper gets an explicit flag, so a reused object cannot keep a stale true
				// value.
				if(boughtPaperIds.contains(o.getObjectId())){
					o.setIsbuyed(true);
				}else{
					o.setIsbuyed(false);
				}
			}
			//查看本地完成记录，设置Finish状态
			recordDb=RecordDBController.getInstance(context);
			for(int i=0;i<papers.size();i++){
				ExamReport report = recordDb.queryExamReportById(papers.get(i).getObjectId());
				// The user score is set only when a report exists. Unfinished papers keep whatever
				// score they had.
				if(report!=null){
					papers.get(i).setIsfinished(true);
					papers.get(i).setUserscore(report.getScore());
				}else{
					papers.get(i).setIsfinished(false);
				}
			}
			return papers;
		}

		@Override
		protected void onPostExecute(List<Paper> result) {
			// The field is replaced before rendering, so click positions match the list about to
			// be shown.
			ExaminationListActivity.this.papers = result;
			showPapers(result);
		}

		protected void showPapers(List<Paper> result) {
			super.onPostExecute(result);
			dismissLoadingDialog();
			// A new adapter is built on every load instead of updating the old one.
			ExamsListAdapter exaadapter = new ExamsListAdapter(context);
			exaadapter.clearItems();
			exaadapter.addItems(result);
			examinationlist_lv.setAdapter(exaadapter);
			// When the result is empty, including after a failed query, the list shows this layout
			// in place of rows.
			examinationlist_lv.setEmptyView(examinationlist_ll_noshoucang);//设置一个空视图
		}

	
	}
	
	private RecordDBController recordDb;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops reloads from being started for a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
