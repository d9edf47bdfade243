/*
 * Enum with a single constant, CLOSEUPPAGE, which carries no data beyond its identity.
 */
package com.draremex.android.test.transaction.event;

/**
 * 主页弹出选择专业界面请求 
 * 
 *
 */
public enum  ProfessionEvent {
	CLOSEUPPAGE
}
