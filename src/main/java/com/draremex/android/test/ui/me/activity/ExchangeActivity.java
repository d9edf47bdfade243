/*
 * Shows the user's coin balance and the list of exchangeable courses, marking the ones the user
 * already owns. loadData first fetches the user's ExchangeAccount records with their exchange
 * included. loadExchanges then fetches active exchanges ordered by index and flags each one that
 * matches an account by objectId. Without a logged-in user the balance shows 0 and nothing is
 * marked. Exchanging goes through the inherited flow, and a success dialog or a finished exchange
 * reloads everything.
 */
package com.draremex.android.test.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ExchangeAdapter;
import com.draremex.android.test.base.activity.BaseExchangeActivity;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.ExchangeAccount;
import com.draremex.android.test.domain.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币兑换：我的金币和可兑换的课程，点按钮兑换或查看账号，点行看详情；兑换码在兑换中心
 */
public class ExchangeActivity extends BaseExchangeActivity implements ExchangeAdapter.OnExchangeClickListener {

    private TextView tvMePrice;
    private ListView lv;
    private ExchangeAdapter adapter;
    /**
     * Kept in step with the adapter rows: it is replaced only together with adapter.setItems, so a
     * row position indexes this list for both clicks and exchange buttons.
     */
    private List<Exchange> exchanges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("金币兑换");
        tvMePrice = (TextView) findViewById(R.id.tv_me_price);
        findViewById(R.id.tv_exchange_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ExchangeCenterActivity.class);
            }
        });
        lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ExchangeAdapter(getActivityContext());
        adapter.setListener(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen exchange is handed to ExchangeDetailActivity through the static
                // AppState.currentExchange, and whether the user already owns it is passed as
                // isQuery.
                Exchange exchange = exchanges.get(position);
                AppState.currentExchange = exchange;
                Intent intent = new Intent(getActivityContext(), ExchangeDetailActivity.class);
                intent.putExtra("isQuery", exchange.isHave());
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Loading starts only after initViews has created the price view and the adapter, because
        // both callbacks write into them.
        loadData();
    }

    private void loadData() {
        if (User.getCurrentUser() != null) {
            fillPrice(tvMePrice);
            AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
            query.whereEqualTo("user", User.getCurrentUser());
            query.include("exchange");
            query.findInBackground(new FindCallback<ExchangeAccount>() {
                @Override
                public void done(List<ExchangeAccount> list, AVException e) {
                    // A failed account query is treated as owning nothing, so the course list
                    // still loads.
                    loadExchanges(e == null ? list : new ArrayList<ExchangeAccount>());
                }
            });
        } else {
            tvMePrice.setText("0");
            loadExchanges(new ArrayList<ExchangeAccount>());
        }
    }

    private void loadExchanges(final List<ExchangeAccount> accounts) {
        AVQuery<Exchange> query = Exchange.getQuery(Exchange.class);
        // Only exchanges with status 0 are listed, and usingMethod is included in the same query.
        query.whereEqualTo("status", 0);
        query.include("usingMethod");
        query.orderByAscending("index");
        query.findInBackground(new FindCallback<Exchange>() {
            @Override
            public void done(List<Exchange> list, AVException e) {
                if (e == null && list != null) {
                    for (Exchange exchange : list) {
                        // Each exchange is compared with every account, skipping accounts whose
                        // exchange pointer is missing. For example, with accounts for exchanges A
                        // and C, only A and C get have set to true and their account attached.
                        for (ExchangeAccount account : accounts) {
                            if (account.getExchange() != null
                                    && exchange.getObjectId().equals(account.getExchange().getObjectId())) {
                                exchange.setHave(true);
                                exchange.setExchangeAccount(account);
                            }
                        }
                    }
                    // On failure the previous list stays in place, so positions still match what
                    // is displayed.
                    exchanges = list;
                    adapter.setItems(list);
                }
            }
        });
    }

    @Override
    public void onExchangeClick(int position) {
        onExchange(exchanges.get(position));
    }

    /* 兑换成功或登录后刷新金币和列表 */
    @Override
    protected void showSuccessDialog(Exchange exchange, ExchangeAccount account) {
        super.showSuccessDialog(exchange, account);
        loadData();
    }

    @Override
    protected void onExchangeDone() {
        super.onExchangeDone();
        loadData();
    }
}
