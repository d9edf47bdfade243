// Stand-in for the update SDK's update info (obfuscated f_2): a() tells the update type found for the installed version.
package com.iflytek.autoupdate;

public class f_2 {

	private final g type;
	private final String versionName;

	f_2(g type, String versionName) {
		this.type = type;
		this.versionName = versionName;
	}

	public g a() {
		return type;
	}

	@Override
	public String toString() {
		return type + " " + versionName;
	}
}
