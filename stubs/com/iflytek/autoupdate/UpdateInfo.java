// Stand-in for the update SDK's UpdateInfo: getUpdateType() tells the update type found for the installed version.
package com.iflytek.autoupdate;

public class UpdateInfo {

	private final UpdateType type;
	private final String versionName;

	UpdateInfo(UpdateType type, String versionName) {
		this.type = type;
		this.versionName = versionName;
	}

	public UpdateType getUpdateType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " " + versionName;
	}
}
