/*
 * Shows the ratings of the practical course whose id arrives in the "livesubjectObjectid" intent
 * extra. initListeners reads that id, attaches the adapter and starts a background query for every
 * ShicaoPingfen linked to that course. When results arrive, the current user's own rating fills
 * the header views and all the others go to the list adapter. initListeners touches bound views,
 * so it must run after setContentView and binding.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.LookShicaoScoreAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.domain.ShicaoPingfen;
import com.draremex.android.test.domain.Shicaokecheng;

import java.util.ArrayList;
import java.util.List;

public class LookShicaoScoreActivity extends BaseTitleActivity{

    @Bind(R.id.look_score_tv_username)
    TextView lookScoreTvUsername;
    @Bind(R.id.look_score_rb)
    RatingBar lookScoreRb;
    @Bind(R.id.look_score_tv_score)
    TextView lookScoreTvScore;
    @Bind(R.id.look_score_tv_date)
    TextView lookScoreTvDate;
    @Bind(R.id.look_score_tv_time)
    TextView lookScoreTvTime;
    @Bind(R.id.look_score_tv_content)
    TextView lookScoreTvContent;
    @Bind(R.id.look_score_lv)
    ListView lookScoreLv;
    private String subjectObjectId;
    /**
     * The query result replaces this list, but on AVException it keeps its earlier contents,
     * initially empty, so the UI shows no scores rather than failing.
     */
    List<ShicaoPingfen> pingfenList = new ArrayList<>();
    LookShicaoScoreAdapter adapter;
    /**
     * It stays a blank object when the current user has no rating, and the header views then keep
     * their layout defaults.
     */
    ShicaoPingfen myPingfen = new ShicaoPingfen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_score);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        subjectObjectId = getIntent().getStringExtra("livesubjectObjectid");

        adapter = new LookShicaoScoreAdapter(this);
        lookScoreLv.setAdapter(adapter);
        new LoadScoresTask().execute();
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        tb.setTitle(R.string.look_score);
    }


    class LoadScoresTask extends AsyncTask<Integer, Integer, List<ShicaoPingfen>> {

        @Override
        protected List<ShicaoPingfen> doInBackground(Integer... params) {
            try {
                AVQuery<ShicaoPingfen> query = LiveSubjectPingfen.getQuery(ShicaoPingfen.class);
                // Including "user" loads each rating's user with the query, so reading the
                // nickname on the main thread needs no further fetch.
                query.include("user");
                query.whereEqualTo("shicaokecheng", Shicaokecheng.createWithoutData(Shicaokecheng.class, subjectObjectId));
                pingfenList = query.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return pingfenList;
        }

        @Override
        protected void onPostExecute(List<ShicaoPingfen> scores) {
            super.onPostExecute(scores);

            List<ShicaoPingfen> otherScores = new ArrayList<>();

            // An empty result skips the loop and passes an empty list to the adapter.
            if (scores.size() > 0) {
                for (ShicaoPingfen s : scores) {
                    // 当前用户自己的评分单独显示，其余的放进列表
                    if (s.getUser().getObjectId().equals(getOrCreateUser().getObjectId())) {
                        myPingfen = s;
                        lookScoreTvUsername.setText(myPingfen.getUser().getNickname());
                        lookScoreTvScore.setText(myPingfen.getScore() + "分");

                        // intValue drops any fraction, so a score of 4.5 reads "4.5分" in the text
                        // but fills 4 stars in the bar.
                        lookScoreRb.setRating(myPingfen.getScore().intValue());

                        // Only the date view is filled here, and the time view is left as it is.
                        lookScoreTvDate.setText(DateUtils.formatDate(myPingfen.getUpdatedAt()));
                        lookScoreTvContent.setText(myPingfen.getContent());
                    } else {
                        otherScores.add(s);
                    }
                }
            }
            // setData is called on every result, so the list always shows the latest set of other
            // users' ratings, even when it is empty.
            adapter.setData(otherScores);
        }
    }

}
