/*
 * Order page whose category is "yhjfcourse" when the "isCourse" extra equals "1" and "yhjf"
 * otherwise, with "spid" as the order body, falling back to the name.
 */
package com.draremex.android.test.ui.pay;

/**
 * 购买真题实录；带课程时 spid 为对应的直播课
 */
public class PayDetailActivityForYhjf extends BasePayDetailActivity {

    @Override
    protected String getCategory() {
        return "1".equals(getIntent().getStringExtra("isCourse")) ? "yhjfcourse" : "yhjf";
    }

    @Override
    protected String getBody() {
        String spid = getIntent().getStringExtra("spid");
        return spid == null ? name : spid;
    }
}
