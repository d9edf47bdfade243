/*
 * Draws a percentage bar chart of CollectionRecord progress values, styled from XML attributes
 * read once at construction. measureSize turns the view size, the title widths and the widest
 * record name into the axis positions, grid spacing and bar width, and runs on every measure and
 * every setDatas call. onDraw then reads only those stored fields. It draws the grid lines, the
 * 0%–100% scale labels, both vertical axes and the titles, then one bar and one rotated name per
 * record. When either animation flag is set, each onDraw advances a frame counter and invalidates
 * again until it reaches totalDrawCount.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.CollectionRecord;

import java.util.List;

/**
 * Bar chart: one bar per CollectionRecord whose height is its progress as a percentage of the plotted
 * height, with names drawn rotated under the x axis. Set titles before data, since layout reads
 * the title widths.
 */
public class TreeView  extends View{

    private static final String TAG = "MyTest";
    private float lineBarHeight;

    /**
     * The frame count is static, so setting it changes the animation length of every TreeView at
     * once.
     */
    public static int getTotalDrawCount() {
        return totalDrawCount;
    }

    public static void setTotalDrawCount(int totalDrawCount) {
        TreeView.totalDrawCount = totalDrawCount;
    }

    private static int totalDrawCount = 30;

    //the line to measure x start
    private float x0Start;

    //the line to measure x end
    private float x0End;

    //the y of the x axis
    private float y0Start;

    //the width of every bar
    private float lineBarWidh;

    /**
     * scale line
     */
    private Paint linePaint;

    /**
     * scale font
     */
    private Paint nameTextPaint;

    private Paint titleTextPaint;

    /**
     * the bar paint
     */
    private Paint barPaint;

    /*
     * the widest name's width plus padding
     */
    private float fontWidth = 0;

    /*
     * scale text height
     */
    private float fontHeight;

    /*
     * the height of the current bar
     */
    private float barHeight;
    /**
     * Stroke width of the grid lines; bars are also inset by this width less 1 at both top and
     * bottom, 2 px each with the default of 3.
     */
    private float scaleLineWidth = 3;

    /*
     * padding top
     */
    private int topPadding = 50;

    /*
     * number of horizontal scale parts
     */
    private int lineSpacingPart = 5;

    //the padding between the x axis and its labels
    private int xTitlePadding = 10;
    /**
     * X of every scale label and of the y title, measured from the view's left edge.
     */
    private float yLeftPadding = 10f;

    /**
     * Title heights are taken as the title text size, not measured; the widths are measured with
     * titleTextPaint and narrow the plot, the y title on the left and the x title on the right.
     */
    private String xTitle;
    private float xTitlefontWidth;
    private float xTitlefontHeight;

    private String yTitle;
    private float yTitlefontWidth;
    private float yTitlefontHeight;

    /*
     * xy and scale text size
     */
    private float xyScaleTextSize = 26f;
    private float xyTitleTextSize = 28f;

    /*
     * scale and title text colors
     */
    private int xyScaleTextColor = 0xFFDFDFDF;

    private int xyTitleTextColor = 0xFFD4D4D4;

    /*
     * scale color
     */
    private int scaleLineColor = 0xFFD2D2D2;

    /*
     * bar color
     */
    private int treeViewColor = 0xFFD2D2D2;

    /**
     * View size as last given to onMeasure; both are 0 before the first measure, so any layout
     * that setDatas computes earlier is redone there.
     */
    private int width;

    private int height;

    /**
     * Number of equal horizontal slots, one per bar plus a gap before, between and after the bars,
     * so 3 records give 7.
     */
    private int countLine;

    /**
     * Records to plot; while null, measureSize keeps its earlier layout and onDraw draws nothing.
     */
    private List<CollectionRecord> datas;

    /**
     * When set, bars grow up from the axis over the animation frames.
     */
    private boolean drawTreeViewplayAnimation;

    /**
     * When set, grid lines grow from left to right over the animation frames.
     */
    private boolean drawLineViewplayAnimation;

    public TreeView(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public TreeView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public TreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr,-1);
    }

    @TargetApi(21)
    public TreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isDrawTreeViewplayAnimation() {
        return drawTreeViewplayAnimation;
    }

    public void setDrawTreeViewplayAnimation(boolean drawTreeViewplayAnimation) {
        this.drawTreeViewplayAnimation = drawTreeViewplayAnimation;
    }

    public boolean isDrawLineViewplayAnimation() {
        return drawLineViewplayAnimation;
    }

    public void setDrawLineViewplayAnimation(boolean drawLineViewplayAnimation) {
        this.drawLineViewplayAnimation = drawLineViewplayAnimation;
    }

    /**
     * Reads the TreeView styleable attributes by index, each falling back to the field's current
     * default.
     */
    private void init(Context context, AttributeSet attrs, int defSt0yle, int defStyleAttr){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TreeView);
        xyScaleTextSize = a.getDimension(0, xyScaleTextSize);

        xyScaleTextColor = a.getColor(1, xyScaleTextColor);

        xyTitleTextSize = a.getDimension(2, xyTitleTextSize);

        xyTitleTextColor = a.getColor(3, xyTitleTextColor);

        scaleLineWidth = a.getDimension(4, scaleLineWidth);

        scaleLineColor = a.getColor(5, scaleLineColor);

        treeViewColor = a.getColor(6, treeViewColor);

        // The paints are built only after every attribute is read, so they pick up the styled
        // sizes and colors; changing a field later does not update them.
        initStyle();

        a.recycle();
    }

    private void initStyle() {
        nameTextPaint = new Paint();
        nameTextPaint.setColor(xyScaleTextColor);
        nameTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        nameTextPaint.setTextSize(xyScaleTextSize);

        titleTextPaint = new Paint();
        titleTextPaint.setColor(xyTitleTextColor);
        titleTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        titleTextPaint.setTextSize(xyTitleTextSize);

        linePaint = new Paint();
        linePaint.setStrokeWidth(scaleLineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(scaleLineColor);
        linePaint.setAntiAlias(true);

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(treeViewColor);
        barPaint.setStrokeWidth(scaleLineWidth);
        barPaint.setAntiAlias(true);
    }

    private float getStringWidth(Paint paint, String str) {
        return paint.measureText(str);
    }

    /**
     * Only the width is measured here; it takes effect at the next measureSize, which runs in
     * onMeasure or setDatas.
     */
    public void setXTitle(String xTitle) {
        this.xTitle = xTitle;
        xTitlefontHeight = xyTitleTextSize;
        xTitlefontWidth = getStringWidth(titleTextPaint, this.xTitle);
    }

    public void setYTitle(String yTitle) {
        this.yTitle = yTitle;
        yTitlefontHeight = xyTitleTextSize;
        yTitlefontWidth = getStringWidth(titleTextPaint, this.yTitle);
    }

    /**
     * Takes the spec sizes whatever the mode, so with wrap_content the view fills all the space
     * its parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        Log.d(TAG, "onMeasure:" + width + "," + height);
        measureSize();
    }

    /**
     * datas must be non-null, because its size is logged before it is stored.
     */
    public void setDatas(List<CollectionRecord> datas) {
        Log.d(TAG, "set data:" + datas.size());
        this.datas = datas;
        measureSize();
        invalidate();
    }

    /**
     * For a view 800 px tall whose widest name measures 100 px, fontWidth becomes 100 + 10 + 10 =
     * 120 and y0Start becomes 680, which leaves a band below the axis for the rotated names.
     * lineSpacing is then (680 - 50) / 6 = 105. Each record's name width is cached on the record
     * for onDraw.
     */
    private void measureSize() {
        fontHeight = xyScaleTextSize;
        if (datas != null) {
            fontWidth = 0;
            for (CollectionRecord info : datas) {
                Log.d(TAG, "info:" + info.getName() + "," + info.getProgress());
                float width = getStringWidth(nameTextPaint, info.getName());
                info.setNameWidth(width);
                if (width > fontWidth) {
                    fontWidth = width;
                }
            }
            Log.d(TAG, "name size:" + fontWidth + ":" + fontHeight);

            fontWidth = fontWidth + xTitlePadding;

            fontWidth = fontWidth+ xTitlePadding;
            x0Start = 0 + yTitlefontWidth;
            y0Start = height - fontWidth;
            x0End = width - xTitlefontWidth - xTitlePadding;

            // Dividing by lineSpacingPart + 1 leaves one spare spacing between topPadding and the
            // top grid line, which sits at topPadding + lineSpacing.
            lineSpacing = (y0Start - topPadding) / (lineSpacingPart + 1);
            countLine = datas.size() * 2 + 1;
            // Bar width is the width left after both title widths, split into countLine slots; 700
            // px and 3 records give 100 px slots.
            lineBarWidh = (width - xTitlefontWidth - yTitlefontWidth) / countLine;
            lineBarHeight = y0Start - topPadding;
            Log.d(TAG, "line bar width:" + lineBarWidh);
        }
    }

    /**
     * Animation frames shown so far, from 0 up to totalDrawCount.
     */
    private int mDrawLineCount;
    private float lineSpacing;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (datas != null) {
            canvas.save();
            if ((isDrawTreeViewplayAnimation() || isDrawLineViewplayAnimation())
                    && mDrawLineCount < totalDrawCount) {
                // Counts one frame per draw up to totalDrawCount; it is never reset, so a later
                // animation starts where the last one stopped.
                mDrawLineCount++;
            }
            float lineY = 0;
            // Draws lineSpacingPart + 1 grid lines upward from the axis, with i = 0 on the axis;
            // lineY ends on the top line, which later defines the 100% height.
            for (int i = 0; i <= lineSpacingPart; i++) {
                lineY = y0Start - lineSpacing * i;
                float stopX;
                if (isDrawLineViewplayAnimation()) {
                    // The line grows in proportion to the frames shown, so at frame 15 of 30 it
                    // reaches halfway from x0Start to x0End.
                    stopX = x0Start + (x0End - x0Start) * mDrawLineCount / totalDrawCount;
                } else {
                    stopX = x0End;
                }
                drawLine(canvas, x0Start, lineY, stopX, lineY, linePaint);

                // Scale label drawn with its baseline on the grid line.
                canvas.drawText(getYTitle(i), yLeftPadding, lineY, nameTextPaint);
                // The axes and titles are drawn once, on the last pass, when lineY is the top grid
                // line.
                if (i == lineSpacingPart) {
                    //draw line
                    canvas.drawLine(x0Start, y0Start, x0Start, lineY, linePaint);
                    canvas.drawLine(x0End, y0Start, x0End, lineY, linePaint);

                    //draw title
                    canvas.drawText(yTitle, yLeftPadding, lineY - topPadding, titleTextPaint);
                    canvas.drawText(xTitle, x0End, y0Start + xTitlePadding + xTitlefontHeight, titleTextPaint);
                }
            }
            // Height that stands for 100%, from the axis to the top grid line: 680 - 155 = 525 px
            // in the measureSize example.
            float lineBarScaleHeight = y0Start - lineY;

            float top;
            float right;
            float down;
            float left;
            for (int index = 0; index < datas.size(); index++) {
                CollectionRecord info = datas.get(index);

                // Bars fill the odd slots: with slot width w, bar 0 spans x0Start + w to x0Start +
                // 2w and bar 1 spans x0Start + 3w to x0Start + 4w.
                left = x0Start + lineBarWidh + 2 * index * lineBarWidh;
                right = left + lineBarWidh;
                if (info.getProgress() == 0) {
                    top = y0Start;
                    barHeight = 0;
                } else {
                    // Progress 40 gives a scale of 2.5 and a bar 525 / 2.5 = 210 px high; a
                    // progress of zero is handled apart, so this division never runs on 0.
                    float scale = 100f / info.getProgress();
                    barHeight = lineBarScaleHeight / scale;
                    top = y0Start - barHeight;
                }
                top = top + getBarPadding();
                //the bottom of the bar, just above the axis line
                down = y0Start  - scaleLineWidth + 1;
                if (isDrawTreeViewplayAnimation()) {
                    // While animating, top is rebuilt from the inset bottom, so at frame 15 of 30
                    // the bar shows half its height and the padding added above is dropped.
                    top = down - barHeight * mDrawLineCount / totalDrawCount;
                }
                drawRect(canvas, left, top, right, down, barPaint);

                String nameValue = datas.get(index).getName();
                // After the -90° rotation the glyphs extend to the left of the start point, so
                // adding the text size moves the rotated text toward the middle of the bar.
                float drawTextStartX = left + (lineBarWidh - fontHeight) / 2 + xyScaleTextSize - 4;
                // Rotated text reads upward from its start, so starting it name width plus padding
                // below the axis ends every name xTitlePadding below the axis, whatever its
                // length.
                float drawTextStartY = y0Start + datas.get(index).getNameWidth() + xTitlePadding;
                drawText(canvas, nameValue, drawTextStartX, drawTextStartY, nameTextPaint, -90f);
            }
            // Requests another frame until the counter reaches totalDrawCount; after that, draws
            // show the final state.
            if ((isDrawTreeViewplayAnimation() || isDrawLineViewplayAnimation())
                    && mDrawLineCount < totalDrawCount) {
                invalidate();
            }
            canvas.restore();
        }
    }

    private void drawRect(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        Log.d(TAG, "draw rect:" + left + "," + top + "," + right + "," + bottom + "," + (bottom - top));
        canvas.drawRect(left, top, right, bottom, paint);
    }

    private float getBarPadding() {
        float padding = (scaleLineWidth - 1f);
        return padding;
    }

    private void drawLine(Canvas canvas, float startX, float startY,
                          float stopX, float stopY, Paint paint) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    /**
     * Rotates the canvas about the text's start point and back afterwards, so later drawing is
     * unaffected; a rotation of 0 skips both.
     */
    private void drawText(Canvas canvas, String text, float x, float y, Paint paint, float rotate) {
        Log.d(TAG, "drawText:" + text + "," + x + "," + y + "," + rotate);
        if (rotate != 0) {
            canvas.rotate(rotate, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (rotate != 0) {
            canvas.rotate(-rotate, x, y);
        }
    }

    /**
     * Maps grid index 0 to 5 onto the labels 0%, 20% and so on up to 100%, in steps of 100 / 5.
     */
    private String getYTitle(int yTitle_spacing) {
        int joy_max = 100;
        int page = joy_max / 5;
        return page * yTitle_spacing + "%";
    }
}
