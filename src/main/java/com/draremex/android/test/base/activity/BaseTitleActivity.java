/*
 * Makes the bound TitleBar report its clicks to this activity. The left image finishes the
 * activity, and every other title callback is an empty hook for subclasses. getTitleText gives an
 * empty title prefix unless overridden, so subclasses that build titles from it should override
 * it.
 */
package com.draremex.android.test.base.activity;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.view.TitleBar;

public abstract class BaseTitleActivity extends BaseActivity implements TitleBar.OnTitleListener{

	@Bind(R.id.tb)
	public TitleBar tb;

	@Override
	protected void onViewReady() {
		super.onViewReady();
		tb.setOnTitleListener(this);
	}

	@Override
	public void onLeftImageClick() {
		finish();
	}

	@Override
	public void onLeftButtonClick() {
		
	}

	@Override
	public void onCenterTitleClick() {
		
	}

	@Override
	public void onRightImageClick() {
		
	}

	@Override
	public void onRightButtonClick() {
		
	}
	
	@Override
	public void onRightMoreClick() {
		
	}
	
	@Override
	public void onRightMoreSettingClick() {
		
	}
	
	protected String getTitleText(){
		return "";
	}

}
