/*
 * Lets a user rate a practical lesson and updates that lesson's average score. Submitting reads
 * the star rating and the comment. ComputeScoreTask then counts the existing ShicaoPingfen rows
 * for the lesson whose id came in the "livesubjectObjectid" extra, and rebuilds their total from
 * the lesson's stored score. On the UI thread the task folds the new rating into a new average,
 * sets it on the shicaokecheng field and calls onSuccess2. onSuccess2 saves a ShicaoPingfen with
 * the user, comment and score, and closes the screen on success.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.ShicaoPingfen;
import com.draremex.android.test.domain.Shicaokecheng;

public class ShicaoScoreActivity extends BaseTitleActivity {

    @Bind(R.id.score_rb)
    RatingBar scoreRb;
    @Bind(R.id.score_et_score)
    EditText scoreEtScore;

    private int score;
    private String content;
    private String liveSubjectId;
    private Shicaokecheng shicaokecheng;
    /**
     * Written by the background task and read in onPostExecute, which runs after it.
     */
    private int ratingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        liveSubjectId = getIntent().getStringExtra("livesubjectObjectid");
        shicaokecheng = new Shicaokecheng();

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
        // The float rating is truncated, so 3.5 stars counts as 3.
        score = (int) scoreRb.getRating();
        content = scoreEtScore.getText().toString();
        new ComputeScoreTask().execute();
    }

    protected void onSuccess2() {
        //将评分信息保存到表中
        ShicaoPingfen shicaoPingfen = new ShicaoPingfen();
        shicaoPingfen.setUser(getOrCreateUser());
        shicaoPingfen.setContent(content);
        shicaoPingfen.setScore(score);
        // Only the object id is set, so the rating points at the existing lesson row.
        shicaokecheng.setObjectId(liveSubjectId);
        shicaoPingfen.setShicaokecheng(shicaokecheng);
        shicaoPingfen.saveInBackground(new SaveCallback() {

            @Override
            public void done(AVException e) {
                if (e == null) {
                    Toast.makeText(getActivityContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(getActivityContext(), "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    class ComputeScoreTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {


            // execute() is called with no arguments, so params is empty and plays no part in the
            // query.
            return computeTotalScore(params);
        }

        @Override
        protected void onPostExecute(Integer totalScore) {
            applyAverageScore(totalScore);
        }

        protected Integer computeTotalScore(Integer... resource) {
            Integer totalScore = 0;
            LiveSubject subject = new LiveSubject();
            ratingCount = 0;

            try {
                //创建实例请求
                AVQuery<ShicaoPingfen> pingfenQuery = ShicaoPingfen.getQuery(ShicaoPingfen.class);
                pingfenQuery.include("shicaokecheng");
                // Builds a pointer from the id alone so the query can match ratings by lesson.
                AVObject createWithoutData = Shicaokecheng.createWithoutData(Shicaokecheng.class, liveSubjectId);
                pingfenQuery.whereEqualTo("shicaokecheng", createWithoutData);
                ratingCount = pingfenQuery.count();
                if (ratingCount != 0) {
                    ShicaoPingfen shicaoPingfen = pingfenQuery.getFirst();
                    // The total is rebuilt as the stored average times the count: a lesson scored
                    // 4 with 3 ratings gives 12.
                    totalScore = shicaoPingfen.getShicaokecheng().getScore() * ratingCount;
                }
            } catch (AVException e) {
                e.printStackTrace();
                // -1 marks a failed query; applyAverageScore then skips saving and shows no
                // message.
                totalScore = -1;
            }

            return totalScore;
        }

        protected void applyAverageScore(Integer totalScore) {
            super.onPostExecute(totalScore);
            if (totalScore != -1) {
                // Integer division: a new 5 added to a total of 12 over 3 ratings gives (5+12)/4 =
                // 4. With no earlier ratings the average is simply the new score.
                int averageScore = (score + totalScore) / (ratingCount + 1);
                shicaokecheng.setScore(averageScore);
                onSuccess2();
            }
        }
    }

}
