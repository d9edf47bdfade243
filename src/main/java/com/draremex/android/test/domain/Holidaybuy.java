/*
 * Holds the values of a "Holidaybuy" record: five strings and an image file. Only the image
 * reaches the stored object. The five string setters just keep fields, so their getters return
 * what was set here, or null.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Holidaybuy")
public class Holidaybuy extends BaseBean {
	
	/**
	 * All price values are strings, and nothing here converts them to numbers.
	 */
	private String titleprice;
	private String titleredbag;
	private String contentprice;
	private String contentholiday;
	private AVFile holidayimg;
	private String finalprice;
	
	
	
	public String getTitleprice() {
		return titleprice;
	}
	public void setTitleprice(String titleprice) {
		this.titleprice = titleprice;
	}
	public String getTitleredbag() {
		return titleredbag;
	}
	public void setTitleredbag(String titleredbag) {
		this.titleredbag = titleredbag;
	}
	public String getContentprice() {
		return contentprice;
	}
	public void setContentprice(String contentprice) {
		this.contentprice = contentprice;
	}
	public String getContentholiday() {
		return contentholiday;
	}
	public void setContentholiday(String contentholiday) {
		this.contentholiday = contentholiday;
	}

	/**
	 * Reads the stored "holidayimg" file, which setHolidayimg puts.
	 */
	public AVFile getHolidayimg() {
		return getAVFile("holidayimg");
	}
	public void setHolidayimg(AVFile holidayimg) {
		// The field copy is kept, but getHolidayimg does not read it.
		this.holidayimg = holidayimg;
		put("holidayimg", holidayimg);
	}
	public String getFinalprice() {
		return finalprice;
	}
	public void setFinalprice(String finalprice) {
		this.finalprice = finalprice;
	}
}
