/*
 * Plain holder pairing a date with a checked flag; until set, the date is null and the flag false.
 */
package com.draremex.android.test.adapter;

import java.util.Date;

public class CalendarDay {
	
	private Date date;
	private boolean checked;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
