/*
 * Custom View that draws a filled outer disc, a white inner disc at half its radius, and a centred
 * text label. onMeasure stores the spec sizes in width and height, and onDraw builds all geometry
 * from them. setStyle chooses the disc and text colours and setText replaces the label. Neither
 * method invalidates the view, so changes show on the next draw.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.android.test.R;

public class GuankaCircle extends View {
    private Paint circlepaint;
    private Paint wordPaint;
    private String text = "1";
    /**
     * Raw MeasureSpec sizes, not the measured dimensions; the outer radius is half of width.
     */
    private int width,height;
    private Context  mcontext;

    public GuankaCircle(Context context) {
        super(context);
        init(context);
    }

    public GuankaCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuankaCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mcontext=context;

        circlepaint = new Paint();

        circlepaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlepaint.setColor(getResources().getColor(R.color.color_02ab71));

        circlepaint.setAntiAlias(true);

        wordPaint = new Paint();

        wordPaint.setAntiAlias(true);
        wordPaint.setColor(Color.BLACK);
        wordPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_13_5));
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 120 by 120 spec draws the outer disc at (60,60) with radius 60 and the inner
        // disc with radius 30. If height is less than width, the outer disc extends past the
        // view's bounds.
        width=  MeasureSpec.getSize(widthMeasureSpec);

         height = MeasureSpec.getSize(heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);



        int textPaintWidth = dip2px(mcontext,100);

        int textPaintHeight = dip2px(mcontext,30);

        Rect rect = new Rect();
        this.wordPaint.getTextBounds(this.text, 0, this.text.length(), rect);

        // Subtracting the text-bounds centre puts the label's visual middle at the view centre,
        // and baseline offsets cancel out.
        int x = width / 2 - rect.centerX();
        int y = height / 2 - rect.centerY();

        // The outer colour is the one chosen by setStyle, kept on the paint between draws.
        int outerColor = circlepaint.getColor();
        canvas.drawCircle(width/ 2, height / 2, width/ 2, circlepaint);

        // The shared paint is switched to white just for the inner disc, then restored on the line
        // after next; without that restore, every later outer disc would also be white.
        circlepaint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(width/ 2, height / 2, width / 4, circlepaint);
        circlepaint.setColor(outerColor);

        canvas.drawText(text, x, y, wordPaint);


    }

    /**
     * text is measured in onDraw, so a null text fails at the next draw.
     */
    public void setText(String text){

        this.text =text;
    }

    /**
     * Styles 1 and 2 use the color_02ab71 disc with black and white text respectively, and 3 uses
     * the color_e8e8e8 disc with black text. Any other value leaves both paints unchanged.
     */
    public  void  setStyle(int style){

        switch (style){
            case 1:
                wordPaint.setColor(Color.BLACK);
                circlepaint.setColor(getResources().getColor(R.color.color_02ab71));
                break;
            case 2:
                circlepaint.setStyle(Paint.Style.FILL_AND_STROKE);
                circlepaint.setColor(getResources().getColor(R.color.color_02ab71));
                wordPaint.setColor(Color.WHITE);
                break;
            case 3:

                circlepaint.setStyle(Paint.Style.FILL_AND_STROKE);
                circlepaint.setColor(getResources().getColor(R.color.color_e8e8e8));
                wordPaint.setColor(Color.BLACK);
                break;
        }

    }

    /**
     * Scales dp by display density and adds 0.5 so the int cast rounds to the nearest pixel. For
     * example, 30dp at density 1.5 gives 45.5, which becomes 45; 100dp at density 2.0 gives 200.5,
     * which becomes 200.
     */
    public static int dip2px(Context context, float dp){
        final float scale=context.getResources().getDisplayMetrics().density;
        return  (int) (dp*scale +0.5f);
    }

}
