/*
 * Carries app-wide settings read from a cloud object of class Passpeople: a splash image and
 * splashurl, version and versioncode, a XiaodaiNotice, an allpeople count, a redbagindex, several
 * Boolean switches, content and qqkey. Most accessors only read and write their Java fields. The
 * two getters getSplashimage and getXiaodainotice instead read the stored server data, so their
 * setters do not change what those getters return.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;

@AVClassName("Passpeople")
public class Passpeople extends BaseBean {

	private String splashurl;

	/**
	 * The switches are boxed Booleans, so each getter returns null until its setter runs, and code
	 * that unboxes one before then throws a NullPointerException.
	 */
	private Boolean isFeed;

	private Boolean isinvitecode;

	private XiaodaiNotice xiaodainotice;

	/**
	 * allpeople and redbagindex are boxed Integers and likewise stay null until set.
	 */
	private Integer allpeople;

	private Boolean iszhiboke;

	private Boolean iszhibokeForPrimary;
	
	private Boolean istongguanban;

	private Boolean istongguanbanForPrimary;

	private Integer redbagindex;

	private Boolean isredbagshow;

	private Boolean isztsl;

	/**
	 * Written only by setSplashimage, because getSplashimage reads the stored 'splashimage' file
	 * instead of this field.
	 */
	private AVFile splashimage;

	private String version;

	private String versioncode;

	private String content;

	private String qqkey;

	public String getQqkey() {
		return qqkey;
	}

	public void setQqkey(String qqkey) {
		this.qqkey = qqkey;
	}

	public Boolean getIszhibokeForPrimary() {
		return iszhibokeForPrimary;
	}

	public void setIszhibokeForPrimary(Boolean iszhibokeForPrimary) {
		this.iszhibokeForPrimary = iszhibokeForPrimary;
	}

	public Boolean getIstongguanbanForPrimary() {
		return istongguanbanForPrimary;
	}

	public void setIstongguanbanForPrimary(Boolean istongguanbanForPrimary) {
		this.istongguanbanForPrimary = istongguanbanForPrimary;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Boolean getFeed() {
		return isFeed;
	}

	public void setFeed(Boolean isFeed) {
		this.isFeed = isFeed;
	}

	public Boolean getIsinvitecode() {
		return isinvitecode;
	}

	public void setIsinvitecode(Boolean isinvitecode) {
		this.isinvitecode = isinvitecode;
	}

	public String getSplashurl() {
		return splashurl;
	}

	public void setSplashurl(String splashurl) {
		this.splashurl = splashurl;
	}

	/**
	 * Returns the file stored under 'splashimage', and a value given to setSplashimage is not what
	 * comes back here.
	 */
	public AVFile getSplashimage() {
		return this.getAVFile("splashimage");
	}

	public void setSplashimage(AVFile splashimage) {
		this.splashimage = splashimage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public Integer getAllpeople() {
		return allpeople;
	}

	public void setAllpeople(Integer allpeople) {
		this.allpeople = allpeople;
	}

	public Boolean getIszhiboke() {
		return iszhiboke;
	}

	public void setIszhiboke(Boolean iszhiboke) {
		this.iszhiboke = iszhiboke;
	}

	public Boolean getIstongguanban() {
		return istongguanban;
	}

	public void setIstongguanban(Boolean istongguanban) {
		this.istongguanban = istongguanban;
	}

	public Boolean getIsredbagshow() {
		return isredbagshow;
	}

	public void setIsredbagshow(Boolean isredbagshow) {
		this.isredbagshow = isredbagshow;
	}

	public Boolean getIsztsl() {
		return isztsl;
	}

	public void setIsztsl(Boolean isztsl) {
		this.isztsl = isztsl;
	}

	/**
	 * Reads the 'xiaodainotice' pointer from the stored data and casts it, so that pointer must be
	 * a XiaodaiNotice or the cast throws.
	 */
	public XiaodaiNotice getXiaodainotice() {
		XiaodaiNotice note = (XiaodaiNotice) this.getAVObject("xiaodainotice");
		return note;
	}

	public void setXiaodainotice(XiaodaiNotice xiaodainotice) {
		this.xiaodainotice = xiaodainotice;
	}

	public Integer getRedbagindex() {
		return redbagindex;
	}

	public void setRedbagindex(Integer redbagindex) {
		this.redbagindex = redbagindex;
	}

}
