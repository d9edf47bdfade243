/*
 * Lets the user rate a live subject with stars and a comment, then saves the score and a
 * recomputed average. Tapping the title bar's right button captures the rating and text and starts
 * a background task. That task counts the existing scores and estimates their sum as the subject's
 * stored average times the count. Back on the main thread, the new average goes onto a local
 * LiveSubject, and a new score record pointing at it is saved. Success shows a toast and closes
 * the screen; failure shows a toast and stays.
 */
package com.draremex.android.test.ui.live.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;

public class ScoreActivity extends BaseTitleActivity {
	@Bind(R.id.score_rb)
	RatingBar scoreRb;
	@Bind(R.id.score_et_score)
	EditText scoreEtScore;// 评论内容
	/**
	 * score and content are captured at tap time and read later by onScoreCounted and onSuccess2;
	 * pingfenCount is set by the background task.
	 */
	private int score;
	private String content;
	private int pingfenCount;
	private String liveSubjectId;
	private LiveSubject liveSubject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
	}
	@Override
	protected void initListeners() {
		super.initListeners();
		liveSubjectId = getIntent().getStringExtra("livesubjectObjectid");
		// Starts empty; it receives the new average and the subject id before being attached to
		// the saved score.
		liveSubject = new LiveSubject();
	}
	@Override
	protected void initData() {
		super.initData();
		tb.showScoreTitle();
		tb.setTitle(R.string.score);
		tb.setRightButtonText(R.string.commit);
	}
	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		// The float rating is truncated, so 3.5 stars are stored as 3.
		score = (int) scoreRb.getRating();
		content = scoreEtScore.getText().toString();
		new CountScoresTask().execute();
	}

	// 返回已有评分总和，出错时返回 -1
	class CountScoresTask extends
			AsyncTask<Integer, Void, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			new LiveSubject();
			// Reset on each run so a failed count never reuses the count from a previous tap.
			pingfenCount = 0;
				try {
					AVQuery<LiveSubjectPingfen> scoresQuery = LiveSubjectPingfen
							.getQuery(LiveSubjectPingfen.class);
					scoresQuery.include("liveSubject");
					scoresQuery
							.whereEqualTo(
									"liveSubject",
									LiveSubject.createWithoutData("LiveSubject",
											liveSubjectId));
					pingfenCount =  scoresQuery.count();
					if (pingfenCount == 0) {
						// With no prior scores the sum is 0, so the new average becomes (0 +
						// score) / 1, the user's own score.
						return 0;
					}
					// Sum estimated as stored average times count: average 4 with 3 scores gives
					// 12. The first score's included subject supplies the average.
					return scoresQuery.getFirst().getLiveSubject().getScore().intValue()
							* pingfenCount;
				} catch (AVException e) {
					e.printStackTrace();
					// -1 marks failure; onScoreCounted then skips saving, so nothing is shown to
					// the user.
					return -1;
				}
		}

		@Override
		protected void onPostExecute(Integer result) {
			onScoreCounted(result);
		}
		protected void onScoreCounted(Integer sumScore) {
			super.onPostExecute(sumScore);
				if (sumScore != -1) {
					// Integer division: sum 12 plus score 5 over 3 + 1 scores gives 17 / 4 = 4.
					liveSubject.setScore((sumScore + score)
							/ (pingfenCount + 1));
					onSuccess2();
				}
			}
	}

	protected void onSuccess2() {
		LiveSubjectPingfen scores = new LiveSubjectPingfen();
		scores.setUser(getOrCreateUser());
		scores.setContent(content);
		scores.setScore(score);
		// Setting the id makes the saved score point at the existing subject rather than a new
		// one.
		liveSubject.setObjectId(liveSubjectId);
		scores.setLiveSubject(liveSubject);
		scores.saveInBackground(new SaveCallback() {

			@Override
			public void done(AVException e) {
				if (e == null) {
					Toast.makeText(getActivityContext(),
							"提交成功", Toast.LENGTH_SHORT).show();
					// The screen closes only on success, so after a failure the user can submit
					// again.
					finish();
				} else {
					Toast.makeText(getActivityContext(),
							"提交失败", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
}
