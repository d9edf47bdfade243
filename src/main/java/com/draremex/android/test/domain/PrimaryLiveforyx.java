package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 初级直播课表，字段与 Liveforyx 相同
 */
@AVClassName("PrimaryLiveforyx")
public class PrimaryLiveforyx extends Liveforyx {
}
