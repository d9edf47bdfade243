// Stand-in for the live SDK's ChatMsg: one chat line of a room or replay.
package com.gensee.entity;

public class ChatMsg {

	private final String content;
	private final String sender;
	private final long timeStamp;

	public ChatMsg(String content, String sender, long timeStamp) {
		this.content = content;
		this.sender = sender;
		this.timeStamp = timeStamp;
	}

	public String getContent() {
		return content;
	}

	public String getSender() {
		return sender;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
