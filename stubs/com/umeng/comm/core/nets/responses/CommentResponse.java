// Stand-in for the community SDK's CommentResponse: one page of a feed's comments.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Comment;

import java.util.List;

public class CommentResponse extends Response<List<Comment>> {
}
