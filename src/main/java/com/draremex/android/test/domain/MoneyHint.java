package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 兑换中心的金币提示
 */
@AVClassName("MoneyHint")
public class MoneyHint extends BaseBean {
}
