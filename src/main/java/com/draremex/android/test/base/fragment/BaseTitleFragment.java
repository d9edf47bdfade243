/*
 * Fragment base with a bound title bar. initTitle registers the fragment as the bar's listener,
 * and every title callback does nothing by default, so subclasses override only what they need.
 */
package com.draremex.android.test.base.fragment;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.view.TitleBar;

/**
 * 标题基类
 */
public abstract class BaseTitleFragment extends BaseTabFragment implements TitleBar.OnTitleListener {

    @Bind(R.id.tb) public TitleBar tb;

    @Override
    protected void initTitle(){
        super.initTitle();
        // tb is bound in onCreateView, before initTitle runs from onViewCreated.
        tb.setOnTitleListener(this);
    }

    @Override
    public void onLeftImageClick(){

    }

    @Override
    public void onLeftButtonClick(){

    }

    @Override
    public void onCenterTitleClick(){
    }

    @Override
    public void onRightButtonClick(){

    }

    @Override
    public void onRightImageClick(){

    }

    @Override
    public void onRightMoreClick() {

    }

    @Override
    public void onRightMoreSettingClick() {

    }
}
