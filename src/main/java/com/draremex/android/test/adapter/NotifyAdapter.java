/*
 * Base for list adapters that redraw themselves through onNotify when a queue task reports a
 * knowledge point change; onPrepare is an empty hook, and isUserLoggedIn checks for a current
 * user.
 */
package com.draremex.android.test.adapter;

import android.content.Context;

import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.task.QueueTaskAbstract;

public abstract class NotifyAdapter<T> extends BaseListAdapter2<T> implements QueueTaskAbstract.OnNotifyKnowPointListener {

	public NotifyAdapter(Context context) {
		super(context);
	}

	public void onPrepare() {

	}

	public boolean isUserLoggedIn() {
		return User.getCurrentUser() != null;
	}

	@Override
	public void onNotify() {
		this.notifyDataSetChanged();
	}
}
