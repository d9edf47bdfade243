/*
 * Shows a guide layout that closes on a tap anywhere on its root view.
 */
package com.draremex.android.test.ui.video.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;

public class KnowPointGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_point_guide);
    }

    /**
     * Finishes without a transition animation and records in the session that the guide has been
     * shown.
     */
    @OnClick(R.id._rl_guide_root_box)
    public void _rl_guide_root_box(View view) {
        finish();
        overridePendingTransition(0, 0);

        sessionManager.setGuideShown();
    }
}
