// Stand-in for the community SDK's Comment: a comment on a feed, with its author and time.
package com.umeng.comm.core.beans;

public class Comment {
	public String id;
	public String feedId;
	public String text;
	public CommUser creator;
	public String createTime;
}
