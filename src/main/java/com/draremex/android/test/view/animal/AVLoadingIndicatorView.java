package com.draremex.android.test.view.animal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.android.test.R;

/**
 * 加载中指示：三个依次明暗变化的圆点，可见时才动
 */
public class AVLoadingIndicatorView extends View {

    private static final long PERIOD = 900;
    private static final long FRAME = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_02ab71));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (30 * density), widthMeasureSpec),
                resolveSize((int) (10 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 3f;
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            float phase = ((now + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * phase));
            paint.setAlpha((int) (255 * scale));
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius * scale, paint);
        }
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            postInvalidateDelayed(FRAME);
        }
    }
}
