/*
 * A TextView that sends touches on its right compound drawable to a separate listener and leaves
 * all other touches to normal TextView handling.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧图标可单独点击的TextView
 */
public class DrawableTextView extends TextView {

    public interface DrawableRightClickListener {
        void onDrawableRightClickListener(View view);
    }

    private DrawableRightClickListener drawableRightClickListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightClick(DrawableRightClickListener listener) {
        this.drawableRightClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, since the array is ordered left, top, right, bottom.
        Drawable right = getCompoundDrawables()[2];
        if (drawableRightClickListener != null && right != null) {
            // The hit zone is x at least width minus right padding minus icon width; with width
            // 500, padding 20 and icon 40, that means x from 440.
            boolean onRight = event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width();
            if (onRight) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    drawableRightClickListener.onDrawableRightClickListener(this);
                }
                // Every event in the zone is consumed so that the view keeps receiving the
                // gesture, but the listener fires only on ACTION_UP.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
