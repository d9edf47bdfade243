/*
 * Order page for buying a paper; it differs from the base page only by sending the category
 * "paper".
 */
package com.draremex.android.test.ui.pay;

/**
 * 购买试卷
 */
public class PayDetailActivityForExam extends BasePayDetailActivity {

    @Override
    protected String getCategory() {
        return "paper";
    }
}
