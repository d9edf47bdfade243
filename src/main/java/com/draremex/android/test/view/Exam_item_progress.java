/*
 * Extends ProgressBar to draw a white text label centred on the bar. setProgress rebuilds the
 * label from the percent before passing the value on, and onDraw measures and centres that label.
 * onDraw reads text, so setProgress must be called before the first draw.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.draremex.android.test.R;

public class Exam_item_progress extends ProgressBar {
    private Paint mPaint;  //画笔
    private String text;

    public Exam_item_progress(Context context) {
        super(context);
        initText();
    }

    public Exam_item_progress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public Exam_item_progress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

    @Override
    public  void   setProgress(int progress){
        setText(progress);
        super.setProgress(progress );
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        this.mPaint.getTextBounds(this.text, 0, this.text.length(), rect);

        // Text bounds are relative to the baseline, so subtracting the rect centre from the view
        // centre puts the text's visual middle at the view's middle.
        int x = getWidth() / 2 - rect.centerX();
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(this.text, x, y, this.mPaint);

    }

    private void  initText(){
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(Color.WHITE);
        this.mPaint.setTextSize(getResources().getDimension(R.dimen.sp_9));
    }

    private void setText(int progress) {
        // Example: progress 37 of max 200 gives 18.5, cast to 18, so the label is "18%". With max
        // 0, a positive progress becomes Infinity, which casts to Integer.MAX_VALUE and shows the
        // finished label. Progress 0 gives NaN, which casts to 0 and shows the not-started label.
        int i = (int) ((progress * 1.0f / getMax()) * 100);
        if(i<=0){
            this.text ="未开始";
        }else if(i>=100){
            this.text ="已做完";
        }else{
            this.text=String.valueOf(i)+"%";
        }

    }
}
