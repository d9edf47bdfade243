/*
 * Shows every score left on one live subject, splitting them into the current user's own score and
 * everyone else's. initListeners reads the subject id from the intent, attaches the list adapter
 * and starts a background query for that subject's scores. The result returns on the main thread,
 * where each score's user id is compared with the current user's. A matching score fills the
 * header views, and the rest go to the adapter as one list. initData sets up the title bar.
 */
package com.draremex.android.test.ui.live.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LookScoreAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.List;

public class LookScoreActivity extends BaseTitleActivity {
	@Bind(R.id.look_score_tv_username)
	TextView lookScoreTvUsername;// 显示用户名
	@Bind(R.id.look_score_rb)
	RatingBar lookScoreRb;// 评分显示星星
	@Bind(R.id.look_score_tv_score)
	TextView lookScoreTvScore;// 显示评分
	@Bind(R.id.look_score_tv_date)
	TextView lookScoreTvDate;// 显示日期
	@Bind(R.id.look_score_tv_time)
	TextView lookScoreTvTime;
	@Bind(R.id.look_score_tv_content)
	TextView lookScoreTvContent;// 显示评分内容
	@Bind(R.id.look_score_lv)
	ListView lookScoreLv;

	private String liveSubjectId;
	/**
	 * Holds the latest query result; the task returns it as it stood if the query fails, so the
	 * first failure yields an empty list.
	 */
	List<LiveSubjectPingfen> pingfenList = new ArrayList<LiveSubjectPingfen>();
	/**
	 * Replaced by the user's own score when one is found; otherwise it stays an empty placeholder.
	 */
	LiveSubjectPingfen myPingfen = new LiveSubjectPingfen();
	LookScoreAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_score);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		liveSubjectId = getIntent().getStringExtra("livesubjectObjectid");
		adapter = new LookScoreAdapter(this);
		lookScoreLv.setAdapter(adapter);
		// The adapter must be set before this starts, since showScores hands the non-own scores to
		// it.
		new LoadScoresTask().execute();
	}

	@Override
	protected void initData() {
		super.initData();
		tb.showSettingTitle();
		tb.setTitle(R.string.look_score);

	}

	class LoadScoresTask extends AsyncTask<Integer, Void, List<LiveSubjectPingfen>> {

		@Override
		protected List<LiveSubjectPingfen> doInBackground(Integer... params) {
			try {
				AVQuery<LiveSubjectPingfen> scoresQuery = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
				// Fetches each score's user with it, so getUser().getNickname() below has the
				// nickname without a second request.
				scoresQuery.include("user");
				// Matches scores whose liveSubject points at this id; createWithoutData builds the
				// pointer without loading the subject.
				scoresQuery.whereEqualTo("liveSubject",
					LiveSubject.createWithoutData(LiveSubject.class, liveSubjectId));
				pingfenList = scoresQuery.find();
			} catch (AVException e) {
				e.printStackTrace();
			}
		return pingfenList;
		}

		@Override
		protected void onPostExecute(List<LiveSubjectPingfen> result) {
			// onPostExecute runs on the main thread, where the views may be updated.
			showScores( result);
		}

		// 自己的评分显示在顶部，其他评分交给列表
		protected void showScores(List<LiveSubjectPingfen> result) {
			super.onPostExecute(result);
				List<LiveSubjectPingfen> listphingfen = new ArrayList<>();
				if (result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						LiveSubjectPingfen pingfen = result.get(i);
						// Example: three scores, one by the current user, put that one in the
						// header and two in the list. If several match, the last one in the result
						// wins the header.
						if (pingfen.getUser().getObjectId()
								.equals(getOrCreateUser().getObjectId())) {
							myPingfen = pingfen;
							lookScoreTvUsername.setText(myPingfen
									.getUser().getNickname());
							lookScoreTvScore.setText(myPingfen.getScore()+"分");
							// intValue drops any fractional part, so the stars can show less than
							// the score text beside them.
							lookScoreRb.setRating(myPingfen.getScore().intValue());
							lookScoreTvDate.setText(DateUtils.formatDate(myPingfen.getUpdatedAt()));
							lookScoreTvContent.setText(myPingfen.getContent());
						} else {
							listphingfen.add(pingfen);
						}
					}

				}
				// Always replaces the adapter data, so an empty result clears the list.
				adapter.setData(listphingfen);
			}

	}

}
