/*
 * Base download callback: every lifecycle hook defaults to a no-op, so subclasses need only
 * implement onFailure and onSuccess.
 */
package cn.dalmevia.android.downloader.callback;

public abstract class AbstractCallback {

	/*开始*/
	public void onStart() {
	}

	/*等待*/
	public void onWaiting() {
	}

	/*下载中*/
	public void onLoading() {
	}

	/*异常*/
	public abstract void onFailure(Exception e, String errMsg);

	/*取消*/
	public void onCancelled() {
	}

	/*移除*/
	public void onRemoved() {
	}

	/*成功*/
	public abstract void onSuccess();
}
