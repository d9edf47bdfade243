// Stand-in for the live SDK demo's chat message base: who sent it and its rich text.
package com.gensee.rtdemo.chat;

public abstract class AbsChatMessage {

	private String sendUserName;
	private String rich;

	public String getSendUserName() {
		return sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getRich() {
		return rich;
	}

	public void setRich(String rich) {
		this.rich = rich;
	}
}
