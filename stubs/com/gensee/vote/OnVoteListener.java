// Stand-in for the live SDK's OnVoteListener: votes of a live room.
package com.gensee.vote;

public interface OnVoteListener {
	void onVotePublish(VotePlayerGroup group);

	void onVotePublishResult(VotePlayerGroup group);

	void onVotePostUrl(String url, long voteId);

	void onVoteSubmitRet(int voteId);
}
