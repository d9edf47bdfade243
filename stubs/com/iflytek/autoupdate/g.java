// Stand-in for the update SDK's update type (obfuscated g): NoNeed means the installed version is current.
package com.iflytek.autoupdate;

public enum g {
	NoNeed
}
