/*
 * Enum of five download states or actions, with no fields or methods.
 */
package com.draremex.android.test.transaction.event;

/**
 * 下载事件
 * 
 * 
 */
@SuppressWarnings("unused")
public enum DownLoadEvent {
	BACK,NOFINISH, DOWNLOAD_MORE,PAUSE,SUCCESS
}
