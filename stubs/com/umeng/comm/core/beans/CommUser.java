// Stand-in for the community SDK's CommUser: a community account (id, name, source).
package com.umeng.comm.core.beans;

public class CommUser {
	public String id;
	public String name;
	public Source source;
}
