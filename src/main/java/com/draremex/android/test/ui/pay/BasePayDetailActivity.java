/*
 * Shows an order confirmation for one item and starts a WeChat or Alipay order request when one of
 * the two pay buttons is tapped. initViews reads the name, price and object id from the launching
 * intent. onClick then combines them with the current user id, the subclass's getCategory and, for
 * WeChat only, getBody. Either server outcome is moved onto the main thread, where the loading
 * dialog is closed and onPayResult decides between a toast alone and a toast, event, result and
 * finish.
 */
package com.draremex.android.test.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draremex.android.test.R;
import com.draremex.android.test.api.ApiProvider;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.transaction.event.RefeshBuyedEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单确认：名称、价格，微信或支付宝支付
 */
public abstract class BasePayDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Set from the intent in initViews, which runs before any click can reach onClick, so the
     * request and the purchase event always see these values.
     */
    protected String name;
    protected double price;
    protected String objectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("确认订单");
        name = getIntent().getStringExtra("name");
        // A missing "price" extra gives 0, which is both displayed as ￥0.0 and sent as the order
        // amount.
        price = getIntent().getDoubleExtra("price", 0);
        objectId = getIntent().getStringExtra("objectid");
        ((TextView) findViewById(R.id.tv_pay_name)).setText(name);
        ((TextView) findViewById(R.id.tv_pay_price)).setText("￥" + price);
        findViewById(R.id.tv_pay_wechat).setOnClickListener(this);
        findViewById(R.id.tv_pay_alipay).setOnClickListener(this);
    }

    /** 服务端区分订单种类 */
    protected abstract String getCategory();

    /** 订单说明 */
    protected String getBody() {
        return name;
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in user nothing is sent and no loading dialog is opened.
        if (!checkLoggedIn(true)) {
            return;
        }
        String userId = getOrCreateUser().getObjectId();
        showLoadingDialog();
        // 回调可能不在主线程（取决于运行环境），结果统一交给主线程处理
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, final Response response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // 应答只是下单/签名，支付要在支付客户端完成，此处没有支付客户端
                        onPayResult(false);
                    }
                });
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        onPayResult(false);
                    }
                });
            }
        };
        // Only the WeChat and Alipay views register this listener, so every other id here means
        // Alipay; the Alipay request carries no order body.
        if (v.getId() == R.id.tv_pay_wechat) {
            ApiProvider.getInstance().apiService.payByWechat(objectId, userId, price, getCategory(), getBody()).enqueue(callback);
        } else {
            ApiProvider.getInstance().apiService.payByAlipay(objectId, userId, price, getCategory()).enqueue(callback);
        }
    }

    /**
     * true shows a success toast, posts RefeshBuyedEvent with objectId so subscribers can refresh
     * purchase state, returns RESULT_OK and closes the page; false only shows a toast and leaves
     * the page open for another try.
     */
    protected void onPayResult(boolean paid) {
        if (paid) {
            ToastUtils.showCenterToast(getActivityContext(), "支付成功", Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new RefeshBuyedEvent(1, true, objectId));
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showCenterToast(getActivityContext(), "支付未完成", Toast.LENGTH_SHORT);
        }
    }
}
