/*
 * Loads published messages of type "0" or "1", highest index first, and shows them in a list. Two
 * kinds of values are written to sessionManager. lastindex holds the newest message's index once
 * the list loads. A per-message key, "mess" plus the objectId, is set to 1 when that message is
 * opened. Tapping a row stores this flag, redraws the list and, if the message has a URL, opens it
 * in WebActivity.
 */
package com.draremex.android.test.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.NewMessageAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.NewMessage;
import com.draremex.android.test.ui.common.WebActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 消息中心：后台发布的消息，点开后标记为已读
 */
public class NewMessageActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    private ListView lv;
    private NewMessageAdapter adapter;
    /**
     * Null until the query succeeds. It is the same list given to the adapter, so click positions
     * index it directly.
     */
    private List<NewMessage> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("消息中心");
        lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new NewMessageAdapter(getActivityContext());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        AVQuery<NewMessage> query = NewMessage.getQuery(NewMessage.class);
        query.whereContainedIn("type", Arrays.asList("0", "1"));
        query.orderByDescending("index");
        query.findInBackground(new FindCallback<NewMessage>() {
            @Override
            public void done(List<NewMessage> list, AVException e) {
                if (e == null && list != null) {
                    messages = list;
                    adapter.setItems(list);
                    // 最新一条的序号记为已看到，我的页面据此隐藏未读提示
                    if (list.size() > 0) {
                        sessionManager.putString("lastindex", String.valueOf(list.get(0).getIndex()));
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewMessage message = messages.get(position);
        // The flag is stored before the URL check, so messages without a link are still recorded
        // as opened. For objectId abc, the key is messabc.
        sessionManager.putInt("mess" + message.getObjectId(), 1);
        adapter.notifyDataSetChanged();
        // An empty or missing murl opens nothing, but the row stays marked.
        if (!TextUtils.isEmpty(message.getMurl())) {
            Intent intent = new Intent(getActivityContext(), WebActivity.class);
            intent.putExtra("url", message.getMurl());
            startActivity(intent);
        }
    }
}
