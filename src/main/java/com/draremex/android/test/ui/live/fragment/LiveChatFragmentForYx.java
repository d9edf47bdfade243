/*
 * Thin chat fragment that holds a GSImplChatView and hands it to a Player, which then drives the
 * chat shown in it. The view has to be bound, after createView, before attachChatView or
 * setChatListVisible is called, because both dereference impchatview. liveId is only stored.
 */
package com.draremex.android.test.ui.live.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.view.GSImplChatView;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;

@SuppressLint("ValidFragment")
public class LiveChatFragmentForYx extends BaseFragment {


    private String liveId;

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
    int lastPosition = -1;

    int pendingCount = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_chat_fragment, null);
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


    /**
     * Registers impchatview with the player; if the view is not bound yet, null is what gets
     * passed.
     */
    public void attachChatView(Player player, UserInfo userInfo) {
        player.setGSChatView(impchatview);
    }


    public void attachChatView(Player player) {
        player.setGSChatView(impchatview);

    }

    /**
     * Passes the flag straight to the view's showorhidelist.
     */
    public void setChatListVisible(boolean visible) {
        impchatview.showorhidelist(visible);
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void initSessionHelper() {


    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
