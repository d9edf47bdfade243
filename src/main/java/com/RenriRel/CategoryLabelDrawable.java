/*
 * Drawable that paints a gray rounded rectangle with bold, horizontally centered white text on it,
 * for use as an inline label. The first constructor takes the size; the second keeps the 100 by 50
 * default. draw recolors the one shared paint for the fill and then for the text.
 */
package com.RenriRel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CategoryLabelDrawable extends Drawable {
    private final String text;
    private final Paint paint;
    /**
     * These defaults apply only when the two-argument constructor is used.
     */
    private int height = 50;
    private int width = 100;
    private RectF bounds;
    private float textHeight;

    public CategoryLabelDrawable(int width, int height, int textSize, String text) {
        this.text = text;
        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        this.width = width;
        this.height = height;

        // draw paints into this rectangle rather than into getBounds(), so a later setBounds
        // changes the space reserved for the label but not what is painted.
        bounds = new RectF(0, 0, width, height);
    }

    public CategoryLabelDrawable(int textSize, String text) {
        this.text = text;
        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        bounds = new RectF(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(0xffb2b2b2);
        // The corner radius is a fifth of the height, using integer division: a height of 50 gives
        // 10.
        canvas.drawRoundRect(bounds, height / 5, height / 5, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // Centers the font box vertically. With height 50, top -20 and bottom 5, textHeight is 25
        // and the baseline is 50 - 12.5 - 5 = 32.5.
        float baseline = height - (height - textHeight) / 2 - fontMetrics.bottom;
        // The x value is the horizontal middle because the paint aligns text to CENTER.
        canvas.drawText(text, width / 2, baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
