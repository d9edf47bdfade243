/*
 * Holds an index set by the constructor, while isall stays at its default of false.
 */
package com.draremex.android.test.transaction.event;

/**
 * 二维码登录事件
 * 
 * 
 */
public class QrLoginEvent {
	private int index;
	private boolean isall;

	public QrLoginEvent(int index) {
		super();
		this.index = index;
	}
}
