/*
 * Mutable holder of one boolean flag, ispull, which is set in the constructor and can be read or
 * replaced later.
 */
package com.draremex.android.test.transaction.event;

/**
 * 能否下拉刷新
 * 
 */
@SuppressWarnings("unused")
public class CanPullEvent {
	private boolean ispull;

	public CanPullEvent(boolean ispull) {
		super();
		this.ispull = ispull;
	}

	public boolean ispull() {
		return ispull;
	}

	public void setIspull(boolean ispull) {
		this.ispull = ispull;
	}
	
	
}
