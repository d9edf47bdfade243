/*
 * Extends VideoView and replaces its measuring, so the view takes whatever size its parent's
 * measure spec allows instead of fitting the video's proportions. getDefaultSize(0, spec) returns
 * the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

public class HxVideoview extends VideoView {
    public HxVideoview(Context context) {
        super(context);
    }

    public HxVideoview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HxVideoview(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
// Logs the chosen width at verbose level on every measure pass.
Log.v("width123",""+width);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
