/*
 * Draws a 270-degree background arc and, over it, a progress arc of radian degrees, both from the
 * same start angle with round-capped strokes. init builds the two paints and the oval; setRadian
 * and setPaintBackgroud change what the next onDraw paints.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.draremex.android.test.R;

/**
 * 报告页的弧形进度：270度的底弧上画出setRadian给定角度的进度弧
 */
public class CustomReportView extends ReportView {

    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts at lower left and ends at
     * lower right (135 + 270 = 405, which is 45), leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float FULL_ANGLE = 270;

    private Paint progressPaint;
    private Paint backgroundPaint;
    private RectF oval;
    private int radian;

    public CustomReportView(Context context) {
        super(context);
    }

    public CustomReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(context.getResources().getColor(R.color.color_02ab71));
        // Copying progressPaint keeps the same stroke width and cap; only the colour differs.
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(context.getResources().getColor(R.color.color_e8e8e8));
        oval = new RectF();
    }

    /** 进度弧和底弧的颜色 */
    public void setPaintBackgroud(int progressColor, int backgroundColor) {
        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    /** 进度弧的角度，0到270 */
    public void setRadian(int radian) {
        // Clamped to the range: -10 becomes 0 and 300 becomes 270.
        this.radian = Math.max(0, Math.min((int) FULL_ANGLE, radian));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // A non-exact height becomes 120dp; the width follows the parent unless it is
            // unspecified, in which case it is also 120dp.
            int size = (int) (120 * getResources().getDisplayMetrics().density);
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? size : MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, size);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square oval is inset by half the stroke width so the stroke stays inside the view.
        // Example: 300x240 with a 16px stroke gives d = 224, left = 38 and top = 8.
        float half = progressPaint.getStrokeWidth() / 2;
        float d = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - d) / 2;
        float top = (getHeight() - d) / 2;
        oval.set(left, top, left + d, top + d);
        canvas.drawArc(oval, START_ANGLE, FULL_ANGLE, false, backgroundPaint);
        if (radian > 0) {
            canvas.drawArc(oval, START_ANGLE, radian, false, progressPaint);
        }
    }
}
