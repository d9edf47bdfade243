// Stand-in for the community SDK's response base: errCode 0 means success; nextPageUrl is null on the last page.
package com.umeng.comm.core.nets.responses;

public class Response<T> {
	public int errCode;
	public String errMsg = "";
	public T result;
	public String nextPageUrl;
}
