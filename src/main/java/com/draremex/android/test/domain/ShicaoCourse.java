/*
 * getShicaosubjectid reads the "shicaosubjectid" list field and returns it typed as
 * List<ShicaoSubject> without checking its elements.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

/**
 * 实操科目：名称与其下的试操试题
 */
@AVClassName("ShicaoCourse")
public class ShicaoCourse extends BaseBean {

	public String getName() {
		return getString("name");
	}

	public List<ShicaoSubject> getShicaosubjectid() {
		return getList("shicaosubjectid");
	}
}
