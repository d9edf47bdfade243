// Stand-in for the community SDK's FeedsResponse: one page of feeds.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

public class FeedsResponse extends Response<List<FeedItem>> {
}
