// Stand-in for the live SDK's VotePlayerGroup: a vote published in a live room.
package com.gensee.vote;

public class VotePlayerGroup {
}
