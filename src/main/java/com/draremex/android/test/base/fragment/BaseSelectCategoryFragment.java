/*
 * Fragment base whose title bar opens SelectCategoryActivity and which listens for the local
 * REFRESH_DATA_KEY broadcast reporting the chosen category. The receiver is registered in
 * initListeners and removed in onDestroyView. Each broadcast updates selectedIndex and the title,
 * and the next title tap sends that index back to the activity.
 */
package com.draremex.android.test.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.android.test.AppState;
import com.draremex.android.test.base.activity.SelectCategoryActivity;
import com.draremex.android.test.base.utils.LogUtils;

/**
 * 类描述：可通过标题栏切换类别的fragment
 */
public abstract class BaseSelectCategoryFragment extends BaseTitleFragment {
    protected LocalBroadcastManager broadcastManager = null;
    /**
     * Last index id received, 0 until a broadcast arrives. It is passed to the activity, which
     * subtracts 3 from values above 2, so 5 arrives there as 2.
     */
    protected int selectedIndex;
    private BroadcastReceiver categoryReceiver = null;

    @Override
    protected void initView(){
        super.initView();
    }

    @Override
    protected void initListeners(){
        super.initListeners();
        registerCategoryReceiver();
    }

    /**
     * Each call replaces any receiver registered before, and the receiver is unregistered when the
     * view is destroyed.
     */
    protected void registerCategoryReceiver(){
        unregisterCategoryReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(categoryReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){
                LogUtils.debug("onReceive");
                // A missing index extra reads as 0, and a missing title reads as null, which
                // leaves the title unchanged.
                onCategoryChanged(intent.getIntExtra(AppState.SELECTED_INDEX_KEY, 0), intent.getStringExtra(AppState.SELECT_TITLE_KEY));
            }
        }, new IntentFilter(AppState.REFRESH_DATA_KEY));
        LogUtils.debug("register change study category Receiver");
    }

    @Override
    public void onDestroyView(){
        unregisterCategoryReceiver();
        super.onDestroyView();
    }

    private void unregisterCategoryReceiver(){
        // broadcastManager is always set when categoryReceiver is, since both are assigned in
        // registerCategoryReceiver.
        if(categoryReceiver != null){
            broadcastManager.unregisterReceiver(categoryReceiver);
            categoryReceiver = null;
        }
    }

    /**获取到其他页面传来的值
     * @param indexId 传来的值
     * @param name 传来的值标题
     */
    protected void onCategoryChanged(int indexId, String name){
        LogUtils.debug("get exam data:{} {}", indexId, name);
        selectedIndex = indexId;
        if(name != null){
            tb.setTitle(name);
        }
    }

    @Override
    public void onCenterTitleClick(){
        Intent intent = new Intent(getActivity(), SelectCategoryActivity.class);
        // No TYPE_KEY extra is put, so the activity reads mode 0.
        intent.putExtra(AppState.SELECT_INDEX_ID_KEY, selectedIndex);
        intent.putExtra(AppState.TITLE_PREFIX_KEY, getTitlePrefix());
        startActivityForResult(intent, AppState.DEFAULT_TAB);
        // Disables the launch transition so the activity's own slide-in is the only animation.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Subclasses override this to prefix every title the activity shows.
     */
    protected String getTitlePrefix(){
        return "";
    }

}
