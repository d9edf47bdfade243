/*
 * Full-screen guide that closes on a tap anywhere on its root view, without an exit animation, and
 * records in preferences that the live guide has been shown.
 */
package com.draremex.android.test.ui.live.activity;

import android.os.Bundle;
import android.view.View;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;

/**
 * 直播引导页：点击任意处关闭，并记下引导已看过
 */
public class LiveGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_guide);
        findViewById(R.id._rl_guide_root_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0, 0 right after finish suppresses the closing transition, so the guide
                // vanishes at once.
                overridePendingTransition(0, 0);
                PreferenceUtils.getInstance(LiveGuideActivity.this).setLiveGuideShown();
            }
        });
    }
}
