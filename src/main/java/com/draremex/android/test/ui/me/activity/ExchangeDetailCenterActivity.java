/*
 * Shows one exchangeable item taken from shared app state and lets the user either spend their
 * balance on it or redeem an activation code. initListeners fills the views from
 * AppState.currentExchange and chooses the buttons by whether the user is signed in and already
 * holds the item. The exchange button claims a free ExchangeAccount and deducts the price. The
 * coupon button opens a code dialog whose input is either a built-in code or a Youhuiquan looked
 * up on a background thread. Every success path ends in a success dialog plus updateCouponState,
 * and each of the three dialogs is built once and then reused.
 */
package com.draremex.android.test.ui.me.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.ExchangeAccount;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.Youhuiquan;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailCenterActivity extends BaseTitleActivity {

    @Bind(R.id.bt_exchange)
    Button bt_exchange;

    @Bind(R.id.bt_coupons)
    Button btcoupons;

    @Bind(R.id.tv_course_origin)
    TextView tv_course_origin;

    @Bind(R.id.tv_exchange_price)
    TextView tv_exchange_price;

    @Bind(R.id.tv_teacher)
    TextView tv_teacher;

    @Bind(R.id.tv_platform)
    TextView tv_platform;

    @Bind(R.id.tv_valid_day)
    TextView tv_valid_day;

    @Bind(R.id.tv_year)
    TextView tv_year;

    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_using_method)
    TextView tv_using_method;

    private int couponState = 0; //0为隐藏按钮  1为显示激活码
    /**
     * Like the other dialog fields, this is created lazily on first use and then reused, so its
     * views and listeners are built only once per activity.
     */
    private Dialog couponDialog;
    /**
     * Overwritten with exchange.getLivecourseid() before each coupon redemption builds a course
     * record.
     */
    private String livecourseId ="";
    /**
     * Copied from the exchange in initListeners and written into a claimed coupon as its exchange
     * id.
     */
    private String exchangeId = "";
    /**
     * Replaced by each coupon query. If a query throws, the contents left from the previous query
     * are returned instead.
     */
    private List<Youhuiquan> youhuiquanList = new ArrayList<Youhuiquan>();
    private Dialog successDialog;
    /**
     * Set from AppState.currentExchange in initListeners. Every button and dialog method
     * dereferences it, so none of them may run before it is set.
     */
    private Exchange exchange;
    private Dialog exchangeSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_center_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // AppState.currentExchange must already hold the chosen item; a null value fails on the
        // very next line.
        exchange = AppState.currentExchange;
        couponState = exchange.getCoupons();
        exchangeId = exchange.getObjectId();
        tb.setTitle(exchange.getGoodsName());
        // The original price is truncated to an int and formatted with zero decimals inside the
        // currency string, so 99.5 shows as 99.
        tv_course_origin.setText(getString(R.string.rmb_price, StringUtils.formatDecimal(exchange.getOrginalPrice().intValue(), 0)));
        tv_exchange_price.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(), 0));
        tv_teacher.setText(exchange.getTeacher());
        tv_platform.setText(exchange.getLearningPlatform());
        tv_valid_day.setText(getString(R.string.day, exchange.getValidityPeriod()));
        tv_year.setText(exchange.getCourseYear());
        tv_content.setText(exchange.getCourseContent());
        // The using method is optional. Without it, this view keeps whatever text the layout gave
        // it.
        if (exchange.getUsingMethod() != null) {
            tv_using_method.setText(exchange.getUsingMethod().getContent());
        }
        // A null user means nobody is signed in, and that case gets the same buttons as a
        // signed-in user who has not exchanged yet.
        User user = getOrCreateUser();
        if (user == null) {
            showDefaultButtons();
        } else {
            if (exchange.isHave()) { // 如果兑换过
                showCouponState(); //显示优惠券和激活码
            } else { // 没有兑换过
                showDefaultButtons(); // 显示亮色可点击
            }
        }

    }


    /**
     * 初始状态按钮设置
     * 直播课根据是否显示优惠券展示不同的效果
     */
    private void showCouponState() {
        // Passes the exchange's coupon flag: 0 gives the disabled account label and 1 gives the
        // activation-code label.
        updateCouponState(exchange.getCoupons());
    }


    /**
     * 初始状态按钮设置
     */
    private void showDefaultButtons() {
        // In the default state the exchange button is labelled for exchanging, and the coupon
        // button is added when the flag is 1.
        showExchangeButton(exchange.getCoupons());
    }

    /**
     * 兑换 没有兑换直播课
     */
    private void showExchangeButton(int couponType) {
        // Only the value 1 reveals the coupon button; any other value leaves it as the layout set
        // it.
        if (couponType == 1) {
            btcoupons.setVisibility(View.VISIBLE);
        }
        bt_exchange.setText(R.string.exchange);
        bt_exchange.setVisibility(View.VISIBLE);
    }

    /**
     * 根据优惠券的状态设置按钮
     */
    private void updateCouponState(int couponState) {
        // Values other than 0 and 1 change nothing. Case 0 also makes the exchange button
        // unclickable after an exchange. Case 1 leaves the coupon button's visibility as it was.
        switch (couponState) {
            case 0:
                //优惠券状态
                btcoupons.setVisibility(View.GONE);
                //激活码
                bt_exchange.setText(R.string.show_account_in_live);
                bt_exchange.setClickable(false);
                bt_exchange.setVisibility(View.VISIBLE);
                break;
            case 1: // 显示激活码 但是不显示优惠券
                //激活码
                bt_exchange.setText(R.string.show_account);
                bt_exchange.setVisibility(View.VISIBLE);
                break;
        }
    }

    //兑换
    @OnClick(R.id.bt_exchange)
    public void bt_exchange(View view) {
        // Both button handlers act only when checkLoggedIn(true) returns true.
        if (checkLoggedIn(true)) {
            exchangeCourse(exchange);
        }
    }

    @OnClick(R.id.bt_coupons)
    public void bt_coupons(View view) {
        if (checkLoggedIn(true)) {
            onSuccess2();
        }
    }

    /**
     * Opens the code-entry dialog and builds it on the first call. Later calls reuse the same
     * EditText, so a code typed earlier is still there.
     */
    protected void onSuccess2() {
        // Any custom toast still on screen is cancelled before the dialog appears.
        ToastUtils.cancelCustomToast();
        if (couponDialog == null) {
            View couponView = LayoutInflater.from(getActivityContext()).inflate(R.layout.dialog_youhuiquan, null);
            ImageView iv_close_dialog = (ImageView) couponView.findViewById(R.id.iv_close_dialog);
            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFailure2();
                }
            });
            final EditText et_code = (EditText) couponView.findViewById(R.id.et_code);
            Button duihuan = (Button) couponView.findViewById(R.id.duihuan);
            duihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String code = et_code.getText().toString().trim();
                    // An empty or blank entry only shows a prompt, and nothing is queried.
                    if (code == null || "".equals(code)) {
                        ToastUtils.showCenterToast(getActivityContext(), "请输入激活码", 0);
                    } else {
                        // The fixed built-in code is redeemed without any lookup. Every other code
                        // goes to CouponRedeemTask, which queries off the UI thread and handles
                        // the result back on it.
                        if (code.equals("kdkj2016")) {
                            redeemBuiltinCode();
                        } else {
                            CouponRedeemTask couponRedeemTask = new CouponRedeemTask();
                            couponRedeemTask.execute(new String[]{code});
                        }
                    }
                }
            });
            // setCancelable(true) lets the back key close the dialog as well as the close icon.
            couponDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
            couponDialog.setCancelable(true);
            couponDialog.setContentView(couponView);
        }
        // The isShowing guard keeps a repeat tap from calling show on a dialog that is already
        // open.
        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    //关闭激活码输入对话框
    protected void
    onFailure2() {
        // Does nothing when the dialog was never built or is already closed, so the success paths
        // can call it unconditionally.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    /**
     * Shown after either redemption path succeeds, and built once in the same way as the code
     * dialog.
     */
    protected void showSuccessDialog() {
        ToastUtils.cancelCustomToast();
        if (successDialog == null) {
            View couponView = LayoutInflater.from(getActivityContext()).inflate(R.layout.dialog_youhuiquan_success, null);
            ImageView iv_close_dialog = (ImageView) couponView.findViewById(R.id.iv_close_dialog);
            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissSuccessDialog();
                }
            });
            successDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
            successDialog.setCancelable(true);
            successDialog.setContentView(couponView);
        }
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    protected void dismissSuccessDialog() {
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
    }

    protected void exchangeLiveCourse(String liveCourseId) {
        HavedLiveCourse course = new HavedLiveCourse();
        LiveCourse livecourse = new LiveCourse();
        livecourse.setObjectId(liveCourseId);
        course.setLivecourseid(livecourse);
        course.setUser(getOrCreateUser());
        course.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    getActivityContext().setResult(1);
                    finish();
                }
            }
        });

    }

    //用内置的兑换码兑换
    private void redeemBuiltinCode() {
        // Creates a HavedLiveCourse that links the current user to the exchange's live course,
        // with its detail text tagged with the built-in code.
        HavedLiveCourse course = new HavedLiveCourse();
        LiveCourse livecourse = new LiveCourse();
        livecourseId = exchange.getLivecourseid();
        livecourse.setObjectId(livecourseId);
        course.setLivecourseid(livecourse);
        course.setUser(getOrCreateUser());
        //这个兑换是从优惠券那里兑换的
        course.setXiangxi("兑换，android"+ "kdkj2016");
        // When the save fails, nothing on screen changes. When it succeeds, the code dialog
        // closes, the success dialog opens and the exchange button switches to the activation-code
        // label.
        course.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    onFailure2();
                    showSuccessDialog();
                    updateCouponState(1);
                }
            }
        });
    }

    /**
     * doInBackground runs the query off the UI thread, and onPostExecute hands the list to
     * handleQueryResult on the UI thread. The code is passed as a one-element String array, which
     * is why the cast is needed.
     */
    class CouponRedeemTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return queryCoupon((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleQueryResult((List<Youhuiquan>) o);
        }

        protected List<Youhuiquan> queryCoupon(String... keyes) {

            try {
                // Only the first argument is used.
                String key = keyes[0];
                AVQuery<Youhuiquan> query = Youhuiquan.getQuery(Youhuiquan.class);
                //根据指定的激活码查询
                query.whereEqualTo("code", key);
                // find blocks until the server answers, which is why it runs in doInBackground.
                youhuiquanList = query.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return youhuiquanList;
        }

        protected void handleQueryResult(List<Youhuiquan> youhuiquans) {
            super.onPostExecute(youhuiquans);
            // An empty or null result means no coupon has this code.
            if (youhuiquans == null || youhuiquans.size() < 1) {
                ToastUtils.showCenterToast(getActivityContext(), "激活码错误", 0);
            } else {
                // Only the first match is checked, and it counts as unredeemed only when its user
                // id is null.
                if (youhuiquans.get(0).getUserid() == null
                        && !"".equals(youhuiquans.get(0).getUserid())) {//没有被兑换
                    Youhuiquan youhuiquan = youhuiquans.get(0);
                    // Claims the coupon for the current user and this exchange, and attaches a new
                    // HavedLiveCourse for the exchange's live course. Only the coupon itself is
                    // passed to saveInBackground.
                    youhuiquan.setUserid(getOrCreateUser().getObjectId());
                    youhuiquan.setExchangeid(exchangeId);
                    HavedLiveCourse course = new HavedLiveCourse();
                    LiveCourse livecourse = new LiveCourse();
                    livecourseId = exchange.getLivecourseid();
                    livecourse.setObjectId(livecourseId);
                    course.setLivecourseid(livecourse);
                    course.setUser(getOrCreateUser());
                    //这个兑换是从优惠券那里兑换的
                    course.setXiangxi("兑换，android");
                    youhuiquan.setHavelivecourse(course);
                    // On success this matches redeemBuiltinCode. On failure it only shows a retry
                    // message and leaves the code dialog open.
                    youhuiquan.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e == null) {
                                //获取课程
                                onFailure2();
                                showSuccessDialog();
                                updateCouponState(1);
                            } else {
                                ToastUtils.showCenterToast(getActivityContext(), "激活失败，请稍后再试", 0);
                            }
                        }
                    });
                } else {
                    ToastUtils.showCenterToast(getActivityContext(), "激活码已被兑换", 0);
                }
            }
        }
    }

    /**
     * Spends the user's balance on one unassigned ExchangeAccount belonging to this exchange.
     */
    protected void exchangeCourse(Exchange exchange) {
        final User user = getOrCreateUser();
        // The balance check runs locally before any query, and the difference is truncated to an
        // int. With a balance of 120 and a price of 100, remaining is 20 and the exchange goes
        // ahead. With a price of 150, remaining is -30, a toast is shown and nothing is queried.
        final int remaining = (int) (user.getPrice() - exchange.getExchangePrice().intValue());
        if (remaining < 0) {
            Toast.makeText(getActivityContext(), "您的学币不足", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks for the first account of this exchange that has no user yet, and the callback
        // receives it or null.
        AVQuery query = Exchange.getQuery(ExchangeAccount.class);
        query.whereDoesNotExist("user");
        query.whereEqualTo("exchange", exchange);
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                handleAccountResult((ExchangeAccount) avObject, e);
            }

            public void handleAccountResult(ExchangeAccount account, AVException e) {
                // There are three outcomes: an error shows a retry toast, no free account shows
                // that none remain, and a found account is assigned to the user.
                if (e == null) {
                    if (account != null) {
                        // saveEventually queues both saves without waiting, so the success toast
                        // and dialog appear before the server confirms them. The new balance is
                        // the remaining value computed before the query.
                        account.setUser(user);
                        account.saveEventually();
                        user.setPrice(remaining);
                        user.saveEventually();//更新剩余学币数到服务器
                        Toast.makeText(getActivityContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                        // Uses the activity's field rather than the parameter; bt_exchange passes
                        // that same field, so both refer to one item.
                        showExchangeSuccessDialog(ExchangeDetailCenterActivity.this.exchange, account);
                        // State 0 labels the button as showing the account and makes it
                        // unclickable.
                        updateCouponState(0);
                    } else {
                        Toast.makeText(getActivityContext(), "暂无剩余课程", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivityContext(), "数据错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The title, cost, address, account and password are set only when the dialog is first built.
     * Later calls reuse the dialog with those texts unchanged.
     */
    protected void showExchangeSuccessDialog(Exchange exchange, ExchangeAccount account) {
        if (exchangeSuccessDialog == null) {
            View couponView = LayoutInflater.from(getActivityContext()).inflate(R.layout.dialog_exchange_success, null);
            ImageView iv_close_dialog = (ImageView) couponView.findViewById(R.id.iv_close_dialog);
            TextView tv_title = (TextView) couponView.findViewById(R.id.tv_title);
            TextView tv_cost = (TextView) couponView.findViewById(R.id.tv_cost);
            TextView tv_watch_address = (TextView) couponView.findViewById(R.id.tv_watch_address);
            TextView tv_course_account = (TextView) couponView.findViewById(R.id.tv_course_account);
            TextView tv_init_password = (TextView) couponView.findViewById(R.id.tv_init_password);
            // This local view belongs to the dialog and shadows the activity field of the same
            // name.
            TextView tv_using_method = (TextView) couponView.findViewById(R.id.tv_using_method);
            tv_title.setText(exchange.getPromotionName());
            // Uses the same zero-decimal formatting of the truncated price as the detail screen.
            tv_cost.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(), 0));
            tv_watch_address.setText(exchange.getLearningUrl());
            tv_course_account.setText(account.getAccount());
            tv_init_password.setText(account.getPassword());
            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissExchangeSuccessDialog();
                }
            });
            exchangeSuccessDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
            exchangeSuccessDialog.setCancelable(true);
            exchangeSuccessDialog.setContentView(couponView);
        }
        if (!exchangeSuccessDialog.isShowing()) {
            exchangeSuccessDialog.show();
        }
    }

    protected void dismissExchangeSuccessDialog() {
        if (exchangeSuccessDialog != null && exchangeSuccessDialog.isShowing()) {
            exchangeSuccessDialog.dismiss();
        }
    }

}
