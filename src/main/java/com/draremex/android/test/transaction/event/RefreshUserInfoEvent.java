/*
 * Four constants, one per user profile field: graduation year, birthday, education and sex.
 */
package com.draremex.android.test.transaction.event;

public enum RefreshUserInfoEvent {
	GRADUATIONYEAR, BIRTHDAY, EDUCATION, SEX
}
