/*
 * Shows the current user's invite code, the number of users who registered with it, and the list
 * of those users, newest first. initListeners requires a logged-in user and closes the screen
 * otherwise. With no code it shows a placeholder and a count of 0 without querying. The right
 * button shares the code together with the user's nickname.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.InviteCodeAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.ShareUtils;
import com.draremex.android.test.domain.Invitecode;
import com.draremex.android.test.domain.User;

import java.util.List;

/**
 * 我的邀请码：当前用户的邀请码，以及用它注册的用户
 */
public class InviteCodeActivity extends BaseTitleActivity {

    private TextView tvInviteCode;
    private TextView tvInviteCount;
    private ListView lv;
    private InviteCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("我的邀请码");
        tb.setRightButtonTextForS("分享");
        tb.showRightButton();
        tvInviteCode = (TextView) findViewById(R.id.tv_invitecode);
        tvInviteCount = (TextView) findViewById(R.id.tv_invite_count);
        lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new InviteCodeAdapter(getActivityContext());
        lv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The login check must come before User.getCurrentUser(), which the following lines
        // dereference; when it fails, the screen finishes and returns at once.
        if (!checkLoggedIn(true)) {
            finish();
            return;
        }
        String code = User.getCurrentUser().getYqcode();
        if (TextUtils.isEmpty(code)) {
            tvInviteCode.setText("暂无邀请码");
            // The count text comes from the invite_count string resource, formatted here with 0.
            tvInviteCount.setText(getString(R.string.invite_count, 0));
            return;
        }
        tvInviteCode.setText(code);
        loadInvited(code);
    }

    /* 标题栏右侧：分享邀请码 */
    @Override
    public void onRightButtonClick() {
        User user = User.getCurrentUser();
        // Re-reads the current user at click time and shares nothing when there is no user or no
        // code.
        if (user != null && !TextUtils.isEmpty(user.getYqcode())) {
            ShareUtils.shareInvite(getActivityContext(), user.getYqcode(), user.getNickname());
        }
    }

    private void loadInvited(String code) {
        AVQuery<Invitecode> query = Invitecode.getQuery(Invitecode.class);
        // Invitecode rows are matched on the invitecode field, with the linked user fetched in the
        // same query and the newest createdAt first.
        query.whereEqualTo("invitecode", code);
        query.include("user");
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<Invitecode>() {
            @Override
            public void done(List<Invitecode> list, AVException e) {
                if (e == null && list != null) {
                    // On error or a null list, both the list and the count keep their earlier
                    // values.
                    adapter.setItems(list);
                    tvInviteCount.setText(getString(R.string.invite_count, list.size()));
                }
            }
        });
    }
}
