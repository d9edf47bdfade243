/*
 * Two constants that name which UI, home or video, should refresh after a category change.
 */
package com.draremex.android.test.transaction.event;

/**
 * 
 * 改变分类刷新ui
 */
public enum ChangeTypeEvent {
	REFRESHHOMEUI, REFRESHVIDEOUI
}
