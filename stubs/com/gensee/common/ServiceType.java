// Stand-in for the live SDK's ServiceType: which kind of room a join or replay is for.
package com.gensee.common;

public enum ServiceType {
	WEBCAST,
	ST_CASTLINE
}
