/*
 * Chat panel that renders its own message list instead of a GSImplChatView, plus the same rating
 * controls as LiveChatFragment. Live messages enter through addChatMessages and are appended,
 * while stored history enters through addHistoryMessages and is prepended. Both kinds become
 * PublicMessage entries in the shared messages list, and the whole list is handed to ChatAdapter.
 * initListeners creates the adapters, attaches the chat adapter to the list and hides the footer,
 * so it must run after binding and before messages arrive. On every resume a PingfenCountTask
 * counts ratings for the subject id set through setLiveSubjectObjectid and toggles the rate and
 * view-ratings rows.
 */
package com.draremex.android.test.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ChatAdapter;
import com.draremex.android.test.adapter.ExpressionAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.ui.live.activity.LookScoreActivity;
import com.draremex.android.test.ui.live.activity.ScoreActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LiveChatFragment4 extends BaseFragment implements View.OnClickListener, OnTaskRet, ExpressionAdapter.ExpressionListener {

    /**
     * Stays -1 until a count succeeds, and is returned by the task if the first count fails.
     */
    int pingfenTotal = -1;
    /**
     * The current user's rating count for the subject; 0 means the rate row is shown.
     */
    int userPingfenCount = 0;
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
    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;
    @Bind(R.id.chat_sendmsg)
    ImageButton chatSendmsg;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;
    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;
    @Bind(R.id.chat_grid_view)
    GridView mGridView;

    private ChatAdapter chatAdapter;
    private ExpressionAdapter expressionAdapter;

    private long lastSendTime = -1000;

    /**
     * Live and history messages share this list in display order, with history entries first in
     * the order received and live ones after them. The adapter always receives the whole list.
     */
    ArrayList<PublicMessage> messages = new ArrayList<>();
    private String liveSubjectObjectid;

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {


        }

    };


    public void addChatMessages(List<ChatMsg> chatMsg) {
        // An empty list changes nothing. Otherwise each ChatMsg keeps its content as rich text and
        // its sender as the display name.
        if (chatMsg.size() > 0) {
            for (ChatMsg msg : chatMsg) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(msg.getContent());
                publicMessage.setSendUserName(msg.getSender());
                messages.add(publicMessage);
            }
            initSessionHelper();
            chatAdapter.setMessages(messages);
            // Jumps to the last item so the newest message is visible.
            chatContextListview.setSelection(messages.size() - 1);
        }
    }

    public void addHistoryMessages(List<ChatHis> chatHis) {
        if (chatHis.size() > 0) {
            // History messages are collected here and then placed ahead of the live list, so both
            // stay shown.
            ArrayList<PublicMessage> messages = new ArrayList<>();
            for (ChatHis chatHi : chatHis) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(chatHi.getContent());
                publicMessage.setSendUserName(chatHi.getUsername());
                messages.add(publicMessage);
            }
            // Example: history [a, b] with live list [x] gives [a, b, x]. Unlike addChatMessages,
            // this does not move the selection to the end.
            this.messages.addAll(0, messages);
            initSessionHelper();
            chatAdapter.setMessages(this.messages);
        }
    }

    @Override
    protected View createView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.layout_live_chat_fragment2, null);
        return view;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The expression adapter gets this fragment as its listener, so a picked expression calls
        // insertExpression.
        expressionAdapter = new ExpressionAdapter(mGridView.getContext(), this);
        chatAdapter = new ChatAdapter(getActivity());

        chatAdapter.notifyDataSetChanged();

        chatContextListview.setAdapter(chatAdapter);

        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);
        initSessionHelper();
        // The footer starts hidden, so the edit text and send button are not shown until something
        // makes it visible.
        llFooter.setVisibility(View.GONE);

    }

    /**
     * Creates and attaches a ChatAdapter only when none exists yet, so repeated calls from the add
     * methods keep the same adapter.
     */
    protected void initSessionHelper() {
        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(getActivity());
            chatContextListview.setAdapter(chatAdapter);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }


    public void setLiveSubjectObjectid(String liveSubjectObjectid) {
        this.liveSubjectObjectid = liveSubjectObjectid;
    }

    public void getFragmentName() {
        chatSendmsg.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts counting on each resume so a rating made in ScoreActivity shows on return. The
        // empty Integer array keeps the cast in doInBackground valid.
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
                pingfenTotal = query.count();
                // Adding the user filter to the query already filtered by subject makes the second
                // count cover only this user's ratings for that subject.
                query.whereEqualTo("user", getCurrentUser());
                userPingfenCount = query.count();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return pingfenTotal;
        }

        protected void showPingfenState(Integer o) {
            super.onPostExecute(o);
            // Example: a total of 12 with a user count of 2 hides the rate row and shows ckpf
            // formatted with 12. A user count of 0 just shows the rate row.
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
        intent.putExtra("livesubjectObjectid", liveSubjectObjectid);
        startActivity(intent);
    }

    @OnClick(R.id.ll_chakanpingfen)
    protected void onClickLookPinglun() {
        Intent intent = new Intent(getActivity(), LookScoreActivity.class);
        intent.putExtra("livesubjectObjectid", liveSubjectObjectid);
        startIntent(intent);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns true only when it actually hid the expression grid, so a caller can tell whether the
     * grid was open.
     */
    public boolean hideGridIfVisible() {
        if (mGridView != null && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onTaskRet(boolean arg0, int arg1, String arg2) {
        // Every chat task result, whatever its flags, posts an empty message 0 to handler.
        handler.sendEmptyMessage(0);
    }


    /**
     * Called by ExpressionAdapter when an expression is picked. Only the symbol is passed on to
     * mChatEditText.
     */
    @Override
    public void insertExpression(String expressionSymbol, Drawable drawable) {
//从这个界面点击一个表情
        mChatEditText.insertAvatar(expressionSymbol, 0);

    }

}
