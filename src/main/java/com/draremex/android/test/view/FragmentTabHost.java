/*
 * Subclass of the support library FragmentTabHost that adds nothing but the two constructors,
 * which pass straight through to the parent.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;

public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
