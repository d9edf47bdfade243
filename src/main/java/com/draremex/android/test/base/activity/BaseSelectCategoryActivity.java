/*
 * A title screen whose center title opens SelectCategoryActivity and which listens on a local
 * broadcast for the chosen category. initListeners registers the receiver and onDestroy removes
 * it. Each broadcast goes to loadExamData, which stores the id and, when a name came with it,
 * shows getTitleText() plus that name as the title.
 */
package com.draremex.android.test.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.android.test.AppState;
import com.draremex.android.test.base.utils.LogUtils;

public abstract class BaseSelectCategoryActivity extends BaseTitleActivity{

	protected int categoryId;
	protected String categoryName;
	protected LocalBroadcastManager broadcastManager = null;
	private BroadcastReceiver categoryReceiver = null;
	
	@Override
	protected void initData() {
		super.initData();
		tb.showVideoListitle();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		registerCategoryReceiver();
	}

	protected void registerCategoryReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(getActivityContext());
		categoryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtils.debug("onReceive");
				// A missing index becomes 0. A missing title arrives as null, which loadExamData
				// treats as "keep the current title".
				int seletedIndex = intent.getIntExtra(AppState.SELECTED_INDEX_KEY, 0);
				String selectTitle = intent.getStringExtra(AppState.SELECT_TITLE_KEY);
				loadExamData(seletedIndex, selectTitle);
			}
		};
		broadcastManager.registerReceiver(categoryReceiver, new IntentFilter(AppState.REFRESH_DATA_KEY));
		LogUtils.debug("register change category Receiver");
	}

	@Override
	protected void onDestroy() {
		// The guard covers a destroy without registration, and nulling the receiver keeps a second
		// call from unregistering again.
		if (broadcastManager != null && categoryReceiver != null) {
			broadcastManager.unregisterReceiver(categoryReceiver);
			categoryReceiver = null;
		}
		super.onDestroy();
	}

	protected void loadExamData(int key, String selectTitle) {
		LogUtils.debug("get exam data:{} {}", key, getTitleText() + selectTitle);
		// categoryId is updated even when selectTitle is null, while categoryName then keeps its
		// previous value.
		categoryId = key;
		if(selectTitle != null){
			tb.setTitle(getTitleText() + selectTitle);
			categoryName = selectTitle;
		}
	}
	
	@Override
	public void onCenterTitleClick() {
		Intent intent = new Intent(getActivityContext(), SelectCategoryActivity.class);
		intent.putExtra(AppState.SELECT_INDEX_ID_KEY, categoryId);
		intent.putExtra(AppState.TITLE_PREFIX_KEY, getTitleText());
		addExtras(intent);
		// Passes the current categoryId and the title prefix to the picker, uses
		// AppState.DEFAULT_TAB as the request code, and overridePendingTransition(0, 0) turns off
		// the switch animation.
		startActivityForResult(intent, AppState.DEFAULT_TAB);
		getActivityContext().overridePendingTransition(0, 0);
	}
	
	/**
	 * Empty hook for subclasses to add their own extras before the picker starts.
	 */
	protected void addExtras(Intent intent){
		
	}
}
