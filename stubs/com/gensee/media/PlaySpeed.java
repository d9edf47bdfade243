// Stand-in for the live SDK's PlaySpeed: replay speeds.
package com.gensee.media;

public enum PlaySpeed {
	SPEED_NORMAL,
	SPEED_125,
	SPEED_150
}
