package com.draremex.android.test.domain;

/**
 * 支付宝签名接口的应答
 */
public class AlipaySignResponse {
}
