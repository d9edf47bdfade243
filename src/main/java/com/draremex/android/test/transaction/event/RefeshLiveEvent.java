/*
 * Mutable pair of an index and an isall flag for a live course refresh. The constructor sets both,
 * and each has its own getter and setter.
 */
package com.draremex.android.test.transaction.event;

/**
 * 刷新直播课直播结束事件
 * 
 * 
 */
public class RefeshLiveEvent {

	private int index;

	private boolean isall;

	public RefeshLiveEvent(int index, boolean isall) {
		super();
		this.index = index;
		this.isall = isall;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isall() {
		return isall;
	}

	public void setIsall(boolean isall) {
		this.isall = isall;
	}

}
