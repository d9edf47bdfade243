/*
 * Chat panel for a live or recorded session: a list of public messages, a text box with an
 * expression grid, and optional buy and image buttons that call back into the host activity. The
 * host configures it through setters (activity, image urls, buy flag, teacher text, subject id),
 * and initListeners reads those values when it runs, so they must be set before then. Incoming
 * ChatMsg, VodChat and ChatHis lists are turned into PublicMessage objects and pushed to
 * ChatAdapter2. Sending adds the message locally, saves a VodChat record in the background and,
 * when the EMChat client is logged in, also sends a text message carrying routing attributes.
 * After the first showChat, a layout-change listener swaps between the input footer and the bottom
 * bar as the edit box moves on screen.
 */
package com.draremex.android.test.ui.live.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ExpressionAdapter;
import com.draremex.android.test.adapter.ChatAdapter2;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLive;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("ValidFragment")
public class LiveChatFragmentFor24Live extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener, OnTaskRet, ExpressionAdapter.ExpressionListener {
    /**
     * Injected by the generated binder, so these fields are null before bind and after unbind, and
     * any method that touches them needs the view to exist.
     */
    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;
    @Bind(R.id.chat_expression)
    ImageView chatExpression;
    @Bind(R.id.chat_sendmsg)
    TextView chatSendmsg;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.iv_ly)
    ImageView ivLy;
    @Bind(R.id.iv_zx)
    ImageView ivZx;

    @Bind(R.id.buy)
    TextView buy;

    @Bind(R.id.tv_teacher_say)
    TextView tvTeacherSay;

    private ExpressionAdapter expressionAdapter;
    private ChatAdapter2    chatAdapter;
    /**
     * Shared running list for live, recorded and locally sent messages. The whole list is handed
     * to the adapter on every update, and only clearMessages empties it.
     */
    ArrayList<PublicMessage> messages = new ArrayList<PublicMessage>();
    @Bind(R.id.chat_edittext)
    ChatEditText   mChatEditText;
    @Bind(R.id.chat_grid_view)
    GridView mGridView;
    /**
     * Starts as a generated guest label in initListeners and is later overwritten by the username
     * in sendChatMessage or the masked nickname in sendVodChat.
     */
    private String  guestName;
    private String  liveSubjectId;
    /**
     * Last recorded screen Y of the edit box. The value 0 means no baseline has been taken yet.
     */
    private int lastScrollY = 0;

    private VodAutoActivityForLive vodActivity;
    /**
     * An empty url leaves the matching button hidden, and initListeners attaches no listener to
     * it.
     */
    private String lyImageUrl = "";
    private String zxImageUrl = "";
    private boolean buyVisible;
    /**
     * Makes sure showChat registers the layout-change listener only once.
     */
    private boolean firstShow = true;
    private String teacherSay = "";

    public void setVodActivity(VodAutoActivityForLive vodActivity) {
        this.vodActivity = vodActivity;
    }

    /**
     * Appends both lists in order (chat messages first) and refreshes the list only if at least
     * one message was added. That guarantees messages.size() - 1 is at least 0 when the selection
     * moves to the last row.
     */
    public void appendMessages(List<ChatMsg> msglist,List<VodChat> vodMsgList){
        boolean isSend = false;
        if(msglist!=null && msglist.size()>0) {
            for (ChatMsg msg : msglist) {
                PublicMessage message = new PublicMessage();
                message.setRich(msg.getContent());
                message.setSendUserName(msg.getSender());
                messages.add(message);
                isSend = true;
            }
        }

        if(vodMsgList!=null&&vodMsgList!=null&&vodMsgList.size()>0) {
            for (VodChat vodChat : vodMsgList) {
                    PublicMessage message = new PublicMessage();
                    message.setRich(vodChat.getChat());
                    message.setSendUserName(vodChat.getNickname());
                    messages.add(message);
                    isSend = true;
            }
        }

        if(isSend) {
            initSessionHelper();
            chatAdapter.setMessages(messages);
            chatContextListview.setSelection(messages.size() - 1);
        }
    }
    /**
     * Refreshes even when chatList is null or empty. Math.max keeps the selection at 0 when
     * messages is empty (0 - 1 would give -1).
     */
    public void appendVodChats(List<VodChat> chatList){
        if(chatList!=null&&chatList.size()>0){
            for(VodChat vodChat:chatList){
                PublicMessage message = new PublicMessage();
                message.setRich(vodChat.getChat());
                message.setSendUserName(vodChat.getNickname());
                messages.add(message);
            }
        }
        initSessionHelper();
        chatAdapter.setMessages(messages);
        chatContextListview.setSelection(Math.max(0, messages.size() - 1));
    }
    
    /**
     * Shows history from a separate list instead of messages, so the next append or send replaces
     * the shown history with the contents of messages. A null chatHisList throws, because size()
     * is called on it directly.
     */
    public void showChatHistory(List<ChatHis> chatHisList){
        if(chatHisList.size()>0){
            ArrayList<PublicMessage> chatHisMessage = new ArrayList<PublicMessage>();
            for(ChatHis chatHis:chatHisList){
                PublicMessage message = new PublicMessage();
                message.setRich(chatHis.getContent());
                message.setSendUserName(chatHis.getUsername());
                chatHisMessage.add(message);
            }
            initSessionHelper();
            chatAdapter.setMessages(chatHisMessage);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_chat_fragment_for_24live, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        // NORMAL transcript mode scrolls to the newest row on a data change only if the list is
        // already showing its last row.
        chatContextListview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        root.setOnClickListener(this);
        // The guest suffix is the last three digits of the current time in milliseconds; a time
        // string ending in 4567 gives 567.
        String time = ""+new Date().getTime();

        guestName = "游客"+time.substring(time.length()-3,time.length());
        //show the buy button when buyVisible is true;
        if(isBuyVisible())buy.setVisibility(View.VISIBLE);

        //show the ly button when its image url is not empty
        if(!getLyImageUrl().equals("")){
            ivLy.setVisibility(View.VISIBLE);
            // The click is forwarded to the host activity, so setVodActivity must have been called
            // before the user taps.
            ivLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vodActivity.handleGnA();
                }
            });
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(getLyImageUrl()).into(ivLy);
        }
        //show the zx button when its image url is not empty
        if(!getZxImageUrl().equals("")){
            ivZx.setVisibility(View.VISIBLE);
            Glide.with(this).load(getZxImageUrl()).into(ivZx);
            ivZx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vodActivity.handleGnB();
                }
            });
        }
        
        // The grid calls back insertExpression when an expression is picked.
        expressionAdapter = new ExpressionAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);

        chatAdapter = new ChatAdapter2(getActivity());
        chatAdapter.notifyDataSetChanged();
        chatContextListview.setAdapter(chatAdapter);

        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);

    buy.setOnClickListener(this);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so it
        // runs only when the edit box gains focus.
        mChatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        initSessionHelper();
        // The teacher text is read only here, so setTeacherSay calls made after this point do not
        // update the view.
        if(teacherSay!=null&&!teacherSay.equals("")){
            tvTeacherSay.setVisibility(View.VISIBLE);
            tvTeacherSay.setText(teacherSay);
        }
    }

		/**
		 * Lets the message methods run before initListeners has created the adapter, as long as
		 * the list view is already bound.
		 */
		protected void initSessionHelper() {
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
    public void enableSendButton(){
        chatSendmsg.setClickable(true);
    }

    /**
     * Dispatches by view id: buy opens screen 1 in the host activity, send posts the message and
     * hides the keyboard, and the expression button toggles the grid.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy) {
            vodActivity.showFragment(1,"","","","");
        } else if (v.getId() == R.id.chat_sendmsg) {
            sendChatMessage();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
        } else if (v.getId() == R.id.chat_expression) {
            // Only switches between GONE and VISIBLE; a grid that is INVISIBLE stays unchanged.
            if (mGridView.getVisibility() == View.GONE) {
                mGridView.setVisibility(View.VISIBLE);
            } else if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
            }
            if (expressionAdapter == null) {
                expressionAdapter = new ExpressionAdapter(mGridView.getContext(), this);
                mGridView.setAdapter(expressionAdapter);
            } else {
                expressionAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.root) {
        }
    }

    /**
     * Returns true only when it actually closed the grid, so a caller can tell whether anything
     * was closed.
     */
    public boolean hideExpressionGrid(){
        if (mGridView != null &&mGridView.getVisibility() == View.VISIBLE){
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;

    }
    @Override
    public void onTaskRet(boolean arg0, int arg1, String arg2) {

    }
    @Override
    public void insertExpression(String s, Drawable drawable) {
        // Puts the picked expression key s into the edit box through ChatEditText.insertAvatar.
        mChatEditText.insertAvatar(s, 0);
    }

    /**
     * Builds a type "0" chat record with the given text and time value. The nickname is the
     * current user's nickname masked through AppHelper.maskPhone; without one, it keeps guestName,
     * which stays changed for later calls.
     */
    public void sendVodChat(String message,String time){
        VodChat vodChat = new VodChat();
        vodChat.setChat(message);
        vodChat.setTime(time);
        vodChat.setType("0");
        if(getCurrentUser()!=null&&getCurrentUser().getNickname()!=null) {
            guestName= AppHelper.maskPhone(getCurrentUser().getNickname());
        }
        vodChat.setNickname(guestName);

        vodChat.setLivesubjectid(liveSubjectId);
        vodChat.saveInBackground();
    }

    private void sendChatMessage() {
        mChatEditText.getText().toString();
        String plainText =mChatEditText.getChatText();
        String richText =mChatEditText.getRichText();
        // Rejects the message only when both the plain and the rich text are empty; either one
        // alone is enough to send.
        if (TextUtils.equals(plainText,"") && TextUtils.equals(richText,"")) {
            ToastUtils.showCenteredToastTextOnUi(getActivity(), "聊天内容不能为空", Toast.LENGTH_SHORT);
            return;
        }

        PublicMessage message = new PublicMessage();
        message.setRich(richText);
        if (getCurrentUser() != null) {
            // Logged-in users are shown by username in the local list, while sendVodChat below may
            // swap guestName to the masked nickname for the saved record.
            guestName = getCurrentUser().getUsername();
        }
        message.setSendUserName(guestName);
        messages.add(message);

        initSessionHelper();
        chatAdapter.setMessages(messages);
        // AppState.lastKeyword is passed as the record's time value.
        sendVodChat(richText, AppState.lastKeyword);
        // Cleared only after richText has been captured, so the text already queued for sending is
        // not lost.
        mChatEditText.setText("");
        if(EMChat.getInstance().isLoggedIn()){
            // Strips exactly the uppercase SPAN tags before sending; for example "<SPAN>hi</SPAN>"
            // becomes "hi".
            EMMessage msg = EMMessage.createTxtSendMessage(richText.replace("<SPAN>","").replace("</SPAN>",""),"service_agent");
            // Each helper reads the current weichat attribute through getWeichatJson, adds one key
            // and stores the object back, so they run one after the other on the same message.
            addQueueName(msg,"goumai");
            addAgentName(msg, "agent01@company.example");
            EMChatManager.getInstance().sendMessage(msg,null);
        }
    }

    /**
     * Sets agentUsername inside the weichat attribute; a JSONException is printed and leaves the
     * attribute as it was.
     */
    private void addAgentName(EMMessage msg,String agentName){
        try {
            JSONObject weichatJson = getWeichatJson(msg);
            weichatJson.put("agentUsername",agentName);
            msg.setAttribute("weichat", weichatJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets queueName inside the weichat attribute in the same read, modify, store way as
     * addAgentName.
     */
    private void addQueueName(EMMessage msg,String queueName){
        try {
            JSONObject weichatJson = getWeichatJson(msg);
            weichatJson.put("queueName",queueName);
            msg.setAttribute("weichat", weichatJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the visitor object from the current user and uses empty strings when no user is logged
     * in; the remaining fields are fixed values.
     */
    private void addVisitorInfo(EMMessage msg){
        JSONObject weichatJson = getWeichatJson(msg);
        try {
            JSONObject visitor = new JSONObject();
            String nickname = "";
            String username = "";
            if(User.getCurrentUser()!=null) {
                username = User.getCurrentUser().getUsername();
                if (User.getCurrentUser().getNickname() != null) nickname = User.getCurrentUser().getNickname();
            }
            visitor.put("userNickname", nickname);
            visitor.put("trueName", username);
            visitor.put("qq", "12345");
            visitor.put("phone", username);
            visitor.put("companyName", "示例应用-购买");
            visitor.put("description", "android");
            visitor.put("email", "abc@123.com");
            weichatJson.put("visitor", visitor);
            msg.setAttribute("weichat", weichatJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the existing weichat string attribute, or starts a new empty object when the
     * attribute is absent.
     */
    private JSONObject getWeichatJson(EMMessage message){
        JSONObject jsonObject = null;
        try {
            String weichat = message.getStringAttribute("weichat", null);
            if (weichat == null) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(weichat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Empties the shared list and pushes the empty list to the adapter, which also replaces any
     * history being shown.
     */
    public void clearMessages(){
        messages.clear();
        initSessionHelper();
        chatAdapter.setMessages(messages);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Compares the edit box's screen Y with the last baseline, and only moves of more than 200 px
     * count. For example, with a baseline of 1500, a move to 900 (1500 > 900 + 200) shows the
     * footer; a later move back to 1500 (900 + 200 < 1500) shows the bottom bar.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        mChatEditText.getLocationOnScreen(location);
        int scrollY = location[1];

        if(lastScrollY==0){
            lastScrollY = scrollY;
        }if(lastScrollY+200<scrollY){
            lastScrollY = scrollY;
            llFooter.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }else if(lastScrollY>scrollY+200){
            lastScrollY = scrollY;
            if(ll_bottom.getVisibility()!= View.GONE)ll_bottom.setVisibility(View.GONE);
            if(llFooter.getVisibility()!= View.VISIBLE)llFooter.setVisibility(View.VISIBLE);
        }
    }

    public String getLyImageUrl() {
        return lyImageUrl;
    }

    public void setLyImageUrl(String lyImageUrl) {
        this.lyImageUrl = lyImageUrl;
    }

    public Boolean isBuyVisible() {
        return buyVisible;
    }

    public void setBuyVisible(boolean buyVisible) {
        this.buyVisible = buyVisible;
    }

    public String getZxImageUrl() {
        return zxImageUrl;
    }

    public void setZxImageUrl(String zxImageUrl) {
        this.zxImageUrl = zxImageUrl;
    }
    public void hideSendButton(){
        chatSendmsg.setVisibility(View.GONE);
    }

    /**
     * Changes only visibility. The image and click listener are set up in initListeners, and only
     * when zxImageUrl is non-empty.
     */
    public void setZxVisible(boolean zxVisible) {
        if(zxVisible){
            ivZx.setVisibility(View.VISIBLE);
        }else {
            ivZx.setVisibility(View.GONE);
        }
    }

    /**
     * Like setZxVisible, this only toggles visibility; the image and listener come from
     * initListeners when lyImageUrl is non-empty.
     */
    public void setLyVisible(boolean lyVisible){
        if(lyVisible){
            ivLy.setVisibility(View.VISIBLE);
        }else {
            ivLy.setVisibility(View.GONE);
        }
    }

    /**
     * Focusing the edit box fires its focus listener, which toggles the soft keyboard. The layout
     * listener is added on the first call only, so onLayoutChange starts reacting after this.
     */
    @OnClick(R.id.tv_chat)
    public void showChat(){
        llFooter.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        mChatEditText.requestFocus();
        if(firstShow) {
            root.addOnLayoutChangeListener(this);
            firstShow = false;
        }
    }

    public void setTeacherSay(String teacherSay) {
        this.teacherSay = teacherSay;
    }
}
