/*
 * Video title screen base that implements OptionView's click listener. Both callbacks do nothing
 * here and are left for subclasses to override.
 */
package com.draremex.android.test.base.activity;

import com.draremex.android.test.view.OptionView;

import java.util.List;

public class BaseExamActivity extends BaseTitleActivityForVideo implements OptionView.OnOptionClickListener {
    @Override
    public void OnTjdaClick() {
    }

    @Override
    public void onOptionClick(List<String> options, int position) {

    }

}
