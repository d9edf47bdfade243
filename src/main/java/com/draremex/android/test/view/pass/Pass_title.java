/*
 * A plain TextView subclass with the two standard constructors, for use from code or from XML
 * layouts; it adds no behaviour.
 */
package com.draremex.android.test.view.pass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 关卡列表的分组标题
 */
public class Pass_title extends TextView {

    public Pass_title(Context context) {
        super(context);
    }

    public Pass_title(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
