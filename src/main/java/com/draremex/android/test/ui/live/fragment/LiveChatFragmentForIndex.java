/*
 * Chat panel that turns SDK chat messages, stored VodChat records and chat history into
 * PublicMessage rows shown by ChatAdapter2, and lets the user type text with expressions and send
 * it. initListeners runs after the views are bound; it creates both adapters and wires the send
 * and expression buttons. Every list update first calls initSessionHelper, so an update still
 * works if that setup has not run yet. The shared messages list builds up rows from
 * addChatMessages, addVodChats and sendChatMessage until clearMessages empties it. A background
 * query fills up to three banner images whose clicks open a web page or switch tabs in the
 * VodAutoActivityForIndex given through setVodActivity.
 */
package com.draremex.android.test.ui.live.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.bumptech.glide.Glide;
import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ChatAdapter2;
import com.draremex.android.test.adapter.ExpressionAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Ad;
import com.draremex.android.test.domain.Andfix;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.common.ZxWebActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForIndex;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("ValidFragment")
public class LiveChatFragmentForIndex extends BaseFragment implements OnTaskRet, View.OnClickListener, ExpressionAdapter.ExpressionListener {

    int selectedIndex = -1;
    @Bind(R.id.chat_edittext)
    ChatEditText mChatEditText;

    /**
     * Created in initListeners or lazily by initSessionHelper; each list update hands it a full
     * list through setMessages.
     */
    private ChatAdapter2 chatAdapter;
    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;

    /**
     * Feeds the expression grid; this fragment is its listener, so picking an item calls
     * insertExpression.
     */
    private ExpressionAdapter expressionAdapter;
    @Bind(R.id.chat_grid_view)
    GridView mGridView;

    /**
     * Stamped onto each VodChat written by saveVodChat; stays null until setLiveSubjectId is
     * called.
     */
    private String liveSubjectId;


    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    /**
     * Host used by the second and third banner clicks to switch tabs; it must be set before either
     * banner is clicked.
     */
    private VodAutoActivityForIndex vodActivity;

    @Bind(R.id.iv_zx)
    ImageView ivZx;
    @Bind(R.id.iv_ppt)
    ImageView ivPpt;
    @Bind(R.id.iv_kcb)
    ImageView ivKcb;

    @Bind(R.id.ll_footer)
    LinearLayout llFooter;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    public void setVodActivity(VodAutoActivityForIndex vodActivity) {
        this.vodActivity = vodActivity;
    }

    int unreadCount = 0;

    /**
     * Chats must be non-null while list may be null; if both are empty nothing changes and the
     * adapter is not touched.
     */
    public void addChatMessages(List<ChatMsg> chats, List<VodChat> list) {

        // Either source alone is enough to refresh, e.g. two SDK messages with a null list append
        // two rows and scroll to the last.
        if (chats.size() > 0 || (list != null && list.size() > 0)) {

            if (chats.size() > 0) {
                for (ChatMsg msg : chats) {
                    PublicMessage publicMessage = new PublicMessage();
                    publicMessage.setRich(msg.getContent());
                    publicMessage.setSendUserName(msg.getSender());
                    messages.add(publicMessage);
                }
            }
            if (list != null && list.size() > 0) {
                for (VodChat vodChat : list) {
                    PublicMessage publicMessage = new PublicMessage();
                    publicMessage.setRich(vodChat.getChat());
                    publicMessage.setSendUserName(vodChat.getNickname());
                    messages.add(publicMessage);
                }
            }
            initSessionHelper();
            chatAdapter.setMessages(messages);
            // The guard means at least one row was just appended, so size minus one is a valid row
            // index.
            chatContextListview.setSelection(messages.size() - 1);
        }


    }

    /**
     * Unlike addChatMessages, this refreshes the adapter even when list is null or empty, which
     * just redraws the current rows.
     */
    public void addVodChats(List<VodChat> list) {
        if (list != null && list.size() > 0) {
            for (VodChat vodChat : list) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(vodChat.getChat());
                publicMessage.setSendUserName(vodChat.getNickname());
                messages.add(publicMessage);
            }
        }
        initSessionHelper();
        chatAdapter.setMessages(messages);
        // Math.max holds the selection at 0 when messages is empty, where size minus one would be
        // -1.
        chatContextListview.setSelection(Math.max(0, messages.size() - 1));

    }

    private long lastRefreshTime = -1000;
    private int historyCount = 0;

    /**
     * History rows go into a separate list, not into messages, so a later update that passes
     * messages does not include them; histories must be non-null, and an empty list leaves the
     * view unchanged.
     */
    public void showChatHistory(List<ChatHis> histories) {
        if(histories.size()>0){
            ArrayList<PublicMessage> objects = new ArrayList<>();
            for (ChatHis history : histories) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(history.getContent());
                publicMessage.setSendUserName(history.getUsername());
                objects.add(publicMessage);
            }
            initSessionHelper();
            chatAdapter.setMessages(objects);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes have no container to apply
        // to.
        View view = inflater.inflate(R.layout.layout_live_chat_fragment_for_index, null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads Ad records; only the first result's three show flags, images and URLs are used.
        AVQuery<Ad> query = Andfix.getQuery(Ad.class);
        // The callback fires later; if the fragment is detached by then, getActivity() is null and
        // the banners are left alone.
        query.findInBackground(new FindCallback<Ad>() {
            @Override
            public void done(List<Ad> list, AVException e) {
                // e is checked before list.size() is read, and the activity check keeps Glide from
                // being given a null context.
                if (e == null && list.size() > 0 && getActivity() != null) {
                    if (list.get(0).isShowone()) {
                        ivZx.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(list.get(0).getPicone().getUrl()).into( ivZx);
                        // This URL is what onClickForZx later passes to the web activity; it stays
                        // null if this banner is off or the query fails.
                        zxUrl = list.get(0).getUrlone();
                    }
                    if (list.get(0).isShowtwo()) {
                        ivPpt.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(list.get(0).getPictwo().getUrl()).into( ivPpt);
                        pptUrl = list.get(0).getUrltwo();
                    }
                    if (list.get(0).isShowthree()) {
                        ivKcb.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(list.get(0).getPicthree().getUrl()).into( ivKcb);
                        kcbUrl = list.get(0).getUrlthree();
                    }
                }
            }
        });
        // Both adapters are created here, once the views are bound, because the grid and list
        // views are needed to attach them.
        expressionAdapter = new ExpressionAdapter(this.mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);
        chatAdapter = new ChatAdapter2(getActivity());
        chatAdapter.notifyDataSetChanged();
        chatContextListview.setAdapter(chatAdapter);
        // The send and expression buttons both go through onClick and are told apart by id; the
        // banners and chat tab are wired by the binder instead.
        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);
        mChatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus toggles the soft keyboard, so focusing while it is already shown
                // hides it.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) LiveChatFragmentForIndex.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
        initSessionHelper();
    }


    /**
     * Makes sure chatAdapter exists and is attached before any setMessages call; it needs
     * chatContextListview to be bound already.
     */
    protected void initSessionHelper() {
        // 初始化消息列表
        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter2(getActivity());
            chatContextListview.setAdapter(chatAdapter);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }


    public void setLiveSubjectId(String liveSubjectId) {
        this.liveSubjectId = liveSubjectId;
    }

    @Override
    public void onTaskRet(boolean isSuccess, int errCode, String errInfo) {

    }

    /**
     * Its only effect is to make the send button clickable again.
     */
    public void getFragmentName() {
        chatSendmsg.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the send and expression buttons, so the branch is picked by
        // view id.
        if (v.getId() == R.id.chat_sendmsg) {
            ToastUtils.showCenteredToastTextOnUi(getActivity(), "发送", Toast.LENGTH_SHORT);
            sendChatMessage();
        } else if (v.getId() == R.id.chat_expression) {
            // Toggles only between GONE and VISIBLE; an INVISIBLE grid is left as it is.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
            } else if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
            }
            // Rebuilds the adapter if it is missing, otherwise just refreshes the grid's items.
            if (expressionAdapter == null) {
                expressionAdapter = new ExpressionAdapter(mGridView.getContext(), this);
                mGridView.setAdapter(expressionAdapter);
            } else {
                expressionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true only when it hid a visible grid; a null or already hidden grid gives false.
     */
    public boolean hideExpressions() {
        if (mGridView != null
                && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private String chatUrl = "http://chat.example/support_chat?sittingId=SITTING_ID";
    /**
     * Running list of all displayed rows; the append methods add to it and pass the whole list to
     * the adapter, and only clearMessages empties it.
     */
    ArrayList<PublicMessage> messages = new ArrayList<>();
    /**
     * Banner links filled by the Ad query callback; zxUrl is read when the first banner is
     * clicked.
     */
    private String zxUrl;
    private String pptUrl;
    private String kcbUrl;

    /**
     * Callback from ExpressionAdapter when an expression is picked; it passes the expression's
     * title to insertAvatar on the edit text.
     */
    @Override
    public void insertExpression(String title, Drawable icon) {
        mChatEditText.insertAvatar(title, 0);
    }

    @Bind(R.id.root)
    LinearLayout root;

    /**
     * Saves a sent message in the background, choosing the display name as sendChatMessage does:
     * the nickname if present, else the username. getCurrentUser() must return a user, since its
     * result is dereferenced.
     */
    public void saveVodChat(String chatText, String timeString) {
        VodChat vodChat = new VodChat();
        vodChat.setChat(chatText);
        vodChat.setTime(timeString);
        String username = getCurrentUser().getUsername();
        vodChat.setNickname(getCurrentUser().getNickname() != null ? getCurrentUser().getNickname() : username);
        vodChat.setLivesubjectid(liveSubjectId);
        vodChat.saveInBackground();
    }

    private void sendChatMessage() {
        String text = mChatEditText.getText().toString();
        String chatText = mChatEditText.getChatText();
        String richText = mChatEditText.getRichText();

        // At least one of the plain chat text and the rich text must be non-empty; when both equal
        // "", a toast is shown and nothing is added or saved.
        if (TextUtils.equals(chatText, "") && TextUtils.equals(richText, "")) {
            ToastUtils.showCenteredToastTextOnUi(getActivity(), "聊天内容不能为空", Toast.LENGTH_SHORT);
            return;
        }

        // The new row shows the rich text, not the plain chat text, and saveVodChat stores the
        // same rich text.
        PublicMessage publicMessage = new PublicMessage();
        publicMessage.setRich(richText);
        String username = getCurrentUser().getUsername();
        publicMessage.setSendUserName(getCurrentUser().getNickname() != null ? getCurrentUser().getNickname() : username);
        // The row is added locally before the background save starts, so it appears at once
        // whatever the save's outcome.
        messages.add(publicMessage);
        initSessionHelper();
        chatAdapter.setMessages(messages);
        // AppState.lastKeyword is what gets stored as the chat's time string.
        saveVodChat(richText, AppState.lastKeyword);
        mChatEditText.setText("");
    }

    /**
     * Empties the shared list and pushes the empty list to the adapter, so later appends start
     * from nothing.
     */
    public void clearMessages() {
        messages.clear();
        initSessionHelper();
        chatAdapter.setMessages(messages);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * zxUrl is set in the same callback that makes this banner visible, and it is passed to the
     * web activity as the url extra.
     */
    @OnClick(R.id.iv_zx)
    public void onClickForZx() {
        Intent intent = new Intent(getActivity(), ZxWebActivity.class);
        intent.putExtra("url", zxUrl);
        startActivity(intent);
    }

    @Bind(R.id.chat_sendmsg)
    ImageButton chatSendmsg;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;

    /**
     * Both tab switches go through vodActivity, which must have been set with setVodActivity
     * first.
     */
    @OnClick(R.id.iv_ppt)
    public void onClickForPpt() {
        vodActivity.switchTab(1, "讲义");
    }

    @OnClick(R.id.iv_kcb)
    public void onClickForKcb() {
        vodActivity.switchTab(2, "课程");
    }


    /**
     * Shows the input footer and focuses the edit text, which through the focus listener also
     * toggles the soft keyboard.
     */
    @OnClick(R.id.tv_chat)
    public void showChat() {

        llFooter.setVisibility(View.VISIBLE);
        mChatEditText.requestFocus();

    }


}
