/*
 * Root activity that runs a fixed setup chain each time content is set. Every setContentView
 * override calls onSuccess2, which binds views, gets the preference session and then calls
 * initData, initViews, initListeners and onViewReady in that order. It caches up to three loading
 * dialogs, each built on first show and dismissed in onDestroy. It reports pause and resume to
 * analytics, starts or stops a background service as the activity starts and stops, and hides the
 * soft keyboard when a touch lands outside the focused text field.
 */
package com.draremex.android.test.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.h.a.b.a_2;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.IntentUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.service.XiaodaiService;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Set in onFailure2 from the application context, so it stays null until content has been set.
     */
    protected PreferenceUtils sessionManager;
    protected void initData(){}
    protected void initViews(){}
    protected void initListeners(){}
    protected void onViewReady(){}
    //在ContentView之后调用
    private void onSuccess2(){
        onFailure2();
        initData();
        initViews();
        initListeners();
        onViewReady();
    }
    //在其它初始化之前调用
    private void onFailure2(){
        // Subclasses can turn binding off by overriding shouldBindButterKnife.
        if(shouldBindButterKnife()) {
            bindButterKnife();
        }
        sessionManager=PreferenceUtils.getInstance(getActivityContext().getApplicationContext());
    }
    protected void bindButterKnife() {
        ButterKnife.bind(this);
    }

    protected boolean shouldBindButterKnife() {
        return true;
    }

    /**
     * Each dialog is built on its first show and reused after that, so text passed to a later show
     * call does not rebuild it.
     */
    private Dialog loadingDialog;
    private Dialog cancelableLoadingDialog;
    private Dialog progressDialog;
    private TextView loadingText;

    /**
     * Inflates the shared loading layout, starts its frame animation and wraps the dialog_view
     * child in a transparent dialog that the back key cannot cancel.
     */
    public Dialog createLoadingDialog2(String text) {
        LayoutInflater inflater = LayoutInflater.from(getActivityContext());
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.iv_loading);
        spaceshipImage.setBackgroundResource(R.drawable.xml_gif_loading);
        AnimationDrawable frameAnim = (AnimationDrawable) spaceshipImage.getBackground();
        frameAnim.start();
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(getActivityContext(),
                R.style.loading_transparent_dialoging);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    /**
     * Uses the same layout and animation as createLoadingDialog2, but with the loading_dialog
     * style and cancelable by the back key.
     */
    public Dialog createCancelableLoadingDialog(String text) {
        LayoutInflater inflater = LayoutInflater.from(getActivityContext());
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.iv_loading);
        spaceshipImage.setBackgroundResource(R.drawable.xml_gif_loading);
        AnimationDrawable frameAnim = (AnimationDrawable) spaceshipImage.getBackground();
        frameAnim.start();
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(getActivityContext(),
                R.style.loading_dialog);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    public Dialog createLoadingDialogFromRes(int textRessId) {
        return createLoadingDialog2(getString(textRessId));
    }

    public void showLoadingDialogFromRes(int textRessId) {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialogFromRes(textRessId);
        }
        loadingDialog.show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog2((String) null);
        }
        loadingDialog.show();
    }

    public void showCancelableLoadingDialog() {
        if (cancelableLoadingDialog == null) {
            cancelableLoadingDialog = createCancelableLoadingDialog((String) null);
        }
        cancelableLoadingDialog.show();
    }

    public void showCancelableLoadingDialogWithText(String text) {
        if (cancelableLoadingDialog == null) {
            cancelableLoadingDialog = createCancelableLoadingDialog(text);
        }
        cancelableLoadingDialog.show();
    }

    /**
     * Reuses the cancelable builder but keeps its own field, so it is shown and dismissed apart
     * from the cancelable loading dialog.
     */
    public void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = createCancelableLoadingDialog(text);
        }
        progressDialog.show();
    }

    public void showLoadingDialogWithText(String text) {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog2(text);
        } else if (loadingText != null) {
            loadingText.setText(text);
        }
        loadingDialog.show();
    }

    /**
     * Each dismiss method checks for null and for the showing state, so it does nothing when the
     * dialog was never built or is hidden. onDestroy calls all three on that basis.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissCancelableLoadingDialog() {
        if (cancelableLoadingDialog != null
                && cancelableLoadingDialog.isShowing()) {
            cancelableLoadingDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
    }

    /**
     * Each overload attaches the content first and then runs the setup chain. Calling
     * setContentView again repeats the binding and every hook.
     */
    @Override
    public void setContentView (int layoutResID){
        super.setContentView(layoutResID);
        onSuccess2();
    }

    @Override
    public void setContentView (View view){
        super.setContentView(view);
        onSuccess2();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onSuccess2();
    }

    /**
     * Returns this activity. The dialog, intent and service helpers here take their context from
     * it.
     */
    protected FragmentActivity getActivityContext() {
        return this;
    }

    public void openActivity(Class<?> pClass) {
        IntentUtils.openActivity(getActivityContext(), pClass);
    }

    public void openActivityNewTask(Class<?> pClass) {
        IntentUtils.openActivityNewTask(getActivityContext(), pClass);
    }

    public void startIntentForResult(Intent pIntent,int requestCode) {
        startActivityForResult(pIntent,requestCode);
    }

    public void openIntent(Intent pIntent) {
        IntentUtils.openIntent(getActivityContext(), pIntent);
    }

    public void openIntentNewTask(Intent pIntent) {
        IntentUtils.openIntentNewTask(getActivityContext(), pIntent);
    }

    @Override
    protected void onPause() {
        // The analytics pause here pairs with the resume call in onResume, so each visible period
        // of the activity is reported.
        super.onPause();
        MobclickAgent.onPause(getActivityContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivityContext());

        a_2.c().a(getApplicationContext());
    }

    /**
     * Returns false when nobody is logged in. When gotoLogin is true it also launches
     * LoginActivity for a result with request code 0, and the caller still gets false at once.
     */
    protected  boolean checkLoggedIn(boolean gotoLogin) {
        if (User.getCurrentUser() == null) {
            if (gotoLogin) {
                Intent intent=new Intent(getActivityContext(),LoginActivity.class);
                startActivityForResult(intent, 0);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Seeds the session random value only when no user is logged in and none is stored yet. The
     * value is the current time in milliseconds followed by "android", and commit saves it. The
     * result is the current user, still null when nobody is logged in.
     */
    protected User getOrCreateUser(){
        if(User.getCurrentUser()==null
                &&sessionManager.isRandomUnset()){
            Date date = new  Date();
            sessionManager.setRandom(date.getTime()+"android");
            Log.e("random",sessionManager.getRandom());
            sessionManager.commit();
            Log.e("tag",sessionManager.isRandomUnset()+"");
        }
        return User.getCurrentUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        dismissCancelableLoadingDialog();
        dismissProgressDialog();
    }

    @Override
    protected void onStop() {
        // The service stops only when no foreground process of this package is found. Moving to
        // another of the app's own activities, which is then in front, leaves it running.
        super.onStop();
        if(!isAppInForeground()) {
            stopService(new Intent(this, XiaodaiService.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The service starts only while AppState.notice is set. Calling startService on a running
        // service does not create a second instance.
        if(AppState.notice != null) {
            startService(new Intent(this, XiaodaiService.class));
        }
    }

    //判断app是否在前台运行
    public boolean isAppInForeground() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager)
                this.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.getApplicationContext().getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager
                        .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess :
                appProcesses) {
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance ==
                            android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    /**
     * 当触摸点在编辑框之外时，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-down event is checked. The event always goes on to super, so the touch
        // still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, ev)) {
                hideKeyboard(currentFocus.getWindowToken ());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断事件是否超出了编辑框
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent e) {
        // A null or non-EditText focus returns false, and the keyboard stays. The bounds use
        // window coordinates with strict comparisons, so a touch exactly on an edge counts as
        // outside. Example: a field at left 10, top 100, 200 wide and 50 high. A touch at (50,
        // 120) falls inside and returns false; a touch at (50, 160) is below 150 and returns true.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight (), right = left
                    + v.getWidth();
            if ((e.getX() > left) && (e.getX() < right)
                    && (e.getY() > top) && (e.getY() < bottom)) {
                // 在编辑框范围内则返回false
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means the view is not attached to a window, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps the keyboard open when the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
