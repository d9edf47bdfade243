/*
 * Base fragment that builds its view through the subclass's createView, binds annotated views,
 * then runs four init hooks in a fixed order. It also offers activity navigation helpers and a
 * login check. It keeps one lazily built, non-cancelable loading dialog that is reused, with only
 * its text changed on later shows. The session preference helper is fetched in onCreate, so it is
 * ready before any view hook runs.
 */
package com.draremex.android.test.base.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.IntentUtils;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment{

    protected PreferenceUtils         sessionHelper;

    /** loading圆圈和文字信息 **/
    private Dialog          loadingDialog;
    private TextView        loadingTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSessionHelper();
    }

    private void initSessionHelper() {
        // getActivity() must be non-null here, which holds during onCreate of an attached
        // fragment.
        sessionHelper = PreferenceUtils.getInstance(getActivity().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding runs before onViewCreated, so @Bind fields are set when the init hooks run. A
        // subclass that returns false from useButterKnife must find its views itself.
        if(useButterKnife()){
            bindViews(view);
        }
        return view;
    }

    protected void bindViews(View view){
        ButterKnife.bind(this, view);
    }

    /**
     * Subclasses override this to skip ButterKnife binding.
     */
    protected boolean useButterKnife() {
        return true;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hooks run as view, data, listeners, then title, and subclasses depend on that order;
        // for example, the title bar listener is attached last, in initTitle.
        initView();
        initData();
        initListeners();
        initTitle();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initTitle() {
    }

    public void openActivity(Class<?> class1) {
        IntentUtils.openActivity(getActivity(), class1);
    }

    public void openActivityForResult(Intent intent, int resultCode) {
        IntentUtils.openActivityForResult(getActivity(), intent, resultCode);
    }

    public void openActivityAndFinish(Class<?> class1) {
        IntentUtils.openActivityAndFinish(getActivity(), class1);
    }

    public void startIntent(Intent intent) {
        IntentUtils.openIntent(getActivity(), intent);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     *获取fragment名
     */
    private String getFragmentName(){
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns false when there is no current user and, if goLogin is true, also opens
     * LoginActivity for a result with request code 0. Returns true otherwise.
     */
    protected boolean checkLogin(boolean goLogin){
        if(User.getCurrentUser() == null) {
            if(goLogin) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
            }
            return false;
        }
        return true;
    }

    protected User getCurrentUser(){
        return User.getCurrentUser();
    }


    /**
     * Inflates a fresh loading layout and dialog on every call and stores the text view in
     * loadingTextView, so showLoadingDialogWithTip can change the text later. A null msg keeps the
     * layout's own text.
     */
    public Dialog createLoadingDialog3(String msg){
        // 首先得到整个View
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        // 显示信息类
        loadingTextView = (TextView) view.findViewById(R.id.tipTextView);
        // 显示文字
        if(msg != null){
            loadingTextView.setText(msg);
        }
        // 定义dialog的信息
        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
        // 设置为不可取消
        loadingDialog.setCancelable(false);
        // 设置内容试图
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        return loadingDialog;
    }

    public Dialog createLoadingDialogRes(int resId){
        return createLoadingDialog3(getString(resId));
    }

    /**
     * loading圆圈 -- 文字加载
     */
    public void showLoadingDialogWithTip(int resId){
        // The dialog is built once; later calls only change its text, so the first dialog is
        // reused for the fragment's life.
        if(loadingDialog == null){
            loadingDialog = createLoadingDialogRes(resId);
        }else{
            loadingTextView.setText(getString(resId));
        }
        // 动画效果展现
        loadingDialog.show();
    }

    /**
     * loading圆圈
     */
    public void showLoadingDialog(){
        // Reuses the existing dialog without touching its text, so a tip set earlier stays shown.
        if(loadingDialog == null){
            loadingDialog = createLoadingDialog3(null);
        }
        // 动画效果展现
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onLoadEmpty(){
        //默认操作为空
    }
}
