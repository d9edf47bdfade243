/*
 * Shows a two-step guide: tapping the upper image hides it and reveals the lower one, and tapping
 * the lower image closes the screen with no exit animation. Preferences are released when the
 * activity is destroyed.
 */
package com.draremex.android.test.ui.tii.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;

public class MulitGuideActivity extends BaseActivity {
    @Bind(R.id.iv_bigquestion_up)
    ImageView ivBigquestionUp;
    @Bind(R.id.iv_bigquestion_down)
    ImageView ivBigquestionDown;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_big_question);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_bigquestion_up, R.id.iv_bigquestion_down})
    public void onClick(View v){
        // The down image only becomes visible after the up image is tapped, so the steps run in
        // that order.
        switch (v.getId()) {
            case R.id.iv_bigquestion_up:
                ivBigquestionUp.setVisibility(View.GONE);
                ivBigquestionDown.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_bigquestion_down:
                finish();
                // Zero for both animations makes the guide close with no transition.
                overridePendingTransition(0,0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceUtils.getInstance(this).release();
    }
}
