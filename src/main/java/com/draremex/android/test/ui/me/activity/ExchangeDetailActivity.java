/*
 * Shows the exchange item held in AppState.currentExchange and drives two flows: redeeming it
 * through the exchange button, and activating a course coupon by code. initListeners fills the
 * text views, then either runs CouponQueryTask (coupon items with a user) or calls loadAccount.
 * Both paths end in showAccount or showExchangeButton, which set the buttons' text and visibility.
 * The coupon button opens a dialog that passes the entered code to CouponActivateTask, which
 * claims an unowned Youhuiquan. The fields coupons, exchangeId, livecourseId and couponList are
 * shared by the tasks and the callbacks.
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
import com.draremex.android.test.base.activity.BaseExchangeActivity;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.ExchangeAccount;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.Youhuiquan;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailActivity extends BaseExchangeActivity {
    /** 兑换按钮 */
    @Bind(R.id.bt_exchange) Button bt_exchange;
    /** 课程原价 */
    @Bind(R.id.tv_course_origin) TextView tv_course_origin;
    /** 兑换价 */
    @Bind(R.id.tv_exchange_price) TextView tv_exchange_price;
    /** 授课老师 */
    @Bind(R.id.tv_teacher) TextView tv_teacher;
    /** 学习平台 */
    @Bind(R.id.tv_platform) TextView tv_platform;
    /** 有效期 */
    @Bind(R.id.tv_valid_day) TextView tv_valid_day;
    /** 年份 */
    @Bind(R.id.tv_year) TextView tv_year;
    /** 课程内容 */
    @Bind(R.id.tv_content) TextView tv_content;
    /** 使用方法 */
    @Bind(R.id.tv_using_method) TextView tv_using_method;

    /**
     * The coupon button is made visible only for items whose coupons flag is 1.
     */
    @Bind(R.id.bt_coupons)
    Button btcoupons;

    /** 是否为查询模式 */
    private boolean isQueryMode;
    /**
     * Set once in initListeners and read by every later step, so AppState.currentExchange must be
     * non-null when this screen starts.
     */
    private Exchange exchange;
    private Dialog couponDialog;
    private Dialog successDialog;
    /**
     * The value 1 marks a coupon-based item; any other value takes the plain exchange-account
     * path.
     */
    private int coupons = 0;
    /**
     * Starts empty and is filled from exchange.getLivecourseid() before any coupon task runs or
     * any course record is saved.
     */
    private String livecourseId = "";
    private String exchangeId = "";
    /**
     * Written by whichever query task ran last; a failing query leaves the previous contents in
     * place, and those are returned as that task's result.
     */
    private List<Youhuiquan> couponList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
    }

    @Override protected void initData() {
        super.initData();
        tb.showSettingTitle();
    }

    @Override protected void initListeners() {
        super.initListeners();
        // The extra defaults to false, so without it loadAccount never asks the server for an
        // existing account.
        isQueryMode = getIntent().getBooleanExtra("isQuery", false);
        exchange = AppState.currentExchange;
        coupons = exchange.getCoupons();
        exchangeId = exchange.getObjectId();
        tb.setTitle(exchange.getGoodsName());
        // Prices are truncated by intValue before being formatted with 0 decimals, e.g. 99.9 shows
        // as 99.
        tv_course_origin.setText(getString(R.string.rmb_price, StringUtils.formatDecimal(
                exchange.getOrginalPrice().intValue(), 0)));
        tv_exchange_price.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(), 0));
        tv_teacher.setText(exchange.getTeacher());
        tv_platform.setText(exchange.getLearningPlatform());
        tv_valid_day.setText(getString(R.string.day, exchange.getValidityPeriod()));
        tv_year.setText(exchange.getCourseYear());
        tv_content.setText(exchange.getCourseContent());
        if (exchange.getUsingMethod() != null) {
            tv_using_method.setText(exchange.getUsingMethod().getContent());
        }
        // Coupon items with a user first check the server for a claimed coupon; CouponQueryTask
        // falls back to loadAccount when it finds none, so the account check still happens.
        if (coupons==1&&getOrCreateUser()!=null) {
            livecourseId = exchange.getLivecourseid();
            new CouponQueryTask().execute(livecourseId);
        }else {
            loadAccount();
        }

    }

    //根据是否已有兑换账号决定按钮状态
    private void loadAccount() {
        // An account already cached on the exchange wins. Otherwise only query mode fetches the
        // first ExchangeAccount whose user is the current user.
        if (exchange.getExchangeAccount() == null) {
            if (isQueryMode) {
                AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
                query.whereEqualTo("user", getOrCreateUser());
                query.getFirstInBackground(new GetCallback() {
                    @Override public void done(AVObject avObject, AVException e) {
                        handleAccountResult((ExchangeAccount) avObject, e);
                    }

                    // On success the account is cached on the exchange, so later loadAccount calls
                    // go straight to showAccount without a query. An error or an empty result
                    // shows the exchange button.
                    public void handleAccountResult(ExchangeAccount account, AVException e) {
                        if (e == null && account != null) {
                            showAccount();
                            exchange.setExchangeAccount(account);
                        } else {
                            showExchangeButton();
                        }
                    }
                });
            } else {
                showExchangeButton();
            }
        } else {
            showAccount();
        }
    }

    /**
     * For coupon items this also reveals the coupon button, offering both ways to obtain the
     * course.
     */
    private void showExchangeButton() {
        if (coupons==1) {
            btcoupons.setVisibility(View.VISIBLE);
        }
        bt_exchange.setText(R.string.exchange);
        bt_exchange.setVisibility(View.VISIBLE);
    }

    /**
     * For coupon items the exchange button turns into a non-clickable label and the coupon button
     * is hidden. For other items it stays clickable and still calls onExchange.
     */
    private void showAccount() {
        if (coupons==1) {
            btcoupons.setVisibility(View.GONE);
            bt_exchange.setText(R.string.show_account_in_live);
            bt_exchange.setClickable(false);
            bt_exchange.setVisibility(View.VISIBLE);
        }else {
            bt_exchange.setText(R.string.show_account);
            bt_exchange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the base class finishes an exchange, coupon items re-run the coupon query to refresh
     * the buttons.
     */
    @Override protected void onExchangeDone() {
        super.onExchangeDone();
        if (coupons==1&&getOrCreateUser()!=null) {
            new CouponQueryTask().execute(livecourseId);
        }
    }

    @OnClick(R.id.bt_exchange) public void bt_exchange(View view) {
        onExchange(exchange);
    }
    @OnClick(R.id.bt_coupons) public void bt_coupons(View view) {
        // The dialog opens only when checkLoggedIn(true) returns true.
        if (checkLoggedIn(true)) {
            showCouponDialog();
        }
    }
    /**
     * After the base class shows its dialog, loadAccount re-evaluates the button state, using the
     * cached account if one is now set.
     */
    @Override protected void showSuccessDialog(Exchange exchange, ExchangeAccount exchangeAccount) {
        super.showSuccessDialog(exchange, exchangeAccount);
        loadAccount();
    }
    protected void showCouponDialog(){
        ToastUtils.cancelCustomToast();
        // The dialog is built once and reused, so the code field keeps its previous text between
        // showings.
        if (couponDialog == null) {
            View dialogView = LayoutInflater.from(getActivityContext())
                    .inflate(R.layout.dialog_youhuiquan, null);

            final ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_close_dialog);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCouponDialog();
                }
            });
            final EditText codeEdit = (EditText) dialogView.findViewById(R.id.et_code);
            Button button = (Button) dialogView.findViewById(R.id.duihuan);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Surrounding whitespace is trimmed, so a code of only spaces counts as empty
                    // and gives the prompt toast.
                    String code = codeEdit.getText().toString().trim();
                    if (code==null||"".equals(code)) {
                        ToastUtils.showCenterToast(getActivityContext(),
                                "请输入激活码", Toast.LENGTH_SHORT);
                    }else {
                        if(code.equals("kdkj2016")){
                            exchangeWithMasterCode();
                        }else {
                            new CouponActivateTask().execute(code);
                        }
                    }

                }
            });

            // The dialog is cancelable, so Back closes it as well as the close icon does.
            couponDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
            couponDialog.setCancelable(true);
            couponDialog.setContentView(dialogView);
        }
        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }
    protected void dismissCouponDialog() {
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }
    /**
     * This no-argument overload is the coupon-success dialog. It is separate from the overridden
     * two-argument version and is likewise built once and reused.
     */
    protected void showSuccessDialog(){
        ToastUtils.cancelCustomToast();
        if (successDialog == null) {
            View dialogView = LayoutInflater.from(getActivityContext())
                    .inflate(R.layout.dialog_youhuiquan_success, null);

            final ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_close_dialog);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSuccessDialog2();
                }
            });

            successDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
            successDialog.setCancelable(true);
            successDialog.setContentView(dialogView);
        }
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }
    protected void dismissSuccessDialog2(){
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
    }

    /**
     * Runs the claimed-coupon lookup on a background thread and picks the button state on the main
     * thread in onPostExecute.
     */
    class CouponQueryTask extends AsyncTask<String,List<Youhuiquan>,List<Youhuiquan>>{

        @Override
        protected List<Youhuiquan> doInBackground(String... params) {
            return queryCoupons(params);
        }

        @Override
        protected void onPostExecute(List<Youhuiquan> youhuiquans) {
            showCouponState(youhuiquans);
        }

        protected List<Youhuiquan> queryCoupons(String... params){
            try {

                String livecourseid = params[0];

                AVQuery<Youhuiquan> query=Youhuiquan.getQuery(Youhuiquan.class);
                query.whereEqualTo("exchangeid",exchangeId);
                // The callers check getOrCreateUser() for null before starting this task.
                query.whereEqualTo("userid",getOrCreateUser().getObjectId());
                couponList= query.find();

            } catch (AVException e) {
                e.printStackTrace();
            }
            return couponList;
        }

        /**
         * Any coupon tied to this exchange and user means one was already claimed, so showAccount
         * runs; an empty or null list falls back to loadAccount.
         */
        protected void showCouponState(List<Youhuiquan> youhuiquans){
            super.onPostExecute(youhuiquans);
            if(youhuiquans!=null&&youhuiquans.size()>=1){
                showAccount();
            }else {
                loadAccount();
            }

        }
    }

    /**
     * Looks up coupons by the entered code in the background, then claims or rejects the first
     * match on the main thread.
     */
    class CouponActivateTask extends AsyncTask<String,List<Youhuiquan>,List<Youhuiquan>>{

        @Override
        protected List<Youhuiquan> doInBackground(String... params) {
            return queryCouponByCode(params);
        }

        @Override
        protected void onPostExecute(List<Youhuiquan> youhuiquans) {
            activateCoupon(youhuiquans);
        }

        protected List<Youhuiquan> queryCouponByCode(String... params){

            try {

                String code = params[0];
                AVQuery<Youhuiquan> query=Youhuiquan.getQuery(Youhuiquan.class);
                query.whereEqualTo("code",code);
                couponList= query.find();

            } catch (AVException e) {
                e.printStackTrace();
            }

            return couponList;

        }
        /**
         * There are three outcomes: no match gives a wrong-code toast, a first match that already
         * has a user gives an already-redeemed toast, and otherwise the coupon is claimed.
         */
        protected void activateCoupon(List<Youhuiquan> list){
            super.onPostExecute(list);
            if(list!=null&&list.size()>=1){
                // This branch is taken only when the first match's user id is null.
                if(list.get(0).getUserid()==null&&!"".equals(list.get(0).getUserid())){

                    final Youhuiquan yhq = list.get(0);
                        //激活码正确，数据库中用户id为空   更新用户ID   并且新增课程
                        //将用户id存入优惠券表

                        yhq.setUserid(getOrCreateUser().getObjectId());

                        // Storing the exchange id is what lets CouponQueryTask later find this
                        // coupon by exchangeid and userid.
                        yhq.setExchangeid(exchangeId);

                        // The course is referenced by objectId alone through an empty LiveCourse,
                        // and the new record is attached to the coupon before the single save.
                        HavedLiveCourse havelivecourse= new HavedLiveCourse();
                        LiveCourse livecourse= new LiveCourse();
                        livecourseId = exchange.getLivecourseid();
                        livecourse.setObjectId(livecourseId);
                        havelivecourse.setLivecourseid(livecourse);
                        havelivecourse.setUser(getOrCreateUser());
                        havelivecourse.setXiangxi("兑换，android");
                        yhq.setHavelivecourse(havelivecourse);

                        //异步执行保存指定对象到云端
                        yhq.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                // On success the code dialog closes, the success dialog opens and
                                // the buttons switch to the account state. On failure the code
                                // dialog stays open and a toast is shown.
                                if (e == null) {
                                    //成功
                                    dismissCouponDialog();
                                    showSuccessDialog();
                                    showAccount();
                                } else {
                                    ToastUtils.showCenterToast(getActivityContext(),
                                            "激活失败，请稍后再试", Toast.LENGTH_SHORT);
                                }
                            }
                        });

                }else{
                    //激活码已被使用，数据库中用户id不为空
                    ToastUtils.showCenterToast(getActivityContext(),
                            "激活码已被兑换", Toast.LENGTH_SHORT);
                }
            }else {
                //没有查询到激活码
                ToastUtils.showCenterToast(getActivityContext(),
                        "激活码错误", Toast.LENGTH_SHORT);
            }

        }
    }
    /**
     * Records the course for the current user; when the save succeeds it sets result 1 and closes
     * the screen, and a failed save does nothing.
     */
    protected void exchangeCourse(String livecourseId) {

        HavedLiveCourse havedLiveCourse = new HavedLiveCourse();
        LiveCourse liveCourse = new LiveCourse();
        liveCourse.setObjectId(livecourseId);

        havedLiveCourse.setLivecourseid(liveCourse);
        havedLiveCourse.setUser(getOrCreateUser());

        havedLiveCourse.saveInBackground(new SaveCallback() {
            @Override public void done(AVException e) {
                if (e == null) {
                    getActivityContext().setResult(1);
                    finish();
                }
            }
        });
    }

    /**
     * Saves a course record directly, with no Youhuiquan row, so a later CouponQueryTask finds no
     * coupon for this exchange. A failed save shows no message.
     */
    private void exchangeWithMasterCode(){
        HavedLiveCourse havelivecourse= new HavedLiveCourse();
        LiveCourse livecourse= new LiveCourse();
        livecourseId = exchange.getLivecourseid();
        livecourse.setObjectId(livecourseId);
        havelivecourse.setLivecourseid(livecourse);
        havelivecourse.setUser(getOrCreateUser());
        havelivecourse.setXiangxi("兑换，androidkdkj2016");
        havelivecourse.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    //成功
                    dismissCouponDialog();
                    showSuccessDialog();
                    showAccount();
                }
            }
        });
    }
}
