/*
 * Keeps a flag that the user changed something on this screen. When the flag is set, leaving
 * through the title-bar back image or the back key first sets RESULT_OK, so the caller's
 * onActivityResult sees the change. Only markChanged or setChanged change the flag.
 */
package com.draremex.android.test.base.activity;

import android.app.Activity;
import android.view.KeyEvent;

public class BaseUserChangeActivity extends BaseTitleActivity {
	
	private boolean changed;

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public void markChanged(){
		changed = true;
	}
	
	@Override
	public void onLeftImageClick() {
		if(isChanged()){
			setResult(Activity.RESULT_OK);
		}
		super.onLeftImageClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown;
		if(KeyEvent.KEYCODE_BACK == keyCode){
			if(isChanged()){
				setResult(Activity.RESULT_OK);
			}
		}
		onKeyDown = super.onKeyDown(keyCode, event);
		return onKeyDown;
	}
}
