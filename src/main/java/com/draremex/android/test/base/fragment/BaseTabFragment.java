/*
 * Tab fragment base that calls the onTabSelected hook on every resume, after the parent's
 * onResume.
 */
package com.draremex.android.test.base.fragment;

/**
 * 标签页fragment基类
 */
public abstract class BaseTabFragment extends BaseFragment {

    @Override
    public void onResume(){
        super.onResume();
        onTabSelected();
    }

    /**
     *  在onResume时调用，子类可重写
     */
    public void onTabSelected(){
    }
}
