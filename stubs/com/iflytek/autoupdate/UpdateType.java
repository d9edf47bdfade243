// Stand-in for the update SDK's UpdateType: NoNeed means the installed version is current.
package com.iflytek.autoupdate;

public enum UpdateType {
	NoNeed
}
