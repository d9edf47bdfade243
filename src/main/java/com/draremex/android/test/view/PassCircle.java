package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.android.test.R;

/**
 * 关卡圆圈：外圈、内圆和居中的关卡名；样式 1 开放，2 学习过，3 未开放（灰）
 */
public class PassCircle extends View {

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private String text = "";

    public PassCircle(Context context) {
        this(context, null);
    }

    public PassCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        setStyle(1);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setStyle(int style) {
        switch (style) {
            case 2:
                wordPaint.setColor(Color.BLACK);
                outerPaint.setColor(getResources().getColor(R.color.color_ff9a00));
                innerPaint.setColor(getResources().getColor(R.color.white));
                break;
            case 3:
                wordPaint.setColor(getResources().getColor(R.color.color_999999));
                outerPaint.setColor(getResources().getColor(R.color.color_eeeeee));
                innerPaint.setColor(getResources().getColor(R.color.color_eeeeee));
                break;
            default:
                wordPaint.setColor(Color.BLACK);
                outerPaint.setColor(getResources().getColor(R.color.color_02ab71));
                innerPaint.setColor(getResources().getColor(R.color.white));
                break;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (64 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : size,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(cx, cy, r, outerPaint);
        canvas.drawCircle(cx, cy, r * 0.7f, innerPaint);
        wordPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, cx - bounds.centerX(), cy - bounds.centerY(), wordPaint);
    }
}
