/*
 * Hosts the replay chat and the rating panel for one subject. setupChatView hands the bound chat
 * view to the player, while each onResume starts a ScoreQueryTask that counts the subject's
 * ratings in the background and then, on the UI thread, shows either the entry for rating or the
 * entry for viewing ratings with the total. setSubjectObjectId should be called before resume,
 * since the counts and both click handlers send that id.
 */
package com.draremex.android.test.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.view.GSImplChatView;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.ui.live.activity.LookScoreActivity;
import com.draremex.android.test.ui.live.activity.ScoreActivity;

@SuppressLint("ValidFragment")
public class VodChatFragment extends BaseFragment{
	
	@Bind(R.id.impchatview) GSImplChatView impchatview;
	@Bind(R.id.pingfen) TextView pingfen;
	@Bind(R.id.review_list_rb) RatingBar reviewListRb;
	@Bind(R.id.ll_pingfen) LinearLayout llPingfen;
	@Bind(R.id.qupingfen) TextView qupingfen;
	@Bind(R.id.ll_chakanpingfen) LinearLayout llChakanpingfen;
	
	private  String subjectObjectId;
	/**
	 * totalCount starts at -1 and keeps its last value if a count fails; userCount decides which
	 * panel is shown.
	 */
	int totalCount=-1,userCount=0;
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_live_chat_fragment, null);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}
	@Override
	protected void initView() {
		super.initView();
		
	}
	
	/**
	 * impchatview is assigned only by the binder, so this must be called after the view is bound.
	 */
	public void setupChatView(Player player,UserInfo userInfo) {
		player.setGSChatView(impchatview);
		impchatview.updateData();
	}
	
	public  void setSubjectObjectId(String subjectObjectId){
		this.subjectObjectId=subjectObjectId;
	}
	public void initSessionHelper() {}
	
	@Override
	public void onResume() {
		super.onResume();
		new ScoreQueryTask().execute();
	}
	
	/**
	 * Opens the rating screen with the subject id under livesubjectObjectid.
	 */
	@OnClick(R.id.ll_pingfen)
	public void onClickForPinglun() {
		Intent intent=new Intent(getActivity() , ScoreActivity.class);
		intent.putExtra("livesubjectObjectid",subjectObjectId);
		startActivity(intent);
	}
	@OnClick(R.id.ll_chakanpingfen)
	protected void onClickLookPinglun() {
		//查看评论的接口
		Intent intent=new Intent(getActivity() , LookScoreActivity.class);
		intent.putExtra("livesubjectObjectid",subjectObjectId);
		startIntent(intent);
	}

	
	class ScoreQueryTask extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			return queryScores(params);
		}
		@Override
		protected void onPostExecute(Integer result) {
			showScoreState(result);
		}
		protected Integer queryScores(Integer... params){
			try {
				AVQuery<LiveSubjectPingfen> avQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
				avQuery.include("liveSubject");
				avQuery.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", subjectObjectId));
				 totalCount = avQuery.count();
				// Adds a user condition to the same query, so userCount counts only the current
				// user's ratings of this subject.
				avQuery.whereEqualTo("user", getCurrentUser());
				 userCount = avQuery.count();
			} catch (AVException e) {
				e.printStackTrace();
			}
			// The total, not the user count, goes to onPostExecute as result.
			return totalCount;
		}
		protected void showScoreState(Integer result) {
			super.onPostExecute(result);
			// Nothing is shown once the fragment has left its activity.
			if (getActivity() == null) return;
			// Having rated hides the rating entry, shows the view entry and puts the total into
			// the ckpf string; otherwise only the rating entry is made visible.
			if(userCount > 0){
				llPingfen.setVisibility(View.GONE);
				llChakanpingfen.setVisibility(View.VISIBLE);
				qupingfen.setText(getString(R.string.ckpf,result));
			}else{
				llPingfen.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
