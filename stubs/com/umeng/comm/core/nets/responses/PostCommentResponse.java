// Stand-in for the community SDK's PostCommentResponse: the comment as stored.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Comment;

public class PostCommentResponse extends Response<Comment> {

	public Comment getComment() {
		return result;
	}
}
