// Stand-in for the live SDK's OnTaskRet: the outcome of an asynchronous room task.
package com.gensee.taskret;

public interface OnTaskRet {
	void onTaskRet(boolean success, int errCode, String errInfo);
}
