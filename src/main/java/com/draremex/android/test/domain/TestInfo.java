/*
 * Plain holder of the exam region and date; provinceId is a boxed Integer that is null when
 * absent. LoginActivity copies a cached instance onto an account that has none, and
 * NewAccountManagerActivity splits time on "-".
 */
package com.draremex.android.test.domain;

/**
 * 用户的考试地区与考试日期，以 JSON 保存在用户的 testInfo 字段
 */
public class TestInfo {
	private Integer provinceId;
	private String provinceName;
	private String cityName;
	private String time;

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
