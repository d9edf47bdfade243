// Stand-in for the community SDK's error codes: errCode NO_ERROR in a response means success.
package com.umeng.comm.core.constants;

public class ErrorCode {
	public static final int NO_ERROR = 0;
}
