/*
 * Opens the city picker in result mode. The isResult extra is put on the intent before
 * super.onCreate, so it is already present when the parent's setup runs.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;

import com.draremex.android.test.ui.splash.CityActivity;

/**
 * 更换考试地区：城市选择页面的结果模式，选中后存入当前用户的考试信息
 */
public class ChosetestareaActivity extends CityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("isResult", true);
        super.onCreate(savedInstanceState);
    }
}
