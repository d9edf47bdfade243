/*
 * Shows a live session's chat through a GSImplChatView handed to a Gensee Player, and offers
 * rating controls for the session. setLiveSubjectObjectid must be called first, because the id
 * feeds both the LeanCloud count queries and the extras of the two rating screens. On every resume
 * a PingfenCountTask counts ratings off the main thread and stores the totals in this fragment's
 * fields. It then switches between the "rate" and "view ratings" rows. Clicks on those rows, wired
 * by the view binder, open ScoreActivity or LookScoreActivity with the same id.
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
public class LiveChatFragment extends BaseFragment {

    private String liveSubjectObjectid;
    /**
     * Total ratings for the subject. It stays -1 until a count succeeds, and that value is what
     * the task returns if the first count fails.
     */
    int pingfenTotal = -1;
    /**
     * The current user's rating count for the subject; 0 keeps the rate row shown until a query
     * finds one.
     */
    int userPingfenCount = 0;
    @Bind(R.id.impchatview)
    GSImplChatView impchatview;
    @Bind(R.id.pingfen)
    TextView pingfen;
    @Bind(R.id.review_list_rb)
    RatingBar reviewListRb;
    @Bind(R.id.ll_pingfen)
    LinearLayout llPingfen;
    @Bind(R.id.qupingfen)
    TextView qupingfen;
    @Bind(R.id.ll_chakanpingfen)
    LinearLayout llChakanpingfen;

    @Override
    protected View createView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.layout_live_chat_fragment, null);
        return view;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected void initView() {
        super.initView();
    }


    public void attachPlayer(Player player, UserInfo userInfo) {
        // impchatview is only set after binding, so this must be called once the fragment's view
        // exists.
        player.setGSChatView(impchatview);
    }

    public void attachPlayer(Player player) {
        player.setGSChatView(impchatview);
    }

    public void setChatListVisible(boolean isVisible) {
        impchatview.showorhidelist(isVisible);
    }

    public void setLiveSubjectObjectid(String liveSubjectObjectid) {
        this.liveSubjectObjectid = liveSubjectObjectid;
    }

    public void initSessionHelper() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the counts refresh after coming back from ScoreActivity. The
        // empty Integer array keeps the Integer[] cast in doInBackground valid.
        new PingfenCountTask().execute(new Integer[0]);
    }

    class PingfenCountTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return queryPingfenCount((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {

            showPingfenState((Integer) o);

        }

        protected Integer queryPingfenCount(Integer... params) {
            //获取评分总人数
            AVQuery<LiveSubjectPingfen> query = null;

            try {
                query = LiveSubjectPingfen.getQuery(LiveSubjectPingfen.class);
                query.include("liveSubject");
                query.whereEqualTo("liveSubject", LiveSubject.createWithoutData(LiveSubject.class, liveSubjectObjectid));
                // The first count filters by subject only. Adding the user condition to the same
                // query makes the second count cover just this user's ratings for that subject.
                pingfenTotal = query.count();
                query.whereEqualTo("user", getCurrentUser());
                userPingfenCount = query.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
            // If the first count throws, pingfenTotal keeps its previous value, which is -1 on the
            // first run.
            return pingfenTotal;
        }

        protected void showPingfenState(Integer o) {
            super.onPostExecute(o);
            // Example: a total of 12 with a user count of 1 hides the rate row and shows the view
            // row, with ckpf formatted using 12. A user count of 0 shows the rate row and leaves
            // the view row as the layout has it.
            if (userPingfenCount > 0) {
                llPingfen.setVisibility(View.GONE);
                llChakanpingfen.setVisibility(View.VISIBLE);
                qupingfen.setText(getString(R.string.ckpf, o));
            } else {
                llPingfen.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick(R.id.ll_pingfen)
    public void onClickForPinglun() {
        Intent intent = new Intent(getActivity(), ScoreActivity.class);
        // Both rating screens read the subject id from the "livesubjectObjectid" extra.
        intent.putExtra("livesubjectObjectid", liveSubjectObjectid);
        startActivity(intent);
    }

    @OnClick(R.id.ll_chakanpingfen)
    protected void onClickLookPinglun() {
        Intent intent = new Intent(getActivity(), LookScoreActivity.class);
        intent.putExtra("livesubjectObjectid", liveSubjectObjectid);
        startIntent(intent);
    }
}
