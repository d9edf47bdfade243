/*
 * Same shape as the live refresh event: a mutable index plus an isall flag, given together to the
 * constructor and each readable and settable.
 */
package com.draremex.android.test.transaction.event;

public class RefeshPassEvent {
	private int index;

	private boolean isall;

	public RefeshPassEvent(int index, boolean isall) {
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
