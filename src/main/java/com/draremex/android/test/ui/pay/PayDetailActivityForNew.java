/*
 * Order page for a live course, sent with the "livecourse" category, that adds a discount notice
 * under the price built from up to five optional intent strings.
 */
package com.draremex.android.test.ui.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.test.R;

/**
 * 购买直播课程，带节日优惠说明
 */
public class PayDetailActivityForNew extends BasePayDetailActivity {

    @Override
    protected void initViews() {
        super.initViews();
        String titlePrice = getIntent().getStringExtra("titleprice");
        String titleRedbag = getIntent().getStringExtra("titleredbag");
        String contentPrice = getIntent().getStringExtra("contentprice");
        String contentHoliday = getIntent().getStringExtra("contentholiday");
        String finalPrice = getIntent().getStringExtra("finalprice");
        // 有节日优惠时显示优惠说明
        if (!TextUtils.isEmpty(titleRedbag) || !TextUtils.isEmpty(titlePrice)) {
            TextView holiday = (TextView) findViewById(R.id.tv_pay_holiday);
            holiday.setText(text(titleRedbag) + text(titlePrice) + "\n" + text(contentPrice)
                    + text(contentHoliday) + text(finalPrice));
            holiday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps null to an empty string so a missing extra is not concatenated as the text "null".
     */
    private String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    protected String getCategory() {
        return "livecourse";
    }
}
