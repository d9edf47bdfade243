/*
 * Runs the exchange center screen: an ad banner, a redemption code field and a list of exchange
 * items where those the user already owns are flagged. All data arrives through background AVQuery
 * callbacks that write into fields shared with the click handlers. Banners and owned-exchange ids
 * load together, and the exchange list loads only after the owned ids are known so each item can
 * be marked. Redeeming a code looks up an unused voucher, saves a course ownership record, then
 * marks the voucher used and opens a success screen.
 */
package com.draremex.android.test.ui.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.utils.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.ExchangeAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.ActivityConent;
import com.draremex.android.test.domain.BannerItem;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.ExchangeAccount;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.MoneyHint;
import com.draremex.android.test.domain.Youhuiquan;
import com.draremex.android.test.ui.common.WebActivity;
import com.draremex.android.test.view.Banner;
import com.draremex.android.test.view.TitleBar;
import com.h.a.b.StatsTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeCenterActivity extends BaseTitleActivity {
    TitleBar tb;
    @Bind(R.id.bn_ad)
    Banner bn_ad;
    @Bind(R.id.tv_me_price)
    TextView tv_me_price;
    @Bind(R.id.tv_price_rule)
    TextView tv_price_rule;
    private MoneyHint moneyHint;
    private ExchangeAdapter adapter;
    private Dialog dialog;
    @Bind(R.id.et_duihuan)
    EditText etDuihuan;
    @Bind(R.id.tv_duihuan)
    TextView tvDuihuan;

    private List<Exchange> exchanges=new ArrayList<>();
    private List<String> haveExchangeIds=new ArrayList<>();
    private List<ActivityConent> activityContents;
    private ListView listView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_center);
        ButterKnife.bind(this);

    }

    /**
     * Returning false stops the base class from binding on its own; initData calls bindButterKnife
     * itself once the list header is inflated and added.
     */
    @Override
    protected boolean shouldBindButterKnife() {
        return false;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The adapter must exist before loadData, because the exchange callback hands its results
        // to adapter.setItems. This method also needs initData to have run first, since listView
        // is assigned there.
        adapter=new ExchangeAdapter(getActivityContext());
        listView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        tb = (TitleBar) findViewById(R.id.tb);
        tb.setTitle("兑换中心");
        tb.showSettingTitle();
        View view = View.inflate(getActivityContext(), R.layout.header_exchange_center, null);
        listView= (ListView) findViewById(R.id.lv);
        listView.addHeaderView(view);
        bindButterKnife();
        TextUtils.underLine(tv_price_rule);
        bn_ad.setOnBannerListener(new Banner.OnBannerListener() {
            @Override
            public void onClick(int position) {
                MobclickAgent.onEvent(getActivityContext(),"click301");
                StatsTracker.getInstance().trackEvent(ExchangeCenterActivity.this.getActivityContext(),"我_兑换中心_广告位");

                // A banner position indexes activityContents directly, because loadBanners builds
                // the banner items from that list in the same order.
                ActivityConent activityConent = activityContents.get(position);
                String url = activityConent.getUrl();
                // A null or empty URL leaves the click with only its tracking events and opens no
                // page.
                if(url!=null&&!url.equals("")){
                     AppState.lastMessage = "";
                    AppState.lastMessage = "兑换中心的轮播图";
                    Intent intent = new Intent(ExchangeCenterActivity.this, WebActivity.class);
                    intent.putExtra("url",activityConent.getUrl());
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                // With the single header, tapping the first item gives position 1, which maps to
                // exchanges.get(0).
                Exchange exchange=  exchanges.get(position-1);
                // The item's owned flag travels to the detail screen as its isQuery extra.
                openExchangeDetail(exchange,exchange.isHave());
            }
        });
    }

    private void loadData() {
        // The two loads run independently, so their callbacks may finish in either order.
        loadBanners();
        loadHaveExchanges();
    }

    @OnClick(R.id.tv_duihuan)
    public void onClickForDuihuan() {
        if (checkLoggedIn(true)) {
            String code = etDuihuan.getText().toString();
            // The code is not trimmed, so input made only of spaces still goes to the query.
            if (!android.text.TextUtils.isEmpty(code)) {
                redeemCode(code);
            } else {
                Toast.makeText(getActivityContext(), "请输入兑换码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void redeemCode(final String code) {
        AVQuery<Youhuiquan> query = Youhuiquan.getQuery(Youhuiquan.class);
        // include fetches the linked live course along with the voucher, so getLiveCourse is
        // filled without a second request.
        query.include("livecourse");
        query.whereEqualTo("code", code);
        // A code with no match may come back as a null object or as an OBJECT_NOT_FOUND error;
        // both branches show the same invalid-code toast.
        query.getFirstInBackground(new GetCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                handleVoucher((Youhuiquan) object, e);
            }

            public void handleVoucher(final Youhuiquan voucher, AVException e) {
                if (null == e) {
                    if (voucher != null) {
                        // An empty userid marks an unused voucher; any value means it was already
                        // redeemed, and no ownership record is saved.
                        if (android.text.TextUtils.isEmpty(voucher.getUserid())) {
                            saveRedeemedCourse(voucher, code);
                        } else {
                            Toast.makeText(getApplicationContext(), "此优惠码已被兑换，请检查后再试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "此优惠码无效，请检查后再试", Toast.LENGTH_SHORT).show();
                    }
                } else if (e.getCode() == AVException.OBJECT_NOT_FOUND) {
                    Toast.makeText(getApplicationContext(), "此优惠码无效，请检查后再试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "兑换失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void saveRedeemedCourse(final Youhuiquan voucher, String code) {
        // The ownership record keeps the redeemed code in qudao and a fixed source note in
        // xiangxi.
        HavedLiveCourse havedLiveCourse = new HavedLiveCourse();
        havedLiveCourse.setQudao(code);
        havedLiveCourse.setUser(getOrCreateUser());
        havedLiveCourse.setLivecourseid(voucher.getLiveCourse());
        havedLiveCourse.setXiangxi("android,通过兑换码兑换");
        havedLiveCourse.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The voucher is marked used only after the ownership record saves. saveEventually
                // queues that update to go through when the network allows. If the record fails to
                // save, nothing is shown and the code stays in the field.
                if (null == e) {
                    voucher.setUserid(getOrCreateUser().getObjectId());
                    voucher.saveEventually();
                    etDuihuan.setText("");
                    Intent intent = new Intent(ExchangeCenterActivity.this, ExchangeSuccessActivity.class);
                    intent.putExtra("livecourse", voucher.getLiveCourse().toString());
                    startActivity(intent);
                }
            }
        });
    }


    private ArrayList<BannerItem> banners=new ArrayList<>();


    private void loadBanners() {
        AVQuery<ActivityConent> query = ActivityConent.getQuery(ActivityConent.class);
        // NETWORK_ELSE_CACHE queries the server and falls back to cached results when the network
        // request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Only content whose androidorios value is "0" or "1" becomes a banner.
        query.whereContainedIn("androidorios", Arrays.asList("0", "1"));
        query.findInBackground(new FindCallback<ActivityConent>() {
            @Override
            public void done(List<ActivityConent> list, AVException e) {
                if(null==e){
                   // The banner list is cleared and rebuilt each time, so a repeat load does not
                   // duplicate items. Each item gets a fixed title and its content's image URL. On
                   // error the previous banners and contents stay as they were.
                   activityContents = list;
                   banners.clear();
                    for (int i=0;i<list.size();i++){
                        banners.add(new BannerItem("标题1",list.get(i).getImage().getUrl()));
                        bn_ad.setData(banners);
                    }
                }
            }
        });
    }

    private void loadHaveExchanges() {
        // Without a user the owned-ids lookup is skipped, so every item keeps the owned flag the
        // server returned.
        if(null==getOrCreateUser()){
            loadExchanges();
        }else {
            AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user", getOrCreateUser());
            query.include("exchange");
            query.findInBackground(new FindCallback<ExchangeAccount>() {
                @Override
                public void done(List<ExchangeAccount> list, AVException e) {
                    if(null==e){
                        // The ids are rebuilt from scratch on each successful load, one per
                        // account row, so duplicates do no harm to the contains check later.
                        haveExchangeIds.clear();
                        for (ExchangeAccount account : list) {
                            Exchange exchange=  account.getExchange();
                            haveExchangeIds.add(exchange.getObjectId());
                        }

                        // The exchange list loads only after a successful ownership query; on
                        // error it is not requested from this path.
                        loadExchanges();
                    }
                }
            });

        }
    }

    private void loadExchanges() {
        AVQuery<Exchange> query = Exchange.getQuery(Exchange.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Only items with status 0 are listed, in ascending index order.
        query.whereEqualTo("status",0);
        query.include("usingMethod");
        query.orderByAscending("index");
        query.findInBackground(new FindCallback<Exchange>() {
            @Override
            public void done(List<Exchange> list, AVException e) {
               if(null==e){
                   // Replacing the list here keeps onItemClick indexing the same list the adapter
                   // shows. For example, owned ids [A] and items [A, B] mark A as owned and leave
                   // B unchanged.
                   exchanges=list;
                   for (Exchange exchange : exchanges) {
                       if(haveExchangeIds.contains(exchange.getObjectId())){
                           exchange.setHave(true);
                       }
                   }
                  adapter.setItems(exchanges);
               }
            }
        });
    }

    private void openExchangeDetail(Exchange exchange,boolean isQuery){
        Intent intent = new Intent(getActivityContext(), ExchangeDetailCenterActivity.class);
        intent.putExtra("isQuery",isQuery);
        // The chosen item reaches the detail screen through the static AppState.currentExchange,
        // not through the intent, and its result returns under request code 8.
        AppState.currentExchange = exchange;
        startIntentForResult(intent, 8);
    }
}
