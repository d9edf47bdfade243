// Stand-in for the live SDK's UserInfo: a participant of a live room.
package com.gensee.entity;

public class UserInfo {

	private final String name;

	public UserInfo(String name) {
		this.name = name;
	}
}
