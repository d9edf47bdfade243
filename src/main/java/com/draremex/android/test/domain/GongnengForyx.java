/*
 * Holds the values of a "gongnengforyx" record only in plain Java fields. No setter puts its value
 * into the stored object and no getter reads from it, so each getter returns what its setter last
 * set or the field's default.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("gongnengforyx")
public class GongnengForyx extends BaseBean{
	
	private String  content;
	/**
	 * A boxed Integer, so getType returns null until setType is called.
	 */
	private Integer type;
	private String icon;//图标
	private String url;
	/**
	 * Both times are plain strings; nothing here parses or compares them.
	 */
	private String hide_time;
    private String show_time;
    /**
     * Defaults to false, so getIs_all_exit returns false rather than null until it is set; passing
     * null to the setter makes the getter return null.
     */
    private Boolean is_all_exit = false;
    private String xiaopic;
    private String dapic;
    private String qqorphone;
    
 
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getHide_time() {
		return hide_time;
	}
	public void setHide_time(String hide_time) {
		this.hide_time = hide_time;
	}
	public String getShow_time() {
		return show_time;
	}
	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}
	public Boolean getIs_all_exit() {
		return is_all_exit;
	}
	public void setIs_all_exit(Boolean is_all_exit) {
		this.is_all_exit = is_all_exit;
	}
	public String getXiaopic() {
		return xiaopic;
	}
	public void setXiaopic(String xiaopic) {
		this.xiaopic = xiaopic;
	}
	public String getDapic() {
		return dapic;
	}
	public void setDapic(String dapic) {
		this.dapic = dapic;
	}
	public String getQqorphone() {
		return qqorphone;
	}
	public void setQqorphone(String qqorphone) {
		this.qqorphone = qqorphone;
	}
    

}
