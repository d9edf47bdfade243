// Stand-in for the update SDK's IFlytekUpdateListener: onResult(status, info) gets the result of a check, status 0 meaning the check ran.
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
	void onResult(int status, UpdateInfo info);
}
