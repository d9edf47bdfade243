/*
 * Draws a numbered badge: a filled outer circle, a smaller concentric inner circle that leaves a
 * ring, and centred text, with a lock image pinned to the bottom-right corner. init builds the
 * three paints. onMeasure records the size that onDraw uses for all geometry. setStyle swaps paint
 * colours for one of three states, which the next onDraw renders. The lock is a real child view,
 * created lazily in the first onDraw and painted by the child pass over the circle.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;

public class PassCircle2 extends RelativeLayout{
	private Paint circlepaint;
	private Paint circlepaint2;
	private Paint wordPaint;
	private int width;
	private int height;
	private String text = "1";
	private Context mcontext;
	private ImageView imageView;

	public PassCircle2(Context context) {
		super(context);
		init(context);
	}

	public PassCircle2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PassCircle2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mcontext = context;
		circlepaint = new Paint();
		circlepaint.setStyle(Style.FILL_AND_STROKE);
		circlepaint.setColor(getResources().getColor(R.color.color_02ab71));
		circlepaint.setAntiAlias(true);

		circlepaint2 = new Paint();
		circlepaint2.setStyle(Style.FILL_AND_STROKE);
		circlepaint2.setColor(getResources().getColor(R.color.white));
		circlepaint2.setAntiAlias(true);

		wordPaint = new Paint();
		wordPaint.setAntiAlias(true);
		wordPaint.setColor(Color.BLACK);
		wordPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_25));
		
		
		// ViewGroups skip onDraw by default; without this call the circles and text would never be
		// drawn.
		setWillNotDraw(false);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		LogUtils.debug("0930measure");
		// The spec sizes are used whatever the mode, so wrap_content under an AT_MOST spec fills
		// the available space.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect bounds = new Rect();
		// Both radii come from width alone: for width 200 the outer radius is 100 and the inner
		// one 70, leaving a 30px ring.
		canvas.drawCircle(width / 2, height / 2, width / 2, circlepaint);
		canvas.drawCircle(width / 2, height / 2, (int) ((width / 2) * 0.7),
				circlepaint2);
		wordPaint.getTextBounds(text, 0, text.length(), bounds);
		// Text bounds are relative to the baseline origin, so subtracting their centre centres the
		// glyphs; with height 200 and bounds top -30 and bottom 0, centerY is -15 and the baseline
		// ty is 115.
		int tx = width / 2 - bounds.centerX();
		int ty = height / 2 - bounds.centerY();
		canvas.drawText(text, tx, ty, wordPaint);
		
		// the lock icon is added only once
		if (imageView == null) {
			imageView = new ImageView(mcontext);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.lock));
			LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(ALIGN_PARENT_RIGHT);
			layoutParams.addRule(ALIGN_PARENT_BOTTOM);
			imageView.setLayoutParams(layoutParams);
			addView(imageView);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	/**
	 * The new text appears the next time onDraw runs.
	 */
	public void setText(String text) {
		this.text = text;
	}

	public void setStyle(int style) {
		// 1 为开放状态
		// 2为学习过的
		// 3为未开学，封锁的
		switch (style) {
		case 1:
			wordPaint.setColor(Color.BLACK);
			circlepaint.setColor(getResources().getColor(R.color.color_02ab71));
			circlepaint2.setColor(getResources().getColor(R.color.white));
			break;
		case 2:
			wordPaint.setColor(Color.BLACK);
			circlepaint.setColor(getResources().getColor(R.color.color_ff9a00));
			circlepaint2.setColor(getResources().getColor(R.color.white));
			break;
		// Both circle paints get the same grey, so the ring merges into a plain disc; an unknown
		// style keeps the current colours.
		case 3:
			circlepaint.setColor(getResources().getColor(R.color.color_eeeeee));
			circlepaint2.setColor(getResources().getColor(R.color.color_eeeeee));
			wordPaint.setColor(getResources().getColor(R.color.color_999999));
			break;

		default:
			break;
		}
	}
	
	/**
	 * Converts dp to pixels, rounding to the nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
	}
}
