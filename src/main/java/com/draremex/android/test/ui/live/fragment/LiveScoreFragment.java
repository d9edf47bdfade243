/*
 * Shows the ratings of one live subject and lets the current user add a score and a comment. On
 * the first resume it loads every rating for liveSubjectId, placing the user's own first and
 * hiding the footer if there is one. Tapping tvPf first switches from the list to the rating
 * panel, and the next tap submits. A submit saves the rating, recomputes the subject's average
 * from the rating count and reloads the list. setLiveSubjectId must be called before the first
 * resume.
 */
package com.draremex.android.test.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.VodLookScoreAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评分.
 * <p/>
 */
public class LiveScoreFragment extends BaseFragment {

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.tv_pf)
    TextView tvPf;

    @Bind(R.id.footer)
    LinearLayout footer;

    @Bind(R.id.score_rb)
    RatingBar scoreRb;

    @Bind(R.id.ll_pingpen)
    LinearLayout llPingpen;

    @Bind(R.id.content)
    EditText et_content;

    @Bind(R.id.tip)
    TextView tip;

    /**
     * Object id of the subject; every query and the saved rating's pointer use it.
     */
    private String liveSubjectId = "";

    /**
     * Set when the loaded list holds the current user's rating or when a submit succeeds; while
     * true, setRatingMode keeps the footer hidden and sets AppState.isLoaded.
     */
    private boolean hasRated = false;

    List<LiveSubjectPingfen> ratings = new ArrayList<>();

    private int score;
    private String comment;

    /**
     * Limits loading to the first onResume; later resumes only return the view to list mode.
     */
    private boolean firs_tLoad = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_score_fragment, null);
        return v;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    public void setLiveSubjectId(String liveSubjectId) {
        this.liveSubjectId = liveSubjectId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(firs_tLoad){
            loadRatings(liveSubjectId);
        }
        firs_tLoad = false;
        // Every resume goes back to list mode, closing an open rating panel.
        setRatingMode(true);
    }

    private void loadRatings(String liveSubjectId) {
        AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.include("user");
        query.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject",liveSubjectId));
        query.findInBackground(new FindCallback<LiveSubjectPingfen>() {
            @Override
            public void done(List<LiveSubjectPingfen> avObjects, AVException e) {
                if (e == null) {

                    List<LiveSubjectPingfen> scores = new ArrayList<LiveSubjectPingfen>();
                    // An empty result leaves lv without a new adapter.
                    if (avObjects.size() > 0) {
                        for (LiveSubjectPingfen score : avObjects) {
                            // A match on objectId puts the user's rating at index 0 and hides the
                            // footer; other ratings keep query order.
                            if (score.getUser().getObjectId().equals(getCurrentUser().getObjectId())) {
                                hasRated = true;
                                scores.add(0, score);
                                footer.setVisibility(View.GONE);
                            } else {
                                scores.add(score);
                            }
                        }
                        VodLookScoreAdapter adapter = new VodLookScoreAdapter(getActivity());
                        adapter.setData(scores);
                        lv.setAdapter(adapter);
                    }

                } else {
                    LogUtils.debug("error{}", e.toString());
                }
            }
        });
    }

    /**
     * A true argument shows the list and sets the text the click handler treats as "open the
     * panel"; false shows the rating panel with the submit text. In both cases tvPf becomes
     * clickable again.
     */
    private void setRatingMode(boolean exit) {
        tvPf.setClickable(true);
        if (exit) {
            lv.setVisibility(View.VISIBLE);
            llPingpen.setVisibility(View.GONE);
            tvPf.setText("我要评分");
        } else {
            lv.setVisibility(View.GONE);
            llPingpen.setVisibility(View.VISIBLE);
            tvPf.setText("提交");
        }
        if(hasRated){
            AppState.isLoaded = true;
            footer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_pf) public void onClickForPingjia(){
        // The button stays disabled until setRatingMode or a failed save re-enables it, so a
        // pending submit can't be sent twice from it.
        tvPf.setClickable(false);
        if (tvPf.getText().equals("我要评分")) {
            setRatingMode(false);
        } else {
            // The rating is saved first; the average is updated once the save succeeds.
            initSessionHelper();
        }
    }

    /**
     * Fetches the subject by id and sets its score, either directly or through updateAverageScore;
     * a failed lookup is ignored.
     */
    private void updateSubjectScore(final int score) {
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("objectId", liveSubjectId);
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                handleSubject((LiveSubject) object, e);
            }

            public void handleSubject(final LiveSubject subject, AVException e) {
                if (e == null) {
                    final int totalScore = subject.getScore();
                    // A stored 0 counts as no earlier ratings, so a first score of 4 becomes the
                    // subject's score as is.
                    if (totalScore == 0) {
                        subject.setScore(score);
                        subject.saveEventually();
                    } else {
                        updateAverageScore(totalScore, score, subject);
                    }
                }
            }
        });
    }

    /**
     * Folds the new score into the stored average using the number of saved ratings, which
     * already includes the new one.
     */
    private void updateAverageScore(final int totalScore, final int score, final LiveSubject subject) {
        AVQuery<LiveSubjectPingfen> query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
        query.include("liveSubject");
        query.whereEqualTo("liveSubject", LiveSubject.createWithoutData("LiveSubject", liveSubjectId));
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if (e == null && i > 0) {
                    // Rebuilds the sum of the i-1 earlier ratings from the old average and adds
                    // the new score, using integer division. For example, an old average of 4, i =
                    // 3 and a new score of 5 give (4*2+5)/3 = 13/3 = 4.
                    int total = totalScore * (i - 1);
                    total = total + score;
                    int scoreValue = total / i;
                    subject.setScore(scoreValue);
                    subject.saveEventually();
                }
            }
        });

    }

    protected void initSessionHelper() {

        // The rating is cut to an int, so 3.5 stars is saved as 3.
        final int score = (int) scoreRb.getRating();
        String comment = et_content.getText().toString();
        LiveSubjectPingfen scoreInfo = new LiveSubjectPingfen();
        scoreInfo.setUser(getCurrentUser());
        scoreInfo.setContent(comment);
        scoreInfo.setScore(score);
        // A subject holding only its id serves as the pointer, with no fetch.
        LiveSubject subject = new LiveSubject();
        subject.setObjectId(liveSubjectId);
        scoreInfo.setLiveSubject(subject);
        scoreInfo.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if(e == null){
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    // The average is updated only after the save succeeds, so the count in
                    // updateAverageScore includes this rating.
                    updateSubjectScore(score);
                    hasRated = true;
                    setRatingMode(true);
                    // Reloading puts the new rating at the top and hides the footer.
                    loadRatings(liveSubjectId);
                    AppState.isLoaded = true;
                }else{
                    // On failure only the button is re-enabled; the panel and its input stay for
                    // another try.
                    Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                    tvPf.setClickable(true);
                }
            }
        });
    }

    /**
     * Public entry that switches the fragment to the rating panel.
     */
    public void getFragmentName(){
        setRatingMode(false);
    }
}
