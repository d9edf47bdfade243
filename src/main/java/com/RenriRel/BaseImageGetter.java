/*
 * Base Html.ImageGetter that holds the Context and the sizing options the subclasses read; on its
 * own, getDrawable returns null, so a source it is asked for gets no drawable.
 */
package com.RenriRel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

public class BaseImageGetter implements Html.ImageGetter {

    protected Context context;

    /**
     * A value of -1 marks a size as unset, and subclasses test for it before applying the size.
     */
    protected int maxWidth = -1;
    protected int fixedWidth = -1;
    protected int fixedHeight = -1;
    /**
     * 是否填充至满屏，默认未开启
     */
    protected boolean fillWidth = false;

    public BaseImageGetter(Context ctx) {
        context = ctx;
    }

    @Override
    public Drawable getDrawable(String source) {
        return null;
    }

    public void setFixedWidth(int value) {
        fixedWidth = value;
    }

    public void setFixedHeight(int value) {
        fixedHeight = value;
    }

    public void setMaxWidth(int value) {
        maxWidth = value;
    }

    public void setFillWidth(boolean isFillWidth) {
        this.fillWidth = isFillWidth;
    }
}
