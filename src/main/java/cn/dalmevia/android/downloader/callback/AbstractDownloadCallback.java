/*
 * Download callback that carries a user tag of any type. Each lifecycle event except onRemoved is
 * routed through the abstract onRefreshUI, so a subclass redraws its view whenever the state
 * changes.
 */
package cn.dalmevia.android.downloader.callback;

public abstract class AbstractDownloadCallback extends AbstractCallback {
	private Object userTag;

	public AbstractDownloadCallback(Object userTag) {
		this.userTag = userTag;
	}

	public Object getUserTag() {
		return userTag;
	}

	public void setUserTag(Object userTag) {
		this.userTag = userTag;
	}

	@Override
	public void onStart() {
		onRefreshUI();
		super.onStart();
	}

	@Override
	public void onWaiting() {
		onRefreshUI();
		super.onWaiting();
	}

	@Override
	public void onLoading() {
		onRefreshUI();
		super.onLoading();
	}

	@Override
	public void onCancelled() {
		onRefreshUI();
		super.onCancelled();
	}

	/**
	 * There is no super call here or in onFailure because both are abstract in the parent, so
	 * onRefreshUI is the whole reaction.
	 */
	@Override
	public void onSuccess() {
		onRefreshUI();
	}

	@Override
	public void onFailure(Exception e, String errMsg) {
		onRefreshUI();
	}

	public abstract void onRefreshUI();
}
