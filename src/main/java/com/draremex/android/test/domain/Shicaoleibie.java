/*
 * getShicaosubjectid reads list field "shicaosubjectid" here as Shicaokecheng items, whereas
 * ShicaoCourse reads a field with the same name as ShicaoSubject items.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

/**
 * 实操类别：标题与其下的课程
 */
@AVClassName("Shicaoleibie")
public class Shicaoleibie extends BaseBean {

	public String getTitle() {
		return getString("title");
	}

	public List<Shicaokecheng> getShicaosubjectid() {
		return getList("shicaosubjectid");
	}
}
