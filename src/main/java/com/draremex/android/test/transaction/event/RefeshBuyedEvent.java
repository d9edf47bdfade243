/*
 * All three values are set once in the constructor and are exposed only through getters; there are
 * no setters.
 */
package com.draremex.android.test.transaction.event;

/**
 * 刷新已购买状态事件：type 1 为某课程购买完成(isbuy、objectid 指明课程)，2 为重新查询购买状态
 */
public class RefeshBuyedEvent {

	private int type;

	private boolean isbuy;

	private String objectid;

	public RefeshBuyedEvent(int type, boolean isbuy, String objectid) {
		super();
		this.type = type;
		this.isbuy = isbuy;
		this.objectid = objectid;
	}

	public int getType() {
		return type;
	}

	public boolean isbuy() {
		return isbuy;
	}

	public String getObjectid() {
		return objectid;
	}

}
