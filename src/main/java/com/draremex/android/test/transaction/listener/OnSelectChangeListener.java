/*
 * Callback that takes the number of selected items and their total size.
 */
package com.draremex.android.test.transaction.listener;

/**
 * 
 * 下载清理界面选择后的监听
 */
public interface OnSelectChangeListener {

	void onChanged(int selectCount, long selectSize);
}
