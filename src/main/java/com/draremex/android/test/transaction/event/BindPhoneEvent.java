/*
 * Enum with three constants, REGISTERSKIP, SUCCESS and BINDSKIP, for phone binding results.
 */
package com.draremex.android.test.transaction.event;

/**
 * 绑定手机相关事件
 * 
 */
public enum BindPhoneEvent {
	REGISTERSKIP, SUCCESS, BINDSKIP
}
