/*
 * Subclass of GSDocView that adds only the context and attribute constructors, each passed
 * straight to the parent.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.pdu.GSDocView;

/**
 * 直播/回放页的文档视图
 */
public class GsDocViewForNew extends GSDocView {

    public GsDocViewForNew(Context context) {
        super(context);
    }

    public GsDocViewForNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
