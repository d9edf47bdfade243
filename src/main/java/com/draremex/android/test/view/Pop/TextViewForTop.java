package com.draremex.android.test.view.Pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that centres its top drawable and text together along one axis.
 */
public class TextViewForTop extends TextView {

    public TextViewForTop(Context context) {
        super(context);
    }

    public TextViewForTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewForTop(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableTop = drawables[1]; // 获取 top图

            if (drawableTop != null) {
                // Only the width of one glyph is measured, so the centring assumes a
                // single-character label.
                float textWidth = getPaint().measureText("\u9898"); // 测量字符串宽度

                int padding = this.getCompoundDrawablePadding(); // 获取间距

                // This adds the drawable's height, the glyph width and the padding. For example,
                // 48 + 30 + 6 = 84, and on a 120-px-tall view the offset is (120 - 84) / 2 = 18.
                float width = drawableTop.getIntrinsicHeight() + textWidth + padding;

                // The offset is computed from getHeight() and applied on the y axis.
                canvas.translate(0, (this.getHeight() - width) / 2); // 把画布移动到中间
            }
        }
        // The translate must happen before super.onDraw so the drawable and the text shift
        // together.
        super.onDraw(canvas);
    }
}
