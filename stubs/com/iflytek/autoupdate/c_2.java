// Stand-in for the update SDK's check listener (obfuscated c_2): a(status, info) gets the result of a check, status 0 meaning the check ran.
package com.iflytek.autoupdate;

public interface c_2 {
	void a(int status, f_2 info);
}
