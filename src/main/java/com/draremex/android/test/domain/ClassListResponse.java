package com.draremex.android.test.domain;

/**
 * 按名称查询课程接口的应答
 */
public class ClassListResponse {
}
