/*
 * A LinearLayout that offers all four standard view constructors, each ending in an empty init, so
 * it behaves like a plain LinearLayout. The two annotated constructors are marked with the
 * platform versions that introduced those superclass constructors.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ItemSalary extends LinearLayout{
    public ItemSalary(Context context) {
        super(context);
       init();
    }

    public ItemSalary(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemSalary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemSalary(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
