/*
 * Treats the img source as a numeric drawable resource id and sizes the drawable to the TextView's
 * text size in height while keeping its aspect ratio. A source that is not an integer gets null
 * from the base getter.
 */
package com.RenriRel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class ResourceImageGetter extends BaseImageGetter {

    private TextView textView;

    public ResourceImageGetter(Context ctx,TextView textView) {
        super(ctx);
        this.textView=textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = null;
        try {
            int resId = Integer.valueOf(source);
            d = context.getResources().getDrawable(resId);
            int width =d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();

            textView.measure(0,0);
            int textHeight= (int) textView.getTextSize();

            // Example: a 60x30 drawable with a text size of 40 px gets bounds of 80x40.
            d.setBounds(0, 0, (int)(1.0*width/height*textHeight),textHeight );
        } catch (NumberFormatException nfe) {
            d= super.getDrawable(source);
        }

        return d;
    }
}
