// Stand-in for the community SDK's account source: the platform a community user signs in from.
package com.umeng.comm.core.beans;

public enum Source {
	SINA
}
