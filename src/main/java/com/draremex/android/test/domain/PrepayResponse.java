package com.draremex.android.test.domain;

/**
 * 微信支付下单接口的应答
 */
public class PrepayResponse {
}
