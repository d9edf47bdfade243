/*
 * Lists push messages stored in the local database, and the right button deletes them all from
 * both the database and the adapter. The isShow extra marks an entry from a notification; in that
 * case the back arrow first opens MainActivity.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.dalmevia.android.downloader.db.DBController;

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.MessageAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.ui.common.MainActivity;

/**
 * 通知消息：本地保存的推送消息，通知栏点开时带 isShow
 */
public class MessageActivity extends BaseTitleActivity {

    private MessageAdapter adapter;
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("我的消息");
        tb.setRightButtonTextForS("清空");
        tb.showRightButton();
        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new MessageAdapter(getActivityContext());
        lv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        fromNotification = getIntent().getBooleanExtra("isShow", false);
        // Messages are read directly from the database each time initListeners runs, so the list
        // shows the database as it is at that moment.
        adapter.setItems(DBController.getInstance(getActivityContext()).queryAllMessage());
    }

    @Override
    public void onRightButtonClick() {
        // Database rows are removed before the adapter is cleared, so the empty list matches what
        // reopening the screen would load.
        DBController.getInstance(getActivityContext()).deleteAllMessage();
        adapter.clearItems();
    }

    /* 从通知栏进入时没有主页在下面，返回时打开主页 */
    @Override
    public void onLeftImageClick() {
        if (fromNotification) {
            openActivity(MainActivity.class);
        }
        // The inherited back handling still runs after MainActivity is opened.
        super.onLeftImageClick();
    }
}
