/*
 * Runs the chat panel of a live-lesson screen: a message list, an emoji grid and a text input with
 * its footer bars. Incoming chat from several sources is turned into PublicMessage objects and
 * appended to one shared list, which is then handed to ChatAdapter2 and scrolled to the end.
 * Sending a message adds it locally, saves it as a VodChat in the background and, only when the
 * EMChat client is logged in, also sends it as a text message to "support" with routing data in
 * its weichat attribute. The host activity must pass in the image URLs, buy flag, teacher text and
 * itself before initListeners runs, because that method is the only place most of them are read.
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
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ChatAdapter2;
import com.draremex.android.test.adapter.ExpressionAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.ChatHis;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.VodChat;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForLiveForPrimary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveChatFragmentFor24LiveForPrimary extends BaseFragment
        implements View.OnClickListener, View.OnLayoutChangeListener, OnTaskRet,
        ExpressionAdapter.ExpressionListener {

    /**
     * Set by setLiveSubjectId and copied onto every saved VodChat; it stays null if the setter is
     * never called.
     */
    private String                        liveSubjectId;
    @Bind(R.id.chat_grid_view)
    GridView                      mGridView;
    @Bind(R.id.chat_context_listview)
    ListView                      chatContextListview;
    @Bind(R.id.chat_expression)
    ImageView                     chatExpression;
    @Bind(R.id.chat_sendmsg)
    TextView                      chatSendmsg;
    @Bind(R.id.chat_edittext)
    ChatEditText                  mChatEditText;
    @Bind(R.id.root)
    LinearLayout                  root;
    private ExpressionAdapter     expressionAdapter;
    private ChatAdapter2           chatAdapter;

    /**
     * Read only in initListeners, so setting it later does not change the buy button.
     */
    private boolean               buyVisible;
    @Bind(R.id.ll_footer)
    LinearLayout                  llFooter;
    @Bind(R.id.ll_bottom)
    LinearLayout                  ll_bottom;
    @Bind(R.id.iv_ly)
    ImageView                     ivLy;
    @Bind(R.id.iv_zx)
    ImageView                     ivZx;
    /**
     * The buy, ly and zx click handlers call this directly, so setActivity must happen before any
     * of those clicks.
     */
    private VodAutoActivityForLiveForPrimary activity;
    @Bind(R.id.buy)
    TextView                      buy;
    /**
     * Starts as a fixed prefix plus the last three digits of the current time in milliseconds;
     * sendChatMessage and sendVodChat replace it with the logged-in user's name.
     */
    private String                guestNickname;
    /**
     * Shared list that the add methods, sendChatMessage and clearMessages all append to or clear
     * before handing it to the adapter.
     */
    ArrayList<PublicMessage> messages = new ArrayList<>();
    /**
     * Zero means no position has been recorded yet; onLayoutChange uses the first call only to
     * store the edit box's y position.
     */
    private int lastLayoutY = 0;
    private String lyImageUrl = "";
    private String zxImageUrl = "";
    @Bind(R.id.tv_teacher_say)
    TextView                      tvTeacherSay;
    /**
     * Ensures showChat adds this fragment as a layout listener only once, however often it is
     * called.
     */
    private boolean layoutListenerPending = true;
    private String teacherSayText = "";

    public void setActivity(VodAutoActivityForLiveForPrimary vodAutoActivity) {
        activity = vodAutoActivity;
    }

    /**
     * Both lists are optional; the adapter is refreshed and scrolled only if at least one of them
     * added messages.
     */
    public void addChatMessages(List<ChatMsg> messages1, List<VodChat> messages2) {
        boolean show = false;
        if (messages1 != null && messages1.size() > 0) {
            show = true;
            for (ChatMsg message : messages1) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(message.getContent());
                publicMessage.setSendUserName(message.getSender());
                this.messages.add(publicMessage);
            }
        }
        if (null != messages2 && messages2 != null && messages2.size() > 0) {
            show = true;
            for (VodChat message : messages2) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(message.getChat());
                publicMessage.setSendUserName(message.getNickname());
                this.messages.add(publicMessage);
            }
        }
        if (show) {
            this.initSessionHelper();
            chatAdapter.setMessages(messages);
            // Here show implies at least one message was added, so size minus one is never
            // negative.
            chatContextListview.setSelection(messages.size() - 1);
        }
    }
    /**
     * Unlike addChatMessages, this refreshes even when nothing was added; Math.max keeps the
     * selection at 0 for an empty list.
     */
    public void addVodChats(List<VodChat> messages2) {
        if (messages2 != null && messages2.size() > 0) {
            for(VodChat message: messages2) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(message.getChat());
                publicMessage.setSendUserName(message.getNickname());
                this.messages.add(publicMessage);
            }
        }
        this.initSessionHelper();
        chatAdapter.setMessages(this.messages);
        chatContextListview.setSelection(Math.max(0, messages.size() - 1));
    }
    /**
     * messages2 must not be null. History goes into a local list, so the shared field is left as
     * it was, and the next call that passes the field to the adapter shows the field's contents
     * instead.
     */
    public void showChatHistory(List<ChatHis> messages2) {
        if (messages2.size() > 0) {
            ArrayList<PublicMessage> messages = new ArrayList<>();
            for (ChatHis h : messages2) {
                PublicMessage message = new PublicMessage();
                message.setRich(h.getContent());
                message.setSendUserName(h.getUsername());
                messages.add(message);
            }
            this.initSessionHelper();
            chatAdapter.setMessages(messages);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from a container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.layout_live_chat_fragment_for_24live, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // With normal transcript mode the list scrolls to new rows only when it is already showing
        // the bottom.
        chatContextListview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        root.setOnClickListener(this);
        String timeString = new Date().getTime() + "";
        // For a time in milliseconds ending in 457, the guest name becomes the prefix followed by
        // "457".
        guestNickname = "游客" + timeString.substring(timeString.length() - 3, timeString.length());
        if (getBuyVisible()) {
            buy.setVisibility(View.VISIBLE);
        }
        // An empty URL means no image, and the view keeps its layout visibility; a non-empty one
        // shows the view, loads the image with Glide and routes clicks to the activity.
        if (!getLyImageUrl().equals("")) {
            ivLy.setVisibility(View.VISIBLE);
            ivLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showGnAFunction();
                }
            });
            Glide.with(this).load(getLyImageUrl()).into(ivLy);
        }
        if (!getZxImageUrl().equals("")) {
            ivZx.setVisibility(View.VISIBLE);
            Glide.with(this).load(getZxImageUrl()).into(ivZx);
            ivZx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showGnBFunction();
                }
            });
        }
        expressionAdapter = new ExpressionAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(expressionAdapter);
        chatAdapter = new ChatAdapter2(getActivity());
        // At this point the adapter has no messages yet; the actual messages arrive through
        // setMessages calls later.
        chatAdapter.notifyDataSetChanged();

        chatContextListview.setAdapter(chatAdapter);
        chatSendmsg.setOnClickListener(this);
        chatExpression.setOnClickListener(this);
        buy.setOnClickListener(this);
        // Gaining focus toggles the soft keyboard instead of forcing it open, so showChat's
        // requestFocus brings it up when it is hidden.
        mChatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Has no effect here because chatAdapter was just created; it matters only when the chat
        // methods are called before initListeners.
        this.initSessionHelper();
        // Teacher text must be set with setTeacherSay before this runs; an empty or null value
        // keeps the view hidden.
        if (teacherSayText != null && !teacherSayText.equals("")) {
            tvTeacherSay.setVisibility(View.VISIBLE);
            tvTeacherSay.setText(teacherSayText);
        }
    }
    /**
     * Creates the adapter lazily so that message methods work even if they are called before
     * initListeners; chatContextListview must already be bound.
     */
    protected void initSessionHelper() {

        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter2(getActivity());

            chatContextListview.setAdapter(chatAdapter);
        }
    }

    ;

    @Override
    protected void initView() {
        super.initView();

    }
    public void setLiveSubjectId(String liveSubjectId) {
        this.liveSubjectId = liveSubjectId;
    }
    /**
     * Despite its name, this only makes the send button clickable again.
     */
    public void getFragmentName(){
        chatSendmsg.setClickable(true);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy) {
            this.activity.showPage(1,"","","","");
        } else if (v.getId() == R.id.chat_sendmsg) {
            // The message is sent first, then the keyboard is hidden using the edit box's window
            // token.
            sendChatMessage();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
        } else if (v.getId() == R.id.chat_expression) {
            // Toggles between GONE and VISIBLE only; an INVISIBLE grid is left unchanged.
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
     * Returns true only when it actually closed the grid, so the caller can tell whether the
     * action was used up.
     */
    public boolean hideExpressionGrid() {
        if (mGridView != null && mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onTaskRet(boolean arg0, int arg1, String arg2) {

    }

    @Override
    public void insertExpression(String title, Drawable icon) {
        // Only the expression title is passed to the edit box; the icon argument is ignored.
        mChatEditText.insertAvatar(title, 0);
    }

    /**
     * Stores the message with type "0"; if the current user has a nickname, its masked form
     * replaces guestNickname before being saved as the sender.
     */
    public void sendVodChat(String richText, String time) {
        VodChat chat = new VodChat();
        chat.setChat(richText);
        chat.setTime(time);
        chat.setType("0");
        if (getCurrentUser() != null && getCurrentUser().getNickname() != null) {
            guestNickname = AppHelper.maskPhone(getCurrentUser().getNickname());
        }
        chat.setNickname(guestNickname);
        chat.setLivesubjectid(liveSubjectId);
        chat.saveInBackground();
    }

    /**
     * The message is rejected only when both the plain and the rich text are empty; the rich form
     * is the one displayed and sent.
     */
    private void sendChatMessage() {
        String content = mChatEditText.getText().toString();
        String plain = mChatEditText.getChatText();
        String rich = mChatEditText.getRichText();
        if (TextUtils.equals(plain, "") && TextUtils.equals(rich, "")) {
            ToastUtils.showCenterToast(getActivity(), "聊天内容不能为空", Toast.LENGTH_SHORT);
        } else {
            PublicMessage publicMessage = new PublicMessage();
            publicMessage.setRich(rich);
            if (getCurrentUser() != null) {
                // The local row shows the username, but sendVodChat may then overwrite
                // guestNickname with the masked nickname for the saved copy.
                guestNickname = getCurrentUser().getUsername();
            }
            publicMessage.setSendUserName(guestNickname);
            messages.add(publicMessage);
            this.initSessionHelper();
            chatAdapter.setMessages(messages);
            // AppState.lastKeyword is passed as the VodChat's time value.
            this.sendVodChat(rich, AppState.lastKeyword);
            mChatEditText.setText("");
            // By this point the message is shown locally and saved; only the EMChat send depends
            // on login.
            if (!EMChat.getInstance().isLoggedIn()) {
                return ;
            }
            // SPAN tags are stripped so that the receiving side gets text without the markup.
            EMMessage message = EMMessage.createTxtSendMessage(rich.replace("<SPAN>", "").replace("</SPAN>", ""), "support");
            // Each attach method reads the current weichat JSON and writes it back, so the queue
            // and agent values are merged into one attribute.
            attachQueueName(message,"goumai");
            attachAgentName(message, "agent@support.example");
            EMChatManager.getInstance().sendMessage(message, null);
        }
    }
    /**
     * 指定技能组
     */
    private void attachQueueName(EMMessage message, String technicTitle) {
        try {
            JSONObject jsonObject = getWeichatJson(message);
            jsonObject.put("queueName", technicTitle);
            message.setAttribute("weichat", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定客服账号
     */
    private void attachAgentName(EMMessage message, String agentUsername) {
        try {
            JSONObject jsonObject = getWeichatJson(message);
            jsonObject.put("agentUsername", agentUsername);
            message.setAttribute("weichat", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a visitor object from the current user, with empty strings when there is no user or
     * nickname, and merges it into the weichat attribute.
     */
    private void attachVisitorInfo(EMMessage message){
        JSONObject jsonObject = getWeichatJson(message);
        JSONObject visitorJson;
        try {
            visitorJson = new JSONObject();

            String userNickname = "";
            String username = "";
            if (User.getCurrentUser() != null) {
                username = User.getCurrentUser().getUsername();
                if (User.getCurrentUser().getNickname()!=null&&!"".equals(User.getCurrentUser().getNickname())){
                    userNickname = User.getCurrentUser().getNickname();
                }
            }
            visitorJson.put("userNickname", userNickname);
            visitorJson.put("trueName", username);
            visitorJson.put("qq", "12345");
            visitorJson.put("phone", username);
            visitorJson.put("companyName", "示例应用-购买");
            visitorJson.put("description", "android");
            visitorJson.put("email", "abc@123.com");

            jsonObject.put("visitor", visitorJson);
            message.setAttribute("weichat", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the parsed existing weichat attribute, a new empty object if there is none, or null
     * if the stored text is not valid JSON.
     */
    private JSONObject getWeichatJson(EMMessage message) {
        JSONObject jsonObject = null;
        try {
            String weichatAttr = message.getStringAttribute("weichat", null);
            if (weichatAttr == null) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(weichatAttr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Clears the shared list in place and passes it back, so the adapter shows an empty chat.
     */
    public void clearMessages() {
        messages.clear();
        this.initSessionHelper();
        chatAdapter.setMessages(messages);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * For example, if the last y is 1500 and the edit box moves to 900, then 1500 > 1100, so the
     * bottom bar is hidden and the footer is shown; a move from 900 back to 1500 does the reverse.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The edit box moving by more than 200px means the soft keyboard was hidden or shown
        int[] location = new int[2];
        mChatEditText.getLocationOnScreen(location);
        int y = location[1];
        if (lastLayoutY == 0) {
            lastLayoutY = y;
        } else if (lastLayoutY + 200 < y) {
            lastLayoutY = y;
            llFooter.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        } else if (lastLayoutY > y + 200) {
            lastLayoutY = y;
            if (ll_bottom.getVisibility() != View.GONE) {
                ll_bottom.setVisibility(View.GONE);
            }
            if (llFooter.getVisibility() != View.VISIBLE) {
                llFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getLyImageUrl() {
        return lyImageUrl;
    }

    public void setLyImageUrl(String url) {
        lyImageUrl = url;
    }

    /**
     * Returns a boxed value that initListeners unboxes in its if test.
     */
    public Boolean getBuyVisible() {
        return buyVisible;
    }

    public void setBuyVisible(boolean visible) {
        buyVisible = visible;
    }

    public String getZxImageUrl() {
        return zxImageUrl;
    }

    public void setZxImageUrl(String imageUrl) {
        zxImageUrl = imageUrl;
    }

    /**
     * Hides the send button with GONE; getFragmentName only restores its clickability, not its
     * visibility.
     */
    public void hideSendButton() {
        chatSendmsg.setVisibility(View.GONE);
    }

    public void setZxVisible(boolean visible) {
        if (visible) {
            ivZx.setVisibility(View.VISIBLE);
        } else   {
            ivZx.setVisibility(View.GONE);
        }
    }

    public void setLyVisible(boolean visible) {
        if (visible) {
            ivLy.setVisibility(View.VISIBLE);
        } else {
            ivLy.setVisibility(View.GONE);
        }
    }
    /**
     * Also bound through the view binder's debounced listener. It shows the input footer, focuses
     * the edit box so the focus listener raises the keyboard, and starts layout tracking once.
     */
    @OnClick(R.id.tv_chat)
    public void showChat() {
        llFooter.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        mChatEditText.requestFocus();
        if (layoutListenerPending) {
            root.addOnLayoutChangeListener(this);
            layoutListenerPending = false;
        }
    }

    /**
     * Read only in initListeners, so it must be called before that to have any effect.
     */
    public void setTeacherSay(String teacherSay) {
        this.teacherSayText = teacherSay;
    }

}
